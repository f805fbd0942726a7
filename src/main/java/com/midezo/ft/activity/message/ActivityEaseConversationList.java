/*
 * Shows the chat conversation list by placing an EaseConversationListFragment in R.id.container;
 * the activity itself handles no clicks and loads no data.
 */
package com.midezo.ft.activity.message;

import android.os.Bundle;
import android.view.View;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.net.AppPreferences;

import java.text.ParseException;

/**
 * 聊天会话列表
 * */
public class ActivityEaseConversationList extends BaseActivity {

    private EaseConversationListFragment conversationFragment;
    private AppPreferences chatManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ease_conversation_list);
        setStatusBarVisible(true);
        setStatusBarStyle(true, getResources().getColor(R.color.white));
        // After re-creation the fragment manager has already restored the fragment, so it is
        // looked up here instead of adding a second copy on top.
        if (savedInstanceState != null) {
            conversationFragment = (EaseConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (conversationFragment == null) {
            conversationFragment = new EaseConversationListFragment();
            // The intent's extras become the fragment's arguments, so whatever the caller put in
            // the intent reaches the fragment.
            conversationFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, conversationFragment).commit();
        }
    }

    @Override
    public void initView() {
        chatManager = AppPreferences.getInstance();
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

    }
}
