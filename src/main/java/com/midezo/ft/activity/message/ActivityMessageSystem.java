/*
 * Shows a paged list of server messages in a pull-to-refresh RecyclerView and opens other screens
 * when a message's action is tapped. initData inflates and binds the layout, initView wires the
 * back arrow, and initListener builds the list and adapter, loads page 1 and installs the refresh
 * and load-more listeners. loadData attaches the adapter's action and confirm callbacks, so it
 * relies on the adapter created in initListener. Every load goes through loadMessages, which
 * either replaces or appends the adapter's rows and toggles between the list and the blank page.
 * pageIndex is shared state: load-more advances it, refresh and a successful confirm reset it to
 * 1, and a failed load-more steps it back.
 */
package com.midezo.ft.activity.message;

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
import com.midezo.ft.activity.action.ActivityMyFormTeam;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.circle.ActivityTeamGroupDetails;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.club.ActivityEstablishClub;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.adapter.PublicMessageAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;

public class ActivityMessageSystem extends BaseActivity {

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
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlMessageSystemList;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;       //空白页
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;

    /**
     * Created in initListener with no initial data; rows arrive through clear and addMessages in
     * loadMessages.
     */
    private PublicMessageAdapter adapter;
    /**
     * One-based page number sent with each list request; changed only on the main thread by the
     * listeners and callbacks below.
     */
    private int pageIndex = 1;
    private AppPreferences netManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, which looks the bound views up in
        // it; binding first would leave every view field null.
        setContentView(R.layout.client_list_layout);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");

    }

    @Override
    public void initView() {
        netManager = AppPreferences.getInstance();
        // The back arrow is the only view given a click listener here, and onClickEvent matches
        // its id to finish the screen.
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMessageSystemList.setLayoutManager(linearLayoutManager);
        // The adapter starts with a null list; it is filled only by the responses handled in
        // loadMessages.
        adapter = new PublicMessageAdapter(this, null);
        rlMessageSystemList.setAdapter(adapter);

        // First load of page 1, with isFirstload true so an empty result shows the blank page, and
        // with the loading dialog shown.
        loadMessages(true, true,pageIndex);

        //加载
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The work runs 1000 ms later on the layout's view. finishLoadMore is called as
                // soon as the request is queued, so the footer stops before the page arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // When the adapter reports no more data, no request is sent and
                            // pageIndex is left unchanged.
                            if(adapter.isNoMoreData()){
                                CommonUtils.showToast("");
                            }else{
                                // For example, after page 1 this asks for page 2. If that request
                                // fails, onFailure sets pageIndex back to 1, so the next pull asks
                                // for page 2 again.
                                pageIndex++;
                                //加载数据
                                loadMessages(false,false,pageIndex);
                            }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });


        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh reloads with isFirstload true, so the adapter is cleared before
                        // page 1 is added. No dialog is shown because the refresh header already
                        // shows progress.
                        pageIndex = 1;
                        //加载数据
                        loadMessages(true, false,pageIndex);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }

        });

    }

    @Override
    public void loadData() {
            // The action callback maps the message's type code to a target screen. Each screen is
            // started with FLAG_ACTIVITY_NEW_TASK and is given values taken from params. A type
            // with no branch of its own starts nothing.
            adapter.setOnActionListener(new PublicMessageAdapter.MessageActionListener() {
                @Override
                public void onAction(int position, String title, String type, MessageModel.ResdataBean.ParamsBean params) {
                    if (type.equals("3")) {
                        Intent intent = new Intent(ActivityMessageSystem.this, ActivityClubHomePage.class);
                        // The club screen receives the coterie id from params under the key
                        // clubId.
                        intent.putExtra("clubId", params.getCoterieId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (type.equals("4")) {
                        Intent intent = new Intent(ActivityMessageSystem.this, ActivityEstablishClub.class);
                        intent.putExtra("isReal", params.getIs_real());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (type.equals("5")) {//升级实名认证
                        Intent intent = new Intent(ActivityMessageSystem.this, ActivityRealNameAuthentication.class);
                        intent.putExtra("title", "");
                        intent.putExtra("type", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (type.equals("7")) {//跳转商品详情页
                        Intent intent = new Intent(ActivityMessageSystem.this, ActivityCircleCommodityDetails.class);
                        intent.putExtra("productId", params.getProductId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if(type.equals("8")){

                    }else if(type.equals("9")){//跳转到组团商品详情页
                        Intent intent = new Intent(ActivityMessageSystem.this, ActivityTeamGroupDetails.class);
                        // For type 9, the product id from params is passed as teamGroupId.
                        intent.putExtra("teamGroupId", params.getProductId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if(type.equals("10")){//组团列表
                        Intent intent = new Intent(ActivityMessageSystem.this, ActivityMyFormTeam.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if(type.equals("11")){

                    }
                }
            });


        // Only teamGroupId, flag and noticeId are forwarded to submitObligation. The row position
        // and uid are ignored.
        adapter.setOnConfirmListener(new PublicMessageAdapter.ConfirmListener() {
            @Override
            public void onConfirm(int position,String uid,String teamGroupId,String flag,String noticeId) {
                submitObligation(teamGroupId,flag,noticeId);
            }
        });
    };




    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Only the back arrow's id is handled, and clicks on any other view fall through.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    /**
     * 加载消息列表
     **/
    private void loadMessages( final boolean isFirstload,final boolean isShowDialog, final int position) {

        if(isShowDialog){
            LoadingDialog.displayLoading(this);
        }

        // The page size is fixed at "20", and position is the page number, passed as a string. The
        // raw Callback means the body has to be cast to MessageModel.
        ApiRequests.getMessageList("20",String.valueOf(position), new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call httpCall, Response httpResponse) {
                MessageModel model= (MessageModel) httpResponse.body();
                // hideLoading is called on every response, including loads that never showed the
                // dialog.
                LoadingDialog.hideLoading();
                // The load counts as a success only when the body is non-null and rescode is 0.
                if(model!=null&&model.getRescode()==0){


                    if(model.getResdata()!=null&&model.getResdata().size()>0){
                        mSmartR.setVisibility(View.VISIBLE);
                        nestBlankPage.setVisibility(View.GONE);
                        // A first load or refresh replaces the rows, while later pages are
                        // appended after the existing ones.
                        if(isFirstload){
                            adapter.clear();
                        }
                        adapter.addMessages(model.getResdata());
                    }else{
                        // An empty later page keeps the current list on screen. Only an empty
                        // first page switches to the blank page.
                        if(isFirstload){
                            nestBlankPage.setVisibility(View.VISIBLE);
                            mSmartR.setVisibility(View.GONE);
                        }

                    }


                }else{
                    // A null body or a non-zero rescode hides the list and shows the blank page,
                    // even during load-more.
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call httpCall, Throwable throwable) {
                LoadingDialog.hideLoading();
                if(isFirstload){
                    mSmartR.setVisibility(View.GONE);
                    nestBlankPage.setVisibility(View.VISIBLE);
                }else{
                    // This undoes the increment made by load-more, so the same page is requested
                    // again next time. On a first load pageIndex is left as it is.
                    pageIndex--;
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Sends the team-group confirmation for a notice. If the result code is the string "0", it
     * shows a toast and rebuilds the list from page 1. For any other code it shows the server's
     * msg text, and a null body does nothing.
     */
    private void submitObligation(String teamGroupId,String flag,String noticeId) {

       ApiRequests.checkTeamGroup(teamGroupId, flag, noticeId, new retrofit2.Callback() {
           @Override
           public void onResponse(retrofit2.Call httpCall, Response httpResponse) {
                Msg msg= (Msg) httpResponse.body();
                if(msg!=null){
                    if(msg.getCode().equals("0")){
                        CustomToast.show(ActivityMessageSystem.this, "",0, true);
                        pageIndex = 1;
                        // isFirstload is true, so the adapter is cleared and refilled from page 1
                        // after the confirmation. No loading dialog is shown.
                        loadMessages(true, false,pageIndex);
                    }else{
                        CommonUtils.showToast(msg.getMsg());
                    }
            }
           }

           @Override
           public void onFailure(retrofit2.Call httpCall, Throwable throwable) {

           }
       });
    }

}
