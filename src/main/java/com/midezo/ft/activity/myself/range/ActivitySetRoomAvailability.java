/*
 * Shows a product's price calendar and lets the user change the price, or open or close days, for
 * a selected range of dates. requestCalendarData is the single network path. Type "1" fetches the
 * calendar on resume and after every successful submit, and its reply fills monthDates, the repeat
 * fields and the calendar's price and status maps through showPriceDates. Range taps set
 * hasSelection and remember the start day. The price row and the open/close row then set action
 * and isCloseAction and open showEditDialog, whose confirm button leads back through onClickEvent
 * to submitPriceSettings, which sends the selected days as JSON with type "2".
 */
package com.midezo.ft.activity.myself.range;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.customPriceModel;
import com.midezo.ft.bean.sendForwardingModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.DateUtils2;
import com.midezo.ft.view.LoadingDialog;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The calendar reports range taps, intercept checks and month changes to this activity;
 * onClickEvent switches on the ids of the views registered with setOnClickListener(this),
 * including the dialog's buttons.
 */
public class ActivitySetRoomAvailability extends BaseActivity implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {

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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_space_share_title)
    TextView tvSpaceShareTitle;
    @BindView(R.id.tv_room_availability_amount)
    TextView tvRoomAvailabilityAmount;
    @BindView(R.id.tv_room_availability_hint)
    TextView tvRoomAvailabilityHint;
    @BindView(R.id.rl_layout_item)
    RelativeLayout rlLayoutItem;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.ll_left_price)
    LinearLayout llLeftPrice;
    @BindView(R.id.tv_close_space)
    TextView tvCloseSpace;
    @BindView(R.id.rl_close_space)
    RelativeLayout rlCloseSpace;
    @BindView(R.id.ll_set_layout)
    LinearLayout llSetLayout;

    /**
     * Day entries flattened from every price-date bucket of the last fetch; cleared and refilled
     * on each successful type "1" reply.
     */
    private List<sendForwardingModel.ResdataBean.PriceDateBean.MonthDateBean> monthDates = new ArrayList<>();
    /**
     * Repeat ids from the last fetch, forwarded to ActivityCalendarRepetition; cleared before each
     * refill so reloads do not accumulate duplicates.
     */
    private ArrayList<String> repeatIds = new ArrayList<>();
    /**
     * Dialog views, reassigned each time showEditDialog inflates a new layout, so onClickEvent
     * always reads the price field of the latest dialog.
     */
    private TextView dialogContent;
    private TextView dialogCancel;
    private TextView dialogConfirm;
    private EditText priceEdit;
    private TextView hintView;
    private AlertDialog dialog;
    /**
     * Start day of the current range, stored only on the first tap (isEnd false);
     * submitPriceSettings falls back to it when the calendar returns no range list.
     */
    private int selectedMonth;
    private int selectedDay;
    private int selectedYear;
    /**
     * Set by any range tap and cleared by the clear icon; while it is false the edit and
     * open/close rows show a toast instead of the dialog.
     */
    private boolean hasSelection = false;
    private List<customPriceModel> customPrices = new ArrayList<customPriceModel>();
    private List<String> selectedDates = new ArrayList<String>();
    /**
     * Repeat settings from the last fetch, passed unchanged to the repetition screen.
     */
    private String repeatType;
    private String repeatNumber;
    /**
     * Endpoint chosen from the request type just before each call in requestCalendarData.
     */
    private String requestPath;
    /**
     * True when the dialog came from the open/close row, so confirm submits with no price; false
     * for the price row, which requires a price.
     */
    private boolean isCloseAction = false;
    /**
     * Scratch month and day numbers that showPriceDates reuses for each parsed entry.
     */
    private int month;
    private int day;
    private String remark;
    private String monthText;
    /**
     * Last converted yyyy-MM-dd string; submitPriceSettings appends it once per selected day.
     */
    private String date;
    private String productId;
    /**
     * "open", "close" or "update", set by the row clicked and sent as the action of the submitted
     * change.
     */
    private String action;
    private String extra;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_set_room_availability);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void onResume() {
        // This runs again when the user returns from ActivityCalendarRepetition, so the calendar
        // and the repeat summary are fetched again; nothing is requested while productId is empty.
        super.onResume();
        if (!CommonUtils.isEmpty(productId)) {
            requestCalendarData("1", productId, "");
        }
    }

    @Override
    public void initView() {
        tvBaseTitle.setVisibility(View.VISIBLE);
        tvBaseTitle.setText("价格日历");
        ivBaseBack.setOnClickListener(this);
        llLeftPrice.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        rlLayoutItem.setOnClickListener(this);
        rlCloseSpace.setOnClickListener(this);
        // Every later request and the repetition screen depend on this product id.
        productId = getIntent().getStringExtra("productId");
        mCalendarView.setSelectRangeMode();
        mCalendarView.scrollToCurrent();
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setSelectRange(-1, -1);
        // The title shows the year and month numbers followed by 年 and 月; onMonthChange and
        // onCalendarRangeSelect rewrite it in the same form.
        tvTitle.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_confrim:
                CommonUtils.hideKeyboard(this);
                if (isCloseAction) {
                    // An open/close confirmation sends an empty price, which submitPriceSettings
                    // leaves unset on the model.
                    submitPriceSettings("", action);
                } else {
                    if (CommonUtils.isEmpty(priceEdit.getText().toString())) {
                        CommonUtils.showToast("请输入价格");
                        // Breaking before the dismiss below keeps the dialog open so the user can
                        // still type a price.
                        break;
                    } else {
                        submitPriceSettings(priceEdit.getText().toString(), action);
                    }
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.iv_clear:
                // Hides the action bar and drops the selection, so the rows refuse to act until a
                // new range is tapped.
                llSetLayout.setVisibility(View.GONE);
                mCalendarView.clearSelectRange();
                hasSelection = false;
                break;
            case R.id.rl_layout_item:
                if (!CommonUtils.isEmpty(productId)) {
                    // Hands the current repeat settings to the repetition screen; onResume reloads
                    // them when the user comes back.
                    Intent repeat = new Intent(this, ActivityCalendarRepetition.class);
                    repeat.putExtra("productId", productId);
                    repeat.putExtra("repeatNumber", repeatNumber);
                    repeat.putExtra("repeatType", repeatType);
                    repeat.putStringArrayListExtra("repeatId", repeatIds);
                    startActivity(repeat);
                } else {
                    CommonUtils.showToast("参数异常");
                }
                break;
            case R.id.rl_close_space:
                // The label comes from onCalendarRangeSelect: a tapped day whose status is not "1"
                // shows 开团 and is sent as "open", while status "1" shows 关团 and is sent as
                // "close".
                if (tvCloseSpace.getText().toString().equals("开团")) {
                    action = "open";
                } else {
                    action = "close";
                }
                isCloseAction = true;
                if (hasSelection) {
                    showEditDialog(action);
                } else {
                    CommonUtils.showToast("未选中日期");
                }
                break;
            case R.id.ll_left_price:
                action = "update";
                isCloseAction = false;
                if (hasSelection) {
                    showEditDialog(action);
                } else {
                    CommonUtils.showToast("未选中日期");
                }
                break;
            case R.id.tv_cancel:
                CommonUtils.hideKeyboard(this);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Builds two maps keyed by each day's toString text, one holding the price and one the status,
     * and hands both to the calendar. Each date string must split on "-" into at least three
     * numeric parts; fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    private void showPriceDates(List<sendForwardingModel.ResdataBean.PriceDateBean.MonthDateBean> data) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        Map<String, com.haibin.calendarview.Calendar> statusMap = new HashMap<>();
        for (sendForwardingModel.ResdataBean.PriceDateBean.MonthDateBean item : data) {
            String[] subItem = item.getDate().split("-");
            // A field starting with "0" keeps only its last character, so "05" becomes 5 while
            // "12" is parsed whole.
            if (subItem[1].startsWith("0")) {
                month = Integer.parseInt(subItem[1].substring(subItem[1].length() - 1));
            } else {
                month = Integer.parseInt(subItem[1]);
            }
            if (subItem[2].startsWith("0")) {
                day = Integer.parseInt(subItem[2].substring(subItem[2].length() - 1));
            } else {
                day = Integer.parseInt(subItem[2]);
            }
            // The day is built twice, once to produce the key and once as the value; both carry
            // the same year, month, day, colour and price.
            map.put(buildPriceDay(Integer.parseInt(subItem[0]), month, day, -12526811,
                    item.getPrice()).toString(),
                    buildPriceDay(Integer.parseInt(subItem[0]), month, day, -12526811,
                            item.getPrice()));
            statusMap.put(buildStatusDay(Integer.parseInt(subItem[0]), month, day,
                    String.valueOf(item.getStatus())).toString(), buildStatusDay(Integer.parseInt(subItem[0]),
                    month, day, String.valueOf(item.getStatus())));
        }
        mCalendarView.setPriceDate(map);
        mCalendarView.setStatusDate(statusMap);
        // Limits selection to the span from today to the last day of the month two after the
        // current one. With current month 5 the end is month 7 of the same year, and
        // GregorianCalendar's 0-based month 6 gives 31 days. With month 11 the end year is year +
        // 12/12 = year + 1, the end month is 12 % 12 + 1 = 1, and month index 12 rolls over to
        // January, giving 31.
        mCalendarView.setRange(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(),
                mCalendarView.getCurYear() + (mCalendarView.getCurMonth() + 1) / 12,
                (mCalendarView.getCurMonth() + 1) % 12 + 1,
                new java.util.GregorianCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth() + 1, 1)
                        .getActualMaximum(java.util.Calendar.DAY_OF_MONTH));

    }

    /**
     * Day for the price map: stores the price text and the given scheme colour, then adds one
     * empty scheme and two green schemes with the same text; how these are drawn is up to the
     * calendar library.
     */
    private com.haibin.calendarview.Calendar buildPriceDay(int year, int month, int day, int color, String priceText) {
        com.haibin.calendarview.Calendar priceDay = new com.haibin.calendarview.Calendar();
        priceDay.setYear(year);
        priceDay.setMonth(month);
        priceDay.setDay(day);
        priceDay.setSchemeColor(color);
        priceDay.setPrice(priceText);
        priceDay.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        priceDay.addScheme(0xFF008800, priceText);
        priceDay.addScheme(0xFF008800, priceText);
        return priceDay;
    }

    /**
     * Same shape as buildPriceDay, but the text goes into remarks instead of schemes.
     */
    private com.haibin.calendarview.Calendar buildSpecialPriceDay(int year, int month, int day, int color, String priceText) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setRemark(priceText);
        calendar.addRemark(new com.haibin.calendarview.Calendar.Remark());
        calendar.addRemark(0xFF008800, priceText);
        calendar.addRemark(0xFF008800, priceText);
        return calendar;
    }

    /**
     * Day for the status map; the server's status as a string, which onCalendarRangeSelect
     * compares with "1".
     */
    private com.haibin.calendarview.Calendar buildStatusDay(int year, int month, int day, String status) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setStatus(status);
        return calendar;
    }

    /**
     * Day carrying only a scheme string, with no colour or price.
     */
    private com.haibin.calendarview.Calendar buildSchemeDay(int year, int month, int day, String schom) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(schom);
        return calendar;
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvTitle.setText(year + "年" + month + "月");
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isMonthView) {
        Toast.makeText(this, calendar.toString() + (isMonthView ? "拦截不可点击" : "拦截滚动到无效日期"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfRange) {

    }

    @Override
    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
        llSetLayout.setVisibility(View.VISIBLE);
        hasSelection = true;
        tvTitle.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        if (!CommonUtils.isEmpty(calendar.getStatus())) {
            if (calendar.getStatus().equals("1")) {
                tvCloseSpace.setText("关团");
            } else {
                tvCloseSpace.setText("开团");
            }
        }
        if (!isEnd) {
            selectedYear = calendar.getYear();
            selectedMonth = calendar.getMonth();
            selectedDay = calendar.getDay();
        }
    }

    /**
     * Inflates a fresh dialog on each call. "update" shows the price field; "close" and any other
     * action hide it and show a warning instead. Confirm and cancel are wired to this activity, so
     * their clicks arrive in onClickEvent.
     */
    private void showEditDialog(String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View priceLayout = View.inflate(this, R.layout.dialog_room_availability_tag, null);
        builder.setView(priceLayout);
        builder.setCancelable(true);
        priceEdit = (EditText) priceLayout.findViewById(R.id.et_edit);
        dialogContent = (TextView) priceLayout.findViewById(R.id.tv_content);
        dialogCancel = (TextView) priceLayout.findViewById(R.id.tv_cancel);
        dialogConfirm = (TextView) priceLayout.findViewById(R.id.tv_confrim);
        hintView = (TextView) priceLayout.findViewById(R.id.tv_hint);
        if (action.equals("update")) {
            dialogContent.setText("请输入价格");
            priceEdit.setHint("请输入价格");
            hintView.setVisibility(View.GONE);
        } else if (action.equals("close")) {
            dialogContent.setText("关团提醒");
            hintView.setText("关团后该日期内的线路行程将关闭确定关闭么？");
            hintView.setVisibility(View.VISIBLE);
            priceEdit.setVisibility(View.GONE);
        } else {
            dialogContent.setText("开团提醒");
            hintView.setText("确定开启么？");
            hintView.setVisibility(View.VISIBLE);
            priceEdit.setVisibility(View.GONE);
        }
        dialogConfirm.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }


    /**
     * Builds one customPriceModel holding the action, the price only when it is non-empty, and the
     * selected days as yyyy-MM-dd strings, then sends its Gson JSON as a type "2" request. The
     * days come from the calendar's selected range; if that list is null or empty, only the
     * remembered start day is sent.
     */
    private void submitPriceSettings(String price, String action) {
        customPrices.clear();
        selectedDates.clear();
        customPriceModel customPrice = new customPriceModel();
        customPrice.setAction(action);
        if (!CommonUtils.isEmpty(price)) {
            customPrice.setPrice(price);
        }
        List<com.haibin.calendarview.Calendar> rangeSelectCalendars = mCalendarView.getSelectCalendarRange();
        if (rangeSelectCalendars != null && rangeSelectCalendars.size() != 0) {
            for (com.haibin.calendarview.Calendar rangeSelectCalendar : rangeSelectCalendars) {
                try {
                    // Each day's toString text is parsed as yyyyMMdd and rewritten in
                    // dash-separated form.
                    date = DateUtils2.convertDateFormat(rangeSelectCalendar.toString(), "yyyyMMdd", "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                selectedDates.add(date);
            }
        } else {
            // A month below 10 gets a leading zero to match yyyyMMdd; for example month 3 becomes
            // "03" before the day is appended.
            if (selectedMonth < 10) {
                monthText = "0" + String.valueOf(selectedMonth);
            } else {
                monthText = String.valueOf(selectedMonth);
            }
            try {
                date = DateUtils2.convertDateFormat(String.valueOf(selectedYear) + monthText +
                        String.valueOf(selectedDay), "yyyyMMdd", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedDates.add(date);
        }
        customPrice.setDate(selectedDates);
        Gson gson = new Gson();
        String params = gson.toJson(customPrice);
        requestCalendarData("2", productId, params);
    }

    /**
     * 价格日历请求
     *
     * @param type 请求类型 1 获取价格日历 2 提交自定义价格
     */
    private void requestCalendarData(final String type, String productId, String customPrice) {
        // Type "1" shows the loading dialog before fetching; type "2" hides the action bar at once
        // before posting; any other type reuses the previous requestPath.
        if (type.equals("1")) {
            requestPath = "Shop/dateShow";
            LoadingDialog.displayLoading(this);
        } else if (type.equals("2")) {
            requestPath = "Shop/customPrice";
            llSetLayout.setVisibility(View.GONE);
        }
        // The callback checks type again to decide between rendering the fetched calendar and
        // triggering a reload after a submit.
        ApiRequests.forwardRequest(requestPath, productId, customPrice, "", "", "", "android", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendForwardingModel priceCalendar = (sendForwardingModel) response.body();
                if (null != priceCalendar) {
                    // Only rescode 0 counts as success; any other code shows the server's resmsg
                    // and hides the loading dialog.
                    if (priceCalendar.getRescode() == 0) {
                        if (type.equals("1")) {
                            // Repeat ids are cleared before the refill below, and the previous
                            // range selection is dropped on every reload.
                            repeatIds.clear();
                            LoadingDialog.hideLoading();
                            mCalendarView.clearSelectRange();
                            repeatNumber = priceCalendar.getResdata().getRepeat().getRepeatNumber();
                            repeatType = priceCalendar.getResdata().getRepeat().getRepeatType();
                            repeatIds.addAll(priceCalendar.getResdata().getRepeat().getRepeatId());
                            tvRoomAvailabilityAmount.setText(priceCalendar.getResdata().getRepeat().getRepeatNumber());
                            monthDates.clear();
                            //设置价格日历
                            if (priceCalendar.getResdata().getPriceDate() != null && priceCalendar.getResdata().getPriceDate().size() > 0) {
                                for (sendForwardingModel.ResdataBean.PriceDateBean priceBean : priceCalendar.getResdata().getPriceDate()) {
                                    monthDates.addAll(priceBean.getMonthDate());
                                }
                            }
                            showPriceDates(monthDates);
                        } else {
                            // A successful submit starts a type "1" fetch so the calendar shows
                            // the change; that fetch shows its own loading dialog.
                            requestCalendarData("1", productId, "");
                        }
                    } else {
                        CommonUtils.showToast(priceCalendar.getResmsg());
                        LoadingDialog.hideLoading();
                    }
                } else {
                    // An empty body only hides the loading dialog, with no message to the user.
                    LoadingDialog.hideLoading();
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // A network failure also just hides the loading dialog; the user sees no error.
                LoadingDialog.hideLoading();
            }
        });
    }
}
