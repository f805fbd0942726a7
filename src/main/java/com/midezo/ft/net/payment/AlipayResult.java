/*
 * Pulls the resultStatus value out of Alipay's answer by splitting it on semicolons and taking the
 * text inside the braces of the part that starts with resultStatus.
 */
package com.midezo.ft.net.payment;

import android.text.TextUtils;

/**
 * Alipay's answer string, "resultStatus={9000};memo={...};result={...}", and its status. A status the string lacks
 * stays null.
 */
public class AlipayResult {

    private String resultStatus;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            }
        }
    }

    /** The text between "key={" and the last "}" of the part. */
    private String valueOf(String part, String key) {
        String prefix = key + "={";
        // For "resultStatus={9000}" the prefix is 14 characters and end is 18, giving "9000". A
        // part with no closing brace gives end -1 and so null.
        int end = part.lastIndexOf("}");
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
