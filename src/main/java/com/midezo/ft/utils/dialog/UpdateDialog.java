/*
 * Builds a dialog from a theme and a layout. Its views are set in the constructor and are ready
 * for findViewById right after.
 */
package com.midezo.ft.utils.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the version check (new version, download progress), built from the given layout.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        setContentView(layoutId);
    }
}
