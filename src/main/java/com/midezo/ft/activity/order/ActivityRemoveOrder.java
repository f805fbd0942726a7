/*
 * Drives the order-cancellation screen: it reads the order number and refund terms from the
 * launching intent, fetches the cancellation fee and the order details, lets the user pick a
 * reason, and submits the cancellation. loadData builds the reason picker before it starts the fee
 * request, because the fee callback fills that picker through setPicker. The fee response fills
 * two parallel lists of reason texts and reason ids. The picker's selection stores the matching id
 * in selectedReasonId, which the submit click sends with the order number. A successful submit
 * hides the form and the submit bar and shows the confirmation layout.
 */
package com.midezo.ft.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.lodgerOrderDetailsModel;
import com.midezo.ft.bean.orderCancelFeeModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Screen for one order, identified by the requestNo extra; the bound fields are the views of
 * activity_remove_order.
 */
public class ActivityRemoveOrder extends BaseActivity {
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
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.rv_order_remove_image)
    RoundedImageView rvOrderRemoveImage;
    @BindView(R.id.tv_order_remove_title)
    TextView tvOrderRemoveTitle;
    @BindView(R.id.tv_order_remove_info)
    TextView tvOrderRemoveInfo;
    @BindView(R.id.tv_order_remove_price)
    TextView tvOrderRemovePrice;
    @BindView(R.id.tv_order_remove_ticket)
    TextView tvOrderRemoveTicket;
    @BindView(R.id.tv_order_remove_refund_day)
    TextView tvOrderRemoveRefundDay;
    @BindView(R.id.tv_order_remove_refund_per)
    TextView tvOrderRemoveRefundPer;
    @BindView(R.id.ll_order_remove_refund)
    LinearLayout llOrderRemoveRefund;
    @BindView(R.id.tv_order_remove_reason)
    TextView tvOrderRemoveReason;
    @BindView(R.id.rl_order_remove_reason)
    RelativeLayout rlOrderRemoveReason;
    @BindView(R.id.tv_order_remove_dedit)
    TextView tvOrderRemoveDedit;
    @BindView(R.id.tv_order_remove_refund)
    TextView tvOrderRemoveRefund;
    @BindView(R.id.sl_order_remove_layout)
    ScrollInterceptScrollView slOrderRemoveLayout;
    @BindView(R.id.tv_order_remove_cnfrim)
    TextView tvOrderRemoveCnfrim;
    @BindView(R.id.ll_order_remove_menu)
    LinearLayout llOrderRemoveMenu;
    @BindView(R.id.ll_order_remove_confrim)
    LinearLayout llOrderRemoveConfrim;
    /**
     * Built in initReasonPicker; it stays empty until the fee response calls setPicker with
     * reasonList.
     */
    private OptionsPickerView reasonPicker;
    /**
     * reasonList and reasonIds are filled together in loadRefundFee, so index i in one matches
     * index i in the other, and the picker's selected index is looked up in both.
     */
    private ArrayList<String> reasonList = new ArrayList<>();
    private ArrayList<String> reasonIds = new ArrayList<>();
    /**
     * Null until the picker confirms a valid index; a later pick replaces it.
     */
    private String selectedReasonId; // 用于存储选中项的ID
    private RequestOptions imageOptions;
    /**
     * All four come from intent extras and are null when the extra is absent; totalPrice is shown
     * as given, with no formatting.
     */
    private String requestNo, refundDay, refundPer, totalPrice;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remove_order);
        // Binding must happen before initView, which reads the bound views and sets listeners on
        // them.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("取消订单");
    }

    @Override
    public void initView() {
        // The activity itself is the listener for these three views, and onClickEvent dispatches
        // on their ids.
        rlOrderRemoveReason.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        llOrderRemoveMenu.setOnClickListener(this);
        Intent intent = getIntent();
        requestNo = intent.getStringExtra("requestNo");
        refundDay = intent.getStringExtra("Refund_day");
        refundPer = intent.getStringExtra("Refund_per");
        totalPrice = intent.getStringExtra("TotalPrice");
        Log.i("qaz", "initView: " + requestNo);
        // Shown straight away from the intent extras; loadOrderDetails replaces both texts with
        // the server's values once the details arrive with rescode 0.
        tvOrderRemoveRefundDay.setText("入住前" + refundDay + "天12点前取消订单，房费、房票、卫生费可全额退还；");
        tvOrderRemoveRefundPer.setText("之后取消订单，将收取未住房费的" + refundPer + "%；所有间夜的卫生费，作为违约金支付给房东。（包含未入住和提前离店）");
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The picker is created first so that reasonPicker is already non-null when the fee
        // callback calls setPicker; the two requests are started independently of each other.
        initReasonPicker();
        loadRefundFee(requestNo);
        loadOrderDetails(requestNo);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Only these three ids are handled; clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_order_remove_reason:
                reasonPicker.show();
                break;
            case R.id.ll_order_remove_menu:
                // Uses whatever selectedReasonId holds at click time, which is null if no reason
                // has been confirmed yet.
                cancelOrder(requestNo, selectedReasonId);
                break;
        }
    }

    private void loadRefundFee(String orderId) {
        ApiRequests.getOrderCancelFee(orderId, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                orderCancelFeeModel refundFeeModel = (orderCancelFeeModel) response.body();
                if (refundFeeModel != null) {
                    if (refundFeeModel.getRescode() == 0) {
                        // Clearing first means a repeated fee response replaces the reasons rather
                        // than appending duplicates, and it keeps the two lists the same length.
                        reasonList.clear();
                        reasonIds.clear();
                        for (orderCancelFeeModel.ResdataBean.RefundReasonBean data : refundFeeModel.getResdata().getRefundReason()) {
                            reasonList.add(data.getReason());
                            reasonIds.add(data.getId());
                        }
                        tvOrderRemoveRefund.setText("退款：" + refundFeeModel.getResdata().getRefundCost().getRefundString());
                        tvOrderRemoveDedit.setText("违约金：" + refundFeeModel.getResdata().getRefundCost().getPenaltyAmount());
                        // Hands the picker the same list object that the selection callback
                        // indexes into.
                        reasonPicker.setPicker(reasonList);
                    } else {
                        // A non-zero rescode shows the server message; a null body or a failed
                        // call changes nothing on screen.
                        CommonUtils.showToast(refundFeeModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

    private void cancelOrder(String requestNo, String orderReasonId) {
        ApiRequests.cancelOrder(requestNo, orderReasonId, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // This endpoint reports success as the string "0" in code, unlike the other
                    // two calls, which check an int rescode.
                    if (msg.getCode().equals("0")) {
                        // Hiding the menu bar also removes the submit button, so the same order
                        // cannot be submitted again from this screen.
                        llOrderRemoveConfrim.setVisibility(View.VISIBLE);
                        slOrderRemoveLayout.setVisibility(View.GONE);
                        llOrderRemoveMenu.setVisibility(View.GONE);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }


    // Builds the picker for the cancellation reason
    private void initReasonPicker() {
        reasonPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // Guards against an empty reasonList, for example when the fee response has not
                // arrived or has failed: index 0 is then out of range, and the earlier selection
                // is left untouched.
                if (options1 < 0 || options1 >= reasonList.size()) {
                    return;
                }
                String reason = reasonList.get(options1);
                selectedReasonId = reasonIds.get(options1);
                tvOrderRemoveReason.setText(reason);
                Log.i("qaz", "value: " + selectedReasonId);
            }
        })
                .setLayoutRes(R.layout.activity_dialog_remover_order, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish2 = (TextView) v.findViewById(R.id.tv_finish);
                        tv_finish2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the wheel's current position to
                                // onOptionsSelect, and only then is the picker closed, so
                                // confirming with Finish applies the selection.
                                reasonPicker.returnData();
                                reasonPicker.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();

    }

    private void loadOrderDetails(String requestNo) {
        ApiRequests.requestLodgerOrderDetails(requestNo, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                lodgerOrderDetailsModel orderDetailsModel = (lodgerOrderDetailsModel) response.body();
                if (orderDetailsModel != null) {
                    if (orderDetailsModel.getRescode() == 0) {
                        com.bumptech.glide.Glide.with(ActivityRemoveOrder.this)
                                .load(orderDetailsModel.getResdata().getImageSrc())
                                .apply(imageOptions)
                                .into(rvOrderRemoveImage);
                        tvOrderRemoveTitle.setText(orderDetailsModel.getResdata().getSpaceTitle());
                        // The parts are joined with only " - " between check-in and check-out and
                        // nothing before the night count, e.g. "A", "B", "2" become "A - B2".
                        tvOrderRemoveInfo.setText(orderDetailsModel.getResdata().getCheckin() + " - " + orderDetailsModel.getResdata().getCheckout() + orderDetailsModel.getResdata().getNightNum());
                        // The price is taken from the intent extra, not from the details response.
                        tvOrderRemovePrice.setText(totalPrice);
                        // Overwrites the intent-based refund texts from initView with the values
                        // the server returned.
                        tvOrderRemoveRefundDay.setText("入住前" + orderDetailsModel.getResdata().getRefund_day() + "天12点前取消订单，房费、房票、卫生费可全额退还；");
                        tvOrderRemoveRefundPer.setText("之后取消订单，将收取未住房费的" + orderDetailsModel.getResdata().getRefund_per() + "%；所有间夜的卫生费，作为违约金支付给房东。（包含未入住和提前离店）");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

}
