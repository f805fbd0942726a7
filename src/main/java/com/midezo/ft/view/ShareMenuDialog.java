/*
 * Bottom menu for one circle, with stick and quit rows. The constructor wires both rows and cancel
 * to onClick and stores the stick row in a static field. onCreate pins the window to the bottom at
 * display width, and onClick reports the tapped id to the MenuItemClickListener and dismisses. The
 * static field is what markStuck relabels. onStart refills it from this menu when it is empty, and
 * onStop empties it only while it still points at this menu's row, so markStuck does nothing after
 * the menu closes.
 */
package com.midezo.ft.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.midezo.ft.R;

/**
 * Bottom menu of a circle in the user's circle list: stick it to the top (R.id.tv_share_stick) or
 * quit it (R.id.tv_share_quit). A tap reports the item's id and closes the menu.
 */
public class ShareMenuDialog extends Dialog implements View.OnClickListener {

    /**
     * Static, so markStuck applies to the most recently constructed dialog. Call it after
     * construction and before show.
     */
    private static TextView stickView;
    /**
     * Optional; while none is set, a tap only closes the menu.
     */
    private MenuItemClickListener clickListener;

    public ShareMenuDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @SuppressLint("InflateParams")
    private ShareMenuDialog(Context context, int defStyleRes) {
        super(context, defStyleRes);
        View mainView = getLayoutInflater().inflate(R.layout.dialog_share_menu, null);
        // Overwrites whatever an earlier menu left here, so markStuck relabels only the newest
        // menu's row.
        stickView = (TextView) mainView.findViewById(R.id.tv_share_stick);
        stickView.setOnClickListener(this);
        mainView.findViewById(R.id.tv_share_quit).setOnClickListener(this);
        mainView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(mainView);
    }

    /**
     * The circle is already on top, so the stick item offers to undo that.
     */
    public static void markStuck() {
        // The field is null before any menu is built and after the last one stops, and the call
        // then does nothing.
        if (stickView != null) {
            stickView.setText("取消置顶");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (stickView == null) {
            // After an onStop has cleared the field, showing this menu again points the field back
            // at this menu's own row.
            stickView = (TextView) findViewById(R.id.tv_share_stick);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The identity check leaves the field alone when a newer menu has taken it over, so
        // closing an older menu cannot clear the newer one's row.
        if (stickView == findViewById(R.id.tv_share_stick)) {
            stickView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom-anchored at full display width.
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public void setMenuItemClickListener(MenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The id reported is the row's view id, so the stick row reports R.id.tv_share_stick
        // whether or not markStuck relabelled it.
        if (v.getId() != R.id.tv_cancle && clickListener != null) {
            clickListener.onMenuItemClick(v.getId());
        }
        dismiss();
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(int viewId);
    }
}
