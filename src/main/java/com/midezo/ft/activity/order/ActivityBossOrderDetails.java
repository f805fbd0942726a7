/*
 * Shows one order fetched from the server using the status and order number passed in the
 * launching intent, and lets the user act on it. loadData sets up the item list and calls
 * loadOrderDetail. That call's response fills the views and stores userId, mobile and coterieId
 * for later clicks. onClickEvent routes clicks by view id. The header row opens the user home page
 * with userId. The phone icon goes through checkCallPermission to a dialog whose confirm button
 * opens the dialer with mobile. The menu row posts a status change through updateOrderStatus,
 * which reloads the detail. userId and mobile stay null until the first successful detail
 * response.
 */
package com.midezo.ft.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.BossOrderPersonListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendOrderUpStatusModel;
import com.midezo.ft.bean.sendbOrderDetailModel;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 老板的订单的详情
 */
public class ActivityBossOrderDetails extends BaseActivity {

    /**
     * Each annotated field is assigned directly by the binding class when ButterKnife.bind runs,
     * so these fields must stay non-private and cannot be used before initData has bound them.
     */
    @BindView(R.id.tv_boss_order_details_status)
    TextView tvBossOrderDetailsStatus;

    @BindView(R.id.iv_boss_order_details_company)
    ImageView ivBossOrderDetailsCompany;

    @BindView(R.id.iv_boss_order_details_head)
    RoundedImageView ivBossOrderDetailsHead;

    @BindView(R.id.tv_boss_order_details_nickname)
    TextView tvBossOrderDetailsNickname;

    @BindView(R.id.tv_boss_order_details_designation)
    TextView tvBossOrderDetailsDesignation;

    @BindView(R.id.rv_boss_order_details_image)
    RoundedImageView rvBossOrderDetailsImage;

    @BindView(R.id.tv_boss_order_details_title)
    TextView tvBossOrderDetailsTitle;

    @BindView(R.id.tv_boss_order_details_amount)
    TextView tvBossOrderDetailsAmount;//数量

    @BindView(R.id.tv_boss_order_details_payment_amount)
    TextView tvBossOrderDetailsPaymentAmount;//实付款

    @BindView(R.id.tv_boss_order_details_order_number)
    TextView tvBossOrderDetailsOrderNumber;

    @BindView(R.id.tv_boss_order_details_creation_time)
    TextView tvBossOrderDetailsCreationTime;

    /**
     * Lists the order's items through personAdapter, which starts empty and receives its data only
     * from a successful detail response.
     */
    @BindView(R.id.rl_boss_order_details_person)
    RecyclerView rlBossOrderDetailsPerson;

    @BindView(R.id.tv_boss_order_details_name)
    TextView tvBossOrderDetailsName;

    @BindView(R.id.tv_boss_order_details_mobile)
    TextView tvBossOrderDetailsMobile;

    @BindView(R.id.tv_boss_order_details_remark_hint)
    TextView tvBossOrderDetailsRemarkHint;

    @BindView(R.id.tv_boss_order_details_remark)
    TextView tvBossOrderDetailsRemark;

    /**
     * Tapping this icon starts the permission check that leads to the call dialog.
     */
    @BindView(R.id.tv_boss_order_details_client_mobile_icon)
    ImageView tvBossOrderDetailsClientMobileIcon;

    @BindView(R.id.sl_boss_order_details_layout)
    ScrollInterceptScrollView slBossOrderDetailsLayout;

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    /**
     * Tapping this row opens the user home page for the userId stored by the last detail response.
     */
    @BindView(R.id.rl_boss_order_details_layout)
    RelativeLayout rlBossOrderDetailsLayout;

    @BindView(R.id.rl_order_details_title)
    RelativeLayout rlOrderDetailsTitle;

    /**
     * Visible only when the loaded status is "4" or "5", and each of those shows a different
     * amount; loadOrderDetail sets it.
     */
    @BindView(R.id.tv_boss_order_details_price)
    TextView tvBossOrderDetailsPrice;

    /**
     * Visible only when the response's poundage text is non-empty.
     */
    @BindView(R.id.tv_boss_order_details_hint)
    TextView tvBossOrderDetailsHint;

    @BindView(R.id.tv_boss_order_details_model)
    TextView tvBossOrderDetailsModel;

    /**
     * Visible only when the loaded status is "3"; tapping it posts the status update.
     */
    @BindView(R.id.rl_boss_order_details_menus)
    RelativeLayout rlBossOrderDetailsMenus;

    /**
     * Status read from the intent and used for the first detail request only. Reloads after a
     * status update pass the server's status as a parameter, and this field is never reassigned.
     */
    private String status;
    /**
     * Order number read from the intent. It keys both the detail request and the status update.
     */
    private String orderNo;
    private AppPreferences apiManager;
    /**
     * Center-crop options with the same image as placeholder and error fallback. Both Glide loads
     * use them, so they must be built in initView before any detail response arrives.
     */
    private RequestOptions requestOptions;//图片处理模块

