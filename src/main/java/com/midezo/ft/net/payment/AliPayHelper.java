/*
 * Runs one Alipay payment and turns Alipay's answer into one of four callback methods. pay()
 * starts a plain Thread that calls PayTask.pay, which blocks until the user leaves Alipay's
 * cashier. The thread then posts the raw answer to a Handler on the main looper. There,
 * handleResult parses the status with AlipayResult and calls exactly one callback method, so
 * callbacks always run on the main thread. Activity, order string and callback are fixed at
 * construction.
 */
package com.midezo.ft.net.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

/**
 * Pays one order with Alipay: pay() opens Alipay's cashier with the signed order string from the server, on a worker
 * thread since PayTask blocks, and reports Alipay's resultStatus to the callback on the main thread.
 */
public class AliPayHelper {

    /** onError codes: the answer had no resultStatus; the payment failed; the network failed. */
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;

    private final Activity activity;
    private final String orderInfo;
    private final AliPayCallback callback;

    public AliPayHelper(Activity activity, String orderInfo, AliPayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public void pay() {
        // Made before the thread starts and bound to the main looper, so results reach the main
        // thread whichever thread called pay().
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until Alipay returns; calling it on the main thread
                // would freeze the UI.
                final String rawResult = new PayTask(activity).pay(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(rawResult);
                    }
                });
            }
        }).start();
    }

    /**
     * 9000 paid; 8000 and 6004 still being processed; 6001 cancelled by the user; 6002 network error; 4000 and any
     * other status a failed payment.
     */
    private void handleResult(String rawResult) {
        // A null or empty answer, or one with no resultStatus part, gives a null status and ends
        // in ERROR_RESULT.
        String resultStatus = new AlipayResult(rawResult).getResultStatus();
        if (TextUtils.isEmpty(resultStatus)) {
            callback.onError(ERROR_RESULT);
        } else if (resultStatus.equals("9000")) {
            callback.onSuccess(rawResult);
        } else if (resultStatus.equals("8000") || resultStatus.equals("6004")) {
            callback.onPending();
        } else if (resultStatus.equals("6001")) {
            callback.onCancel();
        } else if (resultStatus.equals("6002")) {
            callback.onError(ERROR_NETWORK);
        } else {
            // Catches every status not matched above, 4000 included.
            callback.onError(ERROR_PAY);
        }
    }

    public interface AliPayCallback {
        /** result is Alipay's whole answer string (AlipayResult parses it). */
        void onSuccess(String result);

        void onPending();

        void onError(int code);

        void onCancel();
    }
}
