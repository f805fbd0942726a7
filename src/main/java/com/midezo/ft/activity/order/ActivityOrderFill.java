/*
 * Runs an order form for either a product or a space booking, choosing the path in initView from
 * the launching Intent's extras. A product order loads the product header and asks the server for
 * a price breakdown, which becomes the price popup. A space booking (spaceId set) loads its order
 * data instead, keeps the returned totals and lists the daily fees. loadData adds one blank
 * registrant row per commodityNum, and a row's delete callback opens the contact picker, whose
 * result overwrites the row stored in editingPosition. The release button checks the form and
 * submits either kind of order through paymentCallback, which opens the payment screen with the
 * returned order number.
 */
package com.midezo.ft.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.friends.ActivityFrequentContacts;
import com.midezo.ft.adapter.OrderFillDailyDetailListAdapter;
import com.midezo.ft.adapter.OrderFillPersonListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.GuestListModel;
import com.midezo.ft.bean.OrderFillModel;
import com.midezo.ft.bean.OrderFillPersonListModel;
import com.midezo.ft.bean.orderSubmitModel;
import com.midezo.ft.bean.sendCalculateThePriceModel;
import com.midezo.ft.bean.sendProductDetailModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FocusScrollHelper;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.WebViewActivity;
import com.midezo.ft.utils.popup.PriceInfoPopup;
import com.midezo.ft.view.LoadingDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单填写页面
 */
public class ActivityOrderFill extends BaseActivity {

    /**
     * Filled from the Intent in initView. commodityNum defaults to 1 and sets how many blank
     * registrant rows loadData creates.
     */
    private String commodityPrice;
    private int    commodityNum;
    private String commodityModel;
    private String commodityDate;
    private String commodityId;
    private String productImageUrl; //图片地址
    private String productName; //产品名
    private String coterieName; //社团名称
    private String productPrice; //产品价格
    private String productId; //产品id
    private String productClassId; //产品分类id
    /**
     * All three stay null unless the Intent carries them. A non-empty spaceId switches both
     * loading and submitting to the space booking calls.
     */
    private String spaceId, checkin, checkout; //空间预订：空间id与入住、离店日期
    /**
     * Set only by a successful loadSpaceOrder response and passed back unchanged by the space
     * submit, so they are null if the user submits before that response arrives.
     */
    private String totalRmb, totalTod; //空间预订：orderFill 给出的总价

    private int ticketCount = 1; //购票个数，默认一张

    private RequestOptions imageOptions; //image操作属性

    private static final int REQUEST_CONTACTS   = 1;
    /**
     * Used as the request code for the contact picker. onActivityResult accepts a result only when
     * the request code is this value and the result code is 1.
     */
    private static final int RESULT_CONTACT_PICKED   = 2;

    /**
     * Stays null until calculatePrice gets a successful response. While it is null, tapping the
     * tickets label shows nothing.
     */
    private PriceInfoPopup  priceDetailPopup; //费用详情弹窗
    /**
     * Holds one entry per registrant row. On submit it is serialised with Gson into the contacts
     * JSON.
     */
    private List<OrderFillPersonListModel> personList    = new ArrayList<>();
    private OrderFillPersonListAdapter     personListAdapter;

    @BindView(R.id.iv_base_backto)
    ImageView                 ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView                 ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView                  tvBaseTitle;
    @BindView(R.id.rv_order_fil_image)
    RoundedImageView          rvOrderFilImage;
    @BindView(R.id.tv_order_fil_title)
    TextView                  tvOrderFilTitle;
    @BindView(R.id.tv_order_fill_club)
    TextView                  tvOrderFillClub;
    @BindView(R.id.rl_order_fil_layout)
    RelativeLayout            rlOrderFilLayout;
    @BindView(R.id.rl_order_fil_people_info)
    RecyclerView              rlOrderFilPeopleInfo;
    @BindView(R.id.tv_order_fill_add_registrant)
    TextView                  tvOrderFillAddRegistrant;
    @BindView(R.id.tv_order_fill_person_name)
    EditText                  tvOrderFillPersonName;
    @BindView(R.id.tv_order_fill_person_mobile)
    EditText                  tvOrderFillPersonMobile;
    @BindView(R.id.tv_order_fill_person_remark)
    EditText                  tvOrderFillPersonRemark;
    @BindView(R.id.sl_order_fil_layout)
    ScrollInterceptScrollView slOrderFilLayout;
    @BindView(R.id.tv_order_fill_tickets)
    TextView                  tvOrderFillTickets;
    @BindView(R.id.tv_order_fill_price)
    TextView                  tvOrderFillPrice;
    @BindView(R.id.tv_order_fill_release)
    TextView                  tvOrderFillRelease;
    @BindView(R.id.rl_order_fill_menus)
    RelativeLayout            rlOrderFillMenus;
    @BindView(R.id.ll_order_fil_layout)
    LinearLayout              llOrderFilLayout;
    @BindView(R.id.tv_base_search)
    TextView                  tvBaseSearch;
    @BindView(R.id.tv_order_fill_person_model)
    TextView                  tvOrderFillPersonModel;
    @BindView(R.id.tv_order_fill_person_hint)
    TextView                  tvOrderFillPersonHint;
    @BindView(R.id.ll_order_fill_person_layout)
    LinearLayout              llOrderFillPersonLayout;

