package com.midezo.ft.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.UpdateEntity;
import com.midezo.ft.fragment.FragmentBossMeaasge;
import com.midezo.ft.fragment.FragmentBossMyself;
import com.midezo.ft.fragment.FragmentBossOrder;
import com.midezo.ft.fragment.FragmentBossSpace;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.FragmentSwitcher;
import com.midezo.ft.utils.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityBossTabHost extends BaseActivity {

    // ------------------新版本检测相关
    private static final int REQUEST_CODE = 10;
    private static String versionName;

    private FragmentBossMyself myselfFragment = new FragmentBossMyself();
    private FragmentBossSpace spaceFragment = new FragmentBossSpace();
    private FragmentBossOrder orderFragment = new FragmentBossOrder();
    private FragmentBossMeaasge messageFragment = new FragmentBossMeaasge();
    private AppPreferences apiManager;
    private Fragment[] fragments = new Fragment[]{orderFragment, spaceFragment, messageFragment, myselfFragment};
    private FragmentSwitcher fragmentSwitcher;//fragment切换器
    private int currentTab = 3;//当前的tab
    private int initialTab = 3;//初始化的tab
    private RadioGroup bottomRadioGroup;
    private long lastBackPressTime = 0;
    private RadioButton orderRadioButton;
    private RadioButton spaceRadioButton;
    private RadioButton messageRadioButton;
    private RadioButton myselfRadioButton;
    private TextView messageNumView;


    // 设置监听收到消息
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 收到消息
            Log.i("qaz", "onMessageReceived: 收到消息");
            for (EMMessage msg : messages) {
                Log.i("qaz", "onMessageReceived: " + msg.getBody());
            }
            MainActivityBossTabHost.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUnreadLabel(messageNumView);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            Log.i("qaz", "onMessageReceived: 收到透传消息");
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            Log.i("qaz", "onMessageReceived: 收到已读回执");
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            Log.i("qaz", "onMessageReceived: 收到已送达回执");
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
            Log.i("qaz", "onMessageReceived: 消息被撤回");
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            Log.i("qaz", "onMessageReceived: 消息状态变动");
        }
    };


    //黏性事件 切换身份 以及跳转至房源列表界面
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String data) {
        if (data != null) {
            if (data.equals("切换房客身份")) {
                Intent intent = new Intent(this, MainActivityTabHost.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_switch_in, R.anim.bottom_silent);
                finish();
            } else if (data.equals("跳转房东房源列表")) {
                ((RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_space)).setChecked(true);

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 添加消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        updateUnreadLabel(messageNumView);
    }

    /**
     * 未读消息数: 有未读聊天消息时角标显示其数目，否则隐藏角标（两种身份的首页共用）
     */
    static void updateUnreadLabel(TextView messageNumView) {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (count > 0) {
            messageNumView.setText(String.valueOf(count));
            messageNumView.setVisibility(View.VISIBLE);
        } else {
            messageNumView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 移除消息监听
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.black));
        setContentView(R.layout.activity_main_boss);
        apiManager = AppPreferences.getInstance();

    }

    @Override
    public void initView() {

        orderRadioButton = (RadioButton) findViewById(R.id.main_bottom_boss_order);
        spaceRadioButton = (RadioButton) findViewById(R.id.main_bottom_boss_space);
        messageRadioButton = (RadioButton) findViewById(R.id.main_bottom_boss_message);
        myselfRadioButton = (RadioButton) findViewById(R.id.main_bottom_boss_myself);
        bottomRadioGroup = (RadioGroup) findViewById(R.id.main_bottom_rg);
        messageNumView = (TextView) findViewById(R.id.iv_message_num);

        checkVersion(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        initBottomTabs();
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * 初始化底部tab与fragment切换
     */
    private void initBottomTabs() {
        fragmentSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.main_framlayout);
        bottomRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                findViewById(R.id.main_bottom_rg).setSelected(false);
                switch (checkedId) {
                    case R.id.main_bottom_boss_order:
                        currentTab = 0;
                        fragmentSwitcher.showFragment(0);
                        setStatusBarVisible(false);
                        setStatusBarStyle(true, getResources().getColor(R.color.white));
                        break;
                    case R.id.main_bottom_boss_space:
                        currentTab = 1;
                        fragmentSwitcher.showFragment(1);
                        setStatusBarVisible(false);
                        setStatusBarStyle(true, getResources().getColor(R.color.white));
                        break;
                    case R.id.main_bottom_boss_message:
                        currentTab = 2;
                        fragmentSwitcher.showFragment(2);
                        setStatusBarVisible(false);
                        setStatusBarStyle(true, getResources().getColor(R.color.white));
                        break;
                    case R.id.main_bottom_boss_myself:
                        currentTab = 3;
                        fragmentSwitcher.showFragment(3);
                        setStatusBarVisible(false);
                        setStatusBarStyle(true, getResources().getColor(R.color.white));
                        break;
                }
            }
        });
        fragmentSwitcher.showFragment(initialTab);
        switch (initialTab) {
            case 0:
                RadioButton radioButton0 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_order);
                radioButton0.setChecked(true);
                break;
            case 1:
                RadioButton radioButton1 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_space);
                radioButton1.setChecked(true);
                break;
            case 2:
                RadioButton radioButton2 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_message);
                radioButton2.setChecked(true);
                break;
            case 3:
                RadioButton radioButton3 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_myself);
                radioButton3.setChecked(true);
                break;
        }
    }

    @Override
    public void onClickEvent(View v) throws ParseException {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 实现双击back键事件：即可退出程序
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出沸腾", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 退出程序前调用友盟统计
                MobclickAgent.onKillProcess(this);
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(homeIntent);
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // 因为复写了onkeydown事件，所以此处的回调并不会被调用
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 标签页经本页申请权限，结果交给当前显示的标签页
        fragments[currentTab].onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 空实现，以避免重新生成Fragment
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            fragmentSwitcher.showFragment(currentTab);
            switch (currentTab) {
                case 0:
                    RadioButton radioButton0 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_order);
                    radioButton0.setChecked(true);
                    break;
                case 1:
                    RadioButton radioButton1 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_space);
                    radioButton1.setChecked(true);
                    break;
                case 2:
                    RadioButton radioButton2 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_message);
                    radioButton2.setChecked(true);
                    break;
                case 3:
                    RadioButton radioButton3 = (RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_boss_myself);
                    radioButton3.setChecked(true);
                    break;
            }
        }
    }

    // --------------------新版本检测相关
    static void checkVersion(final Activity activity) {
        DownloadBuilder builder = com.allenliu.versionchecklib.v2.AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(ApiRequests.getUrl("v1.1.6/init.php?app_id=YOUR_APP_ID&appTypeId=2"))
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String response) {
                        UIData updateUiData = null;
                        if (response == null) {
                            updateUiData = null;
                        } else {
                            UpdateEntity updateEntity = new Gson().fromJson(response, UpdateEntity.class);
                            String url = updateEntity.getResdata().getApk_url();
                            if (getVersionCode(activity) < Integer.parseInt(updateEntity.getResdata().getVersion_id())) {
                                updateUiData = UIData.create().setDownloadUrl(url).setTitle("版本更新").setContent(updateEntity.getResdata().getVersion_des());
                                Bundle bundle = updateUiData.getVersionBundle();
                                bundle.putString("update", updateEntity.getResdata().getVersion_des());
                            } else {
                                updateUiData = null;
                            }
                        }
                        return updateUiData;
                    }

                    @Override
                    public void onRequestVersionFailure(String response) {

                    }
                });
        builder.setShowNotification(false);
        builder.setForceRedownload(true);
        builder.setCustomVersionDialogListener(new com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData updateUiData) {
                UpdateDialog dialog = new UpdateDialog(context, R.style.BaseDialog, R.layout.lib_update_app_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.tv_update_info);
                textView.setText(updateUiData.getContent());
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        });

        builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int style, UIData updateUiData) {
                UpdateDialog downLoadAppDialog = new UpdateDialog(context, R.style.BaseDialog, R.layout.lib_download_app_dialog);
                return downLoadAppDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData updateUiData) {
                TextView percentTextView = (TextView) dialog.findViewById(R.id.tv_title);
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.npb);
                progressBar.setProgress(progress);
                percentTextView.setText("正在下载更新：" + activity.getString(R.string.versionchecklib_progress, progress));
            }
        });

        builder.executeMission(activity);

    }

    /**
     * 获取应用的版本号
     *
     * @param mContext 上下文
     * @return 返回版本号
     */
    private static int getVersionCode(Context mContext) {
        int versionCode = 0;
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packInfo.versionCode;
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
