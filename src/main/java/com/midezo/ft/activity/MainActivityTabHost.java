package com.midezo.ft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.fragment.FragmentClubClassify;
import com.midezo.ft.fragment.FragmentHomePage;
import com.midezo.ft.fragment.FragmentMessage;
import com.midezo.ft.fragment.FragmentMyself;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.FragmentSwitcher;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the user mode's tabs home, clubs, messages and myself. When the saved identity mode
 * is the club (boss) mode of a logged-in user it opens MainActivityBossTabHost instead.
 */
public class MainActivityTabHost extends BaseActivity {

    // ------------------新版本检测相关

    private FragmentHomePage homeFragment = new FragmentHomePage();
    private FragmentClubClassify clubFragment = new FragmentClubClassify();
    private FragmentMessage messageFragment = new FragmentMessage();
    private FragmentMyself myselfFragment = new FragmentMyself();
    private AppPreferences apiManager;
    private Fragment[] fragments = new Fragment[]{homeFragment, clubFragment, messageFragment, myselfFragment};
    private FragmentSwitcher fragmentSwitcher;//fragment切换器
    private int currentTab = 0;//当前的tab
    private RadioGroup bottomRadioGroup;
    private long lastBackPressTime = 0;
    private TextView messageNumView;

    // 设置监听收到消息: 更新未读数
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            MainActivityTabHost.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivityBossTabHost.updateUnreadLabel(messageNumView);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    //黏性事件 切换身份 以及跳转至首页
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String data) {
        if (data != null) {
            // FragmentMyself posts the switch to club mode with this (blank) text after saving
            // identity mode 1; other screens post the same text, so the saved mode decides.
            if (data.equals("") && apiManager.getIdentityMode() == 1) {
                Intent intent = new Intent(this, MainActivityBossTabHost.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_switch_in, R.anim.bottom_silent);
                finish();
            } else if (data.equals("切换房客首页") || data.equals("切换动态首页")) {
                ((RadioButton) bottomRadioGroup.findViewById(R.id.main_bottom_home)).setChecked(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 添加消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        MainActivityBossTabHost.updateUnreadLabel(messageNumView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 移除消息监听
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.black));
        setContentView(R.layout.activity_main);
        apiManager = AppPreferences.getInstance();
        // 上次退出时处于俱乐部身份: 直接进入俱乐部模式
        if (apiManager.isLoginSuccess() && apiManager.getIdentityMode() == 1) {
            startActivity(new Intent(this, MainActivityBossTabHost.class));
            finish();
        }
    }

    @Override
    public void initView() {
        bottomRadioGroup = (RadioGroup) findViewById(R.id.main_bottom_rg);
        messageNumView = (TextView) findViewById(R.id.iv_message_num);
    }

    @Override
    public void loadData() {
        if (isFinishing()) {
            return;
        }
        initBottomTabs();
        MainActivityBossTabHost.checkVersion(this);
    }

    /**
     * 初始化底部tab与fragment切换
     */
    private void initBottomTabs() {
        fragmentSwitcher = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.main_framlayout);
        bottomRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_bottom_home:
                        currentTab = 0;
                        break;
                    case R.id.main_bottom_club:
                        currentTab = 1;
                        break;
                    case R.id.main_bottom_message:
                        currentTab = 2;
                        break;
                    case R.id.main_bottom_myself:
                        currentTab = 3;
                        break;
                    default:
                        return;
                }
                fragmentSwitcher.showFragment(currentTab);
                setStatusBarVisible(false);
                setStatusBarStyle(true, getResources().getColor(R.color.white));
            }
        });
        checkTab(currentTab);
    }

    /**
     * Checks the tab's button (the buttons are the group's children in tab order), which shows its
     * fragment through the listener; a button already checked shows its fragment directly.
     */
    private void checkTab(int tab) {
        RadioButton button = (RadioButton) bottomRadioGroup.getChildAt(tab);
        if (button.isChecked()) {
            fragmentSwitcher.showFragment(tab);
        } else {
            button.setChecked(true);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 标签页经本页申请权限，结果交给当前显示的标签页
        fragments[currentTab].onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 空实现，以避免重新生成Fragment
    }
}
