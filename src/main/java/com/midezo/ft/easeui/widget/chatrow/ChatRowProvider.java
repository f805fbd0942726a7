package com.midezo.ft.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.midezo.ft.easeui.widget.presenter.ChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * Custom rows of the chat message list.
 */
public interface ChatRowProvider {

    /**
     * How many custom row types there are.
     */
    int getCustomChatRowTypeCount();

    /**
     * The custom row type of message, from 1 to getCustomChatRowTypeCount(); 0 means the default row.
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * The presenter of a message with a custom row type, or null for the default row.
     */
    ChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
