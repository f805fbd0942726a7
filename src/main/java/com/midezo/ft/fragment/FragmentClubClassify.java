/*
 * Builds the club classification screen: a tab bar and pager with one FragmentFindClub page per
 * club class, a horizontal circle strip, and a city picker panel with a side letter index.
 * initData stores the screen size that initView uses to size the city panel, and initView creates
 * the circle adapter that initListener and loadNetworkData rely on, so those three must run in
 * that order. Each list is filled from its own asynchronous ApiRequests callback, and only when
 * the body is non-null with rescode 0. Pull-to-refresh and load-more on the outer layout are
 * handed to whichever page is showing. City choices and page refreshes are sent to other code as
 * sticky EventBus events.
 */
package com.midezo.ft.fragment;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.circle.ActivityFindCircle;
import com.midezo.ft.activity.club.ActivityClubSearch;
import com.midezo.ft.adapter.CityListAdapter;
import com.midezo.ft.adapter.ClubClassifyPagerAdapter;
import com.midezo.ft.adapter.HomeCircleListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.City;
import com.midezo.ft.bean.CityPickerBean;
import com.midezo.ft.bean.ProjectChannelBean;
import com.midezo.ft.bean.sendCommChannelCoterieModel;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.ChannelCache;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.SideLetterBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 社群分类页面
 */
