/*
 * Builds the settings screen: about, feedback, phone binding, an update page, cache clearing, a
 * customer-service call dialog and logout. Clicks from the bound rows, and from the confirm button
 * inside the service dialog, all arrive in one onClickEvent switch that opens the matching screen
 * or dialog. The message row first checks the CALL_PHONE permission, and the result callback shows
 * the service dialog whether it was granted or not; its confirm button then opens the dialer.
 * Cache clearing wipes the video, app and image caches and then rereads the size label.
 * checkUpdate holds a version-check flow with custom update and download dialogs, which compares
 * the installed version code with the one the server returns.
 */
package com.midezo.ft.activity.myself;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.login.ActivityLogin;
import com.midezo.ft.activity.myself.setting.ActivityAboutus;
import com.midezo.ft.activity.myself.setting.ActivityCellphonebinding;
import com.midezo.ft.activity.myself.setting.ActivitySuggest;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.UpdateEntity;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CacheUtils;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.WebViewActivity;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.utils.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;

import java.text.ParseException;

public class ActivitySetting extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_setting_code)
    TextView tv_setting_code;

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
    @BindView(R.id.rl_myself_setting_aboutus)
    RelativeLayout rlMyselfSettingAboutus;
    @BindView(R.id.rl_myself_setting_logout)
    RelativeLayout rlMyselfSettingLogout;
    @BindView(R.id.rl_myself_setting_suggest)
    RelativeLayout rlMyselfSettingSuggest;
    @BindView(R.id.rl_myself_setting_update)
    RelativeLayout rlMyselfSettingUpdate;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rl_myself_setting_cache)
    RelativeLayout rlMyselfSettingCache;
    @BindView(R.id.tv_setting_bingding)
    TextView tvSettingBingding;
    @BindView(R.id.rl_myself_setting_bingding)
    RelativeLayout rlMyselfSettingBingding;
    @BindView(R.id.tv_setting_message)
    TextView tvSettingMessage;
    @BindView(R.id.rl_myself_setting_message)
    RelativeLayout rlMyselfSettingMessage;
    @BindView(R.id.tv_setting_cache)
    TextView tvSettingCache;
    private AppPreferences session;
    /**
     * Built afresh by showClearCacheDialog; its buttons dismiss through this field, so it always
     * refers to the dialog built most recently.
     */
    public CommonDialog commonDialog;
    /**
     * Holds the service-phone dialog built most recently, so both the close icon and the confirm
     * branch in onClickEvent can dismiss it.
     */
    private AlertDialog dialog;
    private ImageView closeIcon;
    private TextView confirmView;


    /**
     * Static, so it is shared by every instance and written as a side effect of getVersionCode.
     */
    private static String versionName;


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    @Override
    public void initView() {
        session = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("");
        rlMyselfSettingLogout.setOnClickListener(this);
        rlMyselfSettingAboutus.setOnClickListener(this);
        rlMyselfSettingSuggest.setOnClickListener(this);
        rlMyselfSettingUpdate.setOnClickListener(this);
        rlMyselfSettingBingding.setOnClickListener(this);
        rlMyselfSettingMessage.setOnClickListener(this);
        rlMyselfSettingCache.setOnClickListener(this);


    }

    @Override
    public void initListener() {
    }


    @Override
    public void loadData() {
        showCacheSize();
        // The returned code is discarded; the call is made for its side effect of filling
        // versionName.
        getVersionCode(this);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {

        switch (v.getId()) {
            case R.id.rl_myself_setting_update://应用更新
                WebViewActivity.start(ActivitySetting.this, "", ApiRequests.getUrl("h5/infoList.php"));
                break;
            case R.id.rl_myself_setting_aboutus:
                startActivity(new Intent(ActivitySetting.this, ActivityAboutus.class));
                break;
            case R.id.rl_myself_setting_cache://清理缓存
                showClearCacheDialog();
                break;
            case R.id.rl_myself_setting_suggest://意见反馈
                startActivity(new Intent(ActivitySetting.this, ActivitySuggest.class));
                overridePendingTransition(0, 0); //取消动画
                break;
            case R.id.iv_base_back:
                finish();
                break;
            // The confirm button inside the service dialog registers this activity as its click
            // listener, which is why its id is handled in this switch with the page's own rows;
            // the dialog is closed before the dialer opens.
            case R.id.tv_confrim:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialPhone("");
                break;
            case R.id.rl_myself_setting_message://消息通知
                checkCallPermission();
                break;
            case R.id.rl_myself_setting_bingding://手机绑定
                startActivity(new Intent(ActivitySetting.this, ActivityCellphonebinding.class));
                overridePendingTransition(0, 0); //取消动画
                break;
            case R.id.rl_myself_setting_logout://登出
                // Every stored session value is reset before the chat client logs out and the
                // login screen opens, so the next launch starts signed out.
                session.setToken("");
                session.setFirstInto(0);
                session.setUserName("");
                session.setLoginSuccess(false);
                session.setIsReal("");
                session.setHxUserId("");
                session.setUserId("");
                EMClient.getInstance().logout(true);
                startActivity(new Intent(ActivitySetting.this, ActivityLogin.class));
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                // Finishing here keeps the back button from returning to settings once signed out.
                finish();


                break;
        }
    }

    /**
     * Reads versionCode from this app's own package info; if the lookup fails, the trace is
     * printed, 0 is returned and versionName keeps its previous value.
     */
    private static int getVersionCode(Context context) {
        // 获取packagemanager的实例
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void checkUpdate() {
        // The version request runs through AllenVersionChecker, and its listener decides from the
        // returned JSON whether an update dialog is shown at all.
        com.allenliu.versionchecklib.v2.builder.DownloadBuilder builder = AllenVersionChecker.getInstance().requestVersion().setRequestUrl(ApiRequests.getUrl("v1.1.6/init.php?app_id=2&appTypeId=2")).request(new RequestVersionListener() {
            @Nullable
            @Override
            public UIData onRequestVersionSuccess(String json) {
                UIData updateUiData;
                // Returning null from this callback means no update UI is built, which covers both
                // a null body and an app that is already current.
                if (json == null) {
                    return null;
                } else {
                    UpdateEntity updateEntity = new Gson().fromJson(json, UpdateEntity.class);
                    // Example: installed code 12 against a server value of "12" shows the
                    // up-to-date toast and returns null, while "13" goes on to build the UI data.
                    // A non-numeric value makes parseInt throw NumberFormatException.
                    if (getVersionCode(ActivitySetting.this) >= Integer.parseInt(updateEntity.getResdata().getVersion_id())) {
                        CommonUtils.showToast("已是最新版本");
                        return null;
                    }
                    updateUiData = UIData.create();
                    // The server's update description is stored under the "update" key of the
                    // version bundle.
                    updateUiData.getVersionBundle().putString("update", updateEntity.getResdata().getVersion_des());
                }
                return updateUiData;
            }

            @Override
            public void onRequestVersionFailure(String json) {

            }
        });
        builder.setShowNotification(false);
        // Forces a fresh download each time instead of reusing a file downloaded earlier.
        builder.setForceRedownload(true);
        builder.setCustomVersionDialogListener(new com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData data) {

                UpdateDialog dialog = new UpdateDialog(context, R.style.BaseDialog, R.layout.lib_update_app_dialog);
                TextView textView = dialog.findViewById(R.id.tv_update_info);
                textView.setText(data.getContent());
                // Touches outside the update dialog do not close it, so the user has to use the
                // dialog's own buttons.
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        });

        builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int versionCode, UIData data) {
                UpdateDialog dialog = new UpdateDialog(context, R.style.BaseDialog, R.layout.lib_download_app_dialog);
                return dialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // Called repeatedly while downloading, so the bar and the title are looked up and
                // refreshed with the same progress value on each call.
                TextView tv = dialog.findViewById(R.id.tv_title);
                ProgressBar npv = dialog.findViewById(R.id.npb);
                npv.setProgress(progress);
                tv.setText("正在下载更新：" + getString(R.string.versionchecklib_progress, progress));
            }
        });
        builder.executeMission(this);

    }


    public void showClearCacheDialog() {
        commonDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_commoditydetails)
                .setCancelable(false)
                .setText(R.id.tv_content, "确认要清除缓存？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video player cache, the app cache and Glide's memory cache are
                        // cleared first, and the size is read only afterwards, so the label shows
                        // the space left after clearing.
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().clearAllDefaultCache(ActivitySetting.this);
                        CacheUtils.clearCache(ActivitySetting.this);
                        Glide.get(ActivitySetting.this).clearMemory();
                        showCacheSize();
                        commonDialog.dismiss();

                    }
                })
                .show();

    }

    /**
     * Any exception while measuring the cache is printed and swallowed, leaving the label with its
     * previous text.
     */
    private void showCacheSize() {

        try {
            tvSettingCache.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkCallPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value that onRequestPermissionsResult matches, so the two must
            // stay in step.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            showServicePhoneDialog();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A grant counts only when at least one result came back and the first one is
                // granted; an empty array, as from a cancelled request, takes the denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showServicePhoneDialog();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    // dialPhone starts ACTION_DIAL, which needs no permission
                    showServicePhoneDialog();
                }
                break;
        }
    }


    /**
     * Each call inflates a new dialog, replaces the dialog field and makes this activity the
     * confirm button's click listener.
     */
    private void showServicePhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_space_service_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);
        closeIcon = view.findViewById(R.id.iv_close);
        confirmView = view.findViewById(R.id.tv_confrim);
        confirmView.setOnClickListener(this);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }


    private void dialPhone(String code) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("" + code));
        startActivity(intent);

    }
}
