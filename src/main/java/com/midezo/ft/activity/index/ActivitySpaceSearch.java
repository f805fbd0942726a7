/*
 * Runs a search screen for spaces with a hot-search tag cloud, live suggestions while typing, a
 * two-column result grid with load-more, and a city label that a popup can change. initData sets
 * the layout and binds the views, initView reads the city extras, wires the listeners and requests
 * the hot tags, and loadData creates both adapters. Listeners that touch spaceAdapter or
 * cityAdapter need loadData to have run first. Four panels trade visibility by state: hot tags
 * while idle, suggestions while the box has focus, the grid after a search, and the empty hint
 * when a search returns nothing.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.midezo.ft.adapter.SpaceSearchAdapter;
import com.midezo.ft.adapter.SpaceSearchCityAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.HomeCity;
import com.midezo.ft.bean.HotSearchBean;
import com.midezo.ft.bean.HotSearchEntity;
import com.midezo.ft.bean.SearchSpacelistModel;
import com.midezo.ft.bean.SuggestionModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.popup.HomeCityPopup;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CitySelectListener so that the HomeCityPopup opened from showCities can report the
 * chosen city back through onCitySelected.
 */
public class ActivitySpaceSearch extends BaseActivity implements HomeCityPopup.CitySelectListener {

    @BindView(R.id.iv_base_back)
    ImageView ivSpaceBack;                //返回
    @BindView(R.id.tv_space_serch_unfold)
    TextView tvSpaceSerchUnfold;         //展开
    @BindView(R.id.iv_space_serch_edit)
    EditText ivSpaceSerchEdit;          //编辑框
    @BindView(R.id.im_edit_clear)
    ImageView imEditClear;              //清除搜索内容
    @BindView(R.id.tv_space_serch_flow)
    TagFlowLayout tvSpaceSerchFlow;    // 热门搜索
    @BindView(R.id.rl_space_serch_hot)
    LinearLayout rlSpaceSerchHot;     // 热门搜索整体
    @BindView(R.id.ll_space_serch_city_hint)
    LinearLayout llSpaceSerchHint;    // 与搜索相关
    @BindView(R.id.tv_space_serch_time)
    TextView tvSpaceSerchTime;          // 时间
    @BindView(R.id.tv_space_serch_Location)
    TextView tvSpaceSerchLocation;     //位置
    @BindView(R.id.tv_space_serch_sort)
    TextView tvSpaceSerchSort;          // 排序
    @BindView(R.id.rl_space_serch_list)
    RecyclerView rlSpaceSerchList;      //搜索结果
    @BindView(R.id.rl_space_serch_city_list)
    RecyclerView rlSpaceSerchCityList;//城市联想搜索
    @BindView(R.id.sr_space_serch_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_space_serch_line)
    TextView spaceLine;
    @BindView(R.id.rl_title)
    RelativeLayout title;
    /**
     * Both values are read from the launching intent's extras and are null when an extra is
     * absent.
     */
    private String cityName;
    private String cityId;
    /**
     * Stays null until the hot-search response arrives; tag clicks can only happen after that,
     * because the tags and this adapter are created in the same callback.
     */
    private TagAdapter tagAdapter;
    /**
     * Filled by loadHotSearch and indexed by tag position, which lines up because the tag adapter
     * is built on this same list.
     */
    private List<HotSearchBean> hotSearchList = new ArrayList<>();

    /**
     * Set by the search key and reused by load-more, so load-more continues the last search
     * rather than text typed after it.
     */
    private String keyword;

