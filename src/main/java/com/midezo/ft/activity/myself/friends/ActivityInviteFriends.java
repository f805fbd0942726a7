/*
 * Fetches the user's invite code from the server, shows it, and copies it to the clipboard on
 * request. The views are looked up in initData, the listeners are wired in initView, and loadData
 * starts the request. The response callback fills inviteCode, which the copy handler then reads.
 */
package com.midezo.ft.activity.myself.friends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 邀请好友: shows the user's invite code, which a friend enters when signing up, and copies it.
 */
public class ActivityInviteFriends extends BaseActivity {

    private ImageView ivBaseBack;
    private TextView tvBaseTitle;
    private TextView tvInviteCode;
    private TextView tvInviteCopy;
    /**
     * Null until a successful response arrives, which is why the copy handler checks it before
     * copying.
     */
    private String inviteCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_friends);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ivBaseBack = (ImageView) findViewById(R.id.iv_base_back);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        tvInviteCode = (TextView) findViewById(R.id.tv_invite_friends_code);
        tvInviteCopy = (TextView) findViewById(R.id.tv_invite_friends_copy);
        tvBaseTitle.setText("邀请好友");
    }

    @Override
    protected void initView() {
        ivBaseBack.setOnClickListener(this);
        tvInviteCopy.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        ApiRequests.getInviteCode(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                // A null body, as Retrofit returns for an unsuccessful HTTP status, is ignored
                // without a message.
                Msg msg = response.body();
                if (msg == null) {
                    return;
                }
                // Code "0" with data counts as success, and the data is turned into text with
                // String.valueOf whatever its type; any other code shows the server's message
                // instead.
                if ("0".equals(msg.getCode()) && msg.getData() != null) {
                    inviteCode = String.valueOf(msg.getData());
                    tvInviteCode.setText(inviteCode);
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }
            }

            // Network failures are silent: the code view stays as it was and copying stays
            // disabled.
            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_invite_friends_copy:
                // Nothing to copy until the code has arrived.
                if (!CommonUtils.isEmpty(inviteCode)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The label "inviteCode" only describes the clip; the copied text is the code
                    // itself.
                    clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", inviteCode));
                    CommonUtils.showToast("邀请码已复制");
                }
                break;
            default:
                break;
        }
    }
}
