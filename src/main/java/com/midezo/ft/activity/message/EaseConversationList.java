/*
 * A ListView that shows conversations through a ConversationAdapter styled from XML attributes.
 * The constructors read colours and sizes from the EaseConversationList styleable.
 * setConversations builds a new adapter over the given list, passes it the title provider and
 * those styles, and installs it. refresh sends redraws through a handler on the thread that
 * created the view, and filter passes the query to the adapter's filter. filter and
 * getConversation need setConversations to have run first; refresh does nothing until then.
 */
package com.midezo.ft.activity.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.midezo.ft.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView{

    protected Context context;
    protected ConversationAdapter adapter;
    protected final int mode=0;
    /**
     * color for primary text
     */
    protected int primaryColor;
    /**
     * size of primary text
     */
    protected int primarySize;
    /**
     * color for secondary text
     */
    protected int secondaryColor;
    /**
     * size of secondary text
     */
    protected int secondarySize;
    /**
     * color of timestamp
     */
    protected int accentColor;
    /**
     * size of timestamp
     */
    protected float timeSize;
    /**
     * list data of conversations
     */
    protected List<EMConversation> conversations = new ArrayList<EMConversation>();
    protected List<EMConversation> searchResults = null;

    /**
     * Title provider handed to each new adapter; a later setConversations call that passes null
     * keeps the current one.
     */
    private ConversationTitleProvider helper;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
        // Attributes are read by index 0 to 5 in styleable order; a missing colour falls back to a
        // colour resource and a missing size to 0.
        primaryColor = ta.getColor(0, getResources().getColor(R.color.list_itease_primary_color));
        secondaryColor = ta.getColor(1, getResources().getColor(R.color.list_itease_secondary_color));
        accentColor = ta.getColor(2, getResources().getColor(R.color.list_itease_secondary_color));

        primarySize = ta.getDimensionPixelSize(3, 0);
        secondarySize = ta.getDimensionPixelSize(4, 0);
        timeSize = ta.getDimension(5, 0);
        // recycle returns the TypedArray to the system, so it has to come after the last read.
        ta.recycle();
    }

    /**
     * init method, passed the conversations directly
     * @param conversationList
     */
    public void setConversations(List<EMConversation> conversationList) {
        setConversations(conversationList, null);
    }

    /**
     * init method, passed conversation list
     * @param conversationList
     */
    public void setConversations(List<EMConversation> conversationList, ConversationTitleProvider helper){
        // The list is used by reference, not copied, so later changes to it appear after refresh.
        this.conversations = conversationList;
        if (helper != null)
            this.helper = helper;
        // Each call creates a new adapter, so any earlier filter state is lost.
        adapter = new ConversationAdapter(context, 0, conversationList);
        adapter.setMessageFormatter(this.helper);
        adapter.setNameTextColor(primaryColor);
        adapter.setNameTextSize(primarySize);
        adapter.setMessageTextColor(secondaryColor);
        adapter.setMessageTextSize(secondarySize);
        adapter.setTimeTextColor(accentColor);
        adapter.setTimeTextSize(timeSize);
        setAdapter(adapter);
    }

    /**
     * get position's conversation
     *
     * @param position
     * @return
     */
    public EMConversation getConversation(int position){
        // Reads through the adapter, so setConversations must have been called first.
        return adapter.getConversation(position);
    }
    /**
     * refresh UI
     */
    public void refresh() {
        // Combines refresh requests: while one is queued, further calls add nothing, so a burst of
        // calls leads to a single notifyDataSetChanged.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * filter by name
     */
    public void filter(CharSequence str){
        // Runs the adapter's Filter, which does its work asynchronously.
        adapter.getFilter().filter(str);
    }


    public interface ConversationTitleProvider {
        String getConversationTitle(EMMessage lastMessage);
    }

    public void setConversationListHelper(ConversationTitleProvider helper){
        // Takes effect for adapters created by later setConversations calls; the current adapter
        // keeps its formatter.
        this.helper = helper;
    }
}
