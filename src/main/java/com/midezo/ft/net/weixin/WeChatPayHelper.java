/*
 * Holds one IWXAPI, registered with the app id, for the whole process, and keeps the callback of
 * the payment in progress. init must run first, since getInstance returns whatever init stored.
 * pay stores the callback, then checks that WeChat can pay and that every field is non-empty, and
 * reports a failed check straight to the callback. Otherwise pay sends a PayReq and returns at
 * once. The result comes later through onResp, which calls the stored callback once and clears it.
 */
package com.midezo.ft.net.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays one order with WeChat Pay. init registers the app id with WeChat; pay sends the request that the server
 * prepared. WeChat answers through wxapi.WXPayEntryActivity, which hands the answer's errCode to onResp.
 */
public class WeChatPayHelper {

    /** onError codes: WeChat missing or too old to pay; a payment field is empty; the payment failed. */
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    /**
     * Replaced by each init call; a later init builds a new IWXAPI in place of the old one.
     */
    private static WeChatPayHelper instance;

    private final IWXAPI wxApi;
    /**
     * Only the callback of the latest pay call is kept; a second pay before an answer replaces the
     * first callback.
     */
    private WeChatPayCallback callback;

    private WeChatPayHelper(Context context, String appId) {
        // The app id is not passed here; registerApp on the next line supplies it.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        instance = new WeChatPayHelper(context, appId);
    }

    /** Null until init has run. */
    public static WeChatPayHelper getInstance() {
        return instance;
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public void pay(String appId, String nonceStr, String packageValue, String prepayId, String partnerId,
                    String timestamp, String sign, WeChatPayCallback callback) {
        this.callback = callback;
        // An uninstalled WeChat fails the first test; an installed one whose API level is below
        // PAY_SUPPORTED_SDK_INT fails the second.
        if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(packageValue)
                || TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(timestamp)
                || TextUtils.isEmpty(sign)) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.nonceStr = nonceStr;
        req.packageValue = packageValue;
        req.prepayId = prepayId;
        req.partnerId = partnerId;
        req.timeStamp = timestamp;
        req.sign = sign;
        // Only hands the request to WeChat; the outcome arrives later in onResp.
        wxApi.sendReq(req);
    }

    /** WeChat's answer: errCode 0 paid, -1 failed, -2 cancelled by the user. Each payment is answered once. */
    public void onResp(int errCode) {
        // An answer that comes with no payment waiting, such as a second delivery, is dropped.
        if (callback == null) {
            return;
        }
        if (errCode == 0) {
            callback.onSuccess();
        } else if (errCode == -2) {
            callback.onCancel();
        } else {
            callback.onError(ERROR_PAY);
        }
        // Cleared so that the same callback never hears twice.
        callback = null;
    }

    public interface WeChatPayCallback {
        void onSuccess();

        void onError(int code);

        void onCancel();
    }
}
