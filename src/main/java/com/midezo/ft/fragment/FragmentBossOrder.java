/*
 * Shows a landlord's order list in a paged, pull-to-refresh RecyclerView with three status tabs,
 * fetching pages through ApiRequests and letting the user confirm an order or phone a contact. A
 * tab click sets the orderStatus field, then switchTab restyles the tabs and reloads page 1.
 * loadOrders then replaces or appends adapter data, or shows an empty layout, depending on the
 * response. Pull-to-refresh, load-more, re-showing the fragment and a successful status update all
 * reach loadOrders with the current orderStatus. Calling goes from the adapter's mobile listener
 * through a CALL_PHONE permission check to a confirmation dialog that opens the dialer.
 */
package com.midezo.ft.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.adapter.BossOrderListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.LandlordOrderModel;
import com.midezo.ft.bean.sendOrderUpStatusModel;
import com.midezo.ft.bean.sendbOrderIndexModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 房东订单
 */

public class FragmentBossOrder extends BaseFragment implements View.OnClickListener {
    /**
     * Tab, title and list views are looked up from rootView in initData; initListener and the load
     * callbacks use them, so they are null until initData has run.
     */
    ImageView backButton;
    ImageView homeButton;
    TextView titleText;
    TextView allOrdersText;
    TextView unpaidText;
    TextView allOrdersLine;
    TextView unpaidLine;
    TextView cancelledText;
    TextView cancelledLine;

    RecyclerView orderList;
    SmartRefreshLayout refreshLayout;
    TextView emptyText;
    LinearLayout emptyLayout;

