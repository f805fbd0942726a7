/*
 * Shows a paged list of a club's members, lets the user follow or unfollow each one, and opens a
 * member's home page on tap. initData reads the club id from the launching intent and requests
 * page 1 with a loading dialog. Pull-to-refresh and load-more call the same loadMembers with
 * different flags. The page counter, the clubMembers list and the adapter are shared by these
 * callbacks. clubMembers is appended in the same order as the adapter, so a row position reported
 * by the adapter indexes both, and the adapter created in initView must exist before initListener
 * attaches its listeners.
 */
package com.midezo.ft.activity.club;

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
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.ClubPersonListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendCommClubMemberModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityClubPerson extends BaseActivity {

    /**
     * Next page to request, starting at 1. Load-more raises it before sending, and a failed
     * load-more lowers it back.
     */
    private int page = 1;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlCirclePerson;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;

    /**
     * Members loaded so far, in the same order they were appended to the adapter, so a follow
     * result can be written to the member at the tapped row's position.
     */
    private List<sendCommClubMemberModel.ResdataBean.ClubMemberBean> clubMembers = new ArrayList<>();
    private String clubId;
    private ClubPersonListAdapter adapter;
    private AppPreferences session;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_club_person);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initData() {
        session = AppPreferences.getInstance();
        clubId = getIntent().getStringExtra("clubId");

        ivBaseBack.setOnClickListener(this);

        // Without a non-empty clubId no request is made, and the list stays empty as initView left
        // it.
        if (!CommonUtils.isEmpty(clubId)){
            loadMembers(true, clubId, true, page);
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCirclePerson.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive through appendMembers once a page loads.
        adapter = new ClubPersonListAdapter(this, null);
        rlCirclePerson.setAdapter(adapter);
        // A zero change duration makes notifyItemChanged after a follow toggle redraw the row
        // without the change animation.
        rlCirclePerson.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public void initListener() {
        adapter.setFollowListener(new ClubPersonListAdapter.FollowListener() {
            @Override
            public void onFollowClick(int position, String userId, String relation) {
                // A relation of "0" is sent as "1", and any other value is sent as "0", so each
                // tap asks for the opposite of the row's current state. The value finally shown
                // comes from the server reply, not from this choice.
                if (relation.equals("0")){
                    followMember(position, "1", userId);
                }else {
                    followMember(position, "0", userId);
                }
            }
        });

        adapter.setPersonClickListener(new ClubPersonListAdapter.PersonClickListener() {
            @Override
            public void onPersonClick(View view, String userId) {
                // Tapping one's own entry opens the personal home page, and any other user id
                // opens the public user page. Both screens get the id as the "userId" extra.
                if (userId.equals(session.getUserId())){
                    Intent intentMine = new Intent(ActivityClubPerson.this, ActivityMineHomePage.class);
                    intentMine.putExtra("userId", userId);
                    startActivity(intentMine);
                }else {
                    Intent intentMapBean = new Intent(ActivityClubPerson.this, ActivityUserHomePage.class);
                    intentMapBean.putExtra("userId", userId);
                    startActivity(intentMapBean);
                }
            }
        });

        // load more
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the adapter reports the last page, no request is made and page stays
                // unchanged. Otherwise page is raised first, e.g. from 2 to 3, and loadMembers
                // fetches page 3 in append mode.
                if (adapter.isLastPage()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    page++;
                    loadMembers(false, clubId, false, page);
                }
                // The load-more indicator is closed after 1000 ms whether or not a request was
                // sent, without waiting for the reply.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // pull to refresh
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 1000 ms delay, page goes back to 1 and page 1 is fetched in refresh
                // mode, which clears both lists before appending. No loading dialog is shown on
                // this path.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadMembers(true, clubId, false, page);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the new relation for userId. On rescode 0 it stores the relation the server returns on
     * the member at position and redraws that row. Any other rescode shows the server message, and
     * a null body or a failed call changes nothing.
     */
    private void followMember(final int position, final String relation, final String userId){
        ApiRequests.followUser(relation, userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel followModel = (sendHomeFollowModel) response.body();
                if (followModel != null){
                    if (followModel.getRescode() == 0){
                        clubMembers.get(position).setIsFollower(followModel.getResdata().getRelation());
                        adapter.notifyItemChanged(position);
                    }else {
                        CommonUtils.showToast(followModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * Fetches one page of members. With refresh true it replaces the current rows and shows the
     * blank page when the page is empty; with refresh false it appends, and an empty page leaves
     * the list as it is. showDialog only controls showing the loading dialog, which is hidden on
     * every reply and failure. The page parameter shadows the field, so only the failure path
     * changes the field.
     */
    private void loadMembers(final boolean refresh, String clubId, boolean showDialog, int page){
        if (showDialog) {
            LoadingDialog.displayLoading(ActivityClubPerson.this);
        }
        ApiRequests.getClubMembers(clubId, String.valueOf(page), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LoadingDialog.hideLoading();
                sendCommClubMemberModel memberModel = (sendCommClubMemberModel) response.body();
                if (memberModel != null){
                    if (memberModel.getRescode() == 0){
                        // The title shows the club's total member count from every successful
                        // reply, including empty pages.
                        tvBaseTitle.setText(memberModel.getResdata().getClubTotalNum());
                        if (memberModel.getResdata().getClubMember() != null && memberModel.getResdata().getClubMember().size() > 0){
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            // Both clubMembers and the adapter are cleared together so their
                            // positions stay aligned.
                            if (refresh) {
                                clubMembers.clear();
                                adapter.clear();
                            }
                            clubMembers.addAll(memberModel.getResdata().getClubMember());
                            adapter.appendMembers(memberModel.getResdata().getClubMember());
                        }else {
                            // An empty page during load-more keeps the rows already shown.
                            if (refresh){
                                nestBlankPage.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // A non-zero rescode hides the list and shows the blank page in either
                        // mode, then shows the server message.
                        nestBlankPage.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(memberModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (refresh) {
                    nestBlankPage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                } else {
                    // Undoes the increment made by load-more, so the next load-more asks for the
                    // same page again; e.g. page 3 fails and the field returns to 2.
                    ActivityClubPerson.this.page--;
                }
                LoadingDialog.hideLoading();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound to this activity again after the base class's onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
