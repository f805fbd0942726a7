/*
 * Runs a phone-number and SMS-code login screen that can also sign in through WeChat and then bind
 * a phone number to that WeChat account. onClickEvent dispatches, by view id, the clicks
 * registered in initView and the confirm button of the invitation-code dialog. The Retrofit
 * request methods it calls write the user id, token and login flag into the shared AppPreferences
 * session, start the chat-server login and leave through navigateAfterLogin. Earlier replies set
 * the state that decides what confirm sends: the title set after a WeChat login selects binding
 * over login, and the invite row shown after the SMS reply makes an invite code mandatory. The SMS
 * resend countdown runs through LoginHandler and the countdownSeconds and canRequestSms fields.
 */
package com.midezo.ft.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.BindModel;
import com.midezo.ft.bean.GetLoginModel;
import com.midezo.ft.bean.GetSMSModel;
import com.midezo.ft.bean.aboutInviteCodeModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.WebViewActivity;
import com.midezo.ft.view.LoadingDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Map;

public class ActivityLogin extends BaseActivity {
    /**
     * Set only when an SMS code is requested; the confirm path reads the phone field text again
     * instead of using this value.
     */
    private String phoneNumber;
    /**
     * Device token read from the session in loadData and sent with phone login, WeChat login and
     * phone binding.
     */
    private String pushToken;
    /**
     * The countdown decrements before each tick, so the first label shows 59. handleCountdown puts
     * it back to 60 when the countdown finishes, ready for the next request.
     */
    private int countdownSeconds = 60;
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so its
     * messages and posted runnables run on the main thread.
     */
    private LoginHandler handler = new LoginHandler(this);
    /**
     * Set false by the first countdown tick and true again by the finish message; the get-code row
     * sends a request only while this is true.
     */
    private boolean canRequestSms = true;
    /**
     * Holds the activity weakly so queued countdown messages do not keep a destroyed activity
     * reachable; a message that arrives after the activity is gone is dropped.
     */
    private static class LoginHandler extends Handler {
        private final WeakReference<ActivityLogin> activityRef;

