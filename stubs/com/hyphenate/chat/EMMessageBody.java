// Stand-in for Hyphenate's EMMessageBody: the content of an EMMessage (only text bodies exist here).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
