/*
 * Lets the user pick a date, choose product models and a quantity, see a total price computed by
 * the server, and then open the order-fill screen with those choices. initView reads the launching
 * intent and starts up to three requests: the price calendar (only when typeShow is set), the
 * model list and a first price. Calendar clicks, model changes and the minus and plus buttons each
 * rebuild commodityId through getSelectedModelIds() and call calculatePrice with modelDate and
 * commodityNum. The response updates the price label and commodityPrice, and the release button
 * forwards these shared fields as intent extras.
 */
package com.midezo.ft.activity.myself.range;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.order.ActivityOrderFill;
import com.midezo.ft.adapter.CommodityModelAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CalendarModel;
import com.midezo.ft.bean.productModel;
import com.midezo.ft.bean.sendCalculateThePriceModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, intercept, select and month-change listener. The view fields below are
 * filled by ButterKnife.bind in initData, so they are null before that call.
 */
public class ActivityCommodityCalendar extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_commodity_calendar_model)
    RecyclerView rlCommodityCalendarModel;
    @BindView(R.id.tv_commodity_calendar_minus)
    ImageView tvCommodityCalendarMinus;
    @BindView(R.id.tv_commodity_calendar_num)
    TextView tvCommodityCalendarNum;
    @BindView(R.id.tv_commodity_calendar_plus)
    ImageView tvCommodityCalendarPlus;
    @BindView(R.id.tv_commodity_calendar_phone)
    TextView tvCommodityCalendarPhone;
    @BindView(R.id.tv_commodity_calendar_price)
    TextView tvCommodityCalendarPrice;
    @BindView(R.id.tv_commodity_calendar_release)
    TextView tvCommodityCalendarRelease;
    @BindView(R.id.rl_commodity_calendar_menus)
    RelativeLayout rlCommodityCalendarMenus;
    @BindView(R.id.ll_commodity_calendar_layout)
    RelativeLayout llCommodityCalendarLayout;
    @BindView(R.id.ll_commodity_calendar_layout_two)
    LinearLayout llCommodityCalendarLayoutTwo;
    /**
     * Rebuilt by every getSelectedModelIds() call. It holds the selected model names, each followed by "+",
     * so names A and B give "A+B+" with the trailing "+" kept.
     */
    private StringBuilder commodityModel;
    /**
     * Total fee text from the latest successful price response. It is null until one arrives and
     * is forwarded unchanged as the "commodityPrice" extra.
     */
    private String commodityPrice;
    /**
     * Scratch values rewritten for each entry in applyCalendarData. After it runs they hold the
     * month and day of the last entry.
     */
    private int selectedMonth;
    private int selectedDay;
    private int status;
    private Map<String, Calendar> statusSchemes;
    private Map<String, Calendar> priceSchemes;

    private static final String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Starts empty, so getSelectedModelIds() returns "" until the model response replaces this list.
     */
    private List<productModel.ResdataBean> products = new ArrayList<>();
    private String productId;
    private CommodityModelAdapter modelAdapter;
    private String productClassId;
    private boolean typeShow;

    @Override
    public void initData(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up the @BindView
        // ids in the inflated layout.
        setContentView(R.layout.activity_commodity_calendar);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    /**
     * Converts dp to whole pixels by rounding half up. For example, 3 dp at density 1.5 gives 4.5
     * + 0.5 = 5.0, which is cast to 5.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        modelDate = intent.getStringExtra("modelDate");
        productClassId = intent.getStringExtra("productClassId");
        typeShow = intent.getBooleanExtra("typeShow", false);

        // Without a product id no request is made. All three requests and every later price
        // refresh send this id.
        if (!CommonUtils.isEmpty(productId)) {
            if (typeShow) {
                llCommodityCalendarLayoutTwo.setVisibility(View.VISIBLE);
                // The price calendar is fetched only when typeShow is true. Without it no day gets
                // status data, so onCalendarIntercept blocks none.
                loadPriceCalendar(productId);
            } else {
                llCommodityCalendarLayoutTwo.setVisibility(View.GONE);
            }
            loadProductModels(productId);
            // commodityId has not been assigned yet and commodityNum is 1, so the first price
            // request carries no model ids and a count of "1".
            calculatePrice(productId, modelDate, commodityId, String.valueOf(commodityNum));
        }
        if (!CommonUtils.isEmpty(modelDate)) {
            // Expects "year-month-day" with numeric parts. Fewer than three parts, or a part that
            // is not a number, throws while parsing.
            String[] split = modelDate.split("-");
            mCalendarView.scrollToCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        }
        tvBaseTitle.setText("立即购买");
        // Single-day selection, so each click hands onCalendarSelect one date.
        mCalendarView.setSelectSingleMode();
        mCalendarView.scrollToCurrent();
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        ivClear.setOnClickListener(this);
        tvCommodityCalendarRelease.setOnClickListener(this);
        tvCommodityCalendarMinus.setOnClickListener(this);
        tvCommodityCalendarPlus.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        // The title reads "<year>年<month>月" for the current month, and onMonthChange and
        // onCalendarSelect keep it in step afterwards.
        tvTitle.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCommodityCalendarModel.setLayoutManager(manager);
        // The adapter starts without data. loadProductModels fills it later through replaceModels,
        // so it must exist before the model response arrives.
        modelAdapter = new CommodityModelAdapter(this, null);
        rlCommodityCalendarModel.setAdapter(modelAdapter);
        modelAdapter.setOnModelSelectedListener(new CommodityModelAdapter.OnModelSelectedListener() {
            @Override
            public void onModelSelected(String modelId) {
                // Any model change rebuilds the id string from every product's selection flags,
                // not only from the id passed in, and then reprices with it.
                commodityId = getSelectedModelIds();
                calculatePrice(productId, modelDate, commodityId, String.valueOf(commodityNum));
            }
        });

    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Purchase quantity, starting at 1. The minus button keeps it at 1 or more, and the plus
     * button has no upper bound.
     */
    private int commodityNum = 1;
    /**
     * Start date sent to the price request and to the order screen. It comes from the intent and
     * is then set by calendar clicks as "year-month-day" without zero padding, so year Y, month 3,
     * day 7 gives "Y-3-7".
     */
    private String modelDate;
    /**
     * Comma-separated ids of the selected models, as returned by getSelectedModelIds().
     */
    private String commodityId;

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.iv_clear:
                mCalendarView.clearSelectRange();
                break;
            case R.id.tv_commodity_calendar_minus:
                // At 1 the count stays put and a toast is shown, yet the label and price are still
                // refreshed below.
                if (commodityNum > 1) {
                    commodityNum = commodityNum - 1;
                } else {
                    CommonUtils.showToast("已经达到最小数量了");
                }
                tvCommodityCalendarNum.setText("" + commodityNum);
                commodityId = getSelectedModelIds();
                calculatePrice(productId, modelDate, commodityId, String.valueOf(commodityNum));
                break;
            case R.id.tv_commodity_calendar_plus:
                commodityNum = commodityNum + 1;
                tvCommodityCalendarNum.setText("" + commodityNum);
                commodityId = getSelectedModelIds();
                calculatePrice(productId, modelDate, commodityId, String.valueOf(commodityNum));
                break;
            case R.id.tv_commodity_calendar_release:
                // Called again here so that both commodityId and commodityModel match the current
                // selections before they are copied into the intent.
                commodityId = getSelectedModelIds();
                Intent intent = new Intent(ActivityCommodityCalendar.this, ActivityOrderFill.class);
                intent.putExtra("productId", productId);
                intent.putExtra("commodityPrice", commodityPrice);
                // commodityNum goes in as an int extra, while the price, ids and date are strings.
                intent.putExtra("commodityNum", commodityNum);
                // String.valueOf gives the builder's text, such as "A+B+", or "" when no products
                // are loaded.
                intent.putExtra("commodityModel", String.valueOf(commodityModel));
                intent.putExtra("commodityDate", modelDate);
                intent.putExtra("commodityId", commodityId);
                intent.putExtra("productClassId", productClassId);
                startActivity(intent);
                break;
        }
    }
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // The status comes from the schemes set in applyCalendarData. Only a day whose status is
        // exactly "0" is intercepted, and a day with an empty status stays selectable.
        String status = calendar.getStatus();
        if (!CommonUtils.isEmpty(status)) {
            return status.equals("0");
        }
        return false;
    }
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // The same message is shown for every intercepted day, whatever the value of isClick.
        CommonUtils.showToast("当前日期不可选择");
    }
    @Override
    public void onMonthChange(int year, int month) {
        tvTitle.setText(year + "年" + month + "月");
    }
    /**
     * Builds a day from its year, month and day, with the price as its scheme text.
     */
    private Calendar createPriceScheme(int year, int month, int day, String price) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(price);
        return calendar;
    }
    private Calendar createStatusScheme(int year, int month, int day, String status) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setStatus(status);
        return calendar;
    }
    /**
     * Sets the color and price, then adds one default Scheme and two schemes in a fixed green with
     * the price text, three in all.
     */
    private Calendar createStyledPriceScheme(int year, int month, int day, int color, String price) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setPrice(price);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, price);
        calendar.addScheme(0xFF008800, price);
        return calendar;
    }
    private Calendar createStyledStatusScheme(int year, int month, int day, int color, String status) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setRemark(status);
        calendar.addRemark(new Calendar.Remark());
        calendar.addRemark(0xFF008800, status);
        calendar.addRemark(0xFF008800, status);
        return calendar;
    }
    private void loadPriceCalendar(String productId) {
        // The loading dialog is hidden on failure, or when any response arrives. Calendar data is
        // applied only when rescode is 0.
        LoadingDialog.displayLoading(this);
        ApiRequests.getPriceCalendar(productId, "2", new Callback() {
            @Override
            public void onResponse(Call httpCall, Response result) {
                // With a raw Callback the body has to be cast, and this request is taken to return
                // a CalendarModel.
                CalendarModel body = (CalendarModel) result.body();
                LoadingDialog.hideLoading();
                if (body != null) {
                    if (body.getRescode() == 0) {
                        List<CalendarModel.ResdataBean> resdata = body.getResdata();
                        applyCalendarData(resdata);
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable error) {
                LoadingDialog.hideLoading();
            }
        });
    }
    private void applyCalendarData(List<CalendarModel.ResdataBean> resdata) {
        Map<String, Calendar> stylePriceSchemes = new HashMap<>();
        Map<String, Calendar> styleStatusSchemes = new HashMap<>();
        // Each entry's date is split on "-" and needs at least three numeric parts, year first, or
        // parsing throws.
        for (CalendarModel.ResdataBean resdataBean : resdata) {
            String date = resdataBean.getDate();
            String[] split = date.split("-");
            if (split[1].startsWith("0")) {
                // A leading zero is dropped by keeping only the last character, so "03" gives 3,
                // while "12" is parsed whole.
                selectedMonth = Integer.parseInt(split[1].substring(split[1].length() - 1));
            } else {
                selectedMonth = Integer.parseInt(split[1]);
            }
            if (split[2].startsWith("0")) {
                selectedDay = Integer.parseInt(split[2].substring(split[2].length() - 1));
            } else {
                selectedDay = Integer.parseInt(split[2]);
            }
            // Key and value are two separately built but equal Calendars, keyed by the Calendar's
            // toString(). A later entry whose key matches an earlier one replaces it.
            stylePriceSchemes.put(
                    createStyledPriceScheme(Integer.parseInt(split[0]), selectedMonth,
                            selectedDay, 0xFF40DB25, resdataBean.getPrice()).toString(),
                    createStyledPriceScheme(Integer.parseInt(split[0]), selectedMonth,
                            selectedDay, 0xFF40DB25, resdataBean.getPrice()));
            // The status is stored as text, so a status of 0 becomes "0", which
            // onCalendarIntercept then blocks.
            styleStatusSchemes.put(
                    createStatusScheme(Integer.parseInt(split[0]), selectedMonth,
                            selectedDay, String.valueOf(resdataBean.getStatus())).toString(),
                    createStatusScheme(Integer.parseInt(split[0]), selectedMonth,
                            selectedDay, String.valueOf(resdataBean.getStatus())));
        }
        mCalendarView.setPriceDate(stylePriceSchemes);
        mCalendarView.setStatusDate(styleStatusSchemes);
        // Passes today's year, month and day, then the last day of the month two months ahead,
        // rolling into the next year when needed.
        java.util.Calendar end = java.util.Calendar.getInstance();
        // clear() drops the current time and day, so only the year, month and day set next count.
        end.clear();
        // The month index is zero-based and rolls over leniently. In month 11 this is 11 - 1 + 2 =
        // 12, which is January of the next year, so the range ends on January 31.
        end.set(mCalendarView.getCurYear(), mCalendarView.getCurMonth() - 1 + 2, 1);
        mCalendarView.setRange(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(),
                end.get(java.util.Calendar.YEAR), end.get(java.util.Calendar.MONTH) + 1,
                end.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
    }
    private void loadProductModels(String productId) {
        ApiRequests.getProductModels(productId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response result) {
                productModel productModel = (productModel) result.body();
                // A null body or a non-zero rescode leaves both the layout and products unchanged,
                // and failures are ignored as well.
                if (productModel != null && productModel.getRescode() == 0) {
                    if (productModel.getResdata() != null && productModel.getResdata().size() > 0) {
                        llCommodityCalendarLayout.setVisibility(View.VISIBLE);
                        // getSelectedModelIds() reads the isSelected flags of the objects in this
                        // list.
                        products = productModel.getResdata();
                        modelAdapter.replaceModels(products);
                    } else {
                        // An empty list hides the model section and leaves products empty, so
                        // later id strings are "".
                        llCommodityCalendarLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable error) {

            }
        });
    }
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tvTitle.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // Only user clicks change modelDate and trigger a reprice. Selections with isClick false
        // just update the title.
        if (isClick) {
            modelDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            commodityId = getSelectedModelIds();
            calculatePrice(productId, modelDate, commodityId, String.valueOf(commodityNum));
        }
    }
    /**
     * Formats a multi-line summary of a day: the Gregorian and lunar month and day, the two
     * festival names and the solar term, each shown as "无" when empty, then "否" or "闰N月" for the
     * leap month.
     */
    private static String buildDateInfo(Calendar calendar) {
        return String.format("新历%s \n 农历%s \n 公历节日：%s \n 农历节日：%s \n 节气：%s \n 是否闰月：%s",
                calendar.getMonth() + "月" + calendar.getDay() + "日",
                calendar.getLunarCalendar().getMonth() + "月" + calendar.getLunarCalendar().getDay() + "日",
                TextUtils.isEmpty(calendar.getGregorianFestival()) ? "无" : calendar.getGregorianFestival(),
                TextUtils.isEmpty(calendar.getTraditionFestival()) ? "无" : calendar.getTraditionFestival(),
                TextUtils.isEmpty(calendar.getSolarTerm()) ? "无" : calendar.getSolarTerm(),
                (calendar.getLeapMonth() == 0 ? "否" : String.format("闰%s月", calendar.getLeapMonth())));
    }
    // Returns the selected model ids, comma-separated, and collects their names into commodityModel.
    private String getSelectedModelIds() {
        StringBuilder modelId = new StringBuilder();
        commodityModel = new StringBuilder();
        // commodityModel is reset before this early return, so it is empty, not left over from an
        // earlier call, when no products are loaded.
        if (products.size() <= 0) {
            return "";
        }
        for (productModel.ResdataBean productsBean : products) {
            List<productModel.ResdataBean.ModelBean> modelBeans = productsBean.getModel();
            // Walks every product's models in list order, so ids and names come out in that order.
            for (productModel.ResdataBean.ModelBean modelBean : modelBeans) {
                if (modelBean.isSelected()) {
                    modelId.append(modelBean.getModelId() + ",");
                    commodityModel.append(modelBean.getModelName() + "+");
                }
            }
        }
        if (modelId.length() > 0) {
            // Drops the trailing comma, so ids 5 and 9 give "5,9". The names keep their trailing
            // "+".
            return String.valueOf(modelId.deleteCharAt(modelId.length() - 1));
        } else {
            return "";
        }
    }
    /**
     * modelId may be null on the first call from initView, and buyCount is the quantity as text.
     */
    private void calculatePrice(String productId, String startTime, String modelId, String buyCount) {
        ApiRequests.calculateThePrice(productId, startTime, modelId, buyCount, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response result) {
                sendCalculateThePriceModel body = (sendCalculateThePriceModel) result.body();
                if (body != null) {
                    if (body.getRescode() == 0) {
                        // Only a zero rescode updates the label and commodityPrice. Otherwise, and
                        // on failure, the last shown price stays.
                        tvCommodityCalendarPrice.setText("¥ " + body.getResdata().getTotalFee());
                        commodityPrice = body.getResdata().getTotalFee();
                    }
                }
            }
            @Override
            public void onFailure(Call httpCall, Throwable error) {
            }
        });
    }
}
