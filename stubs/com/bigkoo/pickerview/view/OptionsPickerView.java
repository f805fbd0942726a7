// Stand-in for Android-PickerView 4.1: a picker of one column of options, or two linked columns, that reports the
// chosen positions to the app's OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mWheel1, mWheel2;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecondWheel();
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        refresh();
    }

    /** The lists are read again on each show, so items the app added to them since setPicker appear too. */
    @Override
    public void show() {
        refresh();
        super.show();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // Passes null for the view and always 0 for the third column, unlike
            // Android-PickerView, which passes the clicked confirm button and the third wheel's
            // position.
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(),
                    mOptions2Items == null ? 0 : mWheel2.getValue(), 0, null);
        }
    }

    private void refresh() {
        fill(mWheel1, mOptions1Items);
        fillSecondWheel();
        mWheel2.setVisibility(mOptions2Items == null ? View.GONE : View.VISIBLE);
    }

    /** The second column shows the options that belong to the first column's choice. */
    private void fillSecondWheel() {
        fill(mWheel2, mOptions2Items == null || mWheel1.getValue() >= mOptions2Items.size() ? null
                : mOptions2Items.get(mWheel1.getValue()));
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            // Items are shown only by String.valueOf here, while Android-PickerView shows
            // getPickerViewText() for items that implement IPickerViewData.
            values[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(false);
    }
}
