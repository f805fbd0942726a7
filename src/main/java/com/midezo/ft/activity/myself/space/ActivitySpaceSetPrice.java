/*
 * Lets the user set a space's price rules and submit them: a nightly price (one price, or separate
 * Sunday–Thursday and Friday–Saturday prices), a deposit, a count shown with the unit "张", a
 * refund rule picked on another screen, and an invoice choice. When the launching intent's status
 * is not "show", saved settings are fetched and filled into the form. Yes/no checkbox pairs act as
 * exclusive choices and update the shared string fields priceMode, deposit and invoiceType. The
 * confirm button validates the inputs and submits them. On success it opens the photo upload
 * screen or the payment term screen, depending on the binding flag, and finishes.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.spaceShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 描述：发布页面--设置价格规则页面
 */

public class ActivitySpaceSetPrice extends BaseActivity {

    /**
     * ButterKnife fills these view fields during ButterKnife.bind in initData, so they are null
     * before that call.
     */
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    /**
     * Each yes/no checkbox pair is kept exclusive by the listeners set in loadData: checking one
     * box unchecks its partner.
     */
    @BindView(R.id.cb_aspace_house_different_yes)
    CheckBox cbAspaceHouseDifferentYes;
    @BindView(R.id.cb_aspace_house_different_no)
    CheckBox cbAspaceHouseDifferentNo;
    @BindView(R.id.cb_aspace_house_deposit_yes)
    CheckBox cbAspaceHouseDepositYes;
    @BindView(R.id.cb_aspace_house_deposit_no)
    CheckBox cbAspaceHouseDepositNo;
    @BindView(R.id.cb_aspace_house_invoice_yes)
    CheckBox cbAspaceHouseInvoiceYes;
    @BindView(R.id.cb_aspace_house_invoice_no)
    CheckBox cbAspaceHouseInvoiceNo;
    /**
     * Row holding the deposit amount input; it is visible only while the deposit "Yes" box is
     * checked.
     */
    @BindView(R.id.rl_space_house_deposit_yes)
    RelativeLayout rlSpaceHouseDepositYes;
    @BindView(R.id.rl_space_house_price)
    RelativeLayout rlSpaceHousePrice;
    @BindView(R.id.rl_space_house_refund)
    RelativeLayout rlSpaceHouseRefund;
    @BindView(R.id.rl_space_house_different)
    RelativeLayout rlSpaceHouseDifferent;
    @BindView(R.id.rl_space_house_price_week)
    RelativeLayout rlSpaceHousePriceWeek;
    @BindView(R.id.rl_space_house_price_work)
    RelativeLayout rlSpaceHousePriceWork;
    @BindView(R.id.rl_space_house_deposit)
    RelativeLayout rlSpaceHouseDeposit;
    /**
     * Single nightly price input, read on confirm only when priceMode is "2".
     */
    @BindView(R.id.tv_space_house_price)
    EditText tvSpaceHousePrice;
    @BindView(R.id.tv_space_house_refund)
    TextView tvSpaceHouseRefund;
    @BindView(R.id.tet_commodity_evaluation_text)
    EditText tetCommodityEvaluationText;
    /**
     * On confirm this field supplies weekendPrice (Friday–Saturday), and the week field below
     * supplies dailyPrice (Sunday–Thursday).
     */
    @BindView(R.id.tv_space_house_price_work)
    EditText tvSpaceHousePriceWork;
    @BindView(R.id.tv_space_house_price_week)
    EditText tvSpaceHousePriceWeek;
    @BindView(R.id.et_space_house_deposit_yes)
    EditText etSpaceHouseDepositYes;
    /**
     * Shows roomCount followed by "张"; minus, plus and loadSpacePrice each rewrite it.
     */
    @BindView(R.id.tv_number_amount)
    TextView tvNumberAmount;
    @BindView(R.id.ll_new_address_cnfrim)
    LinearLayout llNewAddressCnfrim;
    @BindView(R.id.tx_new_address_cnfrim)
    TextView txNewAddressCnfrim;
    @BindView(R.id.tv_number_minus)
    ImageView tvNumberMinus;
    @BindView(R.id.tv_number_plus)
    ImageView tvNumberPlus;
    /**
     * Intent extra; loadData derives type from it, and after a successful edit the value "5"
     * changes which status and tag the next screen gets.
     */
    private String tag;
    /**
     * Replaced in loadData ("tag" becomes "4", anything else is copied from tag) and sent as the
     * "tag" extra when going back.
     */
    private String type;
    private AppPreferences spaceManager;
    private String spaceId;
    /**
     * onActivityResult also requires resultCode 1 before it reads the refund extras.
     */
    private static final int REQUEST_CODE_REFUND = 1;
    /**
     * Set either from the refund screen's result or from loaded settings, and passed to
     * submitSpacePrice as they are.
     */
    private String refundDay;
    private String refundPer;
    /**
     * "1" means an invoice is offered and "2" means it is not; it stays null until an invoice
     * checkbox listener runs.
     */
    private String invoiceType;
    /**
     * On confirm this is reread from the deposit field and becomes "0" when the "No" box is
     * checked.
     */
    private String deposit;
    private String dailyPrice;
    private String weekendPrice;
    /**
     * "1" = split weekday/weekend prices, "2" = one price; the default "2" matches the
     * single-price row.
     */
    private String priceMode = "2";
    /**
     * Intent extra; "show" skips loading saved settings and selects the "uploaded" branch after
     * submit.
     */
    private String status;
    private int minRoomCount = 1;//最小房间数

