/*
 * Shows one channel's circles as a paged list and lets the user join or leave a circle from its
 * header. newInstance stores the channel id in the arguments, and initView reads it back and wires
 * the RecyclerView before any load can run. loadCircles is the single path for the event-driven
 * reload, pull-to-refresh and load-more. It keeps page and circles in step with what the server
 * returned, and it switches between the list and the empty layout by whether any rows are held.
 * joinCircle looks rows up in circles by adapter position, so it relies on circles and the
 * adapter's rows being in the same order.
 */
package com.midezo.ft.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.adapter.FragmentFindCircleInfoAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.FindCircleHeaderInfo;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendNewcommFindCoterieModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CircleListBuilder;
import com.midezo.ft.utils.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One channel page of ActivityFindCircle: the channel's circles, each a header (name, picture,
 * join button) followed by a row of its latest dynamics. The page loads from page 1 on the
 * "刷新圈子页面" event and on pull-to-refresh; load-more appends the next page.
 */
public class FragmentFindCircle extends BaseFragment {
    /**
     * Bundle key that newInstance writes and initView reads.
     */
    private static final String ARG_TID = "TID";

    private View rootView;
    private RecyclerView recyclerView;
    private RelativeLayout listLayout;
    private LinearLayout emptyLayout;
    private FragmentFindCircleInfoAdapter adapter;

    /** All rows loaded so far, in the adapter's order: a header, then its dynamics, per circle. */
    private final List<Object> circles = new ArrayList<>();
    /**
     * Channel id sent with every page request; it stays null if the fragment was made without
     * arguments.
     */
    private String tid;
    /** The last page loaded. */
    private int page = 1;

