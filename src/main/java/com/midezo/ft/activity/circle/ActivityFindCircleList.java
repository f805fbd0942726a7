/*
 * Shows a club-finding screen: a drop-down menu with a city panel and a sort panel sits above a
 * content view that pairs a category list on the left with a club list on the right. loadData
 * builds both panels and the content view, then requests cities and categories; the category
 * response triggers the first club request. Later city, sort or category picks update the shared
 * fields cityCode, sortType and classId and reload the list through loadCircleList. Join and leave
 * taps go through toggleJoin, which changes the matching circleList entry and redraws that row.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.CityListAdapter;
import com.midezo.ft.adapter.DropDownAdapter;
import com.midezo.ft.adapter.FindCircleListAdapter;
import com.midezo.ft.adapter.LeftMenuAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.City;
import com.midezo.ft.bean.CityPickerBean;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.bean.sendCommFindCoterieModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.SideLetterBar;
import com.midezo.ft.view.menu.DropDownMenu;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 查找圈子
 */
public class ActivityFindCircleList extends BaseActivity implements LeftMenuAdapter.OnLeftMenuSelectListener {


    /**
     * ButterKnife.bind in initData fills these through ActivityFindCircleList_ViewBinding, which
     * writes the fields directly, so they cannot be private; unbind sets them back to null.
     */
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    /**
     * 下拉
     */
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * All four adapters are created in loadData and stay null before it runs; the listeners that
     * use them can only fire after that.
     */
    private CityListAdapter cityAdapter;
    private DropDownAdapter sortAdapter;
    private LeftMenuAdapter leftMenuAdapter;
    private FindCircleListAdapter circleAdapter;


    /**
     * Order matters: index 0 is the city view and index 1 the sort list, matching the order of
     * menuTitles passed with it to setDropDownMenu.
     */
    private List<View> pageViews = new ArrayList<View>();
    private TextView titleHint;
    private SideLetterBar letterBar;

    private RecyclerView leftMenuRecycler;
    private RecyclerView circleRecycler;
    private LinearLayout blankPage;
    private LinearLayout hotLayout;
    private ListView classListView;

    /**
     * Initial tab labels for the two drop-down panels; setTabText replaces them once a city or
     * sort option is picked.
     */
    private String[] menuTitles = new String[]{"北京", "按热门"};
    /**
     * The sort click listener maps these positions to sortType "1", "2" and "3"; the first entry
     * matches the default sortType.
     */
    private String[] sortOptions = new String[]{"按热门", "按成员", "按活跃"};

    /**
     * Sent as the city filter on every club request; the city picker replaces it with the chosen
     * city's code.
     */
    private String cityCode = "110100";
    /**
     * "all" is the id given to the prepended "推荐" entry in loadClubClasses(), so the first load requests
     * the recommended category.
     */
    private String classId = "all";
    /**
     * "1" is the value the sort listener assigns for "按热门", the first sort option, so the default
     * matches the initial tab label.
     */
    private String sortType = "1";

