// Stand-in for the WeChat open SDK's WXAPIFactory: its IWXAPI plays a WeChat, installed when the run's setting
// ft.umeng_installed names WEIXIN (as for the Umeng share stand-in), that answers every payment as cancelled by the
// user (errCode -2), or paid (0) only after a test's own setPaidForTest(true).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Arrays;

/**
 * As WeChat does, it delivers the answer by starting the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent
 * call hands the PayResp to its IWXAPIEventHandler.
 */
public final class WXAPIFactory {
    private static final String COMMAND_TYPE = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    private static volatile boolean paidForTest;

    private WXAPIFactory() {
    }

    /** Test-only: whether the following payments answer paid (errCode 0) instead of cancelled (-2). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context.getApplicationContext());
    }

    private static final class StandInWXAPI implements IWXAPI {
        private final Context context;

        StandInWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return Arrays.asList(System.getProperty("ft.umeng_installed", "").replace(" ", "").split(","))
                    .contains("WEIXIN");
        }

        @Override
        public int getWXAppSupportAPI() {
            // A fixed level, even when WeChat counts as not installed, unlike the SDK, which
            // reports the installed WeChat's level.
            return Build.PAY_SUPPORTED_SDK_INT;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only PayReq is accepted, and it is answered even when isWXAppInstalled is false; the
            // SDK also sends other request types to WeChat.
            if (!(req instanceof PayReq) || !req.checkArgs()) {
                return false;
            }
            Intent answer = new Intent();
            answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            answer.putExtra(ERR_CODE, paidForTest ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.getInt(COMMAND_TYPE) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = extras.getInt(ERR_CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
