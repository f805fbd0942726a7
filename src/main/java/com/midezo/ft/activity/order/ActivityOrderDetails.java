/*
 * Shows one order, looked up by the "orderNo" intent extra, and lets the user chat with the
 * seller, phone the club, buy the product again or go on to payment. initView starts the request,
 * and the reply fills the views and saves the phone numbers, ids and status in fields that the
 * click handlers read later. The status string chooses which hint, countdown and bottom menu are
 * visible. Status "2" starts a Timer that ticks once a second and posts each update to the UI
 * thread; it is stopped when the countdown ends, when it is restarted, or in onDestroy. The phone
 * button goes from the permission check to a number dialog and then to the system dialer.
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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.adapter.OrderConfirmDailyDetailListAdapter;
import com.midezo.ft.adapter.OrderConfrimPersonListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendOrderDetailsModel;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.DateUtils2;
import com.midezo.ft.view.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityOrderDetails extends BaseActivity {

    /**
     * Used both as the CALL_PHONE permission request code and as the request code that
     * onActivityResult accepts for a returned phone number.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 1;
    /**
     * Created in initListener with no items. The order reply calls replaceItems on it, so it must
     * exist before the reply arrives.
     */
    private OrderConfrimPersonListAdapter personListAdapter;
    private OrderConfirmDailyDetailListAdapter dailyDetailAdapter;
    /**
     * Taken unchanged from the launching intent. It is used for the details request and passed on
     * to the payment screen.
     */
    private String orderNo;
    private boolean enabled=true;
    private AppPreferences userInfo;
    /**
     * These are null until a successful reply sets them. Click handlers used before then read
     * null; for example, the chat handler returns early and the phone dialog gets a null
     * clubMobile.
     */
    private String status, clubMobile, userMobile, productId, peerUserId, peerNickName;
    private RequestOptions requestOptions;
    /**
     * At most one timer and task pair exists at a time. startCountdown replaces both, and
     * updateCountdown and onDestroy cancel both.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CommonDialog dialog;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.rv_order_details_image)
    RoundedImageView rvOrderDetailsImage;
    @BindView(R.id.tv_order_details_title)
    TextView tvOrderDetailsTitle;
    @BindView(R.id.tv_order_details_price)
    TextView tvOrderDetailsPrice;
    @BindView(R.id.tv_order_details_time)
    LinearLayout tvOrderDetailsTime;
    @BindView(R.id.tv_order_details_Sec)
    TextView tvOrderDetailsSec;
    @BindView(R.id.tv_order_details_hour)
    TextView tvOrderDetailsHour;
    @BindView(R.id.tv_order_details_min)
    TextView tvOrderDetailsMin;
    @BindView(R.id.tv_order_details_hint)
    TextView tvOrderDetailsHint;
    @BindView(R.id.tv_order_details_status_hint)
    TextView tvOrderDetailsStatusHint;
    @BindView(R.id.tv_order_details_wait)
    ImageView tvOrderDetailsWait;
    @BindView(R.id.rl_order_details_hint)
    RelativeLayout rlOrderDetailsHint;
    @BindView(R.id.iv_commodity_details_head)
    RoundedImageView ivCommodityDetailsHead;
    @BindView(R.id.iv_commodity_details_company)
    ImageView ivCommodityDetailsCompany;
    @BindView(R.id.tv_commodity_details_nickname)
    TextView tvCommodityDetailsNickname;
    @BindView(R.id.tv_commodity_details_status)
    TextView tvCommodityDetailsStatus;
    @BindView(R.id.iv_order_details_message)
    ImageView ivOrderDetailsMessage;
    @BindView(R.id.iv_order_details_mobile)
    ImageView ivOrderDetailsMobile;
    @BindView(R.id.rl_commodity_details_circle)
    RelativeLayout rlCommodityDetailsCircle;
    @BindView(R.id.tv_order_details_info)
    TextView tvOrderDetailsInfo;
    @BindView(R.id.tv_order_details_model)
    TextView tvOrderDetailsModel;
    @BindView(R.id.tv_order_details_name)
    TextView tvOrderDetailsName;
    @BindView(R.id.tv_order_details_mobile)
    TextView tvOrderDetailsMobile;
    @BindView(R.id.tv_order_details_status)
    TextView tvOrderDetailsStatus;
    @BindView(R.id.et_payment_yue)
    TextView etPaymentYue;
    @BindView(R.id.ll_payment_yue)
    LinearLayout llPaymentYue;
    @BindView(R.id.tv_payment_name)
    TextView tvPaymentName;
    @BindView(R.id.ll_payment_name)
    LinearLayout llPaymentName;
    @BindView(R.id.et_payment_zhifubao)
    TextView etPaymentZhifubao;
    @BindView(R.id.tv_payment_number)
    TextView tvPaymentNumber;
    @BindView(R.id.tv_payment_phone)
    TextView tvPaymentPhone;
    @BindView(R.id.tv_order_details_remark)
    TextView tvOrderDetailsRemark;
    @BindView(R.id.sl_order_details_layout)
    ScrollInterceptScrollView slOrderDetailsLayout;
    @BindView(R.id.tv_order_details_designation)
    TextView tvOrderDetailsDesignation;
    @BindView(R.id.tv_order_details_release)
    TextView tvOrderDetailsRelease;
    @BindView(R.id.tv_order_details_cancel)
    TextView tvOrderDetailsCancel;
    @BindView(R.id.rl_order_fill_menus)
    RelativeLayout rlOrderFillMenus;
    @BindView(R.id.rl_order_details_menus)
    RelativeLayout rlOrderDetailsMenus;
    @BindView(R.id.rl_order_details_release)
    RelativeLayout rlOrderDetailsRelease;
    @BindView(R.id.rl_order_details_reserve)
    RelativeLayout rlOrderDetailsReserve;
    @BindView(R.id.rl_order_fil_people_info)
    RecyclerView rlOrderFilPeopleInfo;
    @BindView(R.id.tv_order_fill_price)
    TextView tvOrderFillPrice;
    @BindView(R.id.tv_order_fill_tickets)
    TextView tvOrderFillTickets;
    @BindView(R.id.tv_order_fill_release)
    TextView tvOrderFillRelease;
    /**
     * showPhoneDialog reassigns these views every time it builds a new dialog.
     */
    private ImageView closeIcon;
    private TextView contentText, confirmText;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer thread, so no more updates are posted to the views of a
        // destroyed activity. The task is cancelled as well.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null)
            countdownTask.cancel();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the current content view.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, this.getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        userInfo = AppPreferences.getInstance();
        // This is null if the extra is missing. It is passed to the request unchanged.
        orderNo = getIntent().getStringExtra("orderNo");
        ivBaseBack.setOnClickListener(this);
        ivOrderDetailsMobile.setOnClickListener(this);
        ivOrderDetailsMessage.setOnClickListener(this);
        tvOrderDetailsRelease.setOnClickListener(this);
        tvOrderDetailsCancel.setOnClickListener(this);
        tvOrderFillRelease.setOnClickListener(this);
        // One option set is shared by both image loads. The same icon appears while loading and if
        // the load fails.
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon);
        tvBaseTitle.setText("订单详情");
        // The request is asynchronous. Until the reply arrives, the views show only the layout
        // defaults.
        loadOrderDetails(orderNo);
    }

    @Override
    public void initListener() {
        LinearLayoutManager llm = new LinearLayoutManager(this);// 通过布局管理器,设置列表方向为纵向
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderFilPeopleInfo.setLayoutManager(llm);
        // The list starts with null items. Rows appear only when the order reply supplies them.
        personListAdapter = new OrderConfrimPersonListAdapter(this, null);
        rlOrderFilPeopleInfo.setAdapter(personListAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // The handled ids are the views that initView registered with this activity as their click
        // listener.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.iv_order_details_message:
                // The chat screen expects a prefixed id, so "midezo_" is added to the peer id.
                // This screen finishes after opening the chat, so it is gone from the back stack.
                // Until the details name the seller, a tap does nothing.
                if (peerUserId == null) {
                    break;
                }
                // Compares against the logged-in user's id from AppPreferences, so a user cannot
                // chat with themselves.
                if (peerUserId.equals(userInfo.getUserId())) {
                    CommonUtils.showToast("不能和自己聊天");
                } else {
                    Intent secondIntent = new Intent(ActivityOrderDetails.this, ChatActivity.class);
                    secondIntent.putExtra("to_userId", "midezo_" + peerUserId);
                    secondIntent.putExtra("to_nickName", peerNickName);
                    secondIntent.putExtra("from_userIcon", userInfo.getUserHead());
                    secondIntent.putExtra("from_nickName", userInfo.getUserName());
                    secondIntent.putExtra("from_userId", userInfo.getHxUserId());
                    secondIntent.putExtra("chatType", 1);
                    startActivity(secondIntent);
                    finish();
                }
                break;
            // This button leads to the club phone dialog after the CALL_PHONE permission check in
            // checkCallPermission().
            case R.id.tv_order_details_cancel:
                checkCallPermission();
                break;
            case R.id.tv_order_details_release:
                // productId comes from the latest reply. A tap before any reply passes null.
                Intent intent1 = new Intent(this, ActivityCircleCommodityDetails.class);
                intent1.putExtra("productId", productId);
                startActivity(intent1);
                break;
            case R.id.tv_order_fill_release:
                // Opens payment for the same order and then finishes this screen. The button is in
                // the fill menu, which is shown only for status "2".
                Intent intent = new Intent(this, ActivityOrderPayment.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The loading indicator is hidden on every reply, with or without a body, and when the
     * Throwable callback runs.
     */
    private void loadOrderDetails(String orderNo) {
        // The indicator is shown before the request so it covers the whole round trip.
        LoadingDialog.displayLoading(this);
        ApiRequests.requestOrderDetails(orderNo, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                // Retrofit returns a null body for an unsuccessful HTTP status. In that case only
                // the loading indicator is hidden.
                sendOrderDetailsModel sendOrderDetailsModel = (sendOrderDetailsModel) httpResponse.body();
                LoadingDialog.hideLoading();
                if (sendOrderDetailsModel != null) {
                    // Only rescode "0" fills the screen. Any other code shows the server's resmsg
                    // as a toast.
                    if (sendOrderDetailsModel.getRescode().equals("0")) {
                        // Glide rejects loads started for a destroyed activity, so images load
                        // only while the activity is alive. The text setters below still run
                        // either way.
                        if (!CommonUtils.isActivityDestroyed(ActivityOrderDetails.this)) {
                            com.bumptech.glide.Glide.with(ActivityOrderDetails.this)
                                    .load(sendOrderDetailsModel.getResdata().getCoterieImage()).apply(requestOptions)
                                    .into(ivCommodityDetailsHead);
                            com.bumptech.glide.Glide.with(ActivityOrderDetails.this)
                                    .load(sendOrderDetailsModel.getResdata().getCoverUrl()).apply(requestOptions)
                                    .into(rvOrderDetailsImage);
                        }
                        tvCommodityDetailsNickname.setText(sendOrderDetailsModel.getResdata().getCoterieName());
                        // Several views hold different fields than their ids suggest: the payment
                        // phone view gets the add time, and the zhifubao field gets the order
                        // number. Check the getter before changing any of these.
                        tvPaymentName.setText(sendOrderDetailsModel.getResdata().getPayMethod());
                        tvOrderDetailsTitle.setText(sendOrderDetailsModel.getResdata().getproductName());
                        etPaymentYue.setText(sendOrderDetailsModel.getResdata().getAmount());
                        etPaymentZhifubao.setText(sendOrderDetailsModel.getResdata().getOrderNo());
                        tvPaymentPhone.setText(sendOrderDetailsModel.getResdata().getAddTime());
                        tvOrderDetailsName.setText(sendOrderDetailsModel.getResdata().getContacts());
                        tvOrderDetailsMobile.setText(sendOrderDetailsModel.getResdata().getMobile());
                        tvOrderDetailsRemark.setText(sendOrderDetailsModel.getResdata().getRemarks());
                        tvOrderDetailsStatus.setText(sendOrderDetailsModel.getResdata().getStatusName());
                        tvOrderDetailsModel.setText(sendOrderDetailsModel.getResdata().getModel());
                        tvCommodityDetailsStatus.setText(sendOrderDetailsModel.getResdata().getStatusName());
                        // The quantity is prefixed with a "purchase quantity:" label, and the
                        // price with a yuan sign.
                        tvOrderDetailsInfo.setText("购买数量：" + sendOrderDetailsModel.getResdata().getNum());
                        tvOrderFillPrice.setText("¥" + sendOrderDetailsModel.getResdata().getAmount());
                        // The size test passes for every list, so only null is filtered out. An
                        // empty list still replaces the rows and clears them.
                        if (sendOrderDetailsModel.getResdata().getOrderItem() != null && sendOrderDetailsModel.getResdata().getOrderItem().size() >= 0) {
                            personListAdapter.replaceItems(sendOrderDetailsModel.getResdata().getOrderItem());
                        }
                        // clubMobile is the number the phone dialog shows. userMobile is stored
                        // but not read in this class.
                        clubMobile = sendOrderDetailsModel.getResdata().getClubMobile();
                        userMobile = sendOrderDetailsModel.getResdata().getUserMobile();
                        // The chat icon talks to the seller.
                        peerUserId = sendOrderDetailsModel.getResdata().getUserId();
                        peerNickName = sendOrderDetailsModel.getResdata().getNickname();
                        // The status is a string compared with "1" to "4". Any other value leaves
                        // the hint, countdown and menus as the layout defines them.
                        status = sendOrderDetailsModel.getResdata().getStatus();
                        productId = sendOrderDetailsModel.getResdata().getProductId();
                        // The business badge is shown only when isBusiness is exactly "1".
                        ivCommodityDetailsCompany.setVisibility(sendOrderDetailsModel.getResdata().getIsBusiness().equals("1") ? View.VISIBLE : View.GONE);
                        // The label reads "buy again" for every status.
                        tvOrderDetailsRelease.setText("再次购买");
                        // Status "1" shows the text hint and hides the countdown, both payment
                        // rows and the waiting image.
                        if (status.equals("1")) {
                            tvOrderDetailsHint.setVisibility(View.VISIBLE);
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            llPaymentName.setVisibility(View.GONE);
                            llPaymentYue.setVisibility(View.GONE);
                            tvOrderDetailsWait.setVisibility(View.GONE);
                        } else if (status.equals("2")) {
                            llPaymentName.setVisibility(View.GONE);
                            llPaymentYue.setVisibility(View.GONE);
                            tvOrderDetailsHint.setVisibility(View.GONE);
                            tvOrderDetailsTime.setVisibility(View.VISIBLE);
                            tvOrderDetailsWait.setVisibility(View.VISIBLE);
                            startCountdown(sendOrderDetailsModel.getResdata().getAddTime(), sendOrderDetailsModel.getResdata().getPayEndTime());
                            rlOrderDetailsMenus.setVisibility(View.GONE);
                            rlOrderFillMenus.setVisibility(View.VISIBLE);
                        } else if (status.equals("3")) {
                            tvOrderDetailsWait.setVisibility(View.GONE);
                            tvOrderDetailsHint.setVisibility(View.VISIBLE);
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            rlOrderDetailsMenus.setVisibility(View.VISIBLE);
                            rlOrderFillMenus.setVisibility(View.GONE);
                        } else if (status.equals("4")) {
                            tvOrderDetailsWait.setVisibility(View.GONE);
                            tvOrderDetailsHint.setVisibility(View.VISIBLE);
                            tvOrderDetailsTime.setVisibility(View.GONE);
                            rlOrderDetailsMenus.setVisibility(View.VISIBLE);
                            rlOrderFillMenus.setVisibility(View.GONE);
                        }
                    } else {
                        CommonUtils.showToast(sendOrderDetailsModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {
                // A failure only hides the indicator. No message is shown, and the views keep the
                // layout defaults.
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * A cancelled Timer can't take new tasks, and a TimerTask can't be scheduled twice. So both
     * are replaced, and the old pair is cancelled first so that a repeat call never leaves two
     * timers ticking.
     */
    private void startCountdown(final String startTime, final String endTime) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        if (countdownTask != null)
            countdownTask.cancel();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread. The views are updated only on the UI
                // thread, so each tick is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCountdown(startTime, endTime);
                    }
                });
            }
        };
        // A delay of 0 makes the first update immediate. Later updates follow every 1000 ms.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void updateCountdown(String startTime, String endTime) {
        // The current time is formatted as yyyy-MM-dd HH:mm:ss and compared as a string against
        // endTime.
        String nowTime = DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss");
        int compare = DateUtils2.compareDateTime(nowTime, endTime);
        // Only a compareDateTime result of 3 keeps the countdown going. Any other result goes to
        // the stopping branch.
        if (compare == 3) {
            String time[] = DateUtils2.getTimeDifferenceParts(startTime, nowTime, endTime);
            // Single-digit seconds and minutes get a leading zero, so "7" becomes "07". The hour
            // part, time[2], is shown exactly as returned.
            if (time[1].length() == 1)
                time[1] = "0" + time[1];
            if (time[0].length() == 1)
                time[0] = "0" + time[0];
            // Index 0 fills the minute view, index 1 the second view, and index 2 the hour view.
            tvOrderDetailsMin.setText(time[0]);
            tvOrderDetailsHour.setText(time[2]);
            tvOrderDetailsSec.setText(time[1]);
        } else {
            // At the end, the minute and second views show an unpadded "0" and the hour view keeps
            // its last value. Cancelling both timer and task stops further ticks.
            tvOrderDetailsMin.setText("0");
            tvOrderDetailsSec.setText("0");
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (countdownTask != null)
                countdownTask.cancel();
        }
    }

    private void showDeleteDialog(final String orderNo) {
        // The dialog is not cancelable, so only its two buttons close it.
        dialog = new com.midezo.ft.utils.dialog.CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_commoditydetails)
                .setCancelable(false)
                .setText(R.id.tv_content, "确认要删除此订单？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the delete request with "2" as the status argument, then
                        // dismisses the dialog without waiting for the reply.
                        deleteOrder(orderNo, "2");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void deleteOrder(String orderNo, String statues) {
        // Server code "0" finishes this screen. Other codes show the server message as a toast. A
        // null body does nothing, and a failure is only logged under the tag "qaz".
        ApiRequests.deleteLodgerOrder(orderNo, statues, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                Msg mgs = (Msg) httpResponse.body();
                if (mgs != null) {
                    if (mgs.getCode().equals("0")) {
                        finish();
                    } else {
                        CommonUtils.showToast(mgs.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {
                Log.i("qaz", "sendDelOrder: " + throwable);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The listeners attached before create() read this field when clicked. By then it holds the
     * dialog that was just shown.
     */
    private AlertDialog phoneDialog;

    public void showPhoneDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityOrderDetails.this);
        // Each call inflates a fresh view and builds a new dialog, replacing the earlier
        // references.
        View view = View.inflate(ActivityOrderDetails.this, R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        confirmText = (TextView) view.findViewById(R.id.tv_confrim);
        contentText.setText(phone);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before dialing so it is not left open when the user
                // returns from the dialer.
                if (phoneDialog != null)
                    if ((phoneDialog.isShowing())) {
                        phoneDialog.dismiss();
                    }
                // An empty number shows a "phone number is empty" toast instead of opening the
                // dialer.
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
                if (phoneDialog != null)
                    phoneDialog.dismiss();
            }
        });
        phoneDialog = builder.create();
        // The transparent window background lets only the inflated layout's own shape show.
        phoneDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        phoneDialog.show();
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in. The user still has to press
        // call.
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel:" + phone));
        startActivity(i);
    }

    /**
     * Asks for CALL_PHONE first. The dialog then opens from onRequestPermissionsResult once the
     * user answers, granted or not, or right away if it was already held.
     */
    public void checkCallPermission() {
        // If the permission is already held, no request is made and the dialog opens at once.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST_CODE);
        } else {
            showPhoneDialog(clubMobile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE_REQUEST_CODE:
                // An empty grantResults array, such as from an interrupted request, counts as a
                // denial. Both paths end by opening the club phone dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhoneDialog(clubMobile);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    // dialPhone starts ACTION_DIAL, which needs no permission
                    showPhoneDialog(clubMobile);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK result under this request code with a non-empty "phone" extra opens the
        // dialog for that number. Every other result is ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == CALL_PHONE_REQUEST_CODE)) {
            if (intent != null) {
                String phone = intent.getStringExtra("phone");
                if (!CommonUtils.isEmpty(phone)) {
                    showPhoneDialog(phone);
                }
            }
        }
    }
}
