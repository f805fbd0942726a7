/*
 * Shows a paged list of clubs for the tid given to newInstance, fetched from the server by page
 * and area code, and opens a club's home page or a product's details when one is tapped. Loads
 * come from three places: a sticky EventBus String event, received while the fragment is
 * registered between onResume and onStop; pull-to-refresh; and load-more. All three go through
 * loadClubs. A load with isEvent true clears the adapter and fills it with page 1, and any other
 * load appends its page to the rows already shown. The page and areaCode fields carry the position
 * and area from one of these calls to the next.
 */
package com.midezo.ft.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.adapter.FragmentFindCulbInfoAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.sendCommChannelClubModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.ClubListBuilder;
import com.midezo.ft.utils.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentFindClub extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores tid and from which initView reads it back.
     */
    private static final String ARG_TID = "TID";

    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FragmentFindCulbInfoAdapter adapter;
    private RelativeLayout emptyLayout;
    private LinearLayout listLayout;

    private AppPreferences netManager;
    private String tid;
    /**
     * Area code sent with every request until an event accepted by CommonUtils.isAreaCode replaces
     * it; the new code then stays for later refreshes and load-more calls.
     */
    private String areaCode = "110100";
    /**
     * Last page requested; each event and each refresh reset it to 1, and each load-more advances
     * it by one.
     */
    private int page = 1;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // EventBus throws if an already registered subscriber registers again, and onResume can
        // follow onPause without an onStop in between. Registering also delivers the last sticky
        // String at once, so an event posted while stopped is still handled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
        MobclickAgent.onPageStart("FragmentFindClub");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentFindClub");
    }

    @Override
    public void onStop() {
        // Pauses image loads tied to this fragment and stops event delivery until the next
        // onResume registers it again.
        Glide.with(this).pauseRequests();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_layout, container, false);
        return rootView;
    }

    public static FragmentFindClub newInstance(String tid) {
        Bundle args = new Bundle();
        // tid is a String, so putSerializable accepts it and getString in initView reads it back
        // unchanged.
        args.putSerializable(ARG_TID, tid);
        FragmentFindClub fragment = new FragmentFindClub();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        netManager = AppPreferences.getInstance();
        if (netManager.getFirstSpaceDetails() == 0) {

        }
        netManager.setFirstSpaceDetails(1);
    }

    @Override
    public void initView() {
        // Without arguments tid stays null and is passed to every request as null.
        if (getArguments() != null) {
            tid = getArguments().getString(ARG_TID);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_circle_dynamic_layout);
        listLayout = (LinearLayout) rootView.findViewById(R.id.ll_client_list_layout);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no items; rows arrive only through loadClubs.
        adapter = new FragmentFindCulbInfoAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // Both calls turn off the change animation so rows the adapter updates are redrawn in
        // place without a cross-fade; the cast needs the default SimpleItemAnimator to still be
        // the item animator.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {

        // Each click passes only an id, which the opened activity reads from the clubId or
        // productId extra.
        adapter.setClubClickListener(new FragmentFindCulbInfoAdapter.OnClubClickListener() {
            @Override
            public void onClubClick(String clubId) {
                Intent intent = new Intent(getContext(), ActivityClubHomePage.class);
                intent.putExtra("clubId", clubId);
                startActivity(intent);
            }
        });

        adapter.setProductClickListener(new FragmentFindCulbInfoAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(String productId) {
                Intent intent = new Intent(getContext(), ActivityCircleCommodityDetails.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * isEvent chooses between replacing and appending the rows. A non-null body leads to one of
     * three cases: non-empty resdata adds built rows, empty or null resdata only switches the two
     * layouts, and a non-zero rescode switches the layouts and shows resmsg as a toast. A null
     * body or a failed call changes nothing.
     */
    private void loadClubs(final boolean isEvent, int page, boolean isLoadMore, String areaCode) {
        ApiRequests.requestChannelClubs(String.valueOf(page), tid, areaCode, new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The raw Callback types the body as Object, so the cast relies on
                // requestChannelClubs answering with this model.
                sendCommChannelClubModel sendCommChannelItemModel = (sendCommChannelClubModel) response.body();
                if (sendCommChannelItemModel != null) {
                    if (sendCommChannelItemModel.getRescode() == 0) {
                        if (sendCommChannelItemModel.getResdata() != null && sendCommChannelItemModel.getResdata().size() > 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listLayout.setVisibility(View.GONE);
                            if (isEvent) {
                                adapter.clearItems();
                            }
                            adapter.appendItems(ClubListBuilder.buildClubList(sendCommChannelItemModel.getResdata()));
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            listLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        listLayout.setVisibility(View.VISIBLE);
                        CommonUtils.showToast(sendCommChannelItemModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * Because the subscription is sticky, the last String posted sticky also arrives on
     * registration in onResume. It runs on the main thread because loadClubs leads to view
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky =
            true)
    public void onEventMainThread(String event) {
        if (event != null) {
            // page is reset for any non-null event, even one that matches none of the three cases
            // below and starts no load.
            page = 1;

            if (event.equals("切换动态首页")) {
                loadClubs(true, 1, false, areaCode);
            } else if (event.equals("刷新俱乐部页面")) {
                loadClubs(true, 1, false, areaCode);
            } else if (CommonUtils.isAreaCode(event)) {
                // An accepted area code is stored before loading, so later refreshes and load-more
                // calls keep using it.
                areaCode = event;
                loadClubs(true, 1, false, areaCode);
            }
        }
    }

    // 刷新异步任务
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The reload runs 1000 ms after the pull. finishRefresh is called as soon as loadClubs has
        // started the request, without waiting for its response, and resetNoMoreData lets
        // load-more run again.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadClubs(true, page, false, areaCode);
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        }, 1000);
    }

    // 加载异步任务
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When the adapter reports no more data, only the toast is shown. Otherwise page is
        // advanced before the request, whatever its outcome, and the next page is appended; for
        // example, two load-mores after a refresh ask for pages 2 and 3. finishLoadMore(1000) ends
        // the footer after 1000 ms in both cases.
        if ((adapter.isNoMoreData()))
            CommonUtils.showToast("数据全部加载完毕");
        else {
            page = page + 1;
            loadClubs(false, page, false, areaCode);
        }
        refreshLayout.finishLoadMore(1000);
    }

}
