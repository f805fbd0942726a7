/*
 * Shows the members of one circle in a paged, searchable list. It lets the user follow or unfollow
 * members and, when the role allows it, remove them. The circle id and role come from the
 * launching intent, and loadMembers fetches one page at a time, either replacing or appending to
 * both the members list and the adapter. The page field is shared by pull-to-refresh, load-more,
 * search and delete. The manage button switches rows into edit mode and opens a
 * DeleteMembersPopup; check changes rebuild a comma-separated id string, the popup's callback
 * sends it to the delete request, and a successful delete reloads from page 1.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.CirclePersonListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.commCoterieMemberModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.popup.DeleteMembersPopup;
import com.midezo.ft.view.CenterEdittext;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the popup's RemoveListener, so the popup's delete action comes back through
 * onFirstClassSelected.
 */
public class ActivityCirclePerson extends BaseActivity implements DeleteMembersPopup.RemoveListener {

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
    @BindView(R.id.et_circle_person_search)
    CenterEdittext etCirclePersonSearch;
    @BindView(R.id.iv_circle_person_clear)
    ImageView ivCirclePersonClear;
    @BindView(R.id.tv_circle_person_close)
    TextView tvCirclePersonClose;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;

    /**
     * Row models in display order, kept in step with the adapter: both are cleared together on a
     * refresh and both are appended from the same response list, so a position from an adapter
     * callback is used as an index here.
     */
    private List<commCoterieMemberModel.ResdataBean.CoterieMemberBean> members = new ArrayList<>();
    /**
     * 1-based number of the last page requested. Load-more raises it before sending, and a failed
     * load-more lowers it again, so the next attempt asks for the same page.
     */
    private int page = 1;

