/*
 * Shows the signed-in user's friends in a vertical list fetched from the server, and opens a
 * one-to-one chat when a row is tapped. The setup hooks depend on each other through shared
 * fields. initData inflates the layout and binds the views, and initView reads the preference
 * store. initListener builds the adapter and starts the fetch, and loadData attaches the tap
 * handler to that adapter, so loadData needs initListener to have run first. The fetch's reply
 * decides whether the list or the blank page is visible, and the header buttons lead back, to
 * friend search, or to the phone contacts list.
 */
package com.midezo.ft.activity.myself.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.adapter.MyFriendListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.GetMyFriendListModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.view.LoadingDialog;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityMyFriend extends BaseActivity {
    /*顶部*/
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
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rl_my_friend_list)
    RecyclerView rlMyFriendList;
    @BindView(R.id.nest_blank_page)
    LinearLayout nestBlankPage;
    /**
     * Set in initView; supplies the sender's avatar, name and chat id for each chat launched from
     * the list.
     */
    private AppPreferences userInfoManager;
    private boolean firstLoad = true;
    /**
     * Created empty in initListener and filled by replaceItems when the fetch succeeds; loadData
     * calls setListener on it, so it must not be null by then.
     */
    private MyFriendListAdapter friendListAdapter;
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("我的好友");
        // The edit icon is hidden here, so the search branch of onClickEvent is reached only if
        // this view is made visible elsewhere.
        ivBaseEdit.setVisibility(View.GONE);
        ivBaseMore.setVisibility(View.VISIBLE);

    }

    @Override
    public void initView() {
        userInfoManager = AppPreferences.getInstance();
        // Registers this activity for the header clicks; they arrive in onClickEvent, which
        // switches on the view id.
        ivBaseBack.setOnClickListener(this);
        ivBaseEdit.setOnClickListener(this);
        ivBaseMore.setOnClickListener(this);


    }

    @Override
    public void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyFriendList.setLayoutManager(manager);
        // Starts with no items (a null list); rows appear only after the fetch calls replaceItems.
        friendListAdapter = new MyFriendListAdapter(this, null);
        rlMyFriendList.setAdapter(friendListAdapter);
        // The fetch starts only once the adapter is attached, so its reply always has an adapter
        // to fill.
        loadFriends();

    }

    @Override
    public void loadData() {
        friendListAdapter.setListener(new MyFriendListAdapter.FriendClickListener() {
            @Override
            public void onFriendClick(int position, String nickName, String userId, String userHeadImg, String desc) {
                // The extras pair the tapped friend (the to_ keys) with the current user (the
                // from_ keys, read from the preference store); chatType is passed as 1 for every
                // friend opened from this list.
                Intent intent = new Intent(ActivityMyFriend.this, ChatActivity.class);
                // The chat peer id is the server user id with the "midezo_" prefix. The sender id
                // comes from getHxUserId, not from the friend list.
                intent.putExtra("to_userId", "midezo_" + userId);
                intent.putExtra("to_userIcon", userHeadImg);
                intent.putExtra("to_nickName", nickName);
                intent.putExtra("from_userIcon", userInfoManager.getUserHead());
                intent.putExtra("from_nickName", userInfoManager.getUserName());
                intent.putExtra("from_userId", userInfoManager.getHxUserId());
                intent.putExtra("chatType", 1);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Only the three header ids are handled; a click on any other registered view falls
        // through without effect.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.iv_base_edit:
                startActivity(new Intent(this, ActivitySearchFriends.class));
                break;
            case R.id.iv_base_more:
                startActivity(new Intent(this, ActivityMobileFriendsList.class));
                break;

        }
    }


    /**
     * 获取好友列表
     */
    private void loadFriends() {
        // The dialog is hidden on every reply and in onFailure.
        LoadingDialog.displayLoading(this);
        ApiRequests.getFriendList(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body skips every visibility update below, leaving the list and blank page
                // in whatever state they already had.
                GetMyFriendListModel model = (GetMyFriendListModel) response.body();
                LoadingDialog.hideLoading();
                if (model != null) {
                    // A rescode of 0 means success. Example: rescode 0 with three friends shows
                    // the list with three rows; rescode 0 with an empty or null list, or any
                    // non-zero rescode, shows the blank page instead.
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            rlMyFriendList.setVisibility(View.VISIBLE);
                            nestBlankPage.setVisibility(View.GONE);
                            friendListAdapter.replaceItems(model.getResdata());

                        } else {
                            rlMyFriendList.setVisibility(View.GONE);
                            nestBlankPage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rlMyFriendList.setVisibility(View.GONE);
                        nestBlankPage.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed request is treated like an empty list: the blank page replaces the
                // list.
                rlMyFriendList.setVisibility(View.GONE);
                nestBlankPage.setVisibility(View.VISIBLE);
                LoadingDialog.hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
