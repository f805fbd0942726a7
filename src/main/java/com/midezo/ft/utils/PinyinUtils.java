/*
 * Maps a pinyin spelling to the index letter of a sorted list.
 */
package com.midezo.ft.utils;

import java.util.Locale;

/**
 * Index letters for lists sorted by pinyin.
 */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    /** The upper-case first letter of a pinyin spelling, or "#" when it does not start with a letter. */
    public static String getSortKey(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        // Locale.ROOT makes the upper-casing the same whatever the device's language. For example,
        // "zhang" gives "Z" and "1abc" gives "#".
        String first = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }
}
