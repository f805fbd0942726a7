/*
 * Searches clubs by keyword as the user types and shows the results in a list that loads further
 * pages while scrolling. Each text change resets paging and requests page 1 in refresh mode. The
 * scroll listener requests the next page in append mode and uses the loadingMore flag so only one
 * such request is pending at a time. Both paths go through searchClubs, whose callbacks turn the
 * reply into adapter items with ClubListBuilder and switch between the list and the blank page.
 * Tapping a club or a product opens its detail screen with the matching id.
 */
package com.midezo.ft.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.adapter.FragmentFindCulbInfoAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendCommChannelClubModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.ClubListBuilder;
import com.midezo.ft.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

public class ActivityClubSearch extends BaseActivity {
    
    @BindView(R.id.et_circle_search)
    EditText etCircleSearch;
    @BindView(R.id.iv_circle_search_clear)
    ImageView ivCircleSearchClear;
    @BindView(R.id.tv_circle_search_close)
    TextView tvCircleSearchClose;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlCircleDynamic;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout nestBlankPage;

    private String keyword;
    /**
     * Raised only by the scroll listener. Text changes reset it and request page 1 directly.
     */
    private int page = 1;
    /**
     * True from the moment the scroll listener sends a page request until that request answers or
     * fails. Refresh requests leave it alone.
     */
    private boolean loadingMore = false;
    /**
     * Holds the items built from the most recent non-empty page only, not the whole list. The
     * clear button empties it.
     */
    private List<Object> results;

    private LinearLayoutManager layoutManager;
    private FragmentFindCulbInfoAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_club_search);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initData() {
        ivCircleSearchClear.setOnClickListener(this);
        tvCircleSearchClose.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is turned off, so new searches come only from text changes.
        mSmartR.setEnableRefresh(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleDynamic.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by appendItems.
        adapter = new FragmentFindCulbInfoAdapter(this, null);
        rlCircleDynamic.setAdapter(adapter);

        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clear button's setText(""), starts a new search for
                // the full current text from page 1.
                keyword = etCircleSearch.getText().toString();
                page = 1;
                searchClubs(true, 1, false, keyword);
            }
        });

        adapter.setClubClickListener(new FragmentFindCulbInfoAdapter.OnClubClickListener() {
            @Override
            public void onClubClick(String clubId) {
                Intent intent = new Intent(ActivityClubSearch.this, ActivityClubHomePage.class);
                intent.putExtra("clubId", clubId);
                startActivity(intent);
            }
        });

        adapter.setProductClickListener(new FragmentFindCulbInfoAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(String productId) {
                Intent intentSpu = new Intent(ActivityClubSearch.this, ActivityCircleCommodityDetails.class);
                intentSpu.putExtra("productId", productId);
                startActivity(intentSpu);
            }
        });

        rlCircleDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisible;
            int total;
            boolean scrolling = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    lastVisible = layoutManager.findLastVisibleItemPosition();
                    total = layoutManager.getItemCount();
                    // load the next page when the last two items come into view
                    if (!loadingMore && lastVisible >= total - 2) {
                        // Example: with 20 items, a lastVisible of 18 meets total - 2 = 18, so
                        // page goes from 1 to 2 and page 2 is requested. Further scroll events are
                        // ignored until that reply clears loadingMore.
                        loadingMore = true;
                        page++;
                        searchClubs(false, page, false, keyword);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_circle_search_clear:
                // setText("") fires the text watcher, which sends a page-1 search for the empty
                // keyword before the lists below are cleared.
                etCircleSearch.setText("");
                if (results != null) {
                    // results is still null if no non-empty page has arrived yet.
                    results.clear();
                }
                adapter.clearItems();
                break;
            case R.id.tv_circle_search_close:
                // The keyboard is hidden before the screen closes.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests one page of results for keyword. refresh decides whether the adapter is cleared
     * before appending. A non-empty page shows the list, an empty refreshed page clears the list and
     * shows the blank page, another empty page changes nothing, a non-zero rescode shows the server
     * message, and failures are only logged.
     */
    private void searchClubs(final boolean refresh, int page, boolean showDialog, String keyword){
        ApiRequests.searchClub(String.valueOf(page), keyword, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only a scroll-triggered request sets loadingMore, so only its reply releases it.
                if (!refresh) {
                    loadingMore = false;
                }
                sendCommChannelClubModel channelClubModel = (sendCommChannelClubModel) response.body();
                if (channelClubModel != null){
                    if (channelClubModel.getRescode() == 0){
                        if (channelClubModel.getResdata() != null && channelClubModel.getResdata().size() > 0){
                            mSmartR.setVisibility(View.VISIBLE);
                            nestBlankPage.setVisibility(View.GONE);
                            if (refresh) {
                                adapter.clearItems();
                            }
                            // Each page is converted on its own and appended, so earlier pages
                            // stay in the adapter.
                            results = ClubListBuilder.buildClubList(channelClubModel.getResdata());
                            adapter.appendItems(results);
                        } else if (refresh) {
                            adapter.clearItems();
                            mSmartR.setVisibility(View.GONE);
                            nestBlankPage.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A non-zero rescode leaves both the list and the blank page as they were.
                        CommonUtils.showToast(channelClubModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (!refresh) {
                    loadingMore = false;
                }
                Log.i("qa", "onFailure: " + throwable);
            }
        });
    }
}