    private BossOrderPersonListAdapter personAdapter;
    /**
     * The most recently shown call dialog. It is replaced on every showMobileDialog call, and both
     * the close icon and the confirm case dismiss whatever this reference holds.
     */
    private AlertDialog callDialog;
    //联系手机号
    private String mobile;

    /**
     * Set from the detail response and passed as the "userId" extra. It stays null if the header
     * is tapped before a successful load.
     */
    private String userId;
    private String coterieId;

    private String coterieName;
    private String productId;
    private String category;
    private String typeName;

    private String payType;
    private String shopName;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks each id up in the
        // current content view and fails on a missing one.
        setContentView(R.layout.activity_boss_order_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // A missing "status" or "orderNo" extra leaves the field null, and that null is passed
        // straight into the detail request.
        apiManager = AppPreferences.getInstance();
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        orderNo = intent.getStringExtra("orderNo");
        // The activity itself is the listener for these views; onClickEvent switches on their ids.
        ivBaseBack.setOnClickListener(this);
        rlBossOrderDetailsLayout.setOnClickListener(this);
        tvBossOrderDetailsClientMobileIcon.setOnClickListener(this);
        rlBossOrderDetailsMenus.setOnClickListener(this);
        tvBaseTitle.setText("订单详情");
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The adapter starts with null data, so the list is empty until loadOrderDetail calls
        // setData.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlBossOrderDetailsPerson.setLayoutManager(mLayoutManager);
        personAdapter = new BossOrderPersonListAdapter(this, null);
        rlBossOrderDetailsPerson.setAdapter(personAdapter);
        //首次加载
        loadOrderDetail(status, orderNo);


    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Ids not handled here fall to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_boss_order_details_menus:
                updateOrderStatus(orderNo);
                break;
            case R.id.rl_boss_order_details_layout:
                // The userId extra comes from the last detail response, so it may be null before
                // loading completes.
                Intent intent = new Intent(ActivityBossOrderDetails.this, ActivityUserHomePage.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.tv_boss_order_details_client_mobile_icon:
                checkCallPermission();
                break;
            // This id belongs to the call dialog, not the activity layout. Its listener is set in
            // showMobileDialog. The dialog is dismissed before the dialer opens.
            case R.id.tv_confrim:
                //callDialog终止掉
                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                }
                if (mobile != null) {
                    dialPhone(mobile);
                }
                break;
            default:
                break;

        }
    }

    //请求订单的详情
    private void loadOrderDetail(String status, String orderNo) {
        // The loading dialog is hidden in both onResponse and onFailure, so every outcome of the
        // request clears it.
        LoadingDialog.displayLoading(ActivityBossOrderDetails.this);
        ApiRequests.requestBossOrderDetail(status, orderNo, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null model hides the dialog and changes nothing else.
                sendbOrderDetailModel orderDetailListModel = (sendbOrderDetailModel) response.body();
                LoadingDialog.hideLoading();
                if (orderDetailListModel != null) {
                    // Only rescode 0 updates the screen; any other code leaves the views unchanged
                    // and toasts resmsg.
                    if (orderDetailListModel.getRescode() == 0) {
                        //图片：服务的图片
                        com.bumptech.glide.Glide.with(ActivityBossOrderDetails.this)
                                .load(orderDetailListModel.getResdata().getCoverUrl())
                                .apply(requestOptions)
                                .into(rvBossOrderDetailsImage);
                        //用户的头像
                        com.bumptech.glide.Glide.with(ActivityBossOrderDetails.this)
                                .load(orderDetailListModel.getResdata().getHeadimg())
                                .apply(requestOptions)
                                .into(ivBossOrderDetailsHead);
                        //标题：服务的名称
                        tvBossOrderDetailsTitle.setText(orderDetailListModel.getResdata().getProductName());
                        //服务的数量
                        tvBossOrderDetailsAmount.setText("购买数量 ×" + orderDetailListModel.getResdata().getNum());
                        //服务的状态
                        tvBossOrderDetailsStatus.setText(orderDetailListModel.getResdata().getStatusName());
                        //应付款
                        tvBossOrderDetailsPaymentAmount.setText("¥" + orderDetailListModel.getResdata().getAmount());
                        //订单的号码
                        tvBossOrderDetailsOrderNumber.setText(orderDetailListModel.getResdata().getOrderNo());
                        //创建时间
                        tvBossOrderDetailsCreationTime.setText(orderDetailListModel.getResdata().getAddTime());

                        //联系人
                        tvBossOrderDetailsName.setText(orderDetailListModel.getResdata().getContacts());
                        //手机号
                        tvBossOrderDetailsMobile.setText(orderDetailListModel.getResdata().getMobile());
                        //备注
                        tvBossOrderDetailsRemark.setText(!CommonUtils.isEmpty(orderDetailListModel.getResdata().getRemarks()) ? orderDetailListModel.getResdata().getRemarks() : "无");
                        //圈友名称
                        tvBossOrderDetailsNickname.setText(orderDetailListModel.getResdata().getNickname());
                        //型号名称
                        tvBossOrderDetailsModel.setText(orderDetailListModel.getResdata().getModelStr());
                        //存储订单的列表
                        personAdapter.setData(orderDetailListModel.getResdata().getOrderItem());
                        //跳转圈友首页的id
                        userId = orderDetailListModel.getResdata().getUserId();
                        //获取手机号码
                        mobile = orderDetailListModel.getResdata().getMobile();
                        //存储圈子id
                        coterieId = orderDetailListModel.getResdata().getCoterieId();

                        // The menu row is visible for status "3" and hidden for every other
                        // status.
                        if (orderDetailListModel.getResdata().getStatus().equals("3")) {
                            rlBossOrderDetailsMenus.setVisibility(View.VISIBLE);
                        } else {
                            rlBossOrderDetailsMenus.setVisibility(View.GONE);
                        }

                        // Together with the next block, this decides the price text. For "5" it
                        // shows the settlement amount, and the next block's else-if skips "5", so
                        // that text stays. For "4" this block hides the view, then the next block
                        // shows the payment amount. For any other status both blocks hide it.
                        if (orderDetailListModel.getResdata().getStatus().equals("5")) {
                            tvBossOrderDetailsPrice.setVisibility(View.VISIBLE);
                            tvBossOrderDetailsPrice.setText("¥" + orderDetailListModel.getResdata().getSettlementAmount());
                        } else {
                            tvBossOrderDetailsPrice.setVisibility(View.GONE);
                        }
                        if (orderDetailListModel.getResdata().getStatus().equals("4")) {
                            tvBossOrderDetailsPrice.setVisibility(View.VISIBLE);
                            tvBossOrderDetailsPrice.setText("¥" + orderDetailListModel.getResdata().getAmount());
                        } else if (!orderDetailListModel.getResdata().getStatus().equals("5")) {
                            tvBossOrderDetailsPrice.setVisibility(View.GONE);
                        }
                        //手续费提示
                        tvBossOrderDetailsHint.setVisibility(CommonUtils.isEmpty(orderDetailListModel.getResdata().getPoundage()) ? View.GONE : View.VISIBLE);
                        tvBossOrderDetailsHint.setText(orderDetailListModel.getResdata().getPoundage());

                        //入账时间提示
                        tvBossOrderDetailsDesignation.setText(orderDetailListModel.getResdata().getIntoAccountTime());
                    } else {
                        CommonUtils.showToast(orderDetailListModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the loading dialog is hidden and nothing else changes, so previously
                // shown data stays on screen.
                LoadingDialog.hideLoading();

            }
        });
    }

    /**
     * Request code 1 must match the case handled in onRequestPermissionsResult. If the permission
     * is already granted, the dialog shows at once with no callback.
     */
    private void checkCallPermission() {
        if (ActivityCompat.checkSelfPermission(ActivityBossOrderDetails.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityBossOrderDetails.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            //显示拨号对话框
            showMobileDialog();
        }
    }

    //权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 1 is handled. Both outcomes end in showMobileDialog, and a denial also
        // shows a toast first.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showMobileDialog();
                } else {
                    Toast.makeText(ActivityBossOrderDetails.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    // dialPhone starts ACTION_DIAL, which needs no permission
                    showMobileDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new cancelable dialog on each call that shows the stored mobile. The number is null
     * if no detail has loaded yet.
     */
    private void showMobileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_space_boss_mobile, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        TextView tvConfrim = (TextView) dialogView.findViewById(R.id.tv_confrim);
        //显示电话号码
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(mobile);
        // The confirm button reuses the activity listener, so its click reaches the tv_confrim
        // case in onClickEvent, which dismisses callDialog and dials.
        tvConfrim.setOnClickListener(this);
        // The close icon only dismisses the dialog and does not dial.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            }
        });

        // callDialog is assigned before show, so the close listener and the confirm case act on
        // this dialog.
        callDialog = builder.create();
        // getWindow is non-null once create has run, and the transparent color replaces the
        // default window background behind the inflated layout.
        callDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        callDialog.show();
    }

    /**
     * 直接跳转到拨号界面,传入电话号码即可
     *
     * @param phoneNum 电话号码
     */
    private void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // example, "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Only delegates to the superclass. status and orderNo keep the values read in initView, and
     * nothing is reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Posts the order number with the fixed code "1130". No loading dialog is shown for this
     * request.
     */
    private void updateOrderStatus(String orderNo) {
        ApiRequests.requestUpdateOrderStatus(orderNo, "1130", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendOrderUpStatusModel sendOrderUpStatusModel = (sendOrderUpStatusModel) response.body();
                if (sendOrderUpStatusModel != null) {
                    // The code is compared as the string "0" here. On success the detail is
                    // reloaded with the status the server returns and the same orderNo, which
                    // updates the views, including the menu row's visibility.
                    if (sendOrderUpStatusModel.getRescode().equals("0")) {
                        //刷新订单详情
                        loadOrderDetail(sendOrderUpStatusModel.getResdata().getStatus(), orderNo);
                    } else {
                        CommonUtils.showToast(sendOrderUpStatusModel.getResmsg());
                    }
                }
            }

            // A failed update does nothing: no toast, no reload.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
