package com.midezo.ft.activity.message;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.DateUtils2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of EaseConversationList: the other side's avatar and name, the last message, its time and
 * the unread count. It shows the caller's list itself, so the caller refills that list in place
 * and calls notifyDataSetChanged; while a filter is set only the matching conversations show.
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {

    private final List<EMConversation> conversationList;
    /** The conversations matching the filter, or null when no filter is set. */
    private List<EMConversation> filteredList;
    private ConversationFilter conversationFilter;
    private EaseConversationList.ConversationTitleProvider messageFormatter;
    private final RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);

    private int nameTextColor;
    private int nameTextSize;
    private int messageTextColor;
    private int messageTextSize;
    private int timeTextColor;
    private float timeTextSize;

    public ConversationAdapter(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
        conversationList = objects;
    }

    private List<EMConversation> shownList() {
        return filteredList != null ? filteredList : conversationList;
    }

    @Override
    public int getCount() {
        return shownList().size();
    }

    @Override
    public EMConversation getItem(int position) {
        return shownList().get(position);
    }

    public EMConversation getConversation(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_conversation_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_conversation_name);
            holder.message = (TextView) convertView.findViewById(R.id.tv_conversation_message);
            holder.time = (TextView) convertView.findViewById(R.id.tv_conversation_time);
            holder.unread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EMConversation conversation = getItem(position);
        EMMessage lastMessage = conversation.getLastMessage();
        holder.name.setText(getTitle(conversation));
        Glide.with(getContext()).load(getAvatar(conversation)).apply(options).into(holder.avatar);

        int unreadCount = conversation.getUnreadMsgCount();
        if (unreadCount > 0) {
            holder.unread.setText(String.valueOf(unreadCount));
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            holder.unread.setVisibility(View.INVISIBLE);
        }

        if (lastMessage != null) {
            String content = messageFormatter != null ? messageFormatter.getConversationTitle(lastMessage) : null;
            if (content == null) {
                content = lastMessage.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) lastMessage.getBody()).getMessage() : "";
            }
            holder.message.setText(content);
            holder.time.setText(DateUtils2.formatWithPattern(new Date(lastMessage.getMsgTime()), "MM-dd HH:mm"));
        } else {
            holder.message.setText("");
            holder.time.setText("");
        }

        holder.name.setTextColor(nameTextColor);
        holder.message.setTextColor(messageTextColor);
        holder.time.setTextColor(timeTextColor);
        // A size of 0 keeps the layout's size.
        if (nameTextSize != 0)
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        if (messageTextSize != 0)
            holder.message.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        if (timeTextSize != 0)
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
        return convertView;
    }

    /**
     * A group's name; for a single chat the other user's nickname as the last message carries it
     * (from_nickName on received messages, to_nickName on sent ones). Falls back to the id.
     */
    private String getTitle(EMConversation conversation) {
        String title = null;
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            title = group != null ? group.getGroupName() : null;
        } else if (conversation.getLastMessage() != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            title = lastMessage.getStringAttribute(lastMessage.direct() == EMMessage.Direct.RECEIVE ? "from_nickName" : "to_nickName", "");
        }
        return CommonUtils.isEmpty(title) ? conversation.conversationId() : title;
    }

    /**
     * The other user's avatar from the last message's attributes ("" for groups).
     */
    private String getAvatar(EMConversation conversation) {
        EMMessage lastMessage = conversation.getLastMessage();
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat || lastMessage == null) {
            return "";
        }
        return lastMessage.getStringAttribute(lastMessage.direct() == EMMessage.Direct.RECEIVE ? "from_userIcon" : "to_userIcon", "");
    }

    @Override
    public Filter getFilter() {
        if (conversationFilter == null) {
            conversationFilter = new ConversationFilter();
        }
        return conversationFilter;
    }

    /**
     * Keeps the conversations whose name or id contains the text; empty text shows all.
     */
    private class ConversationFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (prefix == null || prefix.length() == 0) {
                results.values = null;
                results.count = conversationList.size();
                return results;
            }
            String text = prefix.toString();
            List<EMConversation> matches = new ArrayList<EMConversation>();
            for (EMConversation conversation : new ArrayList<EMConversation>(conversationList)) {
                if (getTitle(conversation).contains(text) || conversation.conversationId().contains(text)) {
                    matches.add(conversation);
                }
            }
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredList = (List<EMConversation>) results.values;
            notifyDataSetChanged();
        }
    }

    public void setMessageFormatter(EaseConversationList.ConversationTitleProvider messageFormatter) {
        this.messageFormatter = messageFormatter;
    }

    public void setNameTextColor(int nameTextColor) {
        this.nameTextColor = nameTextColor;
    }

    public void setNameTextSize(int nameTextSize) {
        this.nameTextSize = nameTextSize;
    }

    public void setMessageTextColor(int messageTextColor) {
        this.messageTextColor = messageTextColor;
    }

    public void setMessageTextSize(int messageTextSize) {
        this.messageTextSize = messageTextSize;
    }

    public void setTimeTextColor(int timeTextColor) {
        this.timeTextColor = timeTextColor;
    }

    public void setTimeTextSize(float timeTextSize) {
        this.timeTextSize = timeTextSize;
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unread;
    }
}
