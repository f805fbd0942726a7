/*
 * Shows the members of the team group named by the launching intent's "teamGroupId" extra as a
 * paged list with pull-to-refresh and load-more. loadMembers is the single loader: it fetches one
 * page and either replaces or appends the adapter's rows, switching between the list and a blank
 * page. pageIndex and adapter are the shared state that the refresh, load-more and network
 * callbacks all read and change. Row callbacks from the adapter lead to removing a member after a
 * confirmation dialog, or to updating a member's status and then reloading page 1.
 */
package com.midezo.ft.activity.action;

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
import com.midezo.ft.adapter.MemberManagementListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityMemberManagement extends BaseActivity {
  @BindView(R.id.iv_base_backto)
  ImageView ivBaseBackto;
  @BindView(R.id.iv_base_back)
  ImageView ivBaseBack;
  @BindView(R.id.tv_base_title)
  TextView tvBaseTitle;
  @BindView(R.id.rl_client_list_layout)
  RecyclerView rlClientListLayout;
  @BindView(R.id.sr_client_list_layout)
  SmartRefreshLayout mSmartR;
  @BindView(R.id.ll_client_list_layout)
  LinearLayout nestBlankPage;

  /**
   * Created in loadData and shared by every network callback; loadMembers, deleteMember and the
   * listeners all read or change its item list.
   */
  private MemberManagementListAdapter adapter;
  /**
   * Kept as a field so that the click listeners built inside showDeleteDialog can dismiss the
   * dialog that the builder's show returns.
   */
  public CommonDialog dialog;
  private AppPreferences teamDataManager;
  /**
   * One-based number of the last page requested; load-more raises it before the request, a failed
   * append lowers it again, and pull-to-refresh puts it back to 1.
   */
  private int pageIndex = 1;
  private String teamGroupId;

  @Override
  protected void initData(Bundle savedInstanceState) {
    setContentView(R.layout.client_list_layout);
    ButterKnife.bind(this);
    setStatusBarVisible(false);
    setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
  }

  @Override
  protected void initView() {
    teamDataManager = AppPreferences.getInstance();
    // When the group id is missing or empty, no first load is made; the later refresh and
    // load-more calls pass it on unchanged.
    teamGroupId = getIntent().getStringExtra("teamGroupId");

    tvBaseTitle.setText("");

    if (!CommonUtils.isEmpty(teamGroupId)) {
      // The first load replaces the list and shows the loading dialog; its callback writes into
      // adapter, which loadData creates.
      loadMembers(true, teamGroupId, true, 1);
    }
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void loadData() {
    LinearLayoutManager linearManager = new LinearLayoutManager(this);
    linearManager.setOrientation(LinearLayoutManager.VERTICAL);
    rlClientListLayout.setLayoutManager(linearManager);
    // Starts with no items; rows arrive through addItems in loadMembers.
    adapter = new MemberManagementListAdapter(this, null);

    rlClientListLayout.setAdapter(adapter);

    // load the next page
    mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // When the adapter reports no more data, no request is sent and pageIndex stays as it is.
        // Otherwise, with pageIndex 2 for example, it becomes 3 and page 3 is appended. Either way
        // the footer closes after 1000 ms, whatever the response.
        if (adapter.isNoMoreData()) {
          CommonUtils.showToast("");
        } else {
          pageIndex++;
          loadMembers(false, teamGroupId, false, pageIndex);
        }
        refreshlayout.finishLoadMore(1000);
      }
    });

    // reload from the first page
    mSmartR.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(final RefreshLayout refreshlayout) {
        // The reset and reload run after a 1000 ms delay, and finishRefresh is called right after
        // the request is issued, not when its response arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            pageIndex = 1;
            loadMembers(true, teamGroupId, false, pageIndex);
            refreshlayout.finishRefresh();
          }
        }, 1000);

      }
    });


    // A row's comment action opens the removal confirmation for that member and its position.
    adapter.setCommentListener(new MemberManagementListAdapter.OnCommentClickListener() {
      @Override
      public void onComment(int position, String phone, String memberId) {
        showDeleteDialog(memberId, position);
      }
    });

    adapter.setMemberSelectListener(new MemberManagementListAdapter.OnMemberSelectListener() {
      @Override
      public void onMemberSelect(int position, String memberId) {
      }
    });

    // Confirming a row sends the status update for that member and group, which reloads page 1 on
    // success.
    adapter.setSendConfirmListener(new MemberManagementListAdapter.OnSendConfirmListener() {
      @Override
      public void onSendConfirm(int position, String groupId, String memberId) {
        setMemberStatus(groupId, memberId);
      }
    });


    ivBaseBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onNetworkRestored() {

  }

  @Override
  protected void onClickEvent(View v) throws ParseException {
  }

  /**
   * flage chooses between replacing and appending. When true, it clears the adapter before adding
   * the new rows and switches to the blank page when the page comes back empty. When false, it
   * appends and leaves the view untouched on an empty page. The loading dialog is hidden on a
   * successful response and on a failure, whether or not this call displayed it.
   */
  private void loadMembers(final boolean flage, String groupId, boolean isShowLoading, int index) {
    if (isShowLoading) {
      LoadingDialog.displayLoading(ActivityMemberManagement.this);
    }
    ApiRequests.requestTeamGroupMembers(groupId, String.valueOf(index), "", new Callback() {
      @Override
      public void onResponse(Call call, Response response) {
        sendTeamGroupMembersModel resultData = (sendTeamGroupMembersModel) response.body();
        LoadingDialog.hideLoading();
        // A null body ends the callback with nothing changed except the hidden loading dialog.
        if (resultData != null) {
          if (resultData.getRescode() == 0) {
            if (resultData.getResdata() != null && resultData.getResdata().size() > 0) {
              nestBlankPage.setVisibility(View.GONE);
              mSmartR.setVisibility(View.VISIBLE);

              if (flage) {
                adapter.clearItems();
              }
              adapter.addItems(resultData.getResdata());
            } else {
              if (flage) {
                nestBlankPage.setVisibility(View.VISIBLE);
                mSmartR.setVisibility(View.GONE);
              }
            }
          } else {
            // A non-zero result code hides the list behind the blank page, stops the load-more
            // footer and shows the server's message, for first loads and appends alike.
            nestBlankPage.setVisibility(View.VISIBLE);
            mSmartR.setVisibility(View.GONE);
            mSmartR.finishLoadMore();

            CommonUtils.showToast(resultData.getResmsg());
          }
        }
      }

      @Override
      public void onFailure(Call call, Throwable error) {
        // A failed append undoes the increment made in onLoadMore: pageIndex 3 returns to 2, so
        // the next load-more asks for page 3 again. A failed replace shows the blank page instead.
        if (flage) {
          nestBlankPage.setVisibility(View.VISIBLE);
          mSmartR.setVisibility(View.GONE);
        } else {
          pageIndex--;
        }
        LoadingDialog.hideLoading();
      }
    });
  }

  /**
   * The dialog cannot be cancelled from outside; only its two buttons close it.
   */
  public void showDeleteDialog(final String memberId, final int position) {
    dialog = new CommonDialog.Builder(this)
        .setLayout(R.layout.dialog_commoditydetails)
        .setCancelable(false)
        .setText(R.id.tv_content, "确定要剔除该成员么？")
        .setOnClickListener(R.id.cancel, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        })
        .setOnClickListener(R.id.yes, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // deleteMember only starts the request, so the dialog closes at once without waiting
            // for the result.
            deleteMember(memberId, position);
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * position is the adapter index captured when the dialog opened. When the result code matches,
   * the server message is shown and that row is removed; otherwise only the message is shown. A
   * failed request or a null body changes nothing.
   */
  private void deleteMember(String memberId, final int position) {
    ApiRequests.updateTeamGroupStatus(memberId, "", new Callback() {
      @Override
      public void onResponse(Call call, Response response) {
        Msg readResultData = (Msg) response.body();
        if (readResultData != null) {
          if (readResultData.getCode().equals("")) {
            CommonUtils.showToast(readResultData.getMsg());
            adapter.removeItem(position);
          } else {
            CommonUtils.showToast(readResultData.getMsg());
          }
        }
      }

      @Override
      public void onFailure(Call call, Throwable error) {

      }
    });
  }

  private void setMemberStatus(final String groupId, String memberId) {
    ApiRequests.requestUpdateMember("", memberId, groupId, new Callback() {
      @Override
      public void onResponse(Call call, Response response) {
        Msg readResultData = (Msg) response.body();
        if (readResultData != null) {
          if (readResultData.getCode().equals("")) {
            CustomToast.show(ActivityMemberManagement.this, "", 0, true);

            // A successful update reloads page 1 and replaces the list without a loading dialog.
            loadMembers(true, groupId, false, 1);
          } else {
            CommonUtils.showToast(readResultData.getMsg());
          }
        }
      }

      @Override
      public void onFailure(Call call, Throwable error) {

      }
    });
  }
}
