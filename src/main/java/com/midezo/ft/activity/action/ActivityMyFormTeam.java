/*
 * Shows the user's team groups in two tabs, those they created and those they joined, as a paged
 * list with pull-to-refresh and load-more. Each row can open the group's detail, its circle, a
 * chat with a user or member management, or cancel a sign-up after a confirmation dialog. The
 * fields status (the tab) and page (the last page asked for) are shared by the tab clicks, the
 * refresh listeners and requestList, which is the one path to the server. A request with type true
 * replaces the rows and one with type false appends to them. onResume reloads page 1 each time the
 * screen comes to the front.
 */
package com.midezo.ft.activity.action;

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
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.adapter.MyFormTeamListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendTeamGroupMyModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;

public class ActivityMyFormTeam extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlCircleDrafts;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSave;
    @BindView(R.id.tv_my_action_sponsor)
    TextView tvMyActionSponsor;
    @BindView(R.id.tv_my_action_sponsor_lin)
    TextView tvMyActionSponsorLin;
    @BindView(R.id.tv_my_action_take)
    TextView tvMyActionTake;
    @BindView(R.id.tv_my_action_take_lin)
    TextView tvMyActionTakeLin;
    @BindView(R.id.tv_client_list_layout_hint)
    TextView tvClientHint;

    /**
     * Created in loadData with no rows; every server result reaches the list through clearItems
     * and appendItems on this adapter.
     */
    private MyFormTeamListAdapter adapter;
    /**
     * Kept in a field so the button listeners, built before show() returns, can reach the dialog
     * and dismiss it.
     */
    public CommonDialog dialog;
    /**
     * Either "created" or "join"; it is sent to the server as the list filter and also picks the
     * blank-page hint.
     */
    private String status = "created";
    /**
     * 1-based page number; load-more raises it before its request and a failed load-more lowers it
     * again, so a retry asks for the same page.
     */
    private int page = 1;

    /**
     * Each time the screen comes back to the front, the list is rebuilt from page 1 with the
     * loading dialog shown and the current tab kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        requestList( true,true,page, status);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_action_list);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        tvBaseSave.setVisibility(View.GONE);
        tvBaseSave.setText("发布组队");
        tvBaseTitle.setText("我的活动");
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        tvMyActionSponsor.setOnClickListener(this);
        tvMyActionTake.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // A plain vertical list; the adapter is built with null data and is filled only by later
        // requests.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDrafts.setLayoutManager(manager);
        adapter = new MyFormTeamListAdapter(this, null);
        rlCircleDrafts.setAdapter(adapter);
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Both the load-more and refresh handlers wait 1000 ms before acting, so the
                // indicator stays visible for at least that long.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When adapter.isHasMore() returns true, no request is made and only the
                        // "all loaded" toast shows; otherwise page goes up first, so that
                        // requestList asks for the next page, for example 1 becomes 2.
                        if (adapter.isHasMore()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            page++;
                            // type false appends to the current rows; the loading dialog is
                            // skipped because the refresh layout already shows its own footer.
                            requestList(false,false, page, status);
                        }
                        // The footer closes right after the request is sent, not when its answer
                        // arrives.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        //刷新数据
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page is reset before the request, so a later load-more goes on from page
                        // 2.
                        page = 1;
                        requestList(true,false, page, status);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        // The row position is carried through the dialog to cancelSignUp, so a successful cancel
        // removes that same row.
        adapter.setCancelListener(new MyFormTeamListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(int position, String teamGroupId) {
                showCancelDialog(position,teamGroupId);
            }
        });
        adapter.setTeamGroupListener(new MyFormTeamListAdapter.OnTeamGroupClickListener() {
            @Override
            public void onTeamGroupClick(String teamGroupId) {
                Intent intent = new Intent(ActivityMyFormTeam.this,ActivityCircleActionDetails.class);
                intent.putExtra("teamGroupId",teamGroupId);
                startActivity(intent);
            }
        });
        adapter.setCircleListener(new MyFormTeamListAdapter.OnCircleClickListener() {
            @Override
            public void onCircleClick(String coterieId) {
                Intent intent = new Intent(ActivityMyFormTeam.this,ActivityCircleHomePage.class);
                intent.putExtra("coterieId",coterieId);
                startActivity(intent);
            }
        });
        adapter.setCommentListener(new MyFormTeamListAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(String teamGroupId) {
                CommonUtils.showToast("功能开发中");
            }
        });
        adapter.setChatListener(new MyFormTeamListAdapter.OnChatClickListener() {
            @Override
            public void onChatClick(String userId) {
                Intent intent = new Intent(ActivityMyFormTeam.this,ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("to_userId", userId);
                startActivity(intent);
            }
        });
        adapter.setManageListener(new MyFormTeamListAdapter.OnManageClickListener() {
            @Override
            public void onManageClick(String teamGroupId) {
                Intent intent = new Intent(ActivityMyFormTeam.this, ActivityMemberManagement.class);
                intent.putExtra("teamGroupId",teamGroupId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Each tab sets status before calling switchTab, because switchTab hands the field status, not
     * its argument, to requestList.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_my_action_sponsor:
                status = "created";
                switchTab("created");
                break;
            case R.id.tv_my_action_take:
                status = "join";
                switchTab("join");
                break;
            default:
                break;
        }
    }

    /**
     * Moves the underline and the black text colour to the chosen tab, then reloads page 1 without
     * a loading dialog; a name other than the two tabs changes no view but still reloads.
     */
    private void switchTab(String tabName) {
        if (tabName.equals("created")) {
            tvMyActionTakeLin.setVisibility(View.GONE);
            tvMyActionSponsorLin.setVisibility(View.VISIBLE);

            tvMyActionSponsor.setTextColor(getResources().getColor(R.color.unified_black));
            tvMyActionTake.setTextColor(getResources().getColor(R.color.tab_cut_font));
        } else if (tabName.equals("join")) {
            tvMyActionTakeLin.setVisibility(View.VISIBLE);
            tvMyActionSponsorLin.setVisibility(View.GONE);

            tvMyActionSponsor.setTextColor(getResources().getColor(R.color.tab_cut_font));
            tvMyActionTake.setTextColor(getResources().getColor(R.color.unified_black));
        }

        requestList(true,false,1, status);
    }


    /**
     * type true means a reload that clears the rows first and shows the blank page if the result
     * is empty or the request fails; false means a load-more that appends and keeps the rows on an
     * empty page. The parameters page and status shadow the fields.
     */
    private void requestList(final boolean type, boolean showLoading,final int page, final String status) {
        //显示Loading
        if(showLoading) {
            LoadingDialog.displayLoading(this);
        }

        ApiRequests.requestMyTeamGroups(status, String.valueOf(page), new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // Retrofit gives a null body for a non-2xx response, which is also the case for a
                // null model below.
                sendTeamGroupMyModel model = (sendTeamGroupMyModel) response.body();
                //隐藏Loading
                LoadingDialog.hideLoading();
                // With a null model, the blank page is shown as on failure.
                if (null != model) {
                    // A rescode of 0 is treated as success; any other code shows the server's
                    // resmsg as a toast after the list is swapped for the blank page.
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size()>0) {
                            //隐藏空白页
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            // On a reload the old rows go only when new ones have arrived, so a
                            // successful reload replaces the rows rather than adding to them.
                            if(type) {
                                adapter.clearItems();
                            }
                            adapter.appendItems(model.getResdata());
                        } else {
                            // An empty page on a load-more leaves the list as it is; only a reload
                            // turns an empty result into the blank page.
                            if (type) {
                                showBlankPage(status);
                            }
                        }
                    } else {
                        showBlankPage(status);
                        // Closes the load-more footer in case this error answered a load-more.
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    showBlankPage(status);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // On a failed reload the blank page is shown and the hint follows the tab; a failed
                // load-more keeps the rows.
                LoadingDialog.hideLoading();
                if (type) {
                    showBlankPage(status);
                } else {
                    // ActivityMyFormTeam.this is needed because the parameter page hides the
                    // field; for example, a failed request for page 3 puts the field back to 2.
                    ActivityMyFormTeam.this.page--;
                }

            }
        });
    }

    /**
     * Shows the blank page in place of the list, with the hint of the tab: "created" or joined.
     */
    private void showBlankPage(String status) {
        if (status.equals("created")) {
            tvClientHint.setText("空空如也");
        } else {
            tvClientHint.setText("还没有参与过任何活动呢");
        }
        // The blank page and the refresh layout are switched together; only a later non-empty
        // result in requestList shows the list again.
        nestBlankPage.setVisibility(View.VISIBLE);
        mSmartR.setVisibility(View.GONE);
    }

    /**
     * Sends the status value "4" for the group. When the reply code equals the string "0", the row
     * at pos is removed from the adapter. Any other code shows the server's message, and a null
     * body or a failed call changes nothing.
     */
    private void cancelSignUp(final int pos, String teamGroupId) {
        ApiRequests.updateTeamGroupStatus(teamGroupId, "4", new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (null != msg) {
                    if (msg.getCode().equals("0")) {
                        adapter.removeItem(pos);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

    /**
     * Only passes the call on; the new intent is not stored and nothing is reloaded here.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, so only its two buttons close
     * it; "yes" sends the cancel request and dismisses at once, without waiting for the reply.
     */
    public void showCancelDialog(final int pos , final String teamGroupId){
        dialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_commoditydetails)
                .setCancelable(false)
                .setText(R.id.tv_content,"确定要取消报名么？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelSignUp(pos,teamGroupId);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
