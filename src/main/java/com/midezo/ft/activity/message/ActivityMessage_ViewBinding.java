/*
 * Connects nineteen view fields of an ActivityMessage target to views found by id under a root
 * view, and clears them again on unbind. The bound views are the title bar controls, four pairs of
 * a red badge TextView and its row layout, a LinearLayout, the system-message icon, text, info,
 * time and obligation views together with their row, and a conversation list. Each field is
 * assigned directly on the target. unbind nulls the same fields in the same order and then drops
 * the target.
 */
package com.midezo.ft.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

public class ActivityMessage_ViewBinding<T extends ActivityMessage> implements Unbinder {
    protected T target;

    /**
     * The constructor runs on the UI thread, and source must already contain every id listed
     * below.
     */
    @UiThread
    public ActivityMessage_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        // Each badge TextView is bound just before the RelativeLayout of the row it belongs to,
        // for the like, comment, fans and question rows.
        target.tvMessageLikeRed = Utils.findRequiredViewAsType(source, R.id.tv_message_like_red, "field 'tvMessageLikeRed'", TextView.class);
        target.rlMessageLikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_like_layout, "field 'rlMessageLikeLayout'", RelativeLayout.class);
        target.tvMessageCommentRed = Utils.findRequiredViewAsType(source, R.id.tv_message_comment_red, "field 'tvMessageCommentRed'", TextView.class);
        target.rlMessageCommentLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_comment_layout, "field 'rlMessageCommentLayout'", RelativeLayout.class);
        target.tvMessageFansRed = Utils.findRequiredViewAsType(source, R.id.tv_message_fans_red, "field 'tvMessageFansRed'", TextView.class);
        target.rlMessageFansList = Utils.findRequiredViewAsType(source, R.id.rl_message_fans_list, "field 'rlMessageFansList'", RelativeLayout.class);
        target.tvMessageQuestionRed = Utils.findRequiredViewAsType(source, R.id.tv_message_question_red, "field 'tvMessageQuestionRed'", TextView.class);
        target.rlMessageQuestionList = Utils.findRequiredViewAsType(source, R.id.rl_message_question_list, "field 'rlMessageQuestionList'", RelativeLayout.class);
        target.lMyselfMy = Utils.findRequiredViewAsType(source, R.id.l_myself_my, "field 'lMyselfMy'", LinearLayout.class);
        // Although its name begins with tv, this field is looked up as an ImageView, so the
        // target's field must accept an ImageView.
        target.tvMessageSystemIcon = Utils.findRequiredViewAsType(source, R.id.tv_message_system_icon, "field 'tvMessageSystemIcon'", ImageView.class);
        target.tvMessageSystem = Utils.findRequiredViewAsType(source, R.id.tv_message_system, "field 'tvMessageSystem'", TextView.class);
        target.tvMessageSystemInfo = Utils.findRequiredViewAsType(source, R.id.tv_message_system_info, "field 'tvMessageSystemInfo'", TextView.class);
        target.tvMessageSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_message_system_time, "field 'tvMessageSystemTime'", TextView.class);
        target.tvMessageSystemObligation = Utils.findRequiredViewAsType(source, R.id.tv_message_system_obligation, "field 'tvMessageSystemObligation'", TextView.class);
        target.rlMessageSystem = Utils.findRequiredViewAsType(source, R.id.rl_message_system, "field 'rlMessageSystem'", RelativeLayout.class);
        // The conversation list is found under the ec_conversation_list id and is typed as
        // EaseConversationList. The lookup fails if the view there is of any other class.
        target.conversationListView = Utils.findRequiredViewAsType(source, R.id.ec_conversation_list, "field 'conversationListView'", EaseConversationList.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // If unbind has already cleared the target, a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the views be released while the target object is still held
        // elsewhere.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvMessageLikeRed = null;
        target.rlMessageLikeLayout = null;
        target.tvMessageCommentRed = null;
        target.rlMessageCommentLayout = null;
        target.tvMessageFansRed = null;
        target.rlMessageFansList = null;
        target.tvMessageQuestionRed = null;
        target.rlMessageQuestionList = null;
        target.lMyselfMy = null;
        target.tvMessageSystemIcon = null;
        target.tvMessageSystem = null;
        target.tvMessageSystemInfo = null;
        target.tvMessageSystemTime = null;
        target.tvMessageSystemObligation = null;
        target.rlMessageSystem = null;
        target.conversationListView = null;

        // Dropping the target reference is what makes the guard above trip on a later call.
        this.target = null;
    }
}
