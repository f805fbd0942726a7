// Stand-in for Hyphenate's EMError: the error codes (real values) that the in-process chat stand-in reports.
package com.hyphenate;

/**
 * Only four error codes are defined here; the SDK's EMError holds many more, for network, server,
 * group and file failures.
 */
public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
}
