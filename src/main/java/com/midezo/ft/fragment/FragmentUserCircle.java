/*
 * Shows the circles of the profile user whose id it reads from the hosting ActivityUserHomePage on
 * attach. initView sets up a vertical list and loads page 1 behind a loading dialog.
 * Pull-to-refresh resets pageNo to 1 and replaces the items; load-more moves to the next page
 * unless the adapter reports the last page. loadData keeps circleList and the adapter filled
 * together and switches between the list and a blank page. Tapping a circle opens its home page,
 * and the join button calls toggleJoin, which flips the item's join flag once the server accepts
 * the change.
 */
package com.midezo.ft.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.UserCircleListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendcommPersonalCoterieModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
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

/***
 * 我的圈子
 *
 */
public class FragmentUserCircle extends BaseFragment implements View.OnClickListener {

    private LoadingDialog loadingDialog;
    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView blankPage;
    private AppPreferences apiManager;
    private UserCircleListAdapter adapter;
    /**
     * Holds the same items, in the same order, as the adapter, because toggleJoin indexes it with
     * the adapter position; loadData clears and appends both together to keep them aligned.
     */
    private List<sendcommPersonalCoterieModel.ResdataBean> circleList = new ArrayList<>();
    /**
     * Current page, starting at 1; load-more increments it before the request, and a failed
     * load-more decrements it back.
     */
    private int pageNo = 1;

    /**
     * Set in onAttach; if it is empty, initView skips the first load.
     */
    private String  userId;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentUserCircle");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentUserCircle");
    }

    @Override
    public void onStop() {
        // Pauses Glide image requests bound to this fragment while it is stopped.
        Glide.with(this).pauseRequests();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction the fragment is handed to the application's reference watcher, so a
        // reference still held to it can be reported.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // rootView outlives view recreation, so the layout is inflated only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_circle, null);
        }
        // A reused view may still sit in its previous container, and adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
         // The cast means this fragment can only be attached to an ActivityUserHomePage; any other
         // host throws ClassCastException.
         userId = ((ActivityUserHomePage) activity).getProfileUserId();
    }

    @Override
    public void initData() {
        apiManager = AppPreferences.getInstance();

    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_commendation);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_user_circle_list);
        blankPage = (NestedScrollView) rootView.findViewById(R.id.nest_blank_page);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts without data; loadData fills it.
        adapter = new UserCircleListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        if (!CommonUtils.isEmpty(userId)) {
            loadData(true,userId, true, pageNo);
        }
    }

    @Override
    public void loadNetworkData() {


    }

    @Override
    public void initListener() {
        apiManager = AppPreferences.getInstance();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The work runs one second later, and finishLoadMore is called as soon as the
                // request is sent, not when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, when the adapter reports the last page after page 3, only
                        // the toast is shown and pageNo stays 3.
                        if (adapter.isLastPage()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNo++;
                            loadData(false,userId, false, pageNo);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing true for isPullDownToRefresh makes loadData drop the current
                        // items before adding page 1.
                        pageNo = 1;
                        loadData(true, userId, false, pageNo);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        //点击某一圈子
        adapter.setOnItemClickListener(new UserCircleListAdapter.OnCoterieItemClickListener() {
            @Override
            public void onItemClick(int position, String id) {
                Intent intent = new Intent(getContext(), ActivityCircleHomePage.class);
                intent.putExtra("coterieId", id);
                startActivity(intent);
            }
        });

        //加入圈子
        adapter.setOnJoinClickListener(new UserCircleListAdapter.OnJoinClickListener() {
            @Override
            public void onJoinClick(int position, String id, String isJoin) {
                // The requested state is the opposite of the current one: "0" (not joined) sends
                // "1", any other value sends "0".
                if (isJoin.equals("0")) { //0代表未加入则加入
                    toggleJoin(position, "1", id);
                } else {
                    toggleJoin(position, "0", id);    //非0代表已加入则退出
                }
            }
        });
    }

    @Override
    public void onClick(View v) {



    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    //个人圈子列表
    private void loadData(final boolean isPullDownToRefresh, String create_user_id, boolean showLoadingDialog, int pageNo) {
        // Only the first load shows the dialog; refresh and load-more rely on the refresh layout's
        // own indicators.
        if (showLoadingDialog) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.getPersonalCoterieList(create_user_id,String.valueOf(pageNo), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               sendcommPersonalCoterieModel model = (sendcommPersonalCoterieModel) response.body();
                LoadingDialog.hideLoading();
                // Retrofit gives a null body for unsuccessful HTTP responses; that case only ends
                // the refresh and load-more animations.
                if(model != null){
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            blankPage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // A refresh replaces the list, so both circleList and the adapter are
                            // emptied before the new page is added.
                            if (isPullDownToRefresh) {
                                circleList.clear();
                                adapter.clear();
                            }
                            circleList.addAll(model.getResdata());
                            adapter.appendData(model.getResdata());
                        } else if (isPullDownToRefresh) {
                            blankPage.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero rescode hides the list even during load-more and shows the
                        // server's message.
                        blankPage.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(model.getResmsg());
                    }
                }else{
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                Log.i("qaz", "onFailure: "+throwable);
                LoadingDialog.hideLoading();
                // A failed refresh shows the blank page. A failed load-more rolls the page back:
                // pageNo goes 2 to 3, the request fails, it returns to 2, and the next load-more
                // asks for page 3 again.
                if (isPullDownToRefresh) {
                    blankPage.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    // The qualified name is needed because the parameter pageNo shadows the field.
                    FragmentUserCircle.this.pageNo--;
                }

            }

        });

    }

    //加入提交
    private void toggleJoin(final int position, final String isJoin, String coterieId) {
        // isJoin is the target state sent to the server: "1" joins, "0" leaves.
        ApiRequests.joinCoterie(coterieId, isJoin, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               Msg msg = (Msg) response.body();
                // Only a code of "0" counts as success; anything else, or a null body, leaves the
                // item unchanged.
                if (msg != null && msg.getCode().equals("0")){
                    if (msg.getCode().equals("0")) {
                        if (isJoin.equals("0")) {
                            // The row's flag is set to the state just requested, using the
                            // position that came from the adapter's click.
                            circleList.get(position).setIsJoin("0");
                        } else {
                            circleList.get(position).setIsJoin("1");
                        }
                        // Rebinds only this row; the "payload" argument lets the adapter do a
                        // partial bind instead of a full one.
                        adapter.notifyItemChanged(position, "payload");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }

        });
    }


}