    private SpaceSearchAdapter spaceAdapter;
    private SpaceSearchCityAdapter cityAdapter;
    /**
     * Used by the tag adapter's getView to inflate one TextView per hot tag.
     */
    private LayoutInflater inflater;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The content view must be set before binding, since binding looks up every field by id
        // inside it.
        setContentView(R.layout.activity_shopsearch);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        inflater = LayoutInflater.from(this);
    }

    @Override
    public void initView() {
        // 城市
        Intent intent = getIntent();
        cityName = intent.getStringExtra("IntentcityName");
        cityId = intent.getStringExtra("IntentcityId");

        // When the extra is missing or empty, the label shows 全国, and that text is what later goes
        // out as the city for suggestion requests.
        if (!CommonUtils.isEmpty(cityName)) {
            tvSpaceSerchUnfold.setText(cityName);
        } else {
            tvSpaceSerchUnfold.setText("全国");
        }

        // Clicks on these views are routed to onClickEvent, which dispatches by view id.
        tvSpaceSerchTime.setOnClickListener(this);
        tvSpaceSerchLocation.setOnClickListener(this);
        tvSpaceSerchSort.setOnClickListener(this);
        imEditClear.setOnClickListener(this);
        ivSpaceBack.setOnClickListener(this);
        tvSpaceSerchUnfold.setOnClickListener(this);

        loadHotSearch();
        ivSpaceSerchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes the panels, switching to suggestion mode: hot tags
                // and the grid are hidden, and the suggestion list and clear icon are shown;
                // losing focus leaves the panels as they are.
                if (hasFocus) {
                    rlSpaceSerchHot.setVisibility(View.GONE);
                    imEditClear.setVisibility(View.VISIBLE);
                    rlSpaceSerchList.setVisibility(View.GONE);
                    rlSpaceSerchCityList.setVisibility(View.VISIBLE);
                    spaceLine.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        ivSpaceSerchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // 点击搜索按钮后的事件处理
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isHandled = true;

                    // The query is captured here, and load-more reuses it later.
                    keyword = ivSpaceSerchEdit.getText().toString();
                    // TextUtils.isEmpty is true only for null or zero length, so a query of spaces
                    // such as "  " is still searched.
                    if (TextUtils.isEmpty(keyword)) {
                        CommonUtils.showToast("请输入你要搜索的商品");
                    } else {
                        rlSpaceSerchList.setVisibility(View.VISIBLE);
                        rlSpaceSerchCityList.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        CommonUtils.hideKeyboard(ActivitySpaceSearch.this);
                        // A refresh search shows the loading dialog and replaces the old results
                        // when the response has items.
                        searchSpaces(keyword, true);
                    }
                }

                return isHandled;
            }
        });

        // 输入框搜索提示
        ivSpaceSerchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible exactly while the box holds text.
                if (s != null && s.length() > 0) {
                    imEditClear.setVisibility(View.VISIBLE);
                } else {
                    imEditClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends one suggestion request, including text set by a tag
                // or suggestion click, and responses replace the list in the order they arrive;
                // clearing the box sends none, so the last suggestions stay in the adapter.
                if (!ivSpaceSerchEdit.getText().toString().equals("")) {
                    loadSuggestions(ivSpaceSerchEdit.getText().toString(), tvSpaceSerchUnfold.getText().toString());
                }
            }
        });
        // The clear button makes the box unfocusable, so a touch restores focusability before
        // requesting focus; returning false lets the EditText still handle the touch and place the
        // cursor.
        ivSpaceSerchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ivSpaceSerchEdit.setFocusable(true);
                ivSpaceSerchEdit.setFocusableInTouchMode(true);
                ivSpaceSerchEdit.requestFocus();
                return false;
            }
        });

        setHotTagClickListener();

        // 上拉时若数据未全部加载，则继续请求下一页
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Waits 1000 ms before acting. finishLoadMore runs in every branch, so the footer
                // stops even when no request is sent.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (spaceAdapter.isLoadFinished())
                            CommonUtils.showToast("数据全部加载完毕");
                        else
                            searchSpaces(keyword, false);
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });


    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

        // GridLayoutManager extends LinearLayoutManager, and a span count of 2 lays the results
        // out in two columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceSerchList.setLayoutManager(layoutManager);
        spaceAdapter = new SpaceSearchAdapter(this, null);
        rlSpaceSerchList.setAdapter(spaceAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceSerchCityList.setLayoutManager(manager);
        cityAdapter = new SpaceSearchCityAdapter(this, null);
        rlSpaceSerchCityList.setAdapter(cityAdapter);

        // Tapping a result opens ActivitySpaceDetails with the tapped item's spaceId and tod as
        // extras.
        spaceAdapter.setListener(new SpaceSearchAdapter.SpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String spaceId, String tod) {
                Intent intent1 = new Intent(ActivitySpaceSearch.this, ActivitySpaceDetails.class);
                intent1.putExtra("spaceId", spaceId);
                intent1.putExtra("tod", tod);
                startActivity(intent1);
            }
        });
        cityAdapter.setListener(new SpaceSearchCityAdapter.SearchCityClickListener() {
            @Override
            public void onSearchCityClick(int position, String suggestion) {
                // Setting the text fires afterTextChanged, which sends another suggestion request;
                // no search runs until the search key is pressed.
                ivSpaceSerchEdit.setText(suggestion);
                rlSpaceSerchList.setVisibility(View.VISIBLE);
                rlSpaceSerchCityList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    private void setHotTagClickListener() {
        tvSpaceSerchFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Filling the box this way also triggers a suggestion request, and the cursor is
                // then moved to the end of the new text.
                ivSpaceSerchEdit.setText(hotSearchList.get(position).getTitle());
                ivSpaceSerchEdit.setSelection(ivSpaceSerchEdit.getText().toString().length());
                // Marks only the tapped tag as selected, replacing any earlier selection.
                tagAdapter.setSelectedList(new int[]{position});
                return true;
            }
        });
    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.im_edit_clear:
                // Emptying the box hides the clear icon and sends no suggestion request. Dropping
                // focusability and then clearing focus keeps the box from regaining focus until
                // onTouch makes it focusable again, and the hot tags reappear.
                ivSpaceSerchEdit.setText("");
                ivSpaceSerchEdit.setFocusable(false);
                ivSpaceSerchEdit.clearFocus();
                rlSpaceSerchHot.setVisibility(View.VISIBLE);
                rlSpaceSerchList.setVisibility(View.GONE);
                rlSpaceSerchCityList.setVisibility(View.GONE);
                spaceLine.setVisibility(View.VISIBLE);
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.tv_space_serch_unfold:
                // 选择城市
                showCities();
                break;
        }
    }

    /**
     * Requests the cities and shows them in HomeCityPopup, which hands the chosen one to
     * onCitySelected.
     */
    private void showCities() {
        // Requests the cities every time the label is tapped; the popup opens only when the body
        // is non-null with rescode 0, and a failure does nothing.
        ApiRequests.getHomeCities(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HomeCity dto = (HomeCity) response.body();
                if (dto != null && dto.getRescode() == 0) {
                    // The activity is passed both as the context and as the listener that receives
                    // the selection.
                    HomeCityPopup cityPopup = new HomeCityPopup(dto.getResdata(), ActivitySpaceSearch.this, ActivitySpaceSearch.this);
                    cityPopup.showAtLocation(title, Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 搜索商家服务
     */
    private void searchSpaces(final String name, final boolean refresh) {
        // The loading dialog is shown only for a new search; load-more relies on the refresh
        // footer instead.
        if (refresh) {
            LoadingDialog.displayLoading(ActivitySpaceSearch.this);
        }

        // 翻页
        if (!refresh) {
            spaceAdapter.getPageCount();
        }
        // Only the name varies; the other four filter arguments are sent as empty strings.
        ApiRequests.searchSpaceList(name, "", "", "", "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SearchSpacelistModel dto = (SearchSpacelistModel) response.body();
                // The dialog is hidden on every response, including load-more, where none was
                // shown.
                LoadingDialog.hideLoading();
                if (dto != null) {
                    if (dto.getRescode() == 0) {
                    }
                    // For any non-null body, the hint is hidden and the grid shown before the list
                    // is checked.
                    llSpaceSerchHint.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    rlSpaceSerchList.setVisibility(View.VISIBLE);

                    if (dto.getResdata().getList() != null && dto.getResdata().getList().size() > 0) {
                        // A refresh clears the old results before appending, while load-more
                        // appends to them.
                        if (refresh) {
                            spaceAdapter.clear();
                        }
                        // Items are appended only while the adapter does not report itself
                        // finished.
                        if (!spaceAdapter.isLoadFinished()) {
                            spaceAdapter.appendItems(dto.getResdata().getList());
                        }

                    } else {
                        // With no items, the empty hint replaces the hot tags, the grid and the
                        // refresh layout; finishRefresh(false) ends any refresh as unsuccessful.
                        rlSpaceSerchHot.setVisibility(View.GONE);
                        llSpaceSerchHint.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore();
                        rlSpaceSerchList.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failure only hides the dialog and leaves every panel as it was.
                LoadingDialog.hideLoading();
            }
        });
    }

    private void loadHotSearch() {
        ApiRequests.getHotSearch(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HotSearchEntity dto = (HotSearchEntity) response.body();

                if (dto != null && dto.getRescode() == 0) {
                    // Each entry is copied into a HotSearchBean with its amount, title, lat and
                    // lng. The list is appended to and never cleared, and loadHotSearch is called
                    // only from initView.
                    for (HotSearchEntity.ResdataBean bean : dto.getResdata()) {
                        HotSearchBean hotSearchBean = new HotSearchBean();
                        hotSearchBean.setAmount(bean.getAmount());
                        hotSearchBean.setTitle(bean.getTitle());
                        hotSearchBean.setLat(bean.getLat());
                        hotSearchBean.setLng(bean.getLng());
                        hotSearchList.add(hotSearchBean);
                    }


                    tagAdapter = new TagAdapter(hotSearchList) {
                        @Override
                        public View getView(FlowLayout parent, int position, Object o) {
                            // Passing attachToRoot false returns the inflated TextView unattached,
                            // so the flow layout can add it itself.
                            TextView tv = (TextView) inflater.inflate(R.layout.shop_search_histroy, tvSpaceSerchFlow, false);
                            tv.setText(hotSearchList.get(position).getTitle());

                            return tv;
                        }
                    };
                    tvSpaceSerchFlow.setAdapter(tagAdapter);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    // 获取搜索提示
    private void loadSuggestions(String keyword, String city) {
        // city is the label's current text, for example 全国 when no city extra was given.
        ApiRequests.getSuggestions(keyword, city, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SuggestionModel dto = (SuggestionModel) response.body();
                if (dto != null) {
                    // Only a successful, non-empty result replaces the suggestions; an empty or
                    // failed reply leaves the previous ones on screen.
                    if (dto.getRescode() == 0 && dto.getResdata() != null && dto.getResdata().size() > 0) {
                        cityAdapter.clear();
                        cityAdapter.replaceItems(dto.getResdata());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * Only the label changes: cityName, cityId and the cityCode argument go unused, and
     * searchSpaces sends no city.
     */
    @Override
    public void onCitySelected(int postion, String city, String cityCode) {
        // The suggestions send the label's text as their city.
        tvSpaceSerchUnfold.setText(city);

    }
}