    private CirclePersonListAdapter adapter;
    private String coterieId;
    private String isRole;
    /**
     * Last text read from the search box; null until the user first types.
     */
    private String keyword;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup if it is still open and drops the reference.
        if (memberPopup!= null && memberPopup!=null){
            memberPopup.dismiss();
            memberPopup=null;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_person);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseSaveOne.setVisibility(View.VISIBLE);
        tvBaseSaveOne.setText("管理");
    }

    private AppPreferences userManager;

    @Override
    public void initView() {
        userManager = AppPreferences.getInstance();
        Intent intent = getIntent();
        // Both extras are read as strings; coterieId gates the first load below and isRole decides
        // whether the manage button shows.
        coterieId = intent.getStringExtra("coterieId");
        isRole = intent.getStringExtra("isRole");
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        if (!CommonUtils.isEmpty(coterieId)) {
            // The first load replaces the list, shows the loading dialog and sends an empty
            // nickname.
            loadMembers(true, coterieId, true, page, "");
        }

        // Only the value "1" keeps the manage button visible; any other value hides it.
        tvBaseSaveOne.setVisibility(isRole.equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        //初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlCirclePerson.setLayoutManager(layoutManager);
        adapter = new CirclePersonListAdapter(this, null);
        rlCirclePerson.setAdapter(adapter);
        // Removes the cross-fade that the default item animator plays on notifyItemChanged, such
        // as when a follow toggle redraws one row.
        rlCirclePerson.getItemAnimator().setChangeDuration(0);
        // Every use is null-checked, because onDestroy sets this to null.
        memberPopup = new DeleteMembersPopup(this, this);
    }

    private DeleteMembersPopup memberPopup;

    @Override
    public void loadData() {
        adapter.setRelationClickListener(new CirclePersonListAdapter.OnRelationClickListener() {
            @Override
            public void onRelationClick(int position, String userId, String politicalOutlook) {
                Log.i("qaz", "onClick: " + politicalOutlook);
                // Toggles the relation: a value of "0" sends a request for "1", and any other
                // value, e.g. "1", sends "0".
                if (politicalOutlook.equals("0")) {
                    changeRelation(position, "1", userId);
                } else {
                    changeRelation(position, "0", userId);
                }
            }
        });

        adapter.setNameClickListener(new CirclePersonListAdapter.OnNameClickListener() {
            @Override
            public void onNameClick(View v, String userID) {
                // The signed-in user's own id opens their own home page; any other id opens that
                // user's page, both with the id as the userId extra.
                if (userID.equals(userManager.getUserId())) {
                    Intent intent = new Intent(ActivityCirclePerson.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userID);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityCirclePerson.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userID);
                    startActivity(intent);
                }

            }
        });
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the adapter reports the end, load-more only shows a toast and leaves page
                // unchanged.
                if (adapter.isEndReached()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    page++;
                    // Paging sends the current search text, or an empty keyword if there is none.
                    loadMembers(false, coterieId, false, page, CommonUtils.isEmpty(keyword) ? "" : keyword);
                }
                // Ends the load-more spinner straight away in both branches, without waiting for
                // the request.
                refreshlayout.finishLoadMore();/*完成加载*/

            }
        });
        mSmartR.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //刷新
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadMembers(true, coterieId, false, page, "");
                        refreshlayout.finishRefresh();/*完成刷新*/
                    }
                }, 1000);
            }
        });
        adapter.setCheckListener(new CirclePersonListAdapter.OnCheckListener() {
            @Override
            public void onCheck(boolean delete) {
                // Rescans the rows on each check change, so the id string and popup images follow
                // the current isDelete flags.
                selectedIds = getSelectedMemberIds();
            }
        });
        etCirclePersonSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads page 1 as a refresh with the whole current text and no loading
                // dialog; an emptied box sends an empty keyword.
                keyword = etCirclePersonSearch.getText().toString();
                loadMembers(true, coterieId, false, 1, keyword);
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                // Hides the soft keyboard before finishing, since the search box may still have
                // focus.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_base_save_one:
                // The button's selected state records edit mode: not selected means this tap
                // enters it.
                if (!tvBaseSaveOne.isSelected()) {
                    tvBaseSaveOne.setText("取消");
                    //编辑
                    for (int i = 0; i < members.size(); i++) {
                        // Row 0 keeps edit status 0, the same as normal mode, while every other
                        // row gets 1; e.g. with three members the statuses become 0, 1, 1.
                        if (i == 0) {
                            members.get(i).setEditStatus(0);
                        } else {
                            members.get(i).setEditStatus(1);
                        }

                    }
                    adapter.notifyDataSetChanged();
                    showMemberPopup();
                } else {
                    // Leaving edit mode closes the popup and resets every row, including row 0, to
                    // status 0.
                    if (memberPopup != null) {
                        memberPopup.dismiss();
                    }
                    tvBaseSaveOne.setText("管理");
                    //非编辑状态
                    for (int i = 0; i < members.size(); i++) {
                        members.get(i).setEditStatus(0);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Flips the selected state after either branch, so the next tap takes the other
                // branch.
                tvBaseSaveOne.setSelected(!tvBaseSaveOne.isSelected() ? true : false);
                break;
        }
    }

    private void changeRelation(final int position, final String relation, String commentedUserId) {
        // Sends the wanted relation for the user. On rescode 0, the relation returned by the
        // server is stored in the row at position and only that row is redrawn; other codes show
        // the server message. A null body or a network failure changes nothing.
        ApiRequests.followUser(relation, commentedUserId, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        Log.i("qaz", "onResponse: "+model.getResdata().getRelation());
                        members.get(position).setRelation(model.getResdata().getRelation());
                        adapter.notifyItemChanged(position);
                    }else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }


    //加载数据
    private void loadMembers(final boolean isRefresh, String coterieId, boolean isShow, final int pageIndex, String nickName) {
        // isShow only controls showing the dialog; every response and failure path hides it,
        // whether or not it was shown.
        if (isShow) {
            LoadingDialog.displayLoading(this);
        }
        // pageIndex is sent as a decimal string, e.g. 2 becomes "2".
        ApiRequests.getCoterieMembers(coterieId, pageIndex + "", nickName, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                final commCoterieMemberModel model = (commCoterieMemberModel) response.body();
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // The title shows the circle's total member count taken from each
                        // successful response.
                        tvBaseTitle.setText(model.getResdata().getCoterieTotalNum());
                        // A non-empty page hides the blank view. On a refresh, both lists are
                        // cleared first so the page replaces them; otherwise the page is appended
                        // after the current rows.
                        if (model.getResdata().getCoterieMember() != null && model.getResdata().getCoterieMember().size() > 0) {
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                members.clear();
                                adapter.clear();
                            }

                            members.addAll(model.getResdata().getCoterieMember());
                            adapter.addItems(model.getResdata().getCoterieMember());
                        } else {
                            // An empty page shows the blank view only on a refresh; during
                            // load-more the current rows stay visible.
                            if (isRefresh) {
                                nestBlankPage.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero rescode hides the list in either mode and shows the server
                        // message.
                        nestBlankPage.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A network failure shows the blank page on a refresh; during load-more the rows
                // stay and the page is asked for again next time.
                if (isRefresh) {
                    nestBlankPage.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                } else {
                    page--;
                }
                LoadingDialog.hideLoading();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //弹出删除人员弹窗
    private void showMemberPopup() {
        RotateAnimation animation;
        animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        animation.setDuration(300);//设置动画持续时间
        animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        // Anchors the popup as a drop-down below the refresh layout with no offset.
        if (memberPopup != null) {
            memberPopup.showAsDropDown(mSmartR, Gravity.BOTTOM, 0, 0);
            memberPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    //添加删除列表
    private String selectedIds;
    /**
     * Head images of the rows marked for deletion, rebuilt from scratch on each scan and passed to
     * the popup.
     */
    private List<String> headImgs = new ArrayList<>();

    /**
     * Joins the user ids of rows whose isDelete is 1 with commas, in list order, and pushes their
     * head images to the popup in the same order; e.g. ids 12 and 34 give "12,34". With no members
     * at all it returns "" before the popup is updated.
     */
    private String getSelectedMemberIds() {
        StringBuilder builder = new StringBuilder();
        headImgs.clear();
        if (members.size() <= 0) {
            return "";
        } else {
            for (commCoterieMemberModel.ResdataBean.CoterieMemberBean memberBean : members) {
                if (memberBean.getIsDelete() == 1) {
                    builder.append(memberBean.getUserId() + ",");
                    headImgs.add(memberBean.getHeadimg());
                }
            }
            if (memberPopup != null) {
                memberPopup.updateMembers(headImgs);
            }
            if (builder.length() > 0) {
                // Drops the trailing comma left by the loop, so "12,34," becomes "12,34".
                return String.valueOf(builder.deleteCharAt(builder.length() - 1));
            } else {
                return "";
            }
        }
    }


    @Override
    public void onFirstClassSelected(int firstIndex) {
        deleteMembers(coterieId, selectedIds);
    }

    //删除圈子成员
    private void deleteMembers(final String coterieId, final String selectedIds) {
        // On code "0", the list reloads from page 1 as a refresh, and the popup's members are
        // reset before it closes. Any other code shows the message, and a null body or a network
        // failure changes nothing.
        ApiRequests.deleteCoterieMembers(coterieId, selectedIds, "1", new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // Reloads from page 1 as a refresh.
                        page = 1;
                        loadMembers(true, coterieId, false, page, "");
                        if (memberPopup != null) {
                            memberPopup.resetMembers();
                            memberPopup.dismiss();
                        }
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
}
