// Stand-in for the Alipay SDK's PayTask: no Alipay app or server here, so every payment answers as cancelled by the
// user (resultStatus 6001). Only a test's own call to setPaidForTest(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Test-only: whether the following payments answer paid (9000) instead of cancelled (6001). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Blocks (in the real SDK) until the user leaves the cashier; answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are ignored here, unlike the Alipay SDK, which pays that
        // order.
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
