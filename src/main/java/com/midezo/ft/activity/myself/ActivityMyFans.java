/*
 * Shows the list returned by ApiRequests.getFansList and lets each row send a follow or unfollow
 * request. initListener builds an empty adapter and starts loadFans. The loadFans reply either
 * fills the adapter or swaps the list for the blank page. loadData attaches the row listener,
 * which calls followUser, and an accepted follow reloads the whole list through loadFans. The
 * adapter field is shared by all these steps, so it must be created before loadData runs or any
 * reply arrives. The back view closes the screen.
 */
package com.midezo.ft.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.MyFansListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.GetMyInterestListModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 我的粉丝
 */

public class ActivityMyFans extends BaseActivity {
    // 标题栏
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

    // 更新个人信息
    @BindView(R.id.rl_myself_setting_update)
    RelativeLayout rlMyselfSettingUpdate;
    @BindView(R.id.tv_my_friend_more)
    TextView tvMyFriendMore;
    @BindView(R.id.tv_my_friend_newnum)
    TextView tvMyFriendNewnum;

    // 列表
    @BindView(R.id.rl_my_friend_list)
    RecyclerView rlMyFriendList;


    //空白页面
    @BindView(R.id.rl_no_backgroud)
    RelativeLayout  rlSNobackgroud;


    private AppPreferences netHelper;
    /**
     * Created in initListener. The loadData listener and both request callbacks dereference it, so
     * they rely on initListener having run first.
     */
    private MyFansListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("我的粉丝");

    }

    @Override
    public void initView() {
        netHelper = AppPreferences.getInstance();

        // 点击事件
        ivBaseBack.setOnClickListener(this);
        ivBaseEdit.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // 列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyFriendList.setLayoutManager(linearLayoutManager);

        // The adapter starts with no items. The list is filled only when the loadFans() request
        // answers.
        adapter = new MyFansListAdapter(this,null);
        rlMyFriendList.setAdapter(adapter);

        // Started only after the adapter is attached, because the success path writes straight
        // into the adapter.
        loadFans();
    }

    @Override
    public void loadData() {
        // Each tap sends the opposite request. A row whose eachother is "0" sends "1", and any
        // other value sends "0". For example, a row at "2" sends "0".
        adapter.setListener(new MyFansListAdapter.FansAttentionListener() {
            @Override
            public void onAttentionClick(int id, String userid, String eachother) {
                if (eachother.equals("0")){
                    followUser("1",userid);
                }else {
                    followUser("0",userid);
                }
            }

        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Only the back view has a case here. Any other id leaves the switch with no action.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    /**
     * 我的粉丝列表
     */
    private void loadFans() {
        // Both callbacks hide this dialog, so it stays up until the call ends, whether it succeeds
        // or fails.
        LoadingDialog.displayLoading(this);

        ApiRequests.getFansList(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The Callback is raw, so the body is cast without a check. A body of another type
                // would throw ClassCastException here.
                GetMyInterestListModel sendEmptyModel = (GetMyInterestListModel) response.body();

                LoadingDialog.hideLoading();

                // A null body, a nonzero rescode, or a null or empty resdata shows the blank page
                // in place of the list.
                if (sendEmptyModel != null && sendEmptyModel.getRescode() == 0
                        && sendEmptyModel.getResdata()!= null && sendEmptyModel.getResdata().size() > 0){
                    rlSNobackgroud.setVisibility(View.GONE);
                    rlMyFriendList.setVisibility(View.VISIBLE);

                    adapter.replaceItems(sendEmptyModel.getResdata());
                } else {
                    rlSNobackgroud.setVisibility(View.VISIBLE);
                    rlMyFriendList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();

                // A failed call shows the same blank page as an empty result, with no message.
                rlMyFriendList.setVisibility(View.GONE);
                rlSNobackgroud.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 用户关注
     */
    private void followUser(final String isFollow, String userid) {
        // isFollow is passed to the server unchanged. The loadData listener supplies "1" or "0".
        ApiRequests.followUser(isFollow,userid, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel sendHomeFollowModel = (com.midezo.ft.bean.sendHomeFollowModel) response.body();

                // A null body changes nothing on screen, and onFailure below does nothing either.
                if (sendHomeFollowModel != null){
                    if (sendHomeFollowModel.getRescode() == 0){
                        // loadFans shows the loading dialog and refetches. The
                        // notifyDataSetChanged after it runs at once, on the current items, before
                        // that new reply arrives.
                        loadFans();

                        adapter.notifyDataSetChanged();
                    }else {
                        // A nonzero rescode shows the server's resmsg and leaves the list
                        // unchanged.
                        CommonUtils.showToast(sendHomeFollowModel.getResmsg());
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only defers to the superclass; the new intent is not read.
        super.onNewIntent(intent);
    }
}
