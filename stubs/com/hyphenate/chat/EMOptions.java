// Stand-in for Hyphenate's EMOptions: the options handed to EMClient.init (the in-process chat stand-in needs none).
package com.hyphenate.chat;

public class EMOptions {

    public EMOptions() {
    }
}
