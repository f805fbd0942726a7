/*
 * Search entry screen: on start it fetches hot searches and the user's history from the server and
 * shows each as a row of tappable tags. Typing hides both rows and asks the server for suggestions
 * for the current text, shown in a list. A tag tap, the keyboard search key or a suggestion of
 * classify "3" all go through openSearchPage, which opens ActivityHomePageSearch with the key and
 * finishes this screen. Suggestions of classify "1" and "2" open a circle or user page instead.
 * hasHistory is shared by the record load, the clear flow and the text watcher, so emptying the
 * box restores the history row only while history is known to exist.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.adapter.CircleSearchHintAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendcommSearchOneModel;
import com.midezo.ft.bean.sendcommSearchTwoModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityHomePageSearchInfo extends BaseActivity {

    @BindView(R.id.et_circle_search)
    EditText etCircleSearch;
    @BindView(R.id.tv_circle_search_close)
    TextView tvCircleSearchClose;
    @BindView(R.id.tf_circle_search_hot)
    TagFlowLayout tfCircleSearchHot;
    @BindView(R.id.rl_circle_search_hot)
    LinearLayout rlCircleSearchHot;
    @BindView(R.id.tv_circle_search_his_close)
    ImageView tvCircleSearchHisClose;
    @BindView(R.id.tf_circle_search_his)
    TagFlowLayout tfCircleSearchHis;
    @BindView(R.id.rl_circle_search_his)
    RelativeLayout rlCircleSearchHis;
    @BindView(R.id.rl_circle_search_list)
    RecyclerView rlCircleSearchList;
    @BindView(R.id.sr_circle_search_layout)
    SmartRefreshLayout srCircleSearchLayout;
    @BindView(R.id.ll_circle_search_hint)
    LinearLayout llCircleSearchHint;
    @BindView(R.id.iv_circle_search_clear)
    ImageView ivCircleSearchClear;
    /**
     * Backing lists for the two tag adapters; each is cleared and refilled in place on a
     * successful load, and the adapters read entries from them by position in getView and in the
     * tag click handlers.
     */
    private List<String> hotSearchList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();
    private TagAdapter hotAdapter;
    private TagAdapter historyAdapter;
    private LayoutInflater inflater;
    public CommonDialog dialog;
    /**
     * True only after a record load returned a non-empty history and until a successful clear; the
     * text watcher reads it to decide whether emptying the search box brings the history row back.
     */
    private boolean hasHistory = false;
    /**
     * Read in the suggestion handler to tell the signed-in user's own id from other users' ids.
     */
    private AppPreferences userSession;
    /**
     * Created in initListener with no data; loadSearchHints replaces its contents on each reply
     * that carries hints.
     */
    private CircleSearchHintAdapter hintAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_search_home);
        // ButterKnife.bind must follow setContentView, because it looks up each @BindView id in
        // the layout just set; the lookups fail if the views are not there yet.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        userSession = AppPreferences.getInstance();
        inflater = LayoutInflater.from(this);
        // Each of these three ids has a case in onClickEvent below.
        tvCircleSearchClose.setOnClickListener(this);
        ivCircleSearchClear.setOnClickListener(this);
        tvCircleSearchHisClose.setOnClickListener(this);

        // Only starts the request; the tag adapters are built when the reply arrives, so both tag
        // rows stay empty until then, and stay empty on failure.
        loadSearchRecords();
    }

    @Override
    public void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleSearchList.setLayoutManager(linearLayoutManager);
        // Starts with null data; its contents arrive through replaceHints from loadSearchHints.
        hintAdapter = new CircleSearchHintAdapter(this, null);
        rlCircleSearchList.setAdapter(hintAdapter);
    }

    /**
     * Registers the hint listener on hintAdapter, so it must run after initListener has created
     * that adapter, or setHintListener would throw NullPointerException.
     */
    @Override
    public void loadData() {
        tfCircleSearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Copies the tapped tag into the box with the cursor at its end, marks only that
                // tag selected, then searches for it. setText also fires the watcher, which hides
                // both rows and requests suggestions, but openSearchPage finishes the screen right
                // after.
                etCircleSearch.setText(hotSearchList.get(position));
                etCircleSearch.setSelection(etCircleSearch.getText().toString().length());
                hotAdapter.setSelectedList(new int[]{position});
                openSearchPage(hotSearchList.get(position));
                return true;
            }
        });

        tfCircleSearchHis.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same steps as the hot row, but reading historyList and historyAdapter.
                etCircleSearch.setText(historyList.get(position));
                etCircleSearch.setSelection(etCircleSearch.getText().toString().length());
                historyAdapter.setSelectedList(new int[]{position});
                openSearchPage(historyList.get(position));
                return true;
            }
        });

        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text hides both tag rows and requests suggestions for the whole
                // current text, so each edit sends one request; the list only appears once a reply
                // has hints.
                if (editable.length() > 0) {
                    rlCircleSearchHot.setVisibility(View.GONE);
                    rlCircleSearchHis.setVisibility(View.GONE);
                    if (!etCircleSearch.getText().toString().equals("")) {
                        loadSearchHints(etCircleSearch.getText().toString());
                    }
                } else {
                    // Empty text restores the hot panel, the history panel when there is history,
                    // and hides the suggestion list.
                    rlCircleSearchHot.setVisibility(View.VISIBLE);
                    rlCircleSearchHis.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
                    rlCircleSearchList.setVisibility(View.GONE);
                }
            }
        });

        hintAdapter.setHintListener(new CircleSearchHintAdapter.HintListener() {
            @Override
            public void onHintSelected(int tag, String content, String url, String userId, String classify) {
                // classify picks the target: "1" opens the circle page with content as coterieId
                // and finishes this screen, "2" opens a user page for userId and keeps this
                // screen, "3" searches for url, and any other value does nothing. equals is called
                // on classify and userId, so both must be non-null.
                if (classify.equals("1")) {
                    Intent intent = new Intent(ActivityHomePageSearchInfo.this, ActivityCircleHomePage.class);
                    intent.putExtra("coterieId", content);
                    startActivity(intent);
                    finish();
                } else if (classify.equals("2")) {
                    // My own user opens my page, any other user that user's page.
                    if (userId.equals(userSession.getUserId())) {
                        Intent intent = new Intent(ActivityHomePageSearchInfo.this, ActivityMineHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityHomePageSearchInfo.this, ActivityUserHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                } else if (classify.equals("3")) {
                    openSearchPage(url);
                }
            }
        });

        etCircleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Empty text shows a toast asking
                // for a keyword and stays on the page; other text hides the keyboard and opens the
                // results. Other actions return false so their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etCircleSearch.getText().toString())) {
                        CommonUtils.showToast("请输入关键字");
                    } else {
                        CommonUtils.hideKeyboard(ActivityHomePageSearchInfo.this);
                        openSearchPage(etCircleSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_circle_search_close://取消
                // Hides the keyboard, then closes this screen without searching.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_circle_search_his_close://清空记录
                // History is only cleared after the user confirms in the dialog.
                showClearHistoryDialog();
                break;
            case R.id.iv_circle_search_clear:
                // Clearing the text runs the watcher's empty branch, which restores the hot panel
                // and, when the last load found history, the history panel, and hides the
                // suggestion list.
                etCircleSearch.setText("");
                break;
        }
    }

    /**
     * 加载热门搜索和历史记录
     */
    private void loadSearchRecords() {
        // On rescode 0 the hot list is refilled and its adapter rebuilt every time, while history
        // is refilled only when present. A non-zero code shows the server message; a null body or
        // a network failure leaves both rows as they were.
        ApiRequests.requestSearchRecords(
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        sendcommSearchOneModel model = (sendcommSearchOneModel) response.body();
                        if (model != null) {
                            if (model.getRescode() == 0) {
                                hotSearchList.clear();
                                hotSearchList.addAll(model.getResdata().getHotSearch());
                                // The history panel is shown only for a non-null, non-empty list.
                                // hasHistory is set to true here and reset when history is cleared.
                                if ((model.getResdata().getHistoryRecord() != null) && (model.getResdata().getHistoryRecord().size() > 0)) {
                                    hasHistory = true;
                                    rlCircleSearchHis.setVisibility(View.VISIBLE);
                                    historyList.clear();
                                    historyList.addAll(model.getResdata().getHistoryRecord());
                                    // A new adapter is built on each load so the flow layout draws
                                    // from the refilled list; getView inflates one tag view per
                                    // entry, using the same tag layout as the hot row.
                                    historyAdapter = new TagAdapter(historyList) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, Object o) {
                                            TextView tv = (TextView) inflater.inflate(R.layout.shop_search_histroy,
                                                    tfCircleSearchHis, false);
                                            tv.setText(historyList.get(position));
                                            return tv;
                                        }
                                    };
                                    tfCircleSearchHis.setAdapter(historyAdapter);
                                } else {
                                    rlCircleSearchHis.setVisibility(View.GONE);
                                }
                                // Built on every successful load, even for an empty hot list; the
                                // hot click handler can only fire once this adapter exists, since
                                // the tags come from it.
                                hotAdapter = new TagAdapter(hotSearchList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Object o) {
                                        TextView tv = (TextView) inflater.inflate(R.layout.shop_search_histroy,
                                                tfCircleSearchHot, false);
                                        tv.setText(hotSearchList.get(position));
                                        return tv;
                                    }
                                };
                                tfCircleSearchHot.setAdapter(hotAdapter);
                            } else {
                                CommonUtils.showToast(model.getResmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }
                }
        );
    }

    /**
     * Passes the key to ActivityHomePageSearch under the extra "key" and finishes this screen, so
     * going back from the results skips the search entry page. overridePendingTransition comes
     * right after startActivity and finish so the slide animations replace the default transition.
     */
    private void openSearchPage(String key) {
        CommonUtils.hideKeyboard(this);
        Intent intent = new Intent(this, ActivityHomePageSearch.class);
        intent.putExtra("key", key);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 清空历史记录
     */
    private void clearSearchHistory() {
        // Asks the server to clear history. On code "0" the panel is hidden and historyList and
        // hasHistory are reset.
        ApiRequests.requestClearSearchHistory(
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        Msg model = (Msg) response.body();
                        if (model != null) {
                            if (model.getCode().equals("0")) {
                                rlCircleSearchHis.setVisibility(View.GONE);
                                // Resetting hasHistory keeps the text watcher from showing the now
                                // empty history row when the box is cleared.
                                hasHistory = false;
                                historyList.clear();
                                // historyAdapter is only assigned when a load found history, so it
                                // is still null if none ever did.
                                if (historyAdapter != null) {
                                    historyAdapter.notifyDataChanged();
                                }
                            } else {
                                CommonUtils.showToast(model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取搜索部分建议
     */
    private void loadSearchHints(String key) {
        // On rescode 0 with at least one hint, the list is shown and its contents replaced; a null
        // or empty hint list changes nothing on screen. A non-zero code hides the list and shows
        // the server message.
        ApiRequests.requestSearchHints(key,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        sendcommSearchTwoModel model = (sendcommSearchTwoModel) response.body();
                        if (model != null) {
                            if (model.getRescode() == 0) {
                                if ((model.getResdata() != null) && (model.getResdata().size() > 0)) {
                                    rlCircleSearchList.setVisibility(View.VISIBLE);
                                    hintAdapter.replaceHints(model.getResdata());
                                }
                            } else {
                                rlCircleSearchList.setVisibility(View.GONE);
                                CommonUtils.showToast(model.getResmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }
                }
        );
    }

    /**
     * 删除历史记录
     */
    public void showClearHistoryDialog() {
        // Kept in the public dialog field because both button handlers dismiss it through that
        // field. Yes starts the clear request and closes the dialog at once, without waiting for
        // the reply, whose result shows only as the history row hiding or a toast.
        dialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_commoditydetails)
                .setCancelable(false)
                .setText(R.id.tv_content, "确认要删除历史记录？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSearchHistory();
                        dialog.dismiss();
                    }
                })
                .show();
    }


}
