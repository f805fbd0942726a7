/*
 * Searches circles by name as the user types and shows the results in a list. From that list the
 * user can follow or unfollow a circle, open its home page, or start creating a new one. Each
 * change to the search box sends a request, and a reply is dropped if its keyword no longer
 * matches the box, so only the latest search fills the list. circleList is cleared and appended
 * together with the adapter, so adapter positions index it. An item id of "0" asks the server
 * whether the user may create a circle, then opens the creation screen or shows an explanatory
 * dialog.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.FindSearchCircleAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendCommFindCoterieSearchModel;
import com.midezo.ft.bean.sendIsCreateCoterieModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.WebViewActivity;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityFindSearchCircle extends BaseActivity {
    @BindView(R.id.et_circle_search)
    EditText etCircleSearch;
    @BindView(R.id.iv_circle_search_clear)
    ImageView ivCircleSearchClear;
    @BindView(R.id.tv_circle_search_close)
    TextView tvCircleSearchClose;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlClientListLayout;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;
    private FindSearchCircleAdapter adapter;
    /**
     * Latest text of the search box. Each search reply compares its own keyword against this to
     * detect a stale reply.
     */
    private String searchKeyword;
    /**
     * Holds the same rows as the adapter, in the same order, so a position reported by the adapter
     * can be used here.
     */
    private List<sendCommFindCoterieSearchModel.ResdataBean> circleList = new ArrayList<>();
    private AppPreferences userManager;
    /**
     * Last "cannot create" dialog shown, kept so its close and "more" buttons can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.activity_find_search_circle);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        userManager = AppPreferences.getInstance();
        // The activity itself is the listener; onClickEvent handles both ids.
        tvCircleSearchClose.setOnClickListener(this);
        ivCircleSearchClear.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        //设置recyclerview的管理器
        rlClientListLayout.setLayoutManager(llm);
        // The adapter starts with no items; rows arrive only through appendItems.
        adapter = new FindSearchCircleAdapter(this, null);
        //recyclerview设置适配器
        rlClientListLayout.setAdapter(adapter);
        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request, including one that empties the box. refresh=true
                // replaces the rows, and isLoading=false keeps a loading dialog from flashing on
                // each keystroke.
                searchKeyword = etCircleSearch.getText().toString();
                searchCircles(true, searchKeyword, false);
            }
        });
        //处理机构圈搜索列表关注和取消关注的点击事件
        adapter.setAttentionListener(new FindSearchCircleAdapter.AttentionClickListener() {
            @Override
            public void onAttentionClick(int position, String id, String type) {
                // type is the row's current state, so "0" (not following) requests "1" and any
                // other value requests "0".
                if (type.equals("0")) {
                    followCircle("1", id, position);
                } else {
                    followCircle("0", id, position);
                }
            }
        });
        //处理机构圈搜索列表点击事件 创建圈子的点击事件和跳转到圈子首页
        adapter.setItemClickListener(new FindSearchCircleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // An id of "0" marks the create-circle entry rather than a real circle.
                if (id.equals("0")) {
                    checkCanCreateCircle();
                } else {
                    Intent intent = new Intent(ActivityFindSearchCircle.this, ActivityCircleHomePage.class);
                    intent.putExtra("coterieId", id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_circle_search_close:
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.iv_circle_search_clear:
                // setText("") fires afterTextChanged as well, so a search for the empty keyword
                // follows. The rows are also cleared here directly.
                etCircleSearch.setText("");
                circleList.clear();
                adapter.clear();
                break;
        }
    }

    /**
     * refresh clears existing rows before appending, and isLoading shows a loading dialog. The
     * searchKeyword parameter shadows the field, and the check below depends on that.
     */
    private void searchCircles(final boolean refresh, final String searchKeyword, boolean isLoading) {
        if (isLoading) LoadingDialog.displayLoading(this);
        ApiRequests.searchCoterieByName(searchKeyword, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendCommFindCoterieSearchModel search = (sendCommFindCoterieSearchModel) response.body();
                // The loading dialog is hidden before the staleness check, so it is also closed
                // for a reply that gets dropped.
                LoadingDialog.hideLoading();
                // Example: typing "ab" sends "a" and then "ab". If the "a" reply arrives last, the
                // parameter "a" differs from the field "ab", so that reply is ignored.
                if (!searchKeyword.equals(ActivityFindSearchCircle.this.searchKeyword)) {
                    return;
                }
                if (search != null) {
                    if (search.getRescode() == 0) {
                        // A refresh with an empty result hides the refresh layout. The old rows
                        // stay in the adapter but are not shown.
                        if (search.getResdata() != null && search.getResdata().size() > 0) {
                            nestBlankPage.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            if (refresh) {
                                circleList.clear();
                                adapter.clear();
                            }
                            circleList.addAll(search.getResdata());
                            adapter.appendItems(search.getResdata());
                        } else {
                            if (refresh) {
                                mSmartR.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-zero rescode stops any load-more animation and shows the server's
                        // message. A null body is ignored silently.
                        mSmartR.finishLoadMore();
                        CommonUtils.showToast(search.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * type is the state being requested, not the current one. The local row changes only when the
     * server returns code "0". The row is looked up again when the reply arrives.
     */
    private void followCircle(final String type, final String id, final int position) {
        // The item is captured before the request so the reply updates this object, not whatever
        // now sits at position.
        final sendCommFindCoterieSearchModel.ResdataBean item = circleList.get(position);
        ApiRequests.joinCoterie(id, type, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // A null body or a failed call leaves the row unchanged.
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (type.equals("0")) {
                            item.setIsJoinCoterie("0");
                            CustomToast.show(ActivityFindSearchCircle.this, "取消关注成功", 0, true);
                        } else {
                            item.setIsJoinCoterie("1");
                            CustomToast.show(ActivityFindSearchCircle.this, "关注成功", 0, true);
                        }
                        // A new search may have replaced the rows while the request ran. indexOf
                        // then returns -1 and nothing is redrawn.
                        int current = circleList.indexOf(item);
                        if (current >= 0) {
                            // The payload 1 lets the adapter make a partial rebind of the row
                            // instead of a full one.
                            adapter.notifyItemChanged(current, 1);
                        }
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * Builds the dialog from a custom layout and stores it in the dialog field before showing it,
     * so both buttons can dismiss it. "More" also opens a web page of grade rules with the user id
     * as a query parameter.
     */
    public void showCannotCreateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.lib_creation_circle_dialog, null);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                WebViewActivity.start(ActivityFindSearchCircle.this, "等级规则", ApiRequests.getUrl("appShare/gradeRule.html?userId=" + userManager.getUserId()));
            }
        });
        dialog = dialogBuilder.create();
        // Transparent window background so only the custom layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }

    private void checkCanCreateCircle() {

        ApiRequests.checkCanCreateCoterie(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendIsCreateCoterieModel redirect = (sendIsCreateCoterieModel) response.body();
                if (redirect != null) {
                    if (redirect.getRescode() == 0) {
                        // A create value of 0 means the user may not create a circle; any other
                        // value opens the creation screen.
                        if (redirect.getResdata().getCreate() == 0) {
                            //弹出dialog
                            showCannotCreateDialog();
                        } else {
                            Intent intent = new Intent(ActivityFindSearchCircle.this, ActivityCreateCircle.class);
                            startActivity(intent);
                        }
                    } else {
                        CommonUtils.showToast(redirect.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });

    }
}
