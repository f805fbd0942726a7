/*
 * The Builder inflates a layout, fills in texts and listeners by view id, and then creates and
 * shows the dialog with the BaseDialog theme.
 */
package com.midezo.ft.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.R;

/**
 * A dialog made from a layout of the app, with texts and click listeners set by view id through
 * its Builder.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        // The constructor is private, so the Builder is the only way to make one.
        super(context, R.style.BaseDialog);
    }

    public static class Builder {

        private final Context context;
        private View view;
        /**
         * Dialogs close on back and on a touch outside unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** The dialog's layout. Call this before the setters that take a view id. */
        public Builder setLayout(int layoutId) {
            // The layout is inflated without a parent view.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /** Whether back and a touch outside close the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setText(int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // The listener does not close the dialog by itself, so it must call dismiss on the
            // returned dialog when it should close.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /** Creates the dialog, shows it and returns it. */
        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setContentView(view);
            // The cancelable setting is applied before show, so it holds from the moment the
            // dialog appears.
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
