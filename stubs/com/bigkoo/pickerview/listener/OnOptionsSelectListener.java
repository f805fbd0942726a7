// Stand-in for Android-PickerView 4.1: told the chosen option of each column (column 2 and 3 are 0 when unused).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
