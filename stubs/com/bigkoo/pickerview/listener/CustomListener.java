// Stand-in for Android-PickerView 4.1: given the app's own picker top bar (setLayoutRes) to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