    /**
     * Passing tid through the arguments, not through a constructor, lets the system recreate the
     * fragment with the same channel.
     */
    public static FragmentFindCircle newInstance(String tid) {
        Bundle args = new Bundle();
        args.putString(ARG_TID, tid);
        FragmentFindCircle fragment = new FragmentFindCircle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // onResume can run again before onStop has unregistered, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
        MobclickAgent.onPageStart("FragmentFindCircle");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentFindCircle");
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onResume. Events posted while the page is stopped are not
        // delivered, but the sticky subscription replays the last one on the next register.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's leak watcher, which reports it if it
        // stays reachable.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_base_layout holds the list layout and the empty layout that initView looks up.
        rootView = inflater.inflate(R.layout.fragment_base_layout, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        // Without arguments tid stays null, and requests then go out with a null channel.
        if (getArguments() != null) {
            tid = getArguments().getString(ARG_TID);
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_circle_dynamic);
        listLayout = (RelativeLayout) rootView.findViewById(R.id.rl_circle_dynamic_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_client_list_layout);
        // The list is vertical and not reversed, so page 1 is at the top and later pages grow
        // downwards.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows; only loadCircles fills it.
        adapter = new FragmentFindCircleInfoAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setAttentionClickListener(new FragmentFindCircleInfoAdapter.OnAttentionClickListener() {
            // The position given here is an adapter position. joinCircle uses it as an index into
            // circles as well.
            @Override
            public void onAttentionClick(int position, String coterieId, String attentionState) {
                // "1" is joined, so the tap leaves; any other state joins.
                joinCircle(position, coterieId, "1".equals(attentionState) ? "0" : "1");
            }
        });
        adapter.setCoterieClickListener(new FragmentFindCircleInfoAdapter.OnCoterieClickListener() {
            // Opens the tapped circle's home page, passing its id as the "coterieId" extra.
            @Override
            public void onCoterieClick(String coterieId) {
                Intent intent = new Intent(getContext(), ActivityCircleHomePage.class);
                intent.putExtra("coterieId", coterieId);
                startActivity(intent);
            }
        });
    }

    /**
     * Because the subscription is sticky, the last posted String event is delivered again on every
     * registration. So while "刷新圈子页面" stays the sticky event, each onResume re-registration
     * reloads page 1. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String event) {
        if ("刷新圈子页面".equals(event)) {
            // No refresh layout is passed here, because this reload isn't tied to a pull gesture
            // and has no spinner to stop.
            loadCircles(true, null);
        }
    }

    /**
     * Called from outside with the layout whose refresh spinner must be stopped when the reply
     * arrives.
     */
    public void refresh(RefreshLayout refreshLayout) {
        loadCircles(true, refreshLayout);
    }

    /**
     * Like refresh, but it asks for the next page and stops the load-more spinner instead.
     */
    public void loadMore(RefreshLayout refreshLayout) {
        loadCircles(false, refreshLayout);
    }

    /**
     * Loads page 1 in place of the rows (reset) or the page after the last one loaded. The refresh
     * layout, if any, is finished when the reply arrives.
     */
    private void loadCircles(final boolean reset, final RefreshLayout refreshLayout) {
        // After pages 1 and 2 have loaded, page is 2 and a load-more asks for 3. A reset always
        // asks for 1, whatever page holds.
        final int requestPage = reset ? 1 : page + 1;
        ApiRequests.findCoteriesByChannel(String.valueOf(requestPage), tid, new Callback<sendNewcommFindCoterieModel>() {
            @Override
            public void onResponse(Call<sendNewcommFindCoterieModel> call, Response<sendNewcommFindCoterieModel> response) {
                // The spinner is stopped before any early return, so an empty body, an error code
                // or a missing view never leaves it spinning.
                finishLoading(reset, refreshLayout);
                sendNewcommFindCoterieModel model = response.body();
                // A null body comes from a non-2xx reply or from one that couldn't be converted.
                // recyclerView is null only before initView has run.
                if (model == null || recyclerView == null) {
                    return;
                }
                // A nonzero rescode is a server-side error, and its resmsg is shown as it is.
                if (model.getRescode() != 0) {
                    CommonUtils.showToast(model.getResmsg());
                    return;
                }
                // A null resdata counts the same as an empty one.
                boolean hasData = model.getResdata() != null && model.getResdata().size() > 0;
                // Old rows are dropped only once a successful reply is in hand. A failed or
                // erroneous refresh leaves the list as it was.
                if (reset) {
                    circles.clear();
                    adapter.clearItems();
                } else if (!hasData) {
                    CommonUtils.showToast("数据全部加载完毕");
                }
                if (hasData) {
                    // page advances only when rows came back. This keeps the next load-more one
                    // past the last non-empty page, e.g. an empty page 3 leaves page at 2.
                    page = requestPage;
                    CircleListBuilder.buildCircleList(circles, model.getResdata());
                    adapter.appendItems(circles);
                }
                // Visibility follows circles, not the reply. An empty reset shows the empty
                // layout, while an empty load-more keeps the list shown.
                listLayout.setVisibility(circles.isEmpty() ? View.GONE : View.VISIBLE);
                emptyLayout.setVisibility(circles.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<sendNewcommFindCoterieModel> call, Throwable t) {
                // On a network failure only the spinner stops: the rows, page and layouts stay as
                // they were, and no message is shown.
                finishLoading(reset, refreshLayout);
            }
        });
    }

    /**
     * Stops the indicator that the request started: refresh for a reset, load-more otherwise. A
     * null layout, as with the event-driven reload, has nothing to stop.
     */
    private void finishLoading(boolean reset, RefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        if (reset) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /** isJoin "1" joins the circle and "0" leaves it; the header's button follows on success. */
    private void joinCircle(final int position, String coterieId, final String isJoin) {
        // The header's button changes only after the server confirms, so a failed or refused
        // request leaves the old state on screen.
        ApiRequests.joinCoterie(coterieId, isJoin, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg == null) {
                    return;
                }
                // Msg reports success as code "0"; any other code shows the server's msg instead.
                if ("0".equals(msg.getCode())) {
                    ((FindCircleHeaderInfo) circles.get(position)).setIsJoinCoterie(isJoin);
                    // RecyclerView hands the payload 1 to the adapter's bind call for this
                    // position, which lets it refresh just the header rather than rebind the row
                    // from scratch.
                    adapter.notifyItemChanged(position, 1);
                } else {
                    CommonUtils.showToast(msg.getMsg());
                }
            }

            // A network failure is silent: no toast, and the button keeps its old state.
            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
            }
        });
    }
}
