/*
 * Builds a full-width, content-height popup from activity_dialog_fale. Taps on its four text views
 * all go to one listener supplied by the caller, and the popup does not dismiss itself on those
 * taps.
 */
package com.midezo.ft.utils.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.R;

public class MapChooserPopup extends PopupWindow {

    public MapChooserPopup(Context context, View.OnClickListener itemsOnClick) {
        View view = View.inflate(context, R.layout.activity_dialog_fale, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the window a background lets setOutsideTouchable(true) close it when the user
        // touches outside its bounds.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);

        TextView btn_take_photo = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_pick_photo = (TextView) view.findViewById(R.id.baidu_map);
        TextView btn_cancel = (TextView) view.findViewById(R.id.tencent_map);
        TextView finish = (TextView) view.findViewById(R.id.tv_finish);

        // The same listener receives all four clicks, so the caller must tell them apart by the
        // clicked view's id.
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);
        finish.setOnClickListener(itemsOnClick);
    }
}