    /**
     * Dismisses the price popup so that no popup window outlives the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
		if(priceDetailPopup != null) {
            if(priceDetailPopup != null) {
                priceDetailPopup.dismiss();
                priceDetailPopup = null;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_fill);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("订单填写");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        commodityPrice = intent.getStringExtra("commodityPrice");
        // Falls back to 1 when the extra is absent, which gives a single registrant row.
        commodityNum = intent.getIntExtra("commodityNum", 1);
        commodityModel = intent.getStringExtra("commodityModel");
        commodityDate = intent.getStringExtra("commodityDate");
        commodityId=intent.getStringExtra("commodityId");
        productClassId=intent.getStringExtra("productClassId");
        spaceId = intent.getStringExtra("spaceId");
        checkin = intent.getStringExtra("checkin");
        checkout = intent.getStringExtra("checkout");

        ivBaseBack.setOnClickListener(this);
        tvOrderFillRelease.setOnClickListener(this);
        tvOrderFillAddRegistrant.setOnClickListener(this);
        tvOrderFillPersonHint.setOnClickListener(this);
        tvOrderFillTickets.setOnClickListener(this);
        // The same head_portrait image serves as placeholder and error image, and both header
        // loaders share these options.
        imageOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait); //设置承载图片效果

        // Without a product id, the header image, title and club name stay empty, unless a space
        // booking fills them from orderFill.
        if (!CommonUtils.isEmpty(productId)) {
            loadProductDetail(productId);
        }

        // Shows the price passed in at once. A space booking later overwrites it with totalRmb
        // from the server.
        if (!CommonUtils.isEmpty(commodityPrice)) {
            tvOrderFillPrice.setText("¥ "+commodityPrice);
        }

        // If either value is missing, the price is requested with the bare date, which may be
        // null. Otherwise the model loses its last character: a 5-character model keeps its first
        // 4. The same "date model" string is both shown and sent.
        // A space booking (spaceId) takes its form from orderFill instead.
        if (!CommonUtils.isEmpty(spaceId)) {
            loadSpaceOrder();
        } else if (CommonUtils.isEmpty(commodityDate) || CommonUtils.isEmpty(commodityModel)) {
            calculatePrice(productId, commodityDate, commodityId, String.valueOf(commodityNum));
        } else {
            tvOrderFillPersonModel.setText(commodityDate + " " + commodityModel.substring(0, commodityModel.length() - 1));
            calculatePrice(productId, commodityDate + " " + commodityModel.substring(0, commodityModel.length() - 1), commodityId, String.valueOf(commodityNum));
        }
        // Hides the selected-model line whenever no model was passed, which includes space
        // bookings started without one.
        llOrderFillPersonLayout.setVisibility(CommonUtils.isEmpty(commodityModel)?View.GONE:View.VISIBLE);
    }

    @Override
    public void initListener() {

    }
    @Override
    public void loadData() {

        // Starts with a null item list, and the loop below supplies the rows. If the space order
        // response arrives, its daily-fee adapter replaces this one in the same RecyclerView,
        // while personList keeps its entries.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlOrderFilPeopleInfo.setLayoutManager(manager);
        personListAdapter = new OrderFillPersonListAdapter(this,null);

        rlOrderFilPeopleInfo.setAdapter(personListAdapter);

        // For example, commodityNum 3 appends three blank rows titled 报名人1, 报名人2 and 报名人3. A value
        // of 0 or less leaves personList empty.
        for(int i=0;i<commodityNum;i++){
            onFirstClassSelected(i);
        }

        //获得焦点时滚动布局
        tvOrderFillPersonRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    FocusScrollHelper.keepViewAboveKeyboard(ActivityOrderFill.this,llOrderFilLayout,slOrderFilLayout);
                }
            }
        });

        tvOrderFillPersonMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    FocusScrollHelper.keepViewAboveKeyboard(ActivityOrderFill.this,llOrderFilLayout,slOrderFilLayout);
                }
            }
        });

        tvOrderFillPersonName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    FocusScrollHelper.keepViewAboveKeyboard(ActivityOrderFill.this,llOrderFilLayout,slOrderFilLayout);
                }
            }
        });

        personListAdapter.setOnActionListener(new  OrderFillPersonListAdapter.OnActionListener(){
            @Override
            public void onAction(int position) {

            }
        });

        // The position is stored before the picker starts because the picker's result does not
        // carry it. The chosen contact overwrites this row rather than removing it.
        personListAdapter.setOnDeleteListener(new  OrderFillPersonListAdapter.OnDeleteListener(){
            @Override
            public void onDelete(int position) {
                editingPosition = position;

                Intent intent = new Intent(ActivityOrderFill.this,ActivityFrequentContacts.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, RESULT_CONTACT_PICKED);
            }
        });

    }


    @Override
    public void onNetworkRestored() {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_order_fill_tickets:
                showPriceDetailPopup();
                break;

            case R.id.tv_order_fill_person_hint:
                WebViewActivity.start(ActivityOrderFill.this,"购买须知",ApiRequests.getUrl("h5/info.php?infoId=6"));
                break;

            // The checks run in a fixed order: registrants first, then mobile, then name, and the
            // first one that fails shows its toast and stops. The registrant check compares only
            // the list size, so blank rows pass it.
            case R.id.tv_order_fill_release:
                String mo = tvOrderFillPersonMobile.getText().toString(); //联系人手机号
                String na = tvOrderFillPersonName.getText().toString(); //联系人姓名
                String re = tvOrderFillPersonRemark.getText().toString(); //备注

                if(personList.size()==0){
                    CommonUtils.showToast("请添加报名人");
                    return;
                }

                // The JSON is built from the rows as they are now, before the contact fields are
                // checked. Only the product order sends it.
                String personString = new Gson().toJson(personList);

                if (CommonUtils.isEmpty(mo)) {
                    showToast("请输入联系人手机号");
                    return;
                }
                if (CommonUtils.isEmpty(na)) {
                    showToast("请输入联系人姓名");
                    return;
                }
                // A space booking sends the contact name as its guests and the mobile as the link
                // phone, with the totals of orderFill.
                if (!CommonUtils.isEmpty(spaceId)) {
                    // Passes the same room count "1" that loadSpaceOrder requested, together with
                    // the totals kept from that response. The break ensures a space booking never
                    // also submits a product order.
                    ApiRequests.submitSpaceOrder(spaceId, checkin, checkout, "1", null, na, mo, totalRmb, totalTod, paymentCallback);
                    break;
                }
                // Sends the raw commodityDate as needTime, not the "date model" string that was
                // used for pricing.
                submitOrder(productId,personString, mo, re, na,commodityDate,commodityId,String.valueOf(commodityNum));
                break;
        }
    }

    /**
     * Written by the delete callback before the picker opens and read when its result comes back.
     * It keeps its last value between picks.
     */
    private int editingPosition;
    /**
     * Overwrites four fields of the row being edited and rebuilds its title the same way
     * onFirstClassSelected does, so the numbering stays the same.
     */
    private void fillPersonFromGuest(GuestListModel.ResdataBean bean){
        //此时修改
        personList.get(editingPosition).setIdCard(bean.getIdCard());
        personList.get(editingPosition).setContactsId(bean.getContactsId());
        personList.get(editingPosition).setName(bean.getName());
        personList.get(editingPosition).setUserId(bean.getUserId());
        personList.get(editingPosition).setTitle("报名人"+(editingPosition+1));

        personListAdapter.notifyDataSetChanged();
    }

