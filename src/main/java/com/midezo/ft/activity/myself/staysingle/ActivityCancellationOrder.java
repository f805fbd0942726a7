/*
 * Screen where the user picks a reason for refusing an order and sends it to the server. The order
 * number arrives as the "requestno" extra. initListener fills the two reason strings, and loadData
 * hands that list to an options picker. Picking an option writes its text into
 * tvAcncelaitonSelect. Confirming derives cancelType from that text, takes the typed extra reason
 * if there is one or else the picked reason, and calls refuseStaySingle; the screen closes only
 * when the reply code is "0".
 */
package com.midezo.ft.activity.myself.staysingle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 拒绝理由
 */
public class ActivityCancellationOrder extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;                // 返回主页
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;                   // 返回
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;                   // 标题
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;                   // 更多
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;                   // 保存
    @BindView(R.id.tv_acncelaiton_select)
    TextView tvAcncelaitonSelect;           // 选择的拒绝理由
    @BindView(R.id.tv_myself_orderform_seeall)
    RelativeLayout tvMyselfOrderformSeeall; // 打开理由选择框
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;                 // 附加理由
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;      // 确认
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;

    /**
     * Set on confirm to "1" for the first reason and to "2" for any other.
     */
    private String cancelType;              // 拒绝理由的类型
    /**
     * Read from the "requestno" extra and sent unchanged to the server.
     */
    private String requestNo;               // 订单
    private OptionsPickerView pickerView;           // 拒绝理由选择框

    /**
     * A picker index maps straight into this list, so its order must match the option order
     * described in onOptionsSelect.
     */
    private ArrayList<String> reasons = new ArrayList<>();    // 拒绝理由

    /**
     * Holds the text last sent to the server as the reason.
     */
    private String cancelReason;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancellation_order);
        ButterKnife.bind(ActivityCancellationOrder.this);
        setStatusBarVisible(true);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("拒绝理由");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tvBaseSave.setVisibility(TextView.VISIBLE);     // 保存
        tvBaseSave.setText("");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // This is null if the caller passed no "requestno" extra.
        requestNo = intent.getStringExtra("requestno");

        ivBaseBack.setOnClickListener(this);                      // 返回
        tvMyselfOrderformSeeall.setOnClickListener(this);         // 选择框
        tvBaseSave.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        reasons.add("无理由拒绝");
        reasons.add("时间不合适");
    }

    @Override
    public void loadData() {
        initReasonPicker();
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            // 返回
            case R.id.iv_base_back:
                finish();
                break;

            // 选择框
            case R.id.tv_myself_orderform_seeall:
                // This relies on loadData having built pickerView already.
                pickerView.show();
                break;

            // 确认
            case R.id.tv_space_description_cnfrim:

                // With nothing picked, the toast is shown and no request is sent.
                if (tvAcncelaitonSelect.getText().toString().isEmpty()) {
                    CommonUtils.showToast("请选择退货原图");
                } else {
                    // Only the exact first reason string maps to type "1"; for example, "时间不合适"
                    // gives "2".
                    if(tvAcncelaitonSelect.getText().toString().equals("无理由拒绝")){
                        cancelType="1";
                    }else {
                        cancelType="2";
                    }
                    String extraReason = etApplyReason.getText().toString().trim();
                    // Typed text wins once it is trimmed; for example, "  busy " sends "busy",
                    // while blank input sends the picked reason text.
                    cancelReason = extraReason.isEmpty() ? tvAcncelaitonSelect.getText().toString() : extraReason;
                    cancelOrder(requestNo, cancelType, cancelReason);
                }
                break;
        }
    }

    /**
     * 选择框的创建
     */
    private void initReasonPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            /**
             * @param options1 0：无理由拒绝；1：时间不合适;
             * @param options2
             * @param options3
             * @param v
             */
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes reasons, so 0 gives "无理由拒绝" and 1 gives "时间不合适".
                String tx = reasons.get(options1);
                tvAcncelaitonSelect.setText(tx);
            }
        }).setLayoutRes(R.layout.activity_dialog_sockout, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own confirm view in place of the picker's default
                // buttons.
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_finish);
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current wheel position to onOptionsSelect, and
                        // dismiss then closes the picker.
                        pickerView.returnData();  // 确定之后需要处理的事情
                        pickerView.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        // The picker shows the entries of reasons in list order.
        pickerView.setPicker(reasons);
    }

    private void cancelOrder(String requestNumber, String cancelationType, String cancelReason) {
        ApiRequests.refuseStaySingle(requestNumber, cancelationType, cancelReason, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg cancelOrder = (Msg) response.body();
                // An empty body is ignored without any message to the user.
                if (null != cancelOrder) {
                    // Code "0" means success, and the screen then closes without setting a result;
                    // any other code shows the server's message and keeps the screen open.
                    if (cancelOrder.getCode().equals("0")) {
                        finish();
                    } else {
                        CommonUtils.showToast(cancelOrder.getMsg());
                    }
                }
            }

            // A network failure is silent, and the screen stays open so the user can confirm
            // again.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

}
