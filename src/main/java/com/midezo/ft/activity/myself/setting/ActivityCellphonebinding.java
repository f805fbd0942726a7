/*
 * Lets the user bind or change a phone number in two steps: request an SMS code for the entered
 * number, then submit the number with the code. A click on the code row validates the phone field,
 * starts a 60-second countdown and calls ApiRequests.sendSmsCode; a click on confirm validates
 * both fields and calls ApiRequests.bindMobile, closing the screen when the server answers with
 * rescode 0. The countdown and the click handler share canResend and countdown: SafeHandler
 * messages 4 and 5 update the resend label on the main thread, while canResend blocks repeat
 * requests until message 5 arrives.
 */
package com.midezo.ft.activity.myself.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.BindModel;
import com.midezo.ft.bean.GetSMSModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.text.ParseException;

/**
 * 手机号码绑定／修改手机号码
 */
public class ActivityCellphonebinding extends BaseActivity {

    private String phone;//手机号码
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_myself_binding_phone)
    EditText tvMyselfBindingPhone;
    /**
     * Label inside the code row; its text shows the seconds remaining while a countdown runs.
     */
    @BindView(R.id.tv_myself_binding_verificationcode)
    TextView mView;//重新获取验证码的文字
    @BindView(R.id.rl_myself_binding_verificationcode)
    RelativeLayout rlMyselfBindingVerificationcode;
    @BindView(R.id.et_myself_binding_verificationcode)
    EditText mCode;
    @BindView(R.id.tv_myself_binding_error)
    TextView tvMyselfBindingError;
    @BindView(R.id.rl_myself_binding_confirm)
    RelativeLayout rlMyselfBindingConfirm;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;

    /**
     * False from the moment a code is requested until the countdown ends (message 5), or until the
     * screen resumes.
     */
    private boolean canResend = true;// 重发
    /**
     * Seconds left; decremented once per run of the countdown task and reset to 60 only when it
     * reaches 0.
     */
    private int countdown = 60;// 倒计时时长
    /**
     * Created during field initialization, so it uses the looper of the thread that constructs the
     * activity.
     */
    private SafeHandler handler = new SafeHandler(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cellphonebinding);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        tvBaseTitle.setText("修改绑定手机号");
        // The activity itself is the listener for all three views; onClickEvent tells them apart
        // by view id.
        ivBaseBack.setOnClickListener(this);
        rlMyselfBindingVerificationcode.setOnClickListener(this);
        rlMyselfBindingConfirm.setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_myself_binding_verificationcode://发送手机验证码
                // While a countdown is running, clicks on the code row do nothing at all.
                if (canResend) {
                    phone = tvMyselfBindingPhone.getText().toString();
                    if (CommonUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        break;
                    }
                    // Set before the request goes out, so a double tap cannot send two codes for
                    // the same number.
                    canResend = false;
                    sendVerificationCode(phone);
                }
                break;
            case R.id.rl_myself_binding_confirm://提交
                phone = tvMyselfBindingPhone.getText().toString();
                if (CommonUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    break;
                }
                if (CommonUtils.isEmpty(mCode.getText().toString())) {
                    CommonUtils.showToast("请输入验证码");
                    break;
                }
                submitBinding(phone);
                break;
            default:
                break;
        }
    }

    /***
     * 手机发送验证码
     */
    private void sendVerificationCode(String phone){
        //开始倒计时
        startCountdown();
        ApiRequests.sendSmsCode(phone, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The Callback is raw, so the body is cast to GetSMSModel; a null body, for
                // instance on an error status, is ignored without a message.
                GetSMSModel model = (GetSMSModel) response.body();
                if (model!=null){
                    // Here rescode is compared as the string "0", unlike BindModel below, which
                    // compares an int.
                    if (model.getRescode().equals("0")){
                        //发送成功，激活输入框
                        mCode.setFocusable(true);
                        mCode.setFocusableInTouchMode(true);
                        mCode.requestFocus();
                    }else{
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void startCountdown() {
        // Each run decrements countdown and sends message 4, then reschedules itself one second
        // later through handler. Example: starting at 60, the first run gives 59 and the label
        // shows 59S; 59 runs later countdown reaches 0, message 5 is sent, no further run is
        // posted, and the label resets.
        Runnable countdownTask = new Runnable() {
            @Override
            public void run() {

                countdown --;
                if(countdown <= 0){
                    handler.sendEmptyMessage(5);

                }else{
                    handler.sendEmptyMessage(4);
                    handler.postDelayed(this, 1000);
                }
            }
        };

        // Only the first run happens on this new thread; postDelayed queues every later run on
        // handler's looper.
        Thread countdownThread = new Thread(countdownTask);
        countdownThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens sending every time the screen resumes, even if a countdown is still in progress.
        canResend = true;
    }

    /**
     * 绑定新手机号，验证码由服务器校验
     */
    private void submitBinding(String phone) {
        // The code is checked on the server, not here; the third argument is always an empty
        // string and the device token comes from AppPreferences.
        ApiRequests.bindMobile(phone, mCode.getText().toString(), "", AppPreferences.getInstance().getDeviceToken(), new Callback<BindModel>() {
            @Override
            public void onResponse(Call<BindModel> call, Response<BindModel> response) {
                BindModel model = response.body();
                if (model != null) {
                    // The server's message is shown for both success and failure; only rescode 0
                    // closes the screen.
                    CommonUtils.showToast(model.getResmsg());
                    if (model.getRescode() == 0) {
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Call<BindModel> call, Throwable throwable) {
            }
        });
    }

    /**
     * Runs on handler's looper, so it may touch views. Message 4 shows the remaining seconds and
     * keeps resending blocked; message 5 unblocks it and restores the label.
     */
    public void handleCountdownMessage(Message msg) {
        switch (msg.what) {
            case 4:
                canResend = false;
                mView.setText(String.valueOf(countdown) + "S重新获取");
                mView.setEnabled(false);
                break;
            case 5:
                canResend = true;
                mView.setText("重新获取");
                // The label is re-enabled only when the phone field holds some text at the moment
                // the countdown ends.
                if (tvMyselfBindingPhone.getText().toString().equals("")){
                    mView.setEnabled(false);
                }else{
                    mView.setEnabled(true);
                }
                // Reset here so that the next request starts a fresh 60-second countdown.
                countdown = 60;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so queued countdown messages do not keep a finished activity
     * alive.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<ActivityCellphonebinding> activityRef;
        private SafeHandler(ActivityCellphonebinding activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            ActivityCellphonebinding activity = activityRef.get();
            // If the activity has already been collected, the message is dropped without effect.
            if (activity != null) {
                activity.handleCountdownMessage(msg);
            }
            super.handleMessage(msg);
        }
    }
}
