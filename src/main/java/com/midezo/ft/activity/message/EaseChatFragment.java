package com.midezo.ft.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.easeui.widget.chatrow.ChatRowProvider;
import com.midezo.ft.easeui.widget.presenter.ChatRowPresenter;
import com.midezo.ft.utils.CommonUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen: the messages of the conversation with toChatUsername (a user, or a group when
 * chatType is 2) and an input line that sends text. Taps on avatars, bubbles, the extend button
 * and the group button go to the EaseChatListener.
 */
public class EaseChatFragment extends Fragment {

    /** chatType of a group chat; 1 is a single chat. */
    public static final int CHATTYPE_GROUP = 2;

    /** The arguments, read by the subclass before onActivityCreated. */
    protected Bundle fragmentArgs;
    protected int chatType;
    /** The other user's chat id, or the group id in a group chat. */
    protected String toChatUsername;
    protected EMConversation conversation;

    protected ImageView backView;
    protected TextView titleView;
    protected ImageView groupDetailView;
    protected ListView messageListView;
    protected ImageView moreView;
    protected EditText inputView;
    protected Button sendButton;

    protected EaseChatListener chatFragmentListener;
    protected MessageAdapter messageAdapter;
    /** Message events may arrive on any thread; the list is refreshed on the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Finds the views and sets their clicks.
     */
    protected void initView() {
        View view = getView();
        backView = (ImageView) view.findViewById(R.id.iv_chat_back);
        titleView = (TextView) view.findViewById(R.id.tv_chat_title);
        groupDetailView = (ImageView) view.findViewById(R.id.iv_chat_group_detail);
        messageListView = (ListView) view.findViewById(R.id.lv_chat_message);
        moreView = (ImageView) view.findViewById(R.id.iv_chat_more);
        inputView = (EditText) view.findViewById(R.id.et_chat_input);
        sendButton = (Button) view.findViewById(R.id.bt_chat_send);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        groupDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.openGroupDetail();
                }
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onExtendMenuItemClick(v.getId(), v);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (!CommonUtils.isEmpty(content)) {
                    inputView.setText("");
                    sendTextMessage(content);
                }
            }
        });
    }

    /**
     * Opens the conversation, marks its messages read and shows them.
     */
    protected void initData() {
        boolean group = chatType == CHATTYPE_GROUP;
        if (group) {
            // A group this client does not know yet is titled by its id.
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleView.setText(emGroup != null ? emGroup.getGroupName() : toChatUsername);
            groupDetailView.setVisibility(View.VISIBLE);
        } else {
            String nickName = fragmentArgs.getString("to_nickName");
            titleView.setText(CommonUtils.isEmpty(nickName) ? toChatUsername : nickName);
            groupDetailView.setVisibility(View.GONE);
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        messageAdapter = new MessageAdapter(chatFragmentListener != null ? chatFragmentListener.getChatRowProvider() : null);
        messageListView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshSelectLast();
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void setChatFragmentListener(EaseChatListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    /**
     * Back from the host activity: closes the chat.
     */
    public void onBackPressed() {
        getActivity().finish();
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /**
     * Lets the listener add its attributes, then sends the message and shows it.
     */
    protected void sendMessage(EMMessage message) {
        if (chatFragmentListener != null) {
            chatFragmentListener.addMessageAttributes(message);
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshSelectLast();
    }

    /**
     * Reloads the messages and scrolls to the newest.
     */
    protected void refreshSelectLast() {
        messageAdapter.setMessages(conversation.getAllMessages());
        messageListView.setSelection(messageAdapter.getCount() - 1);
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (message.conversationId().equals(toChatUsername)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            conversation.markAllMessagesAsRead();
                            refreshSelectLast();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * The conversation's messages, oldest first: received ones on the left, sent ones on the
     * right, and the rows of the ChatRowProvider for its custom types.
     */
    protected class MessageAdapter extends BaseAdapter {

        private static final int TYPE_RECEIVED = 0;
        private static final int TYPE_SENT = 1;

        private final ChatRowProvider chatRowProvider;
        private final List<EMMessage> messages = new ArrayList<EMMessage>();
        private final RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);

        MessageAdapter(ChatRowProvider chatRowProvider) {
            this.chatRowProvider = chatRowProvider;
        }

        void setMessages(List<EMMessage> list) {
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2 + (chatRowProvider != null ? chatRowProvider.getCustomChatRowTypeCount() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = messages.get(position);
            // Custom types 1..n come after the two default types.
            if (chatRowProvider != null && chatRowProvider.getCustomChatRowType(message) > 0) {
                return 1 + chatRowProvider.getCustomChatRowType(message);
            }
            return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVED : TYPE_SENT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = messages.get(position);
            if (chatRowProvider != null && chatRowProvider.getCustomChatRowType(message) > 0) {
                ChatRowPresenter presenter = chatRowProvider.getCustomChatRow(message, position, this);
                if (presenter != null) {
                    return presenter.createChatRow(getContext(), message, position, this);
                }
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(message.direct() == EMMessage.Direct.RECEIVE
                        ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, parent, false);
            }
            ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_chat_userhead);
            TextView content = (TextView) convertView.findViewById(R.id.tv_chat_content);
            // Each message carries its sender's avatar (see addMessageAttributes).
            Glide.with(getContext()).load(message.getStringAttribute("from_userIcon", "")).apply(options).into(avatar);
            content.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "");

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onAvatarClick(message.getFrom());
                    }
                }
            });
            avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onBubbleClick(message);
                    }
                }
            });
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return chatFragmentListener != null && chatFragmentListener.onBubbleLongClick(message);
                }
            });
            return convertView;
        }
    }

    /**
     * Hooks of the chat screen.
     */
    public interface EaseChatListener {

        /** Called on each outgoing message before it is sent. */
        void addMessageAttributes(EMMessage message);

        /** The group button of a group chat. */
        void openGroupDetail();

        /** username: the chat id of the message's sender. */
        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        void onBubbleClick(EMMessage message);

        /** True when the long click was handled. */
        boolean onBubbleLongClick(EMMessage message);

        /** True when the click on the extend button (itemId, view) was handled. */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** The custom rows of the message list, or null. */
        ChatRowProvider getChatRowProvider();
    }
}
