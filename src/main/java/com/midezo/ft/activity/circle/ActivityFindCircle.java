/*
 * Shows circle categories as tabs over a ViewPager, with one FragmentFindCircle page per category
 * returned by getClubClassList. It preselects the tab whose id equals the "myChannel" intent
 * extra. The activity owns a single SmartRefreshLayout and hands each refresh or load-more to the
 * fragment of the current page through pagerAdapter. Every resume posts a sticky EventBus string,
 * and the search button opens ActivityFindSearchCircle.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.FindCirclePagerAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.ProjectChannelBean;
import com.midezo.ft.bean.sendCommClubClassModel;
import com.midezo.ft.fragment.FragmentFindCircle;
import com.midezo.ft.net.ApiRequests;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现圈子
 */
public class ActivityFindCircle extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Replaced with a new list on every setupChannels call. Index i holds the page for
     * channels.get(i).
     */
    private List<FragmentFindCircle> fragments = new ArrayList<>();
    /**
     * Its order defines the tab order and matches fragments index for index.
     */
    private List<ProjectChannelBean> channels = new ArrayList<>();
    /**
     * After setupChannels this holds the last fragment created, not the selected one.
     */
    private FragmentFindCircle currentFragment;
    private FindCirclePagerAdapter pagerAdapter;


    @BindView(R.id.vp_find_circle_layout)
    ViewPager mNewsViewpager;
    @BindView(R.id.ll_find_circle_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.sm_find_circle_layout)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.tv_base_search)
    TextView tvBaseSearch;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    /**
     * Keeps its previous value, or 0 at first, when no category id matches, so the first tab is
     * shown.
     */
    private int selectedIndex;
    private String myChannel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_circle);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    /**
     * postSticky keeps the last posted string, so subscribers that register after this point still
     * receive it. It is posted again on every resume.
     */
    @Override
    public void onResume() {
        //通知刷新圈子页面
        EventBus.getDefault().postSticky("刷新圈子页面");
        super.onResume();
    }

    @Override
    protected void initView() {
        // The category id to preselect once the category list arrives.
        myChannel = getIntent().getStringExtra("myChannel");
        tvBaseTitle.setText("发现圈子");
        tvBaseSearch.setVisibility(View.VISIBLE);
        loadClubClasses(myChannel);
        // Clicks on both views end in onClickEvent, which switches on the view id.
        tvBaseSearch.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);

        // The casts pick the SmartRefresh listener interfaces that this activity implements.
        mSmartR.setOnLoadMoreListener((OnLoadMoreListener) this);
        mSmartR.setOnRefreshListener((OnRefreshListener) this);
        mSmartR.setEnableLoadMore(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            //搜索
            case R.id.tv_base_search:
                startActivity(new Intent(ActivityFindCircle.this, ActivityFindSearchCircle.class));
                break;
        }
    }

    private void loadClubClasses(final String tid) {
        // Tabs are built only when rescode is 0. A failure or another code leaves channels empty,
        // so refresh and load-more simply finish.
        ApiRequests.getClubClassList("1", new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendCommClubClassModel entity = (sendCommClubClassModel) response.body();
                if (entity != null) {
                    if (entity.getRescode() == 0) {
                        setupChannels(entity.getResdata(), tid);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
            }
        });
    }

    public void setupChannels(List<sendCommClubClassModel.ResdataBean> ClubChannel, String tid) {
        fragments = new ArrayList<>();
        // A new adapter is created on each call and replaces any previous one on the pager.
        pagerAdapter = new FindCirclePagerAdapter(getSupportFragmentManager());

        channels.clear();
        for (sendCommClubClassModel.ResdataBean channel : ClubChannel) {
            ProjectChannelBean item = new ProjectChannelBean();
            item.setTname(channel.getClassName());
            item.setTid(channel.getCoterieClassId());
            channels.add(item);
        }

        fragments.clear();
        for (int i=0; i<channels.size(); i++) {
            // For example, tid "7" with category ids [3, 7, 9] gives selectedIndex 1. If an id
            // appears twice, the last match wins.
            if (tid.equals(channels.get(i).getTid())) {
                selectedIndex = i;
            }
            currentFragment = FragmentFindCircle.newInstance(channels.get(i).getTid());
            fragments.add(currentFragment);
        }
        pagerAdapter.setChannels(channels);
        pagerAdapter.setFragments(fragments);
        mNewsViewpager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mNewsViewpager);
        // Selecting happens only after the pager and tabs are bound, so the index refers to the
        // new pages.
        onFirstClassSelected(selectedIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Before categories load there is no page to delegate to, so the indicator is closed at
        // once.
        if (channels.size() == 0) {
            mSmartR.finishRefresh();
        } else {
            // The current page's fragment receives the layout and is left to finish the refresh
            // itself.
            pagerAdapter.getFragment(mNewsViewpager.getCurrentItem()).refresh(refreshlayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (channels.size() == 0) {
            mSmartR.finishLoadMore();
        } else {
            pagerAdapter.getFragment(mNewsViewpager.getCurrentItem()).loadMore(refreshlayout);
        }
    }

    public void onFirstClassSelected(int index) {
        mNewsViewpager.setCurrentItem(index);
        // A zero offset moves the tab indicator straight to the selected tab.
        mTabLayout.onPageScrolled(index, 0f, 0);
    }

}