    /**
     * Fills every field with an empty string instead of null, so the getContactsId().equals call
     * in onActivityResult works on rows that were never picked. The whole list is handed to the
     * adapter again after each addition.
     */
    private void onFirstClassSelected(int position) {
        OrderFillPersonListModel orderFillPersonListModel= new OrderFillPersonListModel();

        orderFillPersonListModel.setIdCard("");

        orderFillPersonListModel.setContactsId("");

        orderFillPersonListModel.setName("");

        orderFillPersonListModel.setUserId("");

        orderFillPersonListModel.setTitle("报名人"+(position+1));

        personList.add(orderFillPersonListModel);

        personListAdapter.replaceItems(personList);


    }




    /**
     * A picked contact is rejected if any row already has its contactsId, including the row being
     * edited, so picking the same contact again for that row also shows the toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1&&requestCode==RESULT_CONTACT_PICKED){
            if(data!=null){
                GuestListModel.ResdataBean model = (GuestListModel.ResdataBean) data.getSerializableExtra("model");

                if(model!=null){
                    //判断是否相同
                    for(OrderFillPersonListModel personListModel:personList){
                        if(personListModel.getContactsId().equals(model.getContactsId())){
                            CommonUtils.showToast("不可选择相同报名人");
                            return;
                        }
                    }
                    fillPersonFromGuest(model);
                }
            }
        }
    }
                //提交订单信息
                private void submitOrder(String productId,String contacts,String mobile,String remark,String name,String needTime,String commodityId,String amount){
                    ApiRequests.submitOrder(productId,contacts,mobile, remark,name,needTime,commodityId,amount,paymentCallback);
    }

    //下单结果：卖品订单与空间订单共用
    private final Callback paymentCallback = new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            orderSubmitModel reservedModel = (orderSubmitModel) response.body();
                            if (reservedModel != null) {
                                if (reservedModel.getRescode() == 0) {
                                    String orderNo = reservedModel.getResdata().getOrderNo();
                                    Intent intent = new Intent(ActivityOrderFill.this, ActivityOrderPayment.class);
                                    intent.putExtra("orderNo", orderNo);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    CommonUtils.showToast(reservedModel.getResmsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                        }
                    };

    //空间预订：按上一页的日期、一间房取订单信息，列出每日房费与总价
    private void loadSpaceOrder() {
        ApiRequests.getSpaceOrderFill(spaceId, checkin, checkout, "1", "0", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                OrderFillModel model = (OrderFillModel) response.body();
                if (model == null) {
                    return;
                }
                if (model.getRescode() != 0) {
                    CommonUtils.showToast(model.getResmsg());
                    return;
                }
                OrderFillModel.ResdataBean space = model.getResdata();
                totalRmb = space.getTotalRmb();
                totalTod = space.getTotalTod();
                // Skips the image once the activity is destroyed, because Glide.with cannot take a
                // destroyed activity. The text fields below are still set.
                if (!CommonUtils.isActivityDestroyed(ActivityOrderFill.this)) {
                    com.bumptech.glide.Glide.with(ActivityOrderFill.this).load(space.getSpaceImage()).apply(imageOptions).into(rvOrderFilImage);
                }
                tvOrderFilTitle.setText(space.getSpaceName());
                tvOrderFillClub.setText(space.getSpaceSubtitle());
                tvOrderFillPrice.setText("¥ " + totalRmb);
                if (space.getCostDetail() != null) {
                    rlOrderFilPeopleInfo.setAdapter(new OrderFillDailyDetailListAdapter(ActivityOrderFill.this, space.getCostDetail().getDailyFeeList()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    //根据productId加载产品详细信息
    private void loadProductDetail(String productId){
        LoadingDialog.displayLoading(ActivityOrderFill.this);
        ApiRequests.getProductDetail(productId,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LoadingDialog.hideLoading();
                sendProductDetailModel productDetailModel = (sendProductDetailModel) response.body();
                if(productDetailModel!=null&&productDetailModel.getRescode().equals("0")){
                    // The image address is the base from getUrl with getCoverUrl appended
                    // directly, and no separator is added.
                    productImageUrl = productDetailModel.getResdata().getUrl()+productDetailModel.getResdata().getCoverUrl();
                    productName = productDetailModel.getResdata().getProductName();
                    coterieName = productDetailModel.getResdata().getCoterieName();
                    productPrice = productDetailModel.getResdata().getPrice();

                    if (!CommonUtils.isActivityDestroyed(ActivityOrderFill.this)) {
                        com.bumptech.glide.Glide.with(ActivityOrderFill.this)
                                .load(productImageUrl)
                                .apply(imageOptions)
                                .into(rvOrderFilImage);

                    }

                    tvOrderFilTitle.setText(productName);
                    tvOrderFillClub.setText(coterieName);

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
            }
        });
    }


    /**
     * Shows the popup at the bottom of the form, raised by 100 pixels, and dims the window to 0.4.
     * The dismiss listener sets it back to full opacity, and it is set again each time the popup
     * opens.
     */
    private void showPriceDetailPopup() {

        //旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);

        if (priceDetailPopup != null) {
            priceDetailPopup.showAtLocation(llOrderFilLayout, Gravity.BOTTOM, 0, 100);
            setWindowAlpha(0.4f);
            priceDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of a single view.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
     }

    /**
     * 计算价格
     * @param id 产品id
     * @param date 日期及型号
     * @param commodityId 商品id
     * @param amount 数量
     */
    private void calculatePrice(String id, String date, String commodityId, String amount){
        ApiRequests.calculateThePrice(id,date,commodityId,amount,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendCalculateThePriceModel calculateThePriceModel = (sendCalculateThePriceModel) response.body();
                if(calculateThePriceModel!=null&&calculateThePriceModel.getRescode()==0){
                    Log.i("qaz", "onResponse: "+calculateThePriceModel.getResdata().getInfo().size());
                    priceDetailPopup = new PriceInfoPopup(calculateThePriceModel.getResdata().getInfo(), ActivityOrderFill.this);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
