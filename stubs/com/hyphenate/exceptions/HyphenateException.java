// Stand-in for Hyphenate's HyphenateException: a failed synchronous chat call, with its reason as the message.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String desc) {
        super(desc);
    }
}
