/*
 * Inflates the toast layout, shows or hides the tick and sets the text. It then shows the layout
 * through a centred Toast.
 */
package com.midezo.ft.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midezo.ft.R;

/**
 * Toast in the middle of the screen with the app's own layout. A success toast shows a tick above
 * the text.
 */
public final class CustomToast {

    private CustomToast() {
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, String text, int duration, boolean success) {
        // Every call inflates a new view, so toasts share no views.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_toast_icon);
        TextView message = (TextView) view.findViewById(R.id.tv_toast_text);
        // GONE takes the tick out of the layout, so a plain toast keeps no empty space for it.
        icon.setVisibility(success ? View.VISIBLE : View.GONE);
        message.setText(text);

        // The application context keeps the toast from holding on to a finished activity.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        // Zero offsets put the toast in the exact centre of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