public class FragmentClubClassify extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    private SlidingTabLayout tabLayout;
    private ClubClassifyPagerAdapter pagerAdapter;
    /**
     * One page fragment per entry in channels, in the same order, so tab i and page i refer to the
     * same club class.
     */
    private List<FragmentFindClub> channelFragments = new ArrayList<>();
    private int pageNo;
    private String cityName;
    private TextView searchText;
    private TextView cityText;
    private RelativeLayout classifyLayout;
    private int screenWidth;
    private int screenHeight;
    private ChannelCache prefsHelper;
    /**
     * Tab titles and ids built from the last class list response; a size of zero means no class
     * list has been shown yet, which onRefresh and onLoadMore check before delegating.
     */
    private List<ProjectChannelBean> channels = new ArrayList<>();
    private boolean loaded;
    private View rootView;
    private AppPreferences apiClient;
    private HomeCircleListAdapter circleAdapter;
    private FloatingActionButton addButton;
    /**
     * Channel key sent with the circle-strip request and passed on as "myChannel" when the user
     * asks for more circles.
     */
    private String currentTab = "recommend";
    /**
     * After showChannels runs, this holds the last page it created, not the page currently on
     * screen.
     */
    private FragmentFindClub currentFragment;
    private RelativeLayout cityLayout;
    private ListView cityListView;
    private TextView overlayText;
    private SideLetterBar letterBar;
    private CityListAdapter cityAdapter;
    /**
     * Tracks whether the city panel is visible; onClick and the city-select listener both update
     * it together with the panel visibility so one tap always flips the panel.
     */
    private boolean cityListShown = false;



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // postSticky keeps the event cached in EventBus, so a subscriber that registers after this
        // call still receives it.
        EventBus.getDefault().postSticky("刷新俱乐部页面");
        MobclickAgent.onPageStart("FragmentClubClassify");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same name, so each resume is
        // paired with a pause.
        MobclickAgent.onPageEnd("FragmentClubClassify");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is handed to the application's ref watcher only after super.onDestroy has
        // run.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // rootView is inflated once and reused on later createView calls, so the same view tree,
        // with its adapters and scroll state, comes back when the view is recreated.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        apiClient = AppPreferences.getInstance();
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display size in pixels once; initView depends on these values, so it must run
        // after initData.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void initView() {
        tabLayout = rootView.findViewById(R.id.ll_find_circle_tab_layout);
        viewPager = rootView.findViewById(R.id.vp_find_circle_layout);
        refreshLayout = rootView.findViewById(R.id.sm_find_circle_layout);
        searchText = rootView.findViewById(R.id.et_circle_search);
        cityText = rootView.findViewById(R.id.tv_circle_search_city);
        classifyLayout = rootView.findViewById(R.id.tl_club_classify_layout);

        cityLayout = rootView.findViewById(R.id.tl_all_city_layout);
        cityListView = rootView.findViewById(R.id.lv_all_city);
        overlayText = rootView.findViewById(R.id.tv_letter_overlay);

        letterBar = rootView.findViewById(R.id.side_letter_bar);
        //设置城市列表窗口高度
        ViewGroup.LayoutParams layoutParams = cityLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        // The city panel spans the full screen width and half the height, using integer division:
        // a 1080x1921 screen gives a 1080x960 panel.
        layoutParams.height = screenHeight / 2;
        cityLayout.setLayoutParams(layoutParams);

        // The side letter bar shows the touched letter in this overlay text view while the user
        // drags along it.
        letterBar.setOverlay(overlayText);

        //圈子列表
        RecyclerView circleList = rootView.findViewById(R.id.rl_club_classify_circle);
        circleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; loadNetworkData fills it when the channel coterie response arrives.
        circleAdapter = new HomeCircleListAdapter(getContext(), null);
        circleList.setAdapter(circleAdapter);

        searchText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        refreshLayout.setEnableLoadMore(true);
        // The casts pick which listener interface the fragment is registered as, since it
        // implements both and routes each one to the current page.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        // Started last because its callback calls showChannels, which needs viewPager and
        // tabLayout already found above.
        loadClassify();
    }

    @Override
    public void loadNetworkData() {
        //请求频道圈子
        ApiRequests.getChannelCoteries(currentTab, "1", new Callback() {

            @Override
            public void onResponse(Call call, Response httpResponse) {
                sendCommChannelCoterieModel coterieModel = (sendCommChannelCoterieModel) httpResponse.body();
                if (null != coterieModel && coterieModel.getRescode() == 0) {
                    circleAdapter.setData(coterieModel.getResdata());
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    @Override
    public void initListener() {
        //加载城市列表
        cityAdapter = new CityListAdapter(getContext());
        // The adapter is attached before loadCityList starts, because the response callback writes
        // the sorted cities into cityAdapter.
        cityListView.setAdapter(cityAdapter);
        loadCityList();
        letterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Empty letters are ignored; otherwise the list jumps to the position the adapter
                // reports for that letter's first city.
                if (!CommonUtils.isEmpty(letter)) {
                    int position = cityAdapter.getPositionForLetter(letter);
                    cityListView.setSelection(position);
                }
            }
        });

        //圈子主页
        circleAdapter.setCoterieClickListener(new HomeCircleListAdapter.CoterieClickListener() {
            @Override
            public void onCoterieClick(int position, String coterieId) {
                Intent intent = new Intent(getContext(), ActivityCircleHomePage.class);
                intent.putExtra("coterieId", coterieId);
                startActivity(intent);
            }
        });
        //更多圈子: 发现圈子
        circleAdapter.setLoadMoreListener(new HomeCircleListAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(int position) {
                Intent intent = new Intent(getContext(), ActivityFindCircle.class);
                intent.putExtra("myChannel", currentTab);
                startActivity(intent);
            }
        });

        //选择城市改变
        cityAdapter.setOnCitySelectListener(new CityListAdapter.OnCitySelectListener() {
            @Override
            public void onCitySelect(String cityName, String id) {
                cityText.setText(cityName);
                // The flag is cleared together with hiding the panel, so the next tap on the city
                // text opens it again instead of doing nothing.
                cityListShown = false;
                cityLayout.setVisibility(View.GONE);
                // The selected city id is posted as a sticky event, so subscribers that register
                // later still get the latest choice.
                EventBus.getDefault().postSticky(id);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.et_circle_search:
                Intent searchIntent = new Intent(getContext(), ActivityClubSearch.class);
                startActivity(searchIntent);
                break;
            //选择地区
            case R.id.tv_circle_search_city:
                // Toggles the city panel: a visible panel is hidden and a hidden one is shown,
                // keeping cityListShown equal to the panel state.
                if (cityListShown) {
                    cityListShown = false;
                    cityLayout.setVisibility(View.GONE);
                } else {
                    cityListShown = true;
                    cityLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载城市列表
     */
    private void loadCityList() {
        //请求所有城市
        ApiRequests.requestCityList(new Callback() {

            @Override
            public void onResponse(Call call, Response httpResponse) {
                CityPickerBean cityPickerBean = (CityPickerBean) httpResponse.body();
                if (null != cityPickerBean) {
                    if (cityPickerBean.getRescode() == 0) {
                        //获取城市列表,去重
                        Set<City> citySet = new HashSet<>();
                        for (CityPickerBean.ResdataBean resdata : cityPickerBean.getResdata()) {
                            citySet.add(new City(resdata.getCityId(), resdata.getCityName(), resdata.getInitial()));
                        }
                        //排序
                        List<City> cities = new ArrayList<>(citySet);
                        Collections.sort(cities, new Comparator<City>() {
                            @Override
                            public int compare(City o1, City o2) {
                                // Orders cities by plain String.compareTo on getPinyin, which
                                // compares UTF-16 code units and is case-sensitive.
                                return o1.getPinyin().compareTo(o2.getPinyin());
                            }
                        });
                        cityAdapter.setCities(cities);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show/hide transactions do not call onResume, so the same refresh event as in onResume is
        // posted here when the fragment becomes visible again.
        if (!hidden) {
            EventBus.getDefault().postSticky("刷新俱乐部页面");
        }
    }

    /**
     * 请求分类数据
     */
    private void loadClassify() {
        ApiRequests.getClubClassList("1", new Callback() {

            @Override
            public void onResponse(Call call, Response httpResponse) {
                sendCommClubClassModel sendCommClubClassModel = (sendCommClubClassModel) httpResponse.body();
                if (null != sendCommClubClassModel) {
                    if (sendCommClubClassModel.getRescode() == 0) {
                        List<sendCommClubClassModel.ResdataBean> resdata = sendCommClubClassModel.getResdata();
                        showChannels(resdata);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {

            }
        });
    }

    /**
     * 显示分类
     */
    public void showChannels(List<sendCommClubClassModel.ResdataBean> resdata) {
        channelFragments = new ArrayList<>();
        // Each call replaces the adapter and page list, so a repeated class response rebuilds all
        // pages instead of adding more.
        pagerAdapter = new ClubClassifyPagerAdapter(getChildFragmentManager());
        channels.clear();
        // Each class becomes one channel: its class name is the tab title and its coterie class id
        // is the tid later given to the page fragment.
        for (sendCommClubClassModel.ResdataBean classModel : resdata) {
            ProjectChannelBean channelBean = new ProjectChannelBean();
            channelBean.setTname(classModel.getClassName());
            channelBean.setTid(classModel.getCoterieClassId());
            channels.add(channelBean);
        }
        channelFragments.clear();
        // Pages are created in channel order, e.g. three classes give three FragmentFindClub pages
        // for tids 0, 1 and 2 in turn.
        for (int i = 0; i < channels.size(); i++) {
            currentFragment = FragmentFindClub.newInstance(channels.get(i).getTid());
            channelFragments.add(currentFragment);
        }
        pagerAdapter.setChannels(channels);
        pagerAdapter.setFragments(channelFragments);
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
        EventBus.getDefault().postSticky("110100");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With no channels there is no page to delegate to, so the refresh is finished at once to
        // stop the spinner.
        if (channels.size() == 0) {
            refreshLayout.finishRefresh();
        } else {
            // The outer layout's gesture is passed to the page at the pager's current index, which
            // does its own reload and finishes the layout.
            pagerAdapter.getFragment(viewPager.getCurrentItem()).onRefresh(refreshlayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Same guard as onRefresh: with no channels the load-more is finished at once.
        if (channels.size() == 0) {
            refreshLayout.finishLoadMore();
        } else {
            pagerAdapter.getFragment(viewPager.getCurrentItem()).onLoadMore(refreshlayout);
        }
    }
}
