/*
 * Hosts a ChatFragment for one conversation and passes the launching intent's extras to it as
 * arguments. initData reads the peer id and chat type, and adds the fragment unless one has been
 * restored into R.id.container. For chat type 2, loadData registers a local receiver that closes
 * the screen when an "exit_group" broadcast names this group. onDestroy unregisters that receiver
 * and clears the static instance, and onResume resets the notifier.
 */
package com.midezo.ft.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.easeui.EaseUI;

import java.text.ParseException;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity {

    /**
     * Points to the live activity from initData until onDestroy, and is null otherwise.
     */
    public static ChatActivity instance;
    /**
     * Conversation id from the "to_userId" extra; for group chats it is compared with the group_id
     * of exit broadcasts.
     */
    String toUserId;
    private ChatFragment chatFragment;
    private String userId;
    private int chatType;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        setStatusBarVisible(true);
        setStatusBarStyle(true, getResources().getColor(R.color.white));
        instance = this;
        toUserId = getIntent().getExtras().getString("to_userId");
        chatType = getIntent().getExtras().getInt("chatType");
        // After recreation the fragment manager has already put the fragment back, so it is looked
        // up rather than adding a second copy.
        if (savedInstanceState != null) {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            //传入参数
            chatFragment.setArguments(getIntent().getExtras());
            // commit is asynchronous, so the fragment is attached when the transaction runs, not
            // on this line.
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }

    }


    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

        broadcastManager = LocalBroadcastManager.getInstance(this);

        // Only group chats listen; for any other type broadcastReceiver stays null and onDestroy
        // skips unregistering.
        if (chatType == 2) {
            // 群聊时，收到退出该群的广播后关闭界面
            broadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String groupId = intent.getStringExtra("group_id");
                    if (toUserId.equals(groupId))
                        finish();
                }
            };
            IntentFilter intentFilter = new IntentFilter("exit_group");
            broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null)
            broadcastManager.unregisterReceiver(broadcastReceiver);
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String newUser = intent.getStringExtra("userId");
        // For the same conversation the normal handling runs and the screen stays; for a different
        // one this screen finishes and a new one starts with the new intent.
        if (toUserId.equals(newUser))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the fragment; the activity does not call super here.
        chatFragment.onBackPressed();
    }

    public String getToUserId() {
        return toUserId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the notifier each time the chat comes to the foreground.
        EaseUI.getInstance().getNotifier().reset();
    }
}