        private LoginHandler(ActivityLogin activity) {
            activityRef = new WeakReference<ActivityLogin>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityLogin activity = activityRef.get();
            if (activity != null) {
                activity.handleCountdown(msg);
            }
            super.handleMessage(msg);
        }
    }
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_yzm)
    EditText etLoginYzm;
    @BindView(R.id.tv_login_yzm)
    TextView tvLoginYzm;
    @BindView(R.id.rl_login_get)
    RelativeLayout rlLoginGet;
    @BindView(R.id.et_login_yqm)
    EditText etLoginYqm;
    @BindView(R.id.ll_login_yqm)
    RelativeLayout llLoginYqm;
    @BindView(R.id.layout_keyboard)
    LinearLayout layout_keyboard;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rl_login_confirm)
    RelativeLayout rlLoginConfirm;
    @BindView(R.id.tx_login_hint_one)
    TextView txLoginHintOne;
    @BindView(R.id.tx_login_hint_two)
    TextView txLoginHintTwo;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.tv_none_invitation_code)
    TextView tvNoneInvitationCode;
    @BindView(R.id.ll_login_hint)
    LinearLayout llLoginHint;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.ll_login_wx)
    LinearLayout llLoginWx;
    /**
     * Shared session store; each login, bind and failure callback writes the user id, token, chat
     * id and login flag here.
     */
    private AppPreferences userSession;
    /**
     * Filled from the WeChat profile in authorizeWeChat and reused by bindPhone, so the guidance
     * screen still gets the WeChat icon after a bind.
     */
    private String headImageUrl;
    /**
     * Holds the latest invitation-info dialog; each showInvitationDialog call replaces it, and
     * both onDestroy and the dialog's confirm click dismiss it.
     */
    private AlertDialog invitationDialog;
    private TextView dialogContent;
    private TextView dialogConfirm;
    /**
     * Set with headImageUrl from the WeChat profile and forwarded by bindPhone in the same way.
     */
    private String nickName;
    private String pendingPhone;



    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and runnable, which also ends the countdown
        // runnable that keeps reposting itself.
        handler.removeCallbacksAndMessages(null);
        if (invitationDialog != null) {
            invitationDialog.dismiss();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // ButterKnife looks the views up in the inflated layout, so binding must come after
        // setContentView.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true , getResources().getColor(R.color.titleBar));
        tvBaseTitle.setVisibility(View.GONE);
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Restores the phone text and the invite-row visibility written by onSaveInstanceState.
        if (savedInstanceState != null) {
            String number = savedInstanceState.getString("number");
            boolean code = savedInstanceState.getBoolean("code");
            etLoginPhone.setText(number);
            if (code) {
                llLoginYqm.setVisibility(View.VISIBLE);
            } else {
                llLoginYqm.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initView() {
        userSession = AppPreferences.getInstance();
        ivBaseBack.setVisibility(View.VISIBLE);
        ivBaseBackto.setVisibility(View.GONE);
        ivBaseBack.setOnClickListener(this);
        rlLoginGet.setOnClickListener(this);
        rlLoginConfirm.setOnClickListener(this);
        ivLoginWx.setOnClickListener(this);
        txLoginHintOne.setOnClickListener(this);
        txLoginHintTwo.setOnClickListener(this);
        tvNoneInvitationCode.setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }


    @Override
    public void loadData() {
        tvLoginTitle.setText("登录 | 注册");
        llLoginWx.setVisibility(View.VISIBLE);
        // Read once here and then passed to every login and bind request.
        pushToken = userSession.getDeviceToken();
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * tv_confrim lives in the dialog built by showInvitationDialog, which registers this activity
     * as that button's listener, so its click arrives here too.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_confrim:
                if (invitationDialog != null) {
                    invitationDialog.dismiss();
                }
                startActivity(new Intent(this , ActivityApplyFor.class));
                break;
            case R.id.tv_none_invitation_code:
                loadInviteCodeInfo();
                break;
            case R.id.tx_login_hint_one:
                WebViewActivity.start(this, "", ApiRequests.getUrl("h5/info.php?infoId=5"));
                break;
            case R.id.rl_login_get:
                // During a countdown this is false, so taps on the get-code row are ignored
                // without any message.
                if (canRequestSms) {
                    phoneNumber = etLoginPhone.getText().toString();
                    if (CommonUtils.isEmpty(phoneNumber)) {
                        showToast("请输入手机号");
                        return;
                    }

                    sendSmsCode(phoneNumber);
                }
                break;
            case R.id.rl_login_confirm:
                String e1read = etLoginPhone.getText().toString();
                String e2read = etLoginYzm.getText().toString();
                String e3read = etLoginYqm.getText().toString();
                if (CommonUtils.isEmpty(e1read)) {
                    showToast("请输入手机号");
                    return;
                }
                CommonUtils.hideKeyboard(this);

                // The phone check comes before the keyboard is hidden, so only a missing SMS code
                // is reported after the keyboard closes.
                if (CommonUtils.isEmpty(e2read)) {
                    showToast("请输入短信验证码");
                    return;
                }

                // The invite row is shown when the SMS reply asks for a code (need_invite_code);
                // then the code is mandatory and sent, otherwise "" is sent in its place.
                if (!etLoginYqm.isShown()) {

                    // The title holds this text only after loginWithWeChatInfo received is_bind
                    // "0"; in that mode confirm binds the phone to the WeChat account instead of
                    // logging in by phone.
                    if (tvLoginTitle.getText().toString().equals("绑定手机号")) {
                        bindPhone(e1read , e2read , "" , pushToken);
                    } else {
                        loginWithPhone(e1read, e2read, "", pushToken);
                    }
                } else {
                    if (CommonUtils.isEmpty(e3read)) {
                        showToast("请输入邀请码");
                        return;
                    }
                    if (tvLoginTitle.getText().toString().equals("绑定手机号")) {
                        bindPhone(e1read , e2read , e3read , pushToken);
                    } else {
                        loginWithPhone(e1read, e2read, e3read, pushToken);
                    }
                }
                break;

            case R.id.iv_login_wx:
                CommonUtils.hideKeyboard(this);
                // Authorization starts only if the UMeng share SDK reports the WeChat app as
                // installed.
                if(UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
                    authorizeWeChat();
                }else{
                    CommonUtils.showToast("请安装微信客户端");
                }

                break;
            case R.id.tx_login_hint_two:
                WebViewActivity.start(this, "", ApiRequests.getUrl("h5/info.php?infoId=4"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends the phone number, SMS code, invite code ("" when the row is hidden) and push token. A
     * null body, as Retrofit gives for a non-2xx reply, only hides the loading dialog.
     */
    private void loginWithPhone(final String phone, final String code, String invitationCode, String pushToken) {
        LoadingDialog.displayLoading(this);
        ApiRequests.login(phone, code, invitationCode, pushToken, new Callback<GetLoginModel>() {
            @Override
            public void onResponse(Call<GetLoginModel> call, Response<GetLoginModel> response) {
                GetLoginModel mModel = response.body();
                LoadingDialog.hideLoading();
                if (mModel != null) {
                    if (mModel.getRescode().equals("0")) {

                        // The chat login runs asynchronously. navigateAfterLogin may call finish,
                        // but finish only schedules the close, so the user id and token below are
                        // still stored in this callback.
                        loginChatServer(mModel.getResdata().getHxuser().getUsername(), mModel.getResdata().getHxuser().getPassword());
                        navigateAfterLogin(mModel.getResdata().getIs_new_user(), "", "");

                        userSession.setUserId(mModel.getResdata().getUserid() + "");
                        userSession.setToken(mModel.getResdata().getToken() + "");
                        userSession.setMute(true);
                    } else {
                        CommonUtils.showToast(mModel.getResmsg());
                        userSession.setLoginSuccess(false);
                        userSession.setUserId("");
                        userSession.setToken("");
                        userSession.setHxUserId("");
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginModel> call, Throwable error) {
                LoadingDialog.hideLoading();
                // A network failure clears only the login flag and leaves any stored ids in place.
                userSession.setLoginSuccess(false);
            }
        });
    }


    /**
     * On success this starts the resend countdown, moves focus to the code field and shows or
     * hides the invite row, which later decides whether confirm requires an invite code.
     */
    private void sendSmsCode(String phone) {
        LoadingDialog.displayLoading(this);
        ApiRequests.sendSmsCode(phone, new Callback<GetSMSModel>() {
            @Override
            public void onResponse(Call<GetSMSModel> call, Response<GetSMSModel> response) {
                GetSMSModel mModel = response.body();
                LoadingDialog.hideLoading();
                if (mModel != null) {
                    if (mModel.getRescode().equals("0")) {
                        startCountdown();
                        etLoginYzm.setFocusable(true);
                        etLoginYzm.setFocusableInTouchMode(true);
                        etLoginYzm.requestFocus();

                        // Only the value 1 shows the invite row; any other value hides it.
                        if (mModel.getResdata().getNeed_invite_code() == 1) {
                            CommonUtils.showToast("验证码发送成功");
                            llLoginYqm.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showToast("验证码发送成功 ");
                            llLoginYqm.setVisibility(View.GONE);
                        }
                    } else {
                        CommonUtils.showToast( mModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSMSModel> call, Throwable error) {
                LoadingDialog.hideLoading();
            }
        });
    }

    // Runs the resend countdown: posts a tick (4) each second and a finish (5) at zero.
    private void startCountdown() {
        // The first run happens on the new thread, and postDelayed hands each later run to
        // handler's main-thread queue one second apart. Trace: the value goes 60→59 and sends a
        // tick, and so on until 1→0 sends the finish, so 59 ticks come before the finish message.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(4);
                    handler.postDelayed(this, 1000);
                }
            }
        };
        Thread th = new Thread(runnable);
        th.start();
    }

    /**
     * Applies the countdown messages on the main thread. A tick blocks further requests and shows
     * the seconds left. The finish allows requests again, enables the label only if the phone
     * field is non-empty, and resets the counter.
     */
    public void handleCountdown(Message msg) {
        switch (msg.what) {
            case 4:
                canRequestSms = false;
                tvLoginYzm.setText(countdownSeconds + "S重新获取");
                tvLoginYzm.setEnabled(false);
                break;
            case 5:
                canRequestSms = true;
                tvLoginYzm.setText("重新获取");
                if (etLoginPhone.getText().toString().equals("")) {
                    tvLoginYzm.setEnabled(false);
                } else {
                    tvLoginYzm.setEnabled(true);
                }
                countdownSeconds = 60;
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the phone text and invite-row visibility are saved; countdownSeconds and
        // canRequestSms start fresh after the activity is recreated.
        savedInstanceState.putString("number", etLoginPhone.getText().toString());
        // isShown is true only when the row and all its ancestors are visible, the same test
        // confirm uses to require an invite code.
        if (etLoginYqm.isShown()) {
            savedInstanceState.putBoolean("code", true);
        } else {
            savedInstanceState.putBoolean("code", false);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Applies the same values that initData already restored from this bundle.
        String num = savedInstanceState.getString("number");
        boolean cd = savedInstanceState.getBoolean("code");
        etLoginPhone.setText(num);
        if (cd) {
            llLoginYqm.setVisibility(View.VISIBLE);
        } else {
            llLoginYqm.setVisibility(View.GONE);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Fetches the WeChat profile through UMeng. On completion it keeps the name and icon URL in
     * fields for a later bindPhone, then sends openid, unionid, name, icon URL and push token to
     * loginWithWeChatInfo.
     */
    private void authorizeWeChat() {
        UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.WEIXIN,new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String uid=map.get("uid");
                String open    = map.get("openid");
                String unionid = map.get("unionid");
                String access_token = map.get("access_token");
                nickName = map.get("name");
                String gender  = map.get("gender");
                headImageUrl = map.get("iconurl");
                loginWithWeChatInfo(headImageUrl, nickName, open, unionid, pushToken);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                CommonUtils.showToast("微信登陆失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Logs into the Hyphenate chat client with the credentials from the server reply. Only on
     * success does it store the chat user id and load the groups and conversations.
     */
    private void loginChatServer(final String hxUserName, String hxUserPassword) {
        EMClient.getInstance().login(hxUserName, hxUserPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                userSession.setHxUserId(hxUserName);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * Builds a new dialog on each call. Its confirm button uses this activity as listener, so the
     * click goes through onClickEvent. The transparent window background lets the layout's own
     * background show.
     */
    private void showInvitationDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_invitation_code, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialogContent = (TextView) view.findViewById(R.id.tv_content);
        dialogContent.setText(content);
        dialogConfirm = (TextView) view.findViewById(R.id.tv_confrim);
        dialogConfirm.setOnClickListener(this);
        invitationDialog = builder.create();
        invitationDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        invitationDialog.show();
    }
    /**
     * Here rescode is compared as the number 0, while the login replies compare it to the string
     * "0". On failure or any other code nothing is shown.
     */
    private void loadInviteCodeInfo() {
        ApiRequests.requestInviteCode(new Callback<aboutInviteCodeModel>() {
            @Override
            public void onResponse(Call<aboutInviteCodeModel> call, Response<aboutInviteCodeModel> response) {
                aboutInviteCodeModel mModel = response.body();
                if (mModel != null) {
                    if (mModel.getRescode() == 0) {
                        // Turns each two-character sequence backslash and n into a real line
                        // break; for example, a reply of a\nb shows as two lines.
                        String s = mModel.getResdata().replace("\\n", "\n");
                        showInvitationDialog(s);
                    }
                }
            }

            @Override
            public void onFailure(Call<aboutInviteCodeModel> call, Throwable error) {

            }
        });
    }

    /**
     * Stores the token on any success. If is_bind is "0", the screen switches to bind mode: the
     * title changes and the WeChat row hides, so the next confirm calls bindPhone. Otherwise it
     * stores the user id, navigates and logs into the chat server.
     */
    private void loginWithWeChatInfo (final String headImageUrl, final String nickName , String openId, String unionId, String jPushId) {
        LoadingDialog.displayLoading(this);
        ApiRequests.loginByWxOpenId(headImageUrl , nickName , openId , unionId,  jPushId, new Callback<GetLoginModel>() {
            @Override
            public void onResponse(Call<GetLoginModel> call, Response<GetLoginModel> response) {
                GetLoginModel mModel = response.body();
                LoadingDialog.hideLoading();
                if (mModel != null) {
                    if (mModel.getRescode().equals("0")) {
                        userSession.setToken(mModel.getResdata().getToken() + "");
                        userSession.setMute(true);

                        if (mModel.getResdata().getIs_bind().equals("0")) {
                            tvLoginTitle.setText("绑定手机号");
                            llLoginWx.setVisibility(View.GONE);
                        } else {
                            userSession.setUserId(mModel.getResdata().getUserid() + "");
                            navigateAfterLogin (mModel.getResdata().getIs_new_user() , headImageUrl , nickName);
                            loginChatServer(mModel.getResdata().getHxuser().getUsername(), mModel.getResdata().getHxuser().getPassword());

                        }
                    } else {
                        userSession.setLoginSuccess(false);
                        userSession.setUserId("");
                        userSession.setToken("");
                        userSession.setHxUserId("");
                        CommonUtils.showToast(mModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginModel> call, Throwable error) {
                LoadingDialog.hideLoading();
            }
        });
    }
    /**
     * Binds the entered phone to the account from the WeChat login, with no loading dialog. It
     * proceeds only when rescode is 0 and is_bind is "1", and then navigates with the WeChat name
     * and icon saved by authorizeWeChat.
     */
    private void bindPhone(String phone, String code, String invitationCode, String jPushId) {
        ApiRequests.bindMobile(phone, code, invitationCode, jPushId, new Callback<BindModel>() {
            @Override
            public void onResponse(Call<BindModel> call, Response<BindModel> response) {
                BindModel mModel = response.body();
                if (mModel != null) {
                    if (mModel.getRescode() == 0) {
                        if (mModel.getResdata().getIs_bind().equals("1")) {
                            userSession.setUserId(mModel.getResdata().getUserid() + "");
                            loginChatServer(mModel.getResdata().getHxuser().getUsername(), mModel.getResdata().getHxuser().getPassword());
                            navigateAfterLogin(mModel.getResdata().getIs_new_user(), headImageUrl , nickName);
                        } else {
                            CommonUtils.showToast("手机号未绑定成功");
                        }
                    } else {
                        CommonUtils.showToast(mModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BindModel> call, Throwable error) {
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    /**
     * isNewUser 0 closes the screen for an existing user. Any other value opens the guidance
     * screen with the headImage and nickName extras, which are "" after a phone login. CLEAR_TOP
     * removes activities above an existing guidance instance. Both branches set the login flag.
     */
    private void navigateAfterLogin(int isNewUser, String headImageUrl, String nickName) {
        if (isNewUser == 0) {
            finish();


            userSession.setLoginSuccess(true);
        } else {
            Intent intent = new Intent(this, ActivityBeginnerGuidance.class);
            intent.putExtra("headImage", headImageUrl);
            intent.putExtra("nickName", nickName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            userSession.setLoginSuccess(true);
            finish();
        }
    }
}
