package com.midezo.ft.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.midezo.ft.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The logged-in user's conversations, newest first, each with its last message and unread count.
 * A tap opens the chat; the list is reloaded on resume and when a message arrives.
 */
public class EaseConversationListFragment extends Fragment {

    protected EaseConversationList conversationListView;
    /** Handed to conversationListView once and refilled in place. */
    protected final List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        conversationListView = (EaseConversationList) getView().findViewById(R.id.ec_conversation_list);
        conversationListView.setConversations(conversationList);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getConversation(position);
                EMMessage lastMessage = conversation.getLastMessage();
                // The other side's nickname and avatar as the last message carries them.
                String side = lastMessage.direct() == EMMessage.Direct.RECEIVE ? "from_" : "to_";
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", conversation.getType() == EMConversation.EMConversationType.GroupChat ? 2 : 1);
                intent.putExtra("to_userId", conversation.conversationId());
                intent.putExtra("to_nickName", lastMessage.getStringAttribute(side + "nickName", ""));
                intent.putExtra("to_userIcon", lastMessage.getStringAttribute(side + "userIcon", ""));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Reloads the list and shows it.
     */
    public void refresh() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    /**
     * The logged-in user's conversations that hold messages, newest last message first.
     */
    public static List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation con1, EMConversation con2) {
                long time1 = con1.getLastMessage().getMsgTime();
                long time2 = con2.getLastMessage().getMsgTime();
                return time1 == time2 ? 0 : (time2 > time1 ? 1 : -1);
            }
        });
        return list;
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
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
}
