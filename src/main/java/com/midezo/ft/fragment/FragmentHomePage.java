/*
 * Builds the home screen's tabbed pager, with one page per channel from the server, plus a search
 * button and a button that opens the channel editor. loadChannels saves the server's lists to the
 * channel cache and then calls showChannels, which rebuilds the pager adapter and rebinds the tab
 * strip. A result from the editor also goes through showChannels, reading the list back from the
 * cache. The pull-to-refresh layout belongs to this fragment. Its refresh and load-more are handed
 * to whichever page is showing, or fall back to reloading the channels while there are none.
 */
package com.midezo.ft.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityChannelManager;
import com.midezo.ft.activity.index.ActivityHomePageSearchInfo;
import com.midezo.ft.adapter.FixedPagerAdapter;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.ProjectChannelBean;
import com.midezo.ft.bean.sendCommChannelModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.ChannelCache;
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
import java.util.List;

/**
 * 首页: one FragmentCircle feed per channel, the search entry and the channel editor. The channel
 * list comes from the server and is kept in ChannelCache("channel") under "myChannel", the other
 * channels under "moreChannel", where the channel editor reads and rewrites them.
 */
public class FragmentHomePage extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /** The channel editor answers with this result code and the selected tab under "NewTabPostion". */
    private static final int REQUEST_CODE_CHANNEL = 1;
    /**
     * onActivityResult checks for this result code. Any other code, such as the default from a
     * plain back press, leaves the tabs unchanged.
     */
    private static final int RESULT_CODE_CHANNEL = 888;

    private View rootView;
    private ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    private SlidingTabLayout tabLayout;
    private FixedPagerAdapter pagerAdapter;
    /**
     * Created in initData and written by every successful loadChannels reply, so it must exist
     * before the first reply arrives.
     */
    private ChannelCache channelStore;
    /**
     * The channels now shown. It is empty until the first successful load, and onRefresh and
     * onLoadMore test it to decide whether a page exists to forward to.
     */
    private List<ProjectChannelBean> channels = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentHomePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentHomePage");
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated once and reused whenever the view is requested again, keeping the
        // pager and tabs it already holds.
        if (null == rootView) {
            // Inflating without a parent means the XML root's layout parameters aren't applied
            // here; the container that adds the view supplies its own.
            rootView = inflater.inflate(R.layout.fragment_home_page, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be attached to its previous container; adding it to a new one
        // while attached throws, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Every list the editor and this fragment share lives in this one named cache.
        channelStore = new ChannelCache(getContext(), "channel");
    }

    @Override
    public void initView() {
        tabLayout = rootView.findViewById(R.id.tl_home_channel);
        viewPager = rootView.findViewById(R.id.vp_home_channel);
        refreshLayout = rootView.findViewById(R.id.sm_home_channel);
        rootView.findViewById(R.id.tv_home_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_home_channel_manager).setOnClickListener(this);
        // Load-more is switched on because each channel page pages its content through this shared
        // layout.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        // The channels are fetched every time the view is set up. Until the reply arrives there is
        // no pager adapter, and channels stays empty.
        loadChannels();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.tv_home_search:
                startActivity(new Intent(getContext(), ActivityHomePageSearchInfo.class));
                break;
            //频道管理
            case R.id.iv_home_channel_manager:
                Intent intent = new Intent(getContext(), ActivityChannelManager.class);
                // The current tab index goes to the editor, so it can start from the channel being
                // viewed.
                intent.putExtra("tabPosition", viewPager.getCurrentItem());
                // The request code lets onActivityResult tell the editor's answer apart from other
                // results.
                startActivityForResult(intent, REQUEST_CODE_CHANNEL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor saved the reordered channels; show them and select the tab it returns.
        if (requestCode == REQUEST_CODE_CHANNEL && resultCode == RESULT_CODE_CHANNEL && data != null) {
            // The list is read from the cache, where the editor saved it, rather than fetched from
            // the server again.
            showChannels(channelStore.getList("myChannel", ProjectChannelBean.class));
            // A missing extra falls back to the first tab, and ViewPager clamps an index past the
            // last page to the last one.
            viewPager.setCurrentItem(data.getIntExtra("NewTabPostion", 0));
        }
    }

    /**
     * 请求频道列表
     */
    private void loadChannels() {
        ApiRequests.requestChannels(new Callback<sendCommChannelModel>() {
            @Override
            public void onResponse(Call<sendCommChannelModel> call, Response<sendCommChannelModel> response) {
                sendCommChannelModel model = response.body();
                // Only a successful reply that carries a channel list replaces the cache and the
                // tabs. An error code or a missing list leaves both as they were.
                if (model != null && model.getRescode() == 0 && model.getResdata() != null) {
                    channelStore.putList("myChannel", model.getResdata());
                    // moreChannel is written only when the reply carries it; otherwise the
                    // previously saved list stays.
                    if (model.getMoreChannel() != null) {
                        channelStore.putList("moreChannel", model.getMoreChannel());
                    }
                    // The tabs are rebuilt from the reply itself, after the cache has been
                    // written, so a later editor result reads the same list.
                    showChannels(model.getResdata());
                }
            }

            // A network failure changes nothing; a pull-to-refresh with no channels shown tries
            // again.
            @Override
            public void onFailure(Call<sendCommChannelModel> call, Throwable throwable) {

            }
        });
    }

    /**
     * 显示频道: one FragmentCircle page per channel.
     */
    private void showChannels(List<ProjectChannelBean> list) {
        // The list is copied, so later changes to the caller's list don't alter the tabs shown.
        channels = new ArrayList<>(list);
        List<FragmentCircle> channelFragments = new ArrayList<>();
        for (ProjectChannelBean channel : channels) {
            // Each page gets only its channel's tid. Pages are made anew on every call, so no page
            // state carries over from the previous set.
            channelFragments.add(FragmentCircle.newInstance(channel.getTid()));
        }
        // A fresh adapter over the child FragmentManager, installed with setAdapter, replaces all
        // pages. tabLayout.setViewPager then reads the tabs again from the pager.
        pagerAdapter = new FixedPagerAdapter(getChildFragmentManager());
        pagerAdapter.setChannels(channels);
        pagerAdapter.setFragments(channelFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With no channels there is no page to hand the gesture to. The spinner is stopped at
        // once, and the channel list is requested again.
        if (channels.size() == 0) {
            refreshLayout.finishRefresh();
            loadChannels();
        } else {
            // The refresh is forwarded to the fragment of the page currently shown.
            pagerAdapter.getFragment(viewPager.getCurrentItem()).onRefresh(refreshlayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Without pages there is nothing to load more of, so the load-more spinner is simply
        // stopped.
        if (channels.size() == 0) {
            refreshLayout.finishLoadMore();
        } else {
            // The page gets the same layout, so it can finish the load-more spinner itself once
            // its data arrives.
            pagerAdapter.getFragment(viewPager.getCurrentItem()).onLoadMore(refreshlayout);
        }
    }
}