    //拨打电话弹窗
    private ImageView closeButton;
    /**
     * Views of the call dialog; showCallDialog reassigns them on every call, so they refer to the
     * most recently built dialog.
     */
    private TextView contentText;
    private TextView confirmText;
    private View rootView;
    private BossOrderListAdapter adapter;
    private List<LandlordOrderModel.ResdataBean> orders;
    /**
     * Holds the last dialog built by showCallDialog; both dialog buttons dismiss through this
     * field.
     */
    private AlertDialog dialog;
    /**
     * Status filter sent with every order request: "2" for the all tab, "3,4,5" for the second tab
     * and "1" for the cancelled tab. Refresh, load-more, onHiddenChanged and the status update all
     * reuse it.
     */
    private String orderStatus = "2";
    /**
     * Number from the last mobile click, kept so onRequestPermissionsResult can open the dialog
     * after the permission prompt, whose result does not carry the number.
     */
    private String selectedPhone;


    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("FragmentBossOrder");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentBossOrder");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the destroyed fragment to the application's RefWatcher so it is watched after
        // destruction.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onStop() {
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflated view is cached across calls, so the views found in initData stay the same
        // objects when the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_boss_order, null);
        }

        //缓存的rootView需要判断是否已经被加载过父容器

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached rootView may still be attached to the container from an earlier creation; a
        // view can have only one parent, so it is removed before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        backButton = (ImageView) rootView.findViewById(R.id.iv_base_back);
        homeButton = (ImageView) rootView.findViewById(R.id.iv_base_backto);
        titleText = (TextView) rootView.findViewById(R.id.tv_base_title);
        allOrdersText = (TextView) rootView.findViewById(R.id.tv_order_list_all);
        unpaidText = (TextView) rootView.findViewById(R.id.tv_order_list_obligation);
        allOrdersLine = (TextView) rootView.findViewById(R.id.tv_order_list_all_lin);
        unpaidLine = (TextView) rootView.findViewById(R.id.tv_order_list_obligation_lin);
        cancelledText = (TextView) rootView.findViewById(R.id.tv_order_list_cancel);
        cancelledLine = (TextView) rootView.findViewById(R.id.tv_order_list_cancel_lin);
        orderList = (RecyclerView) rootView.findViewById(R.id.rl_order_list);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sl_smartRefreshLayout);
        emptyText = (TextView) rootView.findViewById(R.id.tv_order_empty_image);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_order_empty_image);

        titleText.setText("订单");
        homeButton.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        // Only the three tab labels take clicks; onClick maps each label to an orderStatus.
        allOrdersText.setOnClickListener(this);
        unpaidText.setOnClickListener(this);
        cancelledText.setOnClickListener(this);


        //线性布局
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置布局方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        orderList.setLayoutManager(manager);
        //实例化adapter
        adapter = new BossOrderListAdapter(getContext(), null);
        //设置adapter
        orderList.setAdapter(adapter);
        orders = new ArrayList<>();

        // Load-more waits 1000 ms, then requests the adapter's next page unless the adapter
        // reports all pages loaded. finishLoadMore runs right after the request is sent, not when
        // its response arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.isLoadedAll()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            loadOrders(false, orderStatus, false);
                        }
                        refreshLayout.finishLoadMore();//关闭加载
                    }
                }, 1000);
            }
        });

        // Refresh also waits 1000 ms and reloads page 1 of the current status without the loading
        // dialog; the spinner is closed as soon as the request is sent.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrders(true, orderStatus, false);
                        refreshLayout.finishRefresh();//关闭刷新
                    }
                }, 1000);
            }
        });

        // Confirming an order passes only its order number on; position and productId are not used
        // here.
        adapter.setConfirmClickListener(new BossOrderListAdapter.ConfirmClickListener() {
            @Override
            public void onConfirmClick(int position, String productId, String orderNo) {
                updateOrderStatus(orderNo);
            }
        });

        adapter.setMobileClickListener(new BossOrderListAdapter.MobileClickListener() {
            @Override
            public void onMobileClick(int position, String mobile) {
                // Stored before the permission check because, if the permission has to be
                // requested, the dialog is opened later from onRequestPermissionsResult using this
                // field.
                selectedPhone = mobile;
                callWithPermission(mobile);
            }
        });
        // First load: page 1 of the all tab, with the loading dialog, matching the default
        // orderStatus of "2".
        loadOrders(true, "2", true);
    }

    @Override
    public void onClick(View view) {
        // Each tab click sets the field first, then switchTab restyles and reloads.
        switch (view.getId()) {
            case R.id.tv_order_list_cancel:
                orderStatus = "1";
                switchTab(orderStatus);
                break;
            case R.id.tv_order_list_all:
                orderStatus = "2";
                switchTab(orderStatus);
                break;
            case R.id.tv_order_list_obligation:
                // The second tab sends three statuses at once. switchTab is passed "3" because it
                // matches on that key, and it rewrites the filter to "3,4,5" before loading. For
                // example, a click here ends with a page 1 request for "3,4,5".
                orderStatus = "3,4,5";
                switchTab("3");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Highlights the tab given by its key ("2", "3" or "1") with its underline and colour, greys
     * the other two, and always reloads page 1. A key matching none of them changes no styling but
     * still triggers the load.
     */
    private void switchTab(String orderStatus) {
        if (orderStatus.equals("2")) {
            allOrdersLine.setVisibility(View.VISIBLE);
            unpaidLine.setVisibility(View.GONE);
            cancelledLine.setVisibility(View.GONE);

            cancelledText.setTextColor(getResources().getColor(R.color.blackText));
            unpaidText.setTextColor(getResources().getColor(R.color.blackText));
            allOrdersText.setTextColor(getResources().getColor(R.color.essential_colour));

        } else if (orderStatus.equals("3")) {
            // Both the field and the parameter are rewritten, so the reload below and later
            // load-more calls use the full status list.
            this.orderStatus = "3,4,5";
            orderStatus = "3,4,5";
            allOrdersLine.setVisibility(View.GONE);
            unpaidLine.setVisibility(View.VISIBLE);
            unpaidText.setTextColor(getResources().getColor(R.color.essential_colour));
            allOrdersText.setTextColor(getResources().getColor(R.color.blackText));
            cancelledLine.setVisibility(View.GONE);
            cancelledText.setTextColor(getResources().getColor(R.color.blackText));

        } else if (orderStatus.equals("1")) {
            allOrdersLine.setVisibility(View.GONE);
            unpaidLine.setVisibility(View.GONE);
            unpaidText.setTextColor(getResources().getColor(R.color.blackText));
            allOrdersText.setTextColor(getResources().getColor(R.color.blackText));
            cancelledLine.setVisibility(View.VISIBLE);
            cancelledText.setTextColor(getResources().getColor(R.color.essential_colour));
        }
        // refresh true resets paging to page 1 and replaces the adapter data on success.
        loadOrders(true, orderStatus, false);
    }


    /**
     * refresh selects page 1 and clears data before adding; otherwise the adapter's next page is
     * appended. loading only controls the blocking dialog. The orderStatus parameter shadows the
     * field, so the callback picks the empty-state text from the status the request was sent with,
     * even if the tab changed meanwhile.
     */
    private void loadOrders(final boolean refresh, final String orderStatus, boolean loading) {
        final int page = refresh ? 1 : adapter.getNextPage();
        if (loading) {
            LoadingDialog.displayLoading(getActivity());
        }
        ApiRequests.requestBossOrderIndex(orderStatus, String.valueOf(page), new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendbOrderIndexModel model = (sendbOrderIndexModel) response.body();
                // The loading dialog is hidden on every response, whether or not it was shown for
                // this request.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // Non-empty data hides the empty layout and shows the list again, which
                        // undoes the hiding done by the branches below.
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            emptyText.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (refresh) {
                                adapter.clearData();
                            }
                            adapter.addData(model.getResdata());
                        } else if (refresh) {
                            if (orderStatus.equals("2")) {
                                emptyText.setText("暂无未付款订单");
                            } else if (orderStatus.equals("3,4,5")) {
                                emptyText.setText("暂无已付款订单");
                            } else {
                                emptyText.setText("暂无已取消订单");
                            }
                            emptyText.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            adapter.clearData();
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // A non-zero rescode is treated as an empty result for refresh and
                        // load-more alike: the list is hidden and all loaded rows are dropped.
                        if (orderStatus.equals("2")) {
                            emptyText.setText("暂无未付款订单");
                        } else if (orderStatus.equals("3,4,5")) {
                            emptyText.setText("暂无已付款订单");
                        } else {
                            emptyText.setText("暂无已取消订单");
                        }
                        emptyText.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        orders.clear();
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // A null body shows the empty layout and hides the list but keeps the
                    // adapter's rows; the list stays hidden until a later response with data makes
                    // it visible.
                    if (orderStatus.equals("2")) {
                        emptyText.setText("暂无未付款订单");
                    } else if (orderStatus.equals("3,4,5")) {
                        emptyText.setText("暂无已付款订单");
                    } else {
                        emptyText.setText("暂无已取消订单");
                    }
                    emptyText.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // On a failed refresh the empty layout shows whatever text it last had, because
                // this branch does not set the text. A failed load-more keeps the loaded list.
                if (refresh) {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * Builds a new dialog on each call showing the number, and stores it in the dialog field for
     * the button listeners.
     */
    public void showCallDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        confirmText = (TextView) view.findViewById(R.id.tv_confrim);
        contentText.setText(phone);


        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before dialling; an empty number shows a toast instead of
                // opening the dialer.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!CommonUtils.isEmpty(phone)) {
                    callPhone(phone);
                } else {
                    CommonUtils.showToast("电话号码为空");
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        // The window background is set transparent so only the inflated layout's own background is
        // seen.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in from the tel: URI; the user still
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    public void callWithPermission(String phone) {


        // Without CALL_PHONE, the permission is requested with request code 1 and no dialog is
        // shown now; onRequestPermissionsResult handles code 1. With the permission, the dialog
        // opens at once.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 未授予权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            //已经授权，执行操作

            showCallDialog(phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the one used in callWithPermission; the number comes from selectedPhone since
        // the result carries none.
        switch (requestCode) {
            case 1:
                // callPhone starts ACTION_DIAL, which needs no permission, so the dialog opens
                // whatever the answer.
                showCallDialog(selectedPhone);
                break;
            default:
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, page 1 of the current tab is reloaded with the
        // loading dialog, replacing any appended pages.
        if (!hidden) {
            loadOrders(true, orderStatus, true);
        }
    }

    private void updateOrderStatus(String orderNo) {
        // The order number is sent with the fixed status argument "1130". Rescode is compared as
        // the string "0" here, unlike the integer rescode of the list response.
        ApiRequests.requestUpdateOrderStatus(orderNo, "1130", new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendOrderUpStatusModel model = (sendOrderUpStatusModel) response.body();
                if (model != null) {
                    if (model.getRescode().equals("0")) {
                        // On success, page 1 of the current tab is reloaded so the changed order
                        // shows its new state. A null body or a failed call leaves the list as is
                        // and shows no message.
                        loadOrders(true,orderStatus, false);
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }
}