    @Override
    public void initData(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_space_set_price);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("价格规则");
    }

    @Override
    public void initView() {
        // Reads the extras that loadData and submitSpacePrice later depend on; status and tag must
        // be present, because both are compared with equals.
        Intent intent = getIntent();
        spaceManager = AppPreferences.getInstance();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");

        // Registers the activity as click listener for exactly the five views whose ids
        // onClickEvent switches on.
        ivBaseBack.setOnClickListener(this);
        rlSpaceHouseRefund.setOnClickListener(this);
        llNewAddressCnfrim.setOnClickListener(this);
        tvNumberMinus.setOnClickListener(this);
        tvNumberPlus.setOnClickListener(this);
        // minRoomCount comes from the stored room amount and is the floor for the minus button.
        // roomCount starts at the same amount until loadSpacePrice replaces it.
        tvNumberAmount.setText(spaceManager.getRoomAmount() + "张");
        minRoomCount = spaceManager.getRoomAmount();
        roomCount = minRoomCount;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Fetches saved settings for any status other than "show". The result arrives in a
        // callback that fills the form and overwrites roomCount and priceMode.
        if (!status.equals("show")) {
            loadSpacePrice(spaceId, status);
        }
        // Example: tag "tag" gives type "4", and tag "5" gives type "5".
        if (tag.equals("tag")) {
            type = "4";
        } else {
            type = tag;
        }
        // The deposit listeners act only when a box becomes checked. Unchecking a box directly
        // leaves its partner unchanged and the amount row as it was.
        cbAspaceHouseDepositYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    deposit = "";
                    rlSpaceHouseDepositYes.setVisibility(View.VISIBLE);
                    cbAspaceHouseDepositNo.setChecked(false);
                }
            }
        });
        cbAspaceHouseDepositNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    deposit = "0";
                    rlSpaceHouseDepositYes.setVisibility(View.GONE);
                    cbAspaceHouseDepositYes.setChecked(false);
                }
            }
        });
        // Trace: checking Yes sets "1", then unchecking No fires No's listener with false, which
        // also sets "1". Tapping a checked Yes to clear it sets "2" while No stays unchecked.
        cbAspaceHouseInvoiceYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    invoiceType = "1";//是
                    cbAspaceHouseInvoiceNo.setChecked(false);
                } else {
                    invoiceType = "2";//否
                }
            }
        });
        cbAspaceHouseInvoiceNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    invoiceType = "2";
                    cbAspaceHouseInvoiceYes.setChecked(false);
                } else {
                    invoiceType = "1";
                }
            }
        });

        // priceMode "1" shows the two split-price rows, and "2" shows the single price row.
        // Checking a box, or unchecking "Yes", switches row visibility.
        cbAspaceHouseDifferentYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    priceMode = "1";
                    cbAspaceHouseDifferentNo.setChecked(false);
                    rlSpaceHousePriceWeek.setVisibility(View.VISIBLE);
                    rlSpaceHousePriceWork.setVisibility(View.VISIBLE);
                    rlSpaceHousePrice.setVisibility(View.GONE);
                } else {
                    priceMode = "2";
                    rlSpaceHousePriceWeek.setVisibility(View.GONE);
                    rlSpaceHousePriceWork.setVisibility(View.GONE);
                    rlSpaceHousePrice.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checking No sets "2" and unchecks Yes. Yes's listener then runs its false branch, which
        // sets "2" again and shows the single-price row.
        cbAspaceHouseDifferentNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    priceMode = "2";
                    cbAspaceHouseDifferentYes.setChecked(false);
                    rlSpaceHousePriceWeek.setVisibility(View.GONE);
                    rlSpaceHousePriceWork.setVisibility(View.GONE);
                    rlSpaceHousePrice.setVisibility(View.VISIBLE);
                } else {
                    priceMode = "1";
                }
            }
        });

    }
    /**
     * Starts at the stored room amount and is replaced by maxTod when saved settings load.
     */
    private int roomCount = 1; //房间数量

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Handles the five ids registered in initView; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            // Goes back to the description screen with status "4" and the derived type as its tag,
            // and finishes this screen.
            case R.id.iv_base_back:
                Intent intent = new Intent(this, ActivitySpaceDescription.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("tag", type);
                intent.putExtra("status", "4");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_number_minus:
                // The count never drops below minRoomCount, the stored amount read in initView.
                // Example: with min 2 and count 3, one tap gives 2, and further taps do nothing.
                if (roomCount > minRoomCount) {
                    roomCount--;
                    tvNumberAmount.setText(roomCount + "张");
                    // The grey minus icon appears only when the count reaches 1, not whenever it
                    // reaches minRoomCount.
                    if (roomCount <= 1) {
                        tvNumberMinus.setImageResource(R.mipmap.minus_icon_cannot);
                    }
                }
                break;
            case R.id.tv_number_plus:
                // Has no upper bound, and it restores the normal minus icon because the count is
                // now above its previous value.
                roomCount++;
                tvNumberMinus.setImageResource(R.mipmap.minus_icon);
                tvNumberAmount.setText(roomCount + "张");
                break;
            case R.id.ll_new_address_cnfrim:
                // priceMode is "2", the single price shown, until a price checkbox or
                // loadSpacePrice changes it. Mode "1" takes the Sunday–Thursday price from the
                // week field and the Friday–Saturday price from the work field.
                if (priceMode.equals("1")) {
                    //周日-周四
                    dailyPrice = tvSpaceHousePriceWeek.getText().toString();
                    //周五-周六
                    weekendPrice = tvSpaceHousePriceWork.getText().toString();
                    if (CommonUtils.isEmpty(dailyPrice)) {
                        CommonUtils.showToast("请输入周日-周四每晚价格");
                        return;
                    }
                    if (CommonUtils.isEmpty(weekendPrice)) {
                        CommonUtils.showToast("请输入周五-周六每晚价格");
                        return;
                    }
                } else {
                    dailyPrice = tvSpaceHousePrice.getText().toString();
                    weekendPrice = "";
                    if (CommonUtils.isEmpty(dailyPrice)) {
                        CommonUtils.showToast("请输入每晚价格");
                        return;
                    }
                }
                // Deposit rules: with "Yes" checked, the field must be non-empty. With "No"
                // checked, "0" is sent. With neither checked, the field text is sent unchanged.
                deposit = etSpaceHouseDepositYes.getText().toString();
                if (cbAspaceHouseDepositYes.isChecked()) {
                    if (CommonUtils.isEmpty(deposit)) {
                        CommonUtils.showToast("请输入押金");
                        return;
                    }
                } else {
                    if (cbAspaceHouseDepositNo.isChecked()) {
                        deposit = "0";
                    }
                }
                // The refund text is filled only by onActivityResult or loadSpacePrice, so an
                // empty label means no refund rule has been chosen yet.
                if (CommonUtils.isEmpty(tvSpaceHouseRefund.getText().toString())) {
                    CommonUtils.showToast("请设置退款规则");//退款规则
                    return;
                }
                // Reached only after every check passed; roomCount is sent as a decimal string,
                // and weekendPrice is "" in single-price mode.
                submitSpacePrice(spaceId, dailyPrice, deposit, String.valueOf(roomCount), refundDay, refundPer, invoiceType, weekendPrice);
                break;

            case R.id.rl_space_house_refund://退款规则
                // The chosen rule comes back through onActivityResult under REQUEST_CODE_REFUND.
                startActivityForResult(new Intent(this, ActivityTheRefundRules.class), REQUEST_CODE_REFUND);
                break;


        }
    }

    /**
     * Sends the price settings and handles the reply. A null body does nothing, and a non-"0"
     * rescode shows the server's resmsg as a toast. On success it picks the next screen from
     * status, isBinding and tag, passes it the spaceId from the reply, and finishes this screen.
     */
    private void submitSpacePrice(String spaceId, String dailyPrice, String deposit, String roomCount, String refundDay, String refundPer, String invoiceType, String weekendPrice) {
        ApiRequests.submitSpacePrice(spaceId, dailyPrice, deposit, roomCount, refundDay, refundPer, invoiceType, weekendPrice, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceAddressModel mSpaceDetailModel = (SpaceAddressModel) response.body();
                if (mSpaceDetailModel != null) {
                    if (mSpaceDetailModel.getRescode().equals("0")) {
                        // Any status other than "show" means existing settings were being edited,
                        // so the toast reports a change rather than an upload.
                        if (!status.equals("show")) {
                            CommonUtils.showToast("房源价格修改成功");
                            if (mSpaceDetailModel.getResdata().getIsBinding().equals("1")) {
                                //已绑定 --上传照片
                                Intent intent = new Intent(ActivitySpaceSetPrice.this, ActivitySpaceUploadPhoto.class);
                                intent.putExtra("spaceId", mSpaceDetailModel.getResdata().getSpaceId());
                                // In the edit path, tag "5" sends status "show" with tag "tag".
                                // Any other tag sends status "5" and passes the tag on.
                                if (tag.equals("5")) {
                                    intent.putExtra("status", "show");
                                    intent.putExtra("tag", "tag");
                                } else {
                                    intent.putExtra("status", "5");
                                    intent.putExtra("tag", tag);
                                }
                                intent.putExtra("type", "type");
                                startActivity(intent);
                                finish();
                            } else {
                                //未绑定 --付款期限
                                Intent intent = new Intent(ActivitySpaceSetPrice.this, ActivityPaymentTerm.class);
                                intent.putExtra("spaceId", mSpaceDetailModel.getResdata().getSpaceId());
                                if (tag.equals("5")) {
                                    intent.putExtra("status", "show");
                                    intent.putExtra("tag", "tag");
                                } else {
                                    intent.putExtra("status", "5");
                                    intent.putExtra("tag", tag);
                                }
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // In the "show" path both targets always get status "show" and tag
                            // "tag"; only the photo screen also gets type "type".
                            CommonUtils.showToast("房源价格上传成功");
                            if (mSpaceDetailModel.getResdata().getIsBinding().equals("1")) {
                                //已绑定 --上传照片
                                Intent intent = new Intent(ActivitySpaceSetPrice.this, ActivitySpaceUploadPhoto.class);
                                intent.putExtra("spaceId", mSpaceDetailModel.getResdata().getSpaceId());
                                intent.putExtra("status", "show");
                                intent.putExtra("tag", "tag");
                                intent.putExtra("type", "type");
                                startActivity(intent);
                                finish();
                            } else {
                                //未绑定 --付款期限
                                Intent intent = new Intent(ActivitySpaceSetPrice.this, ActivityPaymentTerm.class);
                                intent.putExtra("spaceId", mSpaceDetailModel.getResdata().getSpaceId());
                                intent.putExtra("status", "show");
                                intent.putExtra("tag", "tag");
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        CommonUtils.showToast(mSpaceDetailModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses resultCode 1, not Activity.RESULT_OK, so the refund screen must return that exact
        // code for the rule to be applied.
        if (resultCode == 1 && requestCode == REQUEST_CODE_REFUND) {
            if (data != null) {
                refundDay = data.getStringExtra("refund_day");
                refundPer = data.getStringExtra("refund_per");
                // A refund_day of "0" means the same day. Example: refundDay "3" gives
                // "入住前3天12点前可退" + refundPer + "房费".
                if (refundDay.equals("0")) {
                    tvSpaceHouseRefund.setText("入住当天12点前可退" + refundPer + "房费");
                } else {
                    tvSpaceHouseRefund.setText("入住前" + refundDay + "天12点前可退" + refundPer + "房费");
                }
            }
        }
    }

    /**
     * Fills the form from saved settings when rescode is 0, and otherwise shows resmsg. If the
     * reply comes after loadData has registered the checkbox listeners, the setChecked calls below
     * also run those listeners.
     */
    private void loadSpacePrice(String spaceId, String status) {
        ApiRequests.requestSpaceShow(spaceId, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceShowModel mSpaceShowModel = (spaceShowModel) response.body();
                if (mSpaceShowModel != null) {
                    if (mSpaceShowModel.getRescode() == 0) {
                        // The same-day wording here puts "%" after refund_per, while the other
                        // wording and onActivityResult do not.
                        if (mSpaceShowModel.getResdata().getRefund_day().equals("0")) {
                            tvSpaceHouseRefund.setText("入住当天12点前可退" + mSpaceShowModel.getResdata().getRefund_per() + "%房费");
                        } else {
                            tvSpaceHouseRefund.setText("入住前" + mSpaceShowModel.getResdata().getRefund_day() + "天12点前可退" + mSpaceShowModel.getResdata().getRefund_per() + "房费");
                        }
                        refundDay = mSpaceShowModel.getResdata().getRefund_day();
                        refundPer = mSpaceShowModel.getResdata().getRefund_per();
                        //房间数
                        roomCount = Integer.parseInt(mSpaceShowModel.getResdata().getMaxTod());
                        if (roomCount > 1) {
                            tvNumberMinus.setImageResource(R.mipmap.minus_icon);
                        }
                        tvSpaceHousePrice.setText(mSpaceShowModel.getResdata().getPrice());
                        tvNumberAmount.setText(mSpaceShowModel.getResdata().getMaxTod() + "张");
                        // A deposit of "0" selects "No" and hides the amount row. Any other value
                        // selects "Yes" and puts the value in the amount field.
                        if (mSpaceShowModel.getResdata().getDeposit().equals("0")) {
                            rlSpaceHouseDepositYes.setVisibility(View.GONE);
                            cbAspaceHouseDepositNo.setChecked(true);
                            cbAspaceHouseDepositYes.setChecked(false);
                        } else {
                            rlSpaceHouseDepositYes.setVisibility(View.VISIBLE);
                            cbAspaceHouseDepositNo.setChecked(false);
                            cbAspaceHouseDepositYes.setChecked(true);
                            etSpaceHouseDepositYes.setText(mSpaceShowModel.getResdata().getDeposit());

                        }
                        // A weekendPrice of "0" selects single-price mode. Otherwise price goes to
                        // the Sunday–Thursday field and weekendPrice to the Friday–Saturday field,
                        // the same mapping the confirm branch reads back.
                        if (mSpaceShowModel.getResdata().getWeekendPrice().equals("0")) {
                            rlSpaceHousePriceWeek.setVisibility(View.GONE);
                            rlSpaceHousePriceWork.setVisibility(View.GONE);
                            rlSpaceHousePrice.setVisibility(View.VISIBLE);
                            cbAspaceHouseDifferentYes.setChecked(false);
                            cbAspaceHouseDifferentNo.setChecked(true);
                            tvSpaceHousePrice.setText(mSpaceShowModel.getResdata().getPrice());
                            priceMode = "2";
                        } else {
                            cbAspaceHouseDifferentYes.setChecked(true);
                            cbAspaceHouseDifferentNo.setChecked(false);
                            tvSpaceHousePriceWeek.setText(mSpaceShowModel.getResdata().getPrice());
                            tvSpaceHousePriceWork.setText(mSpaceShowModel.getResdata().getWeekendPrice());
                            rlSpaceHousePriceWeek.setVisibility(View.VISIBLE);
                            rlSpaceHousePriceWork.setVisibility(View.VISIBLE);
                            rlSpaceHousePrice.setVisibility(View.GONE);
                            priceMode = "1";
                        }
                        // An isInvoice of "0" selects "No"; any other value selects "Yes".
                        if (mSpaceShowModel.getResdata().getIsInvoice().equals("0")) {
                            cbAspaceHouseInvoiceNo.setChecked(true);
                            cbAspaceHouseInvoiceYes.setChecked(false);
                        } else {
                            cbAspaceHouseInvoiceNo.setChecked(false);
                            cbAspaceHouseInvoiceYes.setChecked(true);
                        }
                    } else {
                        // A non-zero rescode leaves the form as it was and shows the server
                        // message.
                        CommonUtils.showToast(mSpaceShowModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

}
