/*
 * Forwards WeChat's payment answer to WeChatPayHelper. A fresh start and a new Intent to a running
 * instance both go through handleAnswer, which lets the WeChat API parse the Intent and call back
 * onResp on this activity. The screen closes when there is nothing to handle, and otherwise after
 * onResp.
 */
package com.midezo.ft.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.midezo.ft.net.weixin.WeChatPayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this activity (by its fixed name, <package>.wxapi.WXPayEntryActivity) with the answer to a payment.
 * It passes the answer to WeChatPayHelper and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleAnswer(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent, so getIntent returns the latest answer and not the one the
        // activity started with.
        setIntent(intent);
        handleAnswer(intent);
    }

    private void handleAnswer(Intent intent) {
        // Without a payment in progress (WeChatPayHelper not initialised) there is no one to tell.
        if (WeChatPayHelper.getInstance() == null || !WeChatPayHelper.getInstance().getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers other than payments are ignored, but the screen still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // WeChat's errCode is passed on unchanged; WeChatPayHelper decides what it means.
            WeChatPayHelper.getInstance().onResp(resp.errCode);
        }
        finish();
    }
}
