/*
 * Shows the list returned by ApiRequests.getInterestList and lets each row send a follow request,
 * updating only that row when the server accepts it. initListener builds the adapter and starts
 * loadInterests, which keeps the received list in interestList and hands it to the adapter. The
 * loadData listener records a per-user state in followStates and calls followUser. On success,
 * followUser edits the element of interestList at the clicked position and redraws that one item.
 * followUser therefore relies on interestList having been set by a successful load, and on the
 * adapter showing those elements in the same order.
 */
package com.midezo.ft.activity.myself;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.MyInterestListAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注
 */

public class ActivityMyInterest extends BaseActivity {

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

    /**
     * Set for the user id on each click: "1" when the row was "1" and "2" when it was "0". Any
     * other value keeps whatever was stored by an earlier click on that user.
     */
    private final Map<String, String> followStates = new HashMap<>();
    /**
     * followUser edits elements of this list by position and then asks the adapter to redraw that
     * position. This relies on the adapter showing these same elements in the same order.
     */
    private List<GetMyInterestListModel.ResdataBean> interestList;

    // 列表
    @BindView(R.id.rl_my_friend_list)
    RecyclerView rlMyFriendList;
    @BindView(R.id.nest_blank_page)
    LinearLayout nestBlankPage;

    private AppPreferences netHelper;
    /**
     * Created in initListener. The loadData listener and the request callbacks use it, so
     * initListener must run first.
     */
    private MyInterestListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_interest);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("我的关注");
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

        adapter = new MyInterestListAdapter(this,null);
        rlMyFriendList.setAdapter(adapter);
        // A zero change duration makes notifyItemChanged in followUser redraw a row without the
        // default change animation.
        rlMyFriendList.getItemAnimator().setChangeDuration(0);

        // Started after the adapter is attached, because its success path calls
        // adapter.replaceItems.
        loadInterests();
    }

    @Override
    public void loadData() {
        adapter.setFollowListener(new MyInterestListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(final int position, String userid, String eachother) {
                // The stored state is written before the request is sent, so it is kept even if
                // the request later fails or is refused.
                if (eachother.equals("1")){
                    followStates.put(userid, "1");
                }else if (eachother.equals("0")){
                    followStates.put(userid, "2");
                }

                // Only a row at "2" sends "1". Rows at "0", at "1" or at any other value send "0".
                if (eachother.equals("2")) {
                    followUser(position,"1",userid);
                }else {
                    followUser(position,"0",userid);
                }
            }
        });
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
        }
    }

    /**
     * 我的关注列表
     */
    private void loadInterests() {
        // Both callbacks hide this dialog, whatever the outcome.
        LoadingDialog.displayLoading(this);

        ApiRequests.getInterestList(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GetMyInterestListModel sendEmptyModel = (GetMyInterestListModel) response.body();
                LoadingDialog.hideLoading();

                // A null body hides the dialog but leaves both the list and the blank page as they
                // were.
                if (sendEmptyModel != null){
                    if (sendEmptyModel.getRescode() == 0){

                        if (sendEmptyModel.getResdata()!= null && sendEmptyModel.getResdata().size() > 0){
                            nestBlankPage.setVisibility(View.GONE);
                            rlMyFriendList.setVisibility(View.VISIBLE);

                            // Kept so that followUser can find the clicked row by position later.
                            interestList =  sendEmptyModel.getResdata();
                            adapter.replaceItems(sendEmptyModel.getResdata());
                        }else {
                            nestBlankPage.setVisibility(View.VISIBLE);
                            rlMyFriendList.setVisibility(View.GONE);
                        }
                    }else {
                        // A nonzero rescode shows the blank page, the same as an empty list, with
                        // no message.
                        rlMyFriendList.setVisibility(View.GONE);
                        nestBlankPage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();

                // A failed call shows the blank page, with no message.
                rlMyFriendList.setVisibility(View.GONE);
                nestBlankPage.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 用户关注
     */
    private void followUser(final int position, final String state, final String userid) {
        // state is sent as given. position and userid are captured so the reply can patch the
        // matching row.
        ApiRequests.followUser(state,userid, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel sendHomeFollowModel = (com.midezo.ft.bean.sendHomeFollowModel) response.body();

                // A null body or a failed call leaves the row unchanged, but followStates already
                // holds the value written by the click.
                if (sendHomeFollowModel != null){
                    if (sendHomeFollowModel.getRescode() == 0){
                        // The row is patched locally with no refetch. A request of "0" sets it to
                        // "2", and a request of "1" restores "1" or "0" from the state remembered
                        // for that user. For example, a row at "1" is clicked, its remembered
                        // state becomes "1" and "0" is
                        // sent, so the row turns "2". Clicked again, it sends "1" and returns to
                        // "1".
                        if (state.equals("0")){
                            interestList.get(position).setEachother("2");
                        }else {
                            // For example, a row at "0" is clicked: followStates becomes "2", "0"
                            // is sent, and the row turns "2". Clicked again, followStates keeps
                            // "2" and "1" is sent. Because the stored state is not "1", the row
                            // turns "0".
                            if ("1".equals(followStates.get(userid))){
                                interestList.get(position).setEachother("1");
                            }else {
                                interestList.get(position).setEachother("0");
                            }
                        }
                        // Only the patched position is redrawn; the list is not refetched.
                        adapter.notifyItemChanged(position);
                    }else {
                        // A nonzero rescode shows resmsg and leaves the row unchanged.
                        CommonUtils.showToast(sendHomeFollowModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

}
