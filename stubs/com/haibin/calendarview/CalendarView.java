// Stand-in for the app's fork of haibin CalendarView: pages of months drawn by the app's MonthView/RangeMonthView subclass
// (named by the layout's month_view attribute), single or range selection, range limits, and the fork's price/status maps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarInterceptListener {
        /** True blocks the day: it cannot be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range would be shorter than the minimum (true) or longer than the maximum (false). */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** isEnd is false for the first day of a range and true for its last day. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int ROWS = 6;

    private final ViewPager mPager;
    private String mMonthViewClass;
    private boolean mRangeMode;
    private final Calendar mToday;
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private int mMinSelectRange = -1;
    private int mMaxSelectRange = -1;
    private boolean mRebuilding;
    private Map<String, Calendar> mPriceDate = new HashMap<>();
    private Map<String, Calendar> mStatusDate = new HashMap<>();
    private OnCalendarInterceptListener mInterceptListener;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only month_view and select_mode are read here; the library also reads attributes such as
        // week_view, calendar_height, week_start_with and the text and scheme colours, which this
        // stub ignores.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if ("month_view".equals(name)) {
                    mMonthViewClass = value;
                } else if ("select_mode".equals(name)) {
                    mRangeMode = "range_mode".equals(value) || "2".equals(value);
                }
            }
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = date(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mMinDate = date(1971, 1, 1);
        mMaxDate = date(2055, 12, 31);
        mPager = new ViewPager(context);
        // Rows are always 56dp high in this stub; 56dp is the library's default for
        // calendar_height, but the library lets the layout change it.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, ROWS * rowHeight));
        mPager.setAdapter(new MonthAdapter());
        mPager.setCurrentItem(indexOf(mToday), false);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mMonthChangeListener != null && !mRebuilding) {
                    Calendar month = monthAt(position);
                    mMonthChangeListener.onMonthChange(month.getYear(), month.getMonth());
                }
            }
        });
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    static Calendar addDays(Calendar calendar, int days) {
        GregorianCalendar date = new GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        date.add(java.util.Calendar.DAY_OF_MONTH, days);
        return date(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setSelectSingleMode() {
        mRangeMode = false;
        clearSelectRange();
    }

    public void setSelectRangeMode() {
        mRangeMode = true;
        mSelected = null;
        refresh();
    }

    /** The least and the most days a range may hold; -1 means no limit. */
    public void setSelectRange(int minRange, int maxRange) {
        mMinSelectRange = minRange;
        mMaxSelectRange = maxRange;
    }

    public void clearSelectRange() {
        mRangeStart = null;
        mRangeEnd = null;
        refresh();
    }

    /** The days from the first to the last day of the selected range, or an empty list while it is not complete. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (mRangeStart == null || mRangeEnd == null) {
            return days;
        }
        for (Calendar day = mRangeStart; day.compareTo(mRangeEnd) <= 0; day = addDays(day, 1)) {
            days.add(cell(day.getYear(), day.getMonth(), day.getDay(), true));
        }
        return days;
    }

    /** Limits the days that can be shown and selected. Months above 12 roll into the next year; the days are clamped. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        Calendar shown = monthAt(mPager.getCurrentItem());
        mMinDate = clamp(minYear, minMonth, minDay);
        mMaxDate = clamp(maxYear, maxMonth, maxDay);
        // The pager passes through other pages while it is rebuilt: those are not month changes.
        mRebuilding = true;
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(indexOf(shown), false);
        mRebuilding = false;
    }

    private static Calendar clamp(int year, int month, int day) {
        GregorianCalendar date = new GregorianCalendar(year, month - 1, 1);
        int last = date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return date(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, Math.max(1, Math.min(day, last)));
    }

    /** Prices by day (keyed by Calendar.toString()): each day takes the price, scheme and remark of its entry. */
    public void setPriceDate(Map<String, Calendar> priceDate) {
        mPriceDate = priceDate != null ? priceDate : new HashMap<String, Calendar>();
        refresh();
    }

    /** Statuses by day (keyed by Calendar.toString()): each day takes the status of its entry. */
    public void setStatusDate(Map<String, Calendar> statusDate) {
        mStatusDate = statusDate != null ? statusDate : new HashMap<String, Calendar>();
        refresh();
    }

    /** Shows the day's month and, in single mode, selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = cell(year, month, day, true);
        mPager.setCurrentItem(indexOf(calendar), false);
        if (!mRangeMode && isInRange(calendar) && !intercepts(calendar)) {
            mSelected = calendar;
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(calendar, false);
            }
        }
        refresh();
    }

    public void scrollToCurrent() {
        mPager.setCurrentItem(indexOf(mToday), false);
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(mMinDate) >= 0 && calendar.compareTo(mMaxDate) <= 0;
    }

    boolean intercepts(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        if (!mRangeMode) {
            return calendar.equals(mSelected);
        }
        if (mRangeStart == null) {
            return false;
        }
        if (mRangeEnd == null) {
            return calendar.equals(mRangeStart);
        }
        return calendar.compareTo(mRangeStart) >= 0 && calendar.compareTo(mRangeEnd) <= 0;
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mRangeMode && mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(calendar);
            } else if (!mRangeMode && mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (intercepts(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (mRangeMode) {
            selectRangeDay(calendar);
        } else {
            mSelected = calendar;
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(calendar, true);
            }
        }
        if (!calendar.isCurrentMonth()) {
            mPager.setCurrentItem(indexOf(calendar), true);
        }
        refresh();
    }

    private void selectRangeDay(Calendar calendar) {
        if (mRangeStart == null || mRangeEnd != null || calendar.compareTo(mRangeStart) < 0) {
            mRangeStart = calendar;
            mRangeEnd = null;
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarRangeSelect(calendar, false);
            }
            return;
        }
        int size = 1;
        for (Calendar day = mRangeStart; day.compareTo(calendar) < 0; day = addDays(day, 1)) {
            size++;
        }
        if ((mMinSelectRange > 0 && size < mMinSelectRange) || (mMaxSelectRange > 0 && size > mMaxSelectRange)) {
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onSelectOutOfRange(calendar, mMinSelectRange > 0 && size < mMinSelectRange);
            }
            return;
        }
        mRangeEnd = calendar;
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(calendar, true);
        }
    }

    /** A day of the grid, with the price and status entries given for it. */
    private Calendar cell(int year, int month, int day, boolean currentMonth) {
        Calendar calendar = date(year, month, day);
        calendar.currentMonth = currentMonth;
        calendar.currentDay = calendar.equals(mToday);
        merge(calendar, mPriceDate.get(calendar.toString()));
        merge(calendar, mStatusDate.get(calendar.toString()));
        return calendar;
    }

    private static void merge(Calendar calendar, Calendar entry) {
        if (entry == null) {
            return;
        }
        if (entry.price != null) calendar.price = entry.price;
        if (entry.status != null) calendar.status = entry.status;
        if (entry.remark != null) calendar.remark = entry.remark;
        if (entry.scheme != null) calendar.scheme = entry.scheme;
        if (entry.schemeColor != 0) calendar.schemeColor = entry.schemeColor;
        if (entry.schemes != null) calendar.schemes = new ArrayList<>(entry.schemes);
        if (entry.remarks != null) calendar.remarks = new ArrayList<>(entry.remarks);
    }

    /** The six weeks shown for a month, from the Sunday on or before its first day. */
    private List<Calendar> buildMonth(Calendar month) {
        GregorianCalendar date = new GregorianCalendar(month.getYear(), month.getMonth() - 1, 1);
        // Weeks always start on Sunday in this stub, whereas the library can start them on Monday
        // or Saturday through week_start_with. DAY_OF_WEEK is 1 for Sunday, so a month whose first
        // day is a Wednesday (4) backs up 3 days.
        date.add(java.util.Calendar.DAY_OF_MONTH, 1 - date.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < ROWS * 7; i++) {
            int m = date.get(java.util.Calendar.MONTH) + 1;
            days.add(cell(date.get(java.util.Calendar.YEAR), m, date.get(java.util.Calendar.DAY_OF_MONTH), m == month.getMonth()));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private Calendar monthAt(int position) {
        int months = mMinDate.getMonth() - 1 + position;
        return date(mMinDate.getYear() + months / 12, months % 12 + 1, 1);
    }

    private int monthCount() {
        return (mMaxDate.getYear() - mMinDate.getYear()) * 12 + mMaxDate.getMonth() - mMinDate.getMonth() + 1;
    }

    private int indexOf(Calendar calendar) {
        int index = (calendar.getYear() - mMinDate.getYear()) * 12 + calendar.getMonth() - mMinDate.getMonth();
        return Math.max(0, Math.min(index, monthCount() - 1));
    }

    private void refresh() {
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View child = mPager.getChildAt(i);
            if (child instanceof BaseView) {
                BaseView page = (BaseView) child;
                page.setup(this, page.mPosition, buildMonth(monthAt(page.mPosition)));
            }
        }
    }

    private BaseView newMonthView() {
        if (mMonthViewClass != null) {
            try {
                return (BaseView) Class.forName(mMonthViewClass).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("month_view " + mMonthViewClass, e);
            }
        }
        return new MonthView(getContext()) {
            @Override
            protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
                canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
                return true;
            }

            @Override
            protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, Math.min(mItemWidth, mItemHeight) / 3, mSchemePaint);
            }

            @Override
            protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2, y + mTextBaseLine,
                        isSelected ? mSelectTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        };
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return monthCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseView page = newMonthView();
            page.setup(CalendarView.this, position, buildMonth(monthAt(position)));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
