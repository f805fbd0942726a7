/*
 * Shows a paged list of orders fetched with ApiRequests.getOrderIndex in a RecyclerView inside a
 * SmartRefreshLayout, and swaps to an empty-state layout when there is nothing to show. initData
 * inflates the layout and binds the views, initView wires the back button, and initListener builds
 * the adapter and loads page 1. loadData calls methods on the adapter created in initListener, so
 * it must run after it; loadData attaches the row callbacks and the refresh and load-more
 * listeners. Row actions open detail, payment or order-detail screens, delete an order after
 * confirmation, or ask for the phone permission and show a dial dialog. pageIndex is shared by
 * onResume, pull-to-refresh and load-more.
 */
package com.midezo.ft.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.adapter.MySelfStaySingleListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendOrderIndexModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;

public class ActivityOrderList extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    /**
     * Created in initListener with no data, so every row comes from loadOrderList through
     * clearItems and appendItems, and removeItem takes rows out after a delete.
     */
    private MySelfStaySingleListAdapter adapter;
    @BindView(R.id.rl_client_list_layout)
    RecyclerView rlMyselfStaySingle;
    @BindView(R.id.ll_client_list_layout)
    LinearLayout rlSNobackgroud;
    @BindView(R.id.sr_client_list_layout)
    SmartRefreshLayout mSmartR;
    private String keyword;
    /**
     * One-based page number sent with each request. Refresh and onResume reset it to 1, and
     * load-more raises it before asking, so after page 1 the next pull-up requests "2".
     */
    int pageIndex = 1;
    private AppPreferences netManager;
    public CommonDialog deleteDialog;
    /**
     * Used as the request code for the permission request and also checked in onActivityResult.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    /**
     * Holds the most recently created call dialog so that its own buttons can dismiss it.
     */
    private AlertDialog callDialog;
    /**
     * Saved on each contact tap because onRequestPermissionsResult gets no phone number and reads
     * this field instead.
     */
    private String pendingPhone;
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page with reflash true, so the list is cleared and refilled from page 1
        // and load-more continues from page 2. On first start this runs in addition to the load in
        // initListener.
        pageIndex = 1;
        loadOrderList(true, pageIndex, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.client_list_layout);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("我的订单");
    }

    @Override
    public void initView() {
        netManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        getIntent();
    }

    @Override
    public void initListener() {
        mSmartR.setEnableRefresh(true);
        // With auto load-more off, the next page is fetched only when the user pulls up at the end
        // of the list.
        mSmartR.setEnableAutoLoadMore(false);
        mSmartR.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置排列方式（竖向 / 水平）
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlMyselfStaySingle.setLayoutManager(manager);
        adapter = new MySelfStaySingleListAdapter(this, null);
        rlMyselfStaySingle.setAdapter(adapter);
        // First load of page 1, replacing the list and showing no loading dialog.
        loadOrderList(true, pageIndex, false);
    }

    @Override
    public void loadData() {
        // The third callback argument is passed on as the productId extra of the commodity details
        // screen.
        adapter.setActionListener((position, inviteCode, spaceID) -> {
            Intent intent = new Intent(ActivityOrderList.this, ActivityCircleCommodityDetails.class);
            intent.putExtra("productId", spaceID);
            startActivity(intent);
        });
        // The number is stored before the permission check so it is still available if the
        // permission callback arrives later.
        adapter.setContactListener((position, accountId) -> {
                pendingPhone = accountId;
                requestCallPermission(accountId);
        });
        // The second callback argument, named spaceName here, is passed on as the orderNo extra of
        // the payment screen.
        adapter.setPayListener((position, spaceName) -> {
            Intent intent = new Intent(ActivityOrderList.this, ActivityOrderPayment.class);
            intent.putExtra("orderNo", spaceName);
            startActivity(intent);
        });
        // Deletion only happens after confirmation, and the position is kept so the row can be
        // removed when the server accepts.
        adapter.setRemoveListener((position, spaceName) -> {
            showDeleteDialog(position,spaceName);
        });
        adapter.setOrderClickListener((position, orderNo) -> {
            Intent intent = new Intent(ActivityOrderList.this, ActivityOrderDetails.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        });
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshLayout) {
                // When the adapter reports that everything is loaded, pageIndex is not raised, so
                // repeated pulls do not ask for pages past the end.
                if (adapter.isLoadedAll()) {
                    CommonUtils.showToast("数据全部加载完毕");
                } else {
                    pageIndex++;
                    loadOrderList(false, pageIndex, false);
                }
                // Runs right after the request is sent in both branches, so the footer closes
                // before the response arrives.
                refreshLayout.finishLoadMore();
            }

        });
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Waits 1000 ms before reloading page 1, then ends the refresh animation without
                // waiting for the response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        loadOrderList(true, pageIndex, false);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Only the back button is handled, and it is registered with this activity in initView.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }

    /**
     * reflash true replaces the list with the page, false appends it; isFollow shows LoadingDialog
     * before the request.
     */
    private void loadOrderList(final boolean reflash, int page_Index, boolean isFollow) {
        if (isFollow)
            LoadingDialog.displayLoading(this);
        // The page number goes out as a decimal string, for example 3 becomes "3".
        ApiRequests.getOrderIndex(String.valueOf(page_Index), new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // A null body, which Retrofit gives for unsuccessful responses, is ignored, and
                // any rescode other than "0" is dropped without a message.
                sendOrderIndexModel msg = (sendOrderIndexModel) response.body();
                if (msg != null) {
                    if (msg.getRescode().equals("0")) {
                        // With reflash, an empty or null page switches to the empty-state layout
                        // and returns before clearing, so the old rows stay in the adapter while
                        // hidden. On load-more it only returns and the list stays as it is.
                        if (msg.getResdata() != null && msg.getResdata().size() > 0) {
                            mSmartR.setVisibility(View.VISIBLE);
                            rlSNobackgroud.setVisibility(View.GONE);
                        }else{
                            if (reflash) {
                                rlSNobackgroud.setVisibility(View.VISIBLE);
                                mSmartR.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // The list is cleared only once a non-empty page has arrived, so on
                        // refresh the old rows stay in view until the new ones replace them.
                        if (reflash) {
                            adapter.clearItems();
                        }
                        adapter.appendItems(msg.getResdata());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // A request failure shows the empty-state layout only when no orders are listed.
                if (adapter.getItemCount() == 0) {
                    rlSNobackgroud.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                }

            }
        });
    }

    public void showDeleteDialog(final int position, final String orderNo) {
        // Not cancelable, so only the cancel or yes button closes it; yes sends the delete with
        // manage type "2" and dismisses without waiting for the reply.
        deleteDialog = new CommonDialog.Builder(this).setLayout(R.layout.dialog_commoditydetails)
                .setCancelable(false).setText(R.id.tv_content,"确认要删除此订单？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                }).setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(position,orderNo,"2");
                        deleteDialog.dismiss();
                    }
                }).show();
    }
    /**
     * A response code of "0" removes the row at the position captured when the dialog opened; any
     * other code shows the server's message as a toast, and a network failure does nothing.
     */
    private void deleteOrder(final int position, String orderNo, String manageType) {
        ApiRequests.deleteLodgerOrder(orderNo, manageType, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        adapter.removeItem(position);
                    }else{
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code that returns a non-empty "phone" extra opens the call
        // dialog for that number.
        if (requestCode == REQUEST_CALL_PHONE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String phone = data.getStringExtra("phone");
                if (!CommonUtils.isEmpty(phone)) {
                    showCallDialog(phone);
                }
            }
        }
    }
    /**
     * Builds a new cancelable dialog on each call and stores it in callDialog, replacing the
     * earlier reference. Confirm dismisses the dialog and opens the dialer, or shows a toast when
     * the number is empty; the close icon only dismisses it.
     */
    public void showCallDialog(final String phone) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);

        // These fields are reassigned on every call, so they always point at the views of the
        // newest dialog.
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        phoneText = (TextView) view.findViewById(R.id.tv_content);
        confirmView = (TextView) view.findViewById(R.id.tv_confrim);

        phoneText.setText(phone);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null && callDialog.isShowing())
                    callDialog.dismiss();
                if (!CommonUtils.isEmpty(phone)) {
                    dialPhone(phone);

                } else {
                    CommonUtils.showToast("电话号码为空");
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null)
                    callDialog.dismiss();
            }
        });

        callDialog = builder.create();

        // The transparent window background lets the inflated layout draw its own shape; getWindow
        // is used after create and before show.
        callDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        callDialog.show();
    }

    private ImageView closeIcon;
    private TextView phoneText, confirmView;

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with "tel:" plus the number already filled in, and the user
        // still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    public void requestCallPermission(String phone) {
        // Without CALL_PHONE the dialog is not shown here; it appears later from
        // onRequestPermissionsResult using pendingPhone.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        } else {
            showCallDialog(phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCallDialog(pendingPhone);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    // dialPhone starts ACTION_DIAL, which needs no permission
                    showCallDialog(pendingPhone);
                }

                break;

            default:
                break;
        }
    }

}