    /**
     * Kept in the same order as circleAdapter's items, because toggleJoin indexes it with the
     * adapter row position; every clear and append below is done on both together.
     */
    private List<sendCommFindCoterieModel.ResdataBean> circleList = new ArrayList<>();
    /**
     * Only grows; index 0 is always the "推荐" entry added in loadClubClasses.
     */
    private List<sendCommClubClassModel.ResdataBean> classList = new ArrayList<>();


    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demo);
        // Binding must run right after setContentView; tvBaseTitle is null until then, so setting
        // the title earlier would throw.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("发现俱乐部");
    }


    @Override
    protected void initView() {
        // The activity itself is the listener; onClickEvent below finishes the screen for this
        // view's id.
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        /*排序类别*/
        ListView sortListView = new ListView(this);
        // A zero divider height removes the lines between the three sort rows.
        sortListView.setDividerHeight(0);
        sortAdapter = new DropDownAdapter(this, Arrays.asList(sortOptions));
        sortListView.setAdapter(sortAdapter);

        /*城市*/
        View cityView = getLayoutInflater().inflate(R.layout.cp_activity_city_list, null);
        // The views are looked up on the inflated cityView, because the activity's ButterKnife
        // binding only covers the four annotated fields.
        final ListView cityListView = (ListView) ButterKnife.findById(cityView, R.id.lv_all_city);
        TextView tvLetterOverlay = (TextView) ButterKnife.findById(cityView, R.id.tv_letter_overlay);
        SideLetterBar sideLetterBar = (SideLetterBar) ButterKnife.findById(cityView, R.id.side_letter_bar);
        sideLetterBar.setOverlay(tvLetterOverlay);
        // Dragging on the letter bar scrolls the city list to the first row for that letter; an
        // empty letter is ignored.
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (!CommonUtils.isEmpty(letter)) {
                    // cityAdapter is assigned a few lines further down, which is fine because this
                    // callback only runs on a later touch.
                    int position = cityAdapter.getPositionForLetter(letter);
                    cityListView.setSelection(position);
                }
            }
        });
        cityAdapter = new CityListAdapter(this);
        cityListView.setAdapter(cityAdapter);
        // The request is asynchronous, so cityAdapter has to be attached before the response calls
        // setCities.
        loadClubCities();

        /*俱乐部列表*/
        View contentView = getLayoutInflater().inflate(R.layout.club_selection_layout, null);
        // These four views live in the club-selection layout, not in the activity's content view,
        // so they are also found on the inflated view.
        leftMenuRecycler = (RecyclerView) ButterKnife.findById(contentView, R.id.rl_circle_list_classify);
        circleRecycler = (RecyclerView) ButterKnife.findById(contentView, R.id.rl_circle_list);
        blankPage = (LinearLayout) ButterKnife.findById(contentView, R.id.nest_blank_page);
        hotLayout = (LinearLayout) ButterKnife.findById(contentView, R.id.ll_hot_layout);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        circleRecycler.setLayoutManager(layoutManager);
        // Both recycler adapters start with null items and are filled later through setItems or
        // appendItems.
        circleAdapter = new FindCircleListAdapter(this, null);
        circleRecycler.setAdapter(circleAdapter);

        LinearLayoutManager layoutManagers = new LinearLayoutManager(this);
        layoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
        leftMenuRecycler.setLayoutManager(layoutManagers);
        leftMenuAdapter = new LeftMenuAdapter(this, null);
        leftMenuRecycler.setAdapter(leftMenuAdapter);
        // Category taps arrive in onLeftMenuSelected below, which is why the activity implements
        // OnLeftMenuSelectListener.
        leftMenuAdapter.setOnLeftMenuSelectListener(this);


        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping position 1 ("按成员") sets sortType to "2", marks that row
                // selected, shows "按成员" on the tab, closes the menu, then reloads using the
                // current classId and cityCode.
                if (sortOptions[position].equals("按热门")) {
                    sortType = "1";
                } else if (sortOptions[position].equals("按成员")) {
                    sortType = "2";
                } else if (sortOptions[position].equals("按活跃")) {
                    sortType = "3";

                }
                sortAdapter.setSelectedPosition(position);
                mDropDownMenu.setTabText(sortOptions[position]);
                mDropDownMenu.closeMenu();


                // isClassify false means no loading dialog is shown and a non-empty result
                // replaces the current rows instead of being appended.
                loadCircleList(false, classId, cityCode, sortType);
            }
        });


        cityAdapter.setOnCitySelectListener(new CityListAdapter.OnCitySelectListener() {
            @Override
            public void onCitySelect(String cityName, String code) {
                // The picked city name becomes the tab label and its code is stored, so later sort
                // or category changes keep filtering by this city.
                mDropDownMenu.setTabText(cityName);
                mDropDownMenu.closeMenu();
                cityCode = code;
                loadCircleList(false, classId, cityCode, sortType);

            }
        });

        circleAdapter.setAttentionListener(new FindCircleListAdapter.AttentionClickListener() {
            @Override
            public void onAttentionClick(int position, String coterieId, String joinState) {
                // A joinState of "0" sends "1" (join); any other value sends "0" (leave). For
                // example, a row reporting "1" triggers a leave request.
                if (joinState.equals("0")) {
                    toggleJoin(position, "1", coterieId);
                } else {
                    toggleJoin(position, "0", coterieId);

                }
            }
        });

        circleAdapter.setItemClickListener(new FindCircleListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String coterieId) {
                // The tapped club's coterieId is passed to its home page as the "coterieId" extra.
                Intent intent = new Intent(ActivityFindCircleList.this, ActivityCircleHomePage.class);
                intent.putExtra("coterieId", coterieId);
                startActivity(intent);
            }
        });
        // contentView was inflated with a null parent, so it has no layout params of its own; they
        // are set here to fill the menu's content area.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageViews.add(cityView);
        pageViews.add(sortListView);
        // The two titles, two panel views and the content view are handed over together; the tab
        // order follows menuTitles and pageViews.
        mDropDownMenu.setDropDownMenu(Arrays.asList(menuTitles), pageViews, contentView);
        // Categories are requested after all adapters and listeners exist, because their response
        // fills leftMenuAdapter and starts the first club request.
        loadClubClasses();


    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        // Only the back arrow's id is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }


    /*选择俱乐部类别的角标*/
    @Override
    public void onLeftMenuSelected(int position, String classId) {
        // Stored so later city and sort changes reload within the same category.
        this.classId = classId;
        loadCircleList(false, this.classId, cityCode, sortType);

    }


    /**
     * 获取俱乐部类别
     */
    private void loadClubClasses() {

        // The only argument besides the callback is an empty string.
        ApiRequests.getClubClassList("", new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                // With Retrofit, body() is null for an unsuccessful HTTP response, so the null
                // check also skips those.
                sendCommClubClassModel model = ((sendCommClubClassModel) httpResponse.body());
                if (model != null && model.getRescode() == 0) {
                    /*左边classify集合*/
                    sendCommClubClassModel.ResdataBean recommendBean = new sendCommClubClassModel.ResdataBean();
                    recommendBean.setCoterieClassId("all");
                    recommendBean.setClassName("推荐");
                    // "推荐" is always placed first with id "all", matching the default classId.
                    // classList is appended to, not replaced, and loadClubClasses() is called once, from
                    // loadData.
                    classList.add(recommendBean);
                    classList.addAll(model.getResdata());
                    leftMenuAdapter.setItems(classList);
                    // isClassify true makes this first load show the loading dialog and append
                    // without clearing; an empty result here leaves the screen unchanged and
                    // starts no fallback request.
                    loadCircleList(true, classId, cityCode, sortType);
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }


    /*根据标签获取对应的圈子列表*/
    private void loadCircleList(final boolean isClassify, String coterieId, String cityCode, String sortType) {
        // Only the first load from loadClubClasses passes true; every user-driven reload passes
        // false.
        if (isClassify) {
            LoadingDialog.displayLoading(this);
        }
        ApiRequests.findCoteries(coterieId, cityCode, sortType, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                sendCommFindCoterieModel model = ((sendCommFindCoterieModel) httpResponse.body());
                // The dialog is hidden as soon as any response arrives, before the body is
                // checked.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        /*查询recycle*/
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            // Non-empty result: the blank page and the hot hint are hidden and the
                            // club list is shown.
                            blankPage.setVisibility(View.GONE);
                            hotLayout.setVisibility(View.GONE);
                            circleRecycler.setVisibility(View.VISIBLE);
                            /*点击左边分类刷新数据*/
                            if (!isClassify) {
                                // Both lists are cleared together so circleList indexes keep
                                // matching the adapter positions that toggleJoin receives.
                                circleList.clear();
                                circleAdapter.clear();
                            }
                            circleList.addAll(model.getResdata());
                            circleAdapter.appendItems(model.getResdata());

                        } else if (!isClassify) {
                            /*无结果时显示热门布局，并不限城市按热门重新加载*/
                            blankPage.setVisibility(View.GONE);
                            // The previous rows stay visible until loadMoreCircles gets data.
                            // Example: category "all" with no clubs in the chosen city requests
                            // category "all" again with city "" and sort "1".
                            hotLayout.setVisibility(View.VISIBLE);
                            circleRecycler.setVisibility(View.VISIBLE);
                            loadMoreCircles(false, coterieId, "", "1");
                        }


                    } else {
                        // A non-zero rescode shows the blank page, hides the list and shows the
                        // server's message as a toast.
                        blankPage.setVisibility(View.VISIBLE);
                        hotLayout.setVisibility(View.GONE);
                        circleRecycler.setVisibility(View.GONE);
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {
                // Network or parsing failure shows the blank page the same way as a non-zero
                // rescode, but without a toast.
                LoadingDialog.hideLoading();
                blankPage.setVisibility(View.VISIBLE);
                hotLayout.setVisibility(View.GONE);
                circleRecycler.setVisibility(View.GONE);
            }
        });
    }

    /*根据标签获取对应的圈子列表*/
    private void loadMoreCircles(final boolean isClassify, String coterieId, String cityCode, String sortType) {
        // Unlike loadCircleList, this changes no view visibility; its only caller passes
        // isClassify false, so a non-empty result clears and replaces the current rows, while an
        // empty one leaves them.
        ApiRequests.findCoteries(coterieId, cityCode, sortType, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                sendCommFindCoterieModel model = ((sendCommFindCoterieModel) httpResponse.body());
                if (model != null) {
                    // Here the dialog is hidden only when a body arrives.
                    LoadingDialog.hideLoading();
                    if (model.getRescode() == 0) {
                        /*查询recycle*/
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            /*点击左边分类刷新数据*/
                            if (!isClassify) {
                                circleList.clear();
                                circleAdapter.clear();
                            }
                            circleList.addAll(model.getResdata());
                            circleAdapter.appendItems(model.getResdata());
                        }


                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }


    private void loadClubCities() {
        ApiRequests.requestCityList(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                CityPickerBean model = ((CityPickerBean) httpResponse.body());
                if (model != null && model.getRescode() == 0) {
                    // The set removes duplicate cities as far as City's equals and hashCode treat
                    // them as equal, but loses the server's order, so the list is sorted again
                    // below.
                    Set<City> cities = new HashSet<>();
                    for (CityPickerBean.ResdataBean city : model.getResdata()) {
                        cities.add(new City(city.getCityId(), city.getCityName(), city.getInitial()));
                    }
                    List<City> citys = new ArrayList<>(cities);
                    Collections.sort(citys, new Comparator<City>() {
                        @Override
                        public int compare(City lhs, City rhs) {
                            return compareCity(lhs, rhs);
                        }

                        public int compareCity(City lhs, City rhs) {
                            // Cities are ordered by String.compareTo on getPinyin, so the
                            // comparison is by character code and case-sensitive.
                            return lhs.getPinyin().compareTo(rhs.getPinyin());
                        }
                    });

                    // The adapter receives the cities already sorted; getPositionForLetter in the
                    // letter bar callback works on this list.
                    cityAdapter.setCities(citys);
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });

    }


    /*圈子的加入/退出
    * isJoin :是否加入俱乐部  position:点击item位置
    * */
    private void toggleJoin(final int position, final String isJoin, String coterieId) {
        // position and isJoin are final so the callback can use them once the response arrives.
        ApiRequests.joinCoterie(coterieId, isJoin, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                Msg model = ((Msg) httpResponse.body());
                if (model != null) {
                        // Code "0" means success: the entry at position takes the requested isJoin
                        // value, for example "1" after a join, and only that row is redrawn. The
                        // "payload" argument lets the adapter do a partial rebind of that row.
                        if (model.getCode().equals("0")) {
                            if (isJoin.equals("0")) {
                                circleList.get(position).setIsJoin("0");
                            } else {
                                circleList.get(position).setIsJoin("1");
                            }
                            circleAdapter.notifyItemChanged(position, "payload");

                        } else {
                            CommonUtils.showToast(model.getMsg());
                        }

                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }
}
