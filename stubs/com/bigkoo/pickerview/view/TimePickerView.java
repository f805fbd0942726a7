// Stand-in for Android-PickerView 4.1: a year/month/day picker within the range set on the builder, reporting the
// chosen date to the app's OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final NumberPicker mYear, mMonth, mDay;
    private final Calendar mStart, mEnd, mSelected;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        mStart = pickerOptions.startDate != null ? pickerOptions.startDate : dayOf(1900, 0, 1);
        mEnd = pickerOptions.endDate != null ? pickerOptions.endDate : dayOf(2100, 11, 31);
        mSelected = Calendar.getInstance();
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
        mYear = addWheel();
        mMonth = addWheel();
        mDay = addWheel();
        mYear.setMinValue(mStart.get(Calendar.YEAR));
        mYear.setMaxValue(mEnd.get(Calendar.YEAR));
        mYear.setValue(mSelected.get(Calendar.YEAR));
        updateBounds();
        mMonth.setValue(mSelected.get(Calendar.MONTH) + 1);
        updateBounds();
        mDay.setValue(mSelected.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateBounds();
            }
        };
        mYear.setOnValueChangedListener(listener);
        mMonth.setOnValueChangedListener(listener);
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Limits the months and days to the range and to the length of the month shown. */
    private void updateBounds() {
        int y = mYear.getValue();
        boolean startYear = y == mStart.get(Calendar.YEAR), endYear = y == mEnd.get(Calendar.YEAR);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setMinValue(startYear ? mStart.get(Calendar.MONTH) + 1 : 1);
        mMonth.setMaxValue(endYear ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int m = mMonth.getValue();
        int days = dayOf(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setMinValue(1);
        mDay.setMaxValue(31);
        mDay.setMinValue(startYear && m == mStart.get(Calendar.MONTH) + 1 ? mStart.get(Calendar.DAY_OF_MONTH) : 1);
        mDay.setMaxValue(endYear && m == mEnd.get(Calendar.MONTH) + 1 ? Math.min(days, mEnd.get(Calendar.DAY_OF_MONTH)) : days);
    }

    @Override
    void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar date = (Calendar) mSelected.clone();
            date.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
            // Passes null for the view, unlike Android-PickerView, which passes the clicked
            // confirm button.
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), null);
        }
    }
}
