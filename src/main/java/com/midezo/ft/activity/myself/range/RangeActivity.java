/*
 * Lets the user pick a check-in to check-out range on a calendar and hands the chosen days back to
 * the caller. initView binds the views and registers this activity as the calendar's range,
 * month-change and intercept listener. onCalendarRangeSelect updates the start and end labels as
 * days are tapped. The commit click checks the range and returns it through setResult. Days whose
 * remark is "0" are blocked by onCalendarIntercept, and days whose status is "0" are refused both
 * when tapped and at commit.
 */
package com.midezo.ft.activity.myself.range;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.utils.CommonUtils;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class RangeActivity extends BaseActivity implements View.OnClickListener,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {
    private ImageView backButton;
    private ImageView backToButton;
    private TextView titleText;
    private TextView titleView;
    private Map<String, Calendar> schemeMap;
    private Map<String, Calendar> tagMap;
    private int rangeCount;
    private int minRangeDays;
    private int maxRangeDays;
    TextView leftDateView;
    TextView leftWeekView;
    TextView minRangeView;
    TextView rightDateView;
    TextView rightWeekView;
    TextView maxRangeView;
    CalendarView calendar;
    /**
     * Indexed by Calendar.getWeek(), from 0 for Sunday to 6 for Saturday.
     */
    private static final String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Read from the launching intent's "spaceId" extra in initView.
     */
    private String spaceId;

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_range);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }


    @Override
    public void initView() {
        spaceId = getIntent().getStringExtra("spaceId");
        leftDateView = findViewById(R.id.tv_left_date);
        leftWeekView = findViewById(R.id.tv_left_week);
        rightDateView = findViewById(R.id.tv_right_date);
        rightWeekView = findViewById(R.id.tv_right_week);
        backToButton = findViewById(R.id.iv_base_backto);
        backButton = findViewById(R.id.iv_base_back);
        titleText = findViewById(R.id.tv_title);
        titleView = findViewById(R.id.tv_base_title);
        titleView.setText("时间选择");
        minRangeView = findViewById(R.id.tv_min_range);
        maxRangeView = findViewById(R.id.tv_max_range);
        calendar = findViewById(R.id.calendarView);
        // onCalendarIntercept reaches the views' isEnable checks through the intercept listener
        // registered here.
        calendar.setOnCalendarRangeSelectListener(this);
        calendar.setOnMonthChangeListener(this);
        // Passing -1 for both bounds leaves the range length unlimited.
        calendar.setSelectRange(-1, -1);
        calendar.setOnCalendarInterceptListener(this);
        int year = calendar.getCurYear();
        int month = calendar.getCurMonth();
        findViewById(R.id.iv_clear).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The title starts at the current year and month. onMonthChange and onCalendarRangeSelect
        // keep it in step afterwards.
        titleText.setText(calendar.getCurYear() + "年" + calendar.getCurMonth() + "月");
    }


    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            // Clearing also resets the four labels to their placeholders, so they match the empty
            // selection.
            case R.id.iv_clear: {
                calendar.clearSelectRange();

                leftWeekView.setText("开始日期");
                rightWeekView.setText("结束日期");
                leftDateView.setText("");
                rightDateView.setText("");
                break;
            }
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_commit:
                // On commit, a null list does nothing and an empty list returns at once. The loop
                // below can reject the whole range before any result is built.
                List<Calendar> daylist = calendar.getSelectCalendarRange();
                if (daylist != null) {
                    if (daylist.size() == 0) {
                        return;
                    }
                    for (Calendar day : daylist) {
                        // One day with status "0" rejects the whole range, and nothing is
                        // returned. A day without a status counts as free.
                        if ("0".equals(day.getStatus())) {
                            CommonUtils.showToast("选择的日期内部分满房，请重新选择");
                            return;
                        }
                        Log.e("SelectCalendarRange", day.toString() + " -- " + day.getPrice() + "  --  " + day.getRemark());
                    }
                    // The whole list is serialized with Gson, so the caller receives every
                    // selected day, not just the two ends.
                    String calendarsJson = new Gson().toJson(daylist);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The first and last days bound the stay. timeamout counts the gaps between
                    // days, so 3 selected days give 2. Result code 1 plus finish() returns the
                    // bundle to the caller.
                    bundle.putString("checkintime", daylist.get(0).toString());
                    bundle.putString("checkouttime", daylist.get(daylist.size() - 1).toString());
                    bundle.putString("calendars", calendarsJson); // 所有的日历
                    bundle.putInt("timeamout", daylist.size() - 1);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();

                }
                break;

        }

    }




    /**
     * Uses the same rounding as the views: 3 dp at density 2 is 6.5, which the cast turns into 6
     * px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 日历拦截：备注为 "0" 的日期被拦截
     *
     * @param calendar
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // An empty remark never blocks a day; only the exact text "0" does. A blocked day is drawn
        // with the other-month paint, and tapping it goes to onCalendarInterceptClick instead of
        // selecting it.
        String remark = calendar.getRemark();
        if (!CommonUtils.isEmpty(remark)) {
            return remark.equals("0");
        } else {
            return false;
        }

    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isOutOfDateRange) {
        // The toast text changes with isOutOfDateRange.
        Toast.makeText(this, calendar.toString() + "" + (isOutOfDateRange ? "满房" : "拦截滚动到无效日期"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isMinRange) {
        // The toast says which limit was crossed: below the minimum range length or above the
        // maximum.
        Toast.makeText(this, calendar.toString() + (isMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isSelectMore) {
        // The title follows the tapped day's month before any check, so it updates even when the
        // day is refused below.
        titleText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");

        String status = calendar.getStatus();
        if (!CommonUtils.isEmpty(status)) {
            // A status of "0" stops here with a toast and leaves the labels as they were. An empty
            // status counts as free.
            if (status.equals("0")) {
                CommonUtils.showToast("选择的日期内部分满房，请重新选择");
                return;
            }
        }

        // false means the tap started a new range, so the start labels take this day and the end
        // labels go back to placeholders. true means the tap closed the range, so only the end
        // labels change. For example, a day with getWeek() 3 gets the label "周三".
        if (isSelectMore == false) {
            leftDateView.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
            leftWeekView.setText(weekNames[calendar.getWeek()]);
            rightWeekView.setText("结束日期");
            rightDateView.setText("");


        } else {
            rightDateView.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
            rightWeekView.setText(weekNames[calendar.getWeek()]);

        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        titleText.setText(year + "年" + month + "月");
    }

    /**
     * Builds a bare day whose scheme text is the remark argument.
     */
    private Calendar createDay(int year, int month, int day, String remark) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(remark);
        return calendar;
    }

    /**
     * Builds a bare day whose status is the tag. A status of "0" is refused on selection and on
     * commit.
     */
    private Calendar createDayWithTag(int year, int month, int day, String tag) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setStatus(tag);
        return calendar;
    }

    /**
     * The scheme text doubles as the price, which the month views show when the status is "1". One
     * empty scheme is added, then the same scheme twice, so the item carries three schemes.
     */
    private Calendar createSchemeDay(int year, int month, int day, int color, String scheme) {
        Calendar calendarItem = new Calendar();
        calendarItem.setYear(year);
        calendarItem.setMonth(month);
        calendarItem.setDay(day);
        calendarItem.setSchemeColor(color);
        calendarItem.setPrice(scheme);
        calendarItem.addScheme(new Calendar.Scheme());
        calendarItem.addScheme(0xFF008800, scheme);
        calendarItem.addScheme(0xFF008800, scheme);
        return calendarItem;
    }

    /**
     * Works like createSchemeDay but for remarks. The tag becomes the remark that
     * onCalendarIntercept checks, so a tag of "0" yields a blocked day.
     */
    private Calendar createSchemeDayWithTag(int year, int month, int day, int color, String tag) {
        Calendar calendarItem = new Calendar();
        calendarItem.setYear(year);
        calendarItem.setMonth(month);
        calendarItem.setDay(day);
        calendarItem.setSchemeColor(color);
        calendarItem.setRemark(tag);
        calendarItem.addRemark(new Calendar.Remark());
        calendarItem.addRemark(0xFF008800, tag);
        calendarItem.addRemark(0xFF008800, tag);
        return calendarItem;
    }


}
