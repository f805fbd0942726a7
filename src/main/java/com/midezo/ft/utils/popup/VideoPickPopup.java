/*
 * Builds a full-width, content-height popup from layout_pupup_video. Its take-photo, pick-photo
 * and take-video views report to the caller's listener, while its cancel view dismisses the popup
 * without involving the caller.
 */
package com.midezo.ft.utils.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.R;

public class VideoPickPopup extends PopupWindow {

    public VideoPickPopup(Context context, View.OnClickListener itemsOnClick) {
        View view = View.inflate(context, R.layout.layout_pupup_video, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Setting a background is what lets setOutsideTouchable(true) close the popup when the
        // user touches outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);

        TextView btn_take_photo = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_pick_photo = (TextView) view.findViewById(R.id.btn_pick_photo);
        TextView btn_pick_video = (TextView) view.findViewById(R.id.btn_take_video);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        // The three actions share one listener that tells them apart by view id, and they do not
        // close the popup themselves.
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_pick_video.setOnClickListener(itemsOnClick);
        // Cancel is handled here, so the caller's listener never sees it.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPickPopup.this.dismiss();
            }
        });
    }
}
