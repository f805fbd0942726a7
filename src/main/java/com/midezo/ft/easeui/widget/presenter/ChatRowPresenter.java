package com.midezo.ft.easeui.widget.presenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Builds the row of a message that has a custom row type (see ChatRowProvider).
 */
public abstract class ChatRowPresenter {

    /**
     * The row view showing message at position in adapter.
     */
    public abstract View createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);
}
