// Stand-in for Hyphenate's EMChatManager: the in-process message store (each user's conversations) and the message
// listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sending a message stores it in the sender's conversation and a received, unread copy in each recipient's (the other
 * user, or the group's other members), then tells the message listeners: onMessageReceived for copies that reach the
 * logged-in user, onMessageDelivered for the logged-in user's own sent message. A test plays another user by sending
 * a message whose setFrom names that user.
 */
public class EMChatManager {

    private final EMClient client;
    /** Each user's conversations by conversation id. */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The conversations live in memory here, so there is nothing to load from a database. */
    public void loadAllConversations() {
    }

    /** A snapshot of the logged-in user's conversations by id (empty when no one is logged in). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null || !conversationsByUser.containsKey(user)) {
            return new Hashtable<String, EMConversation>();
        }
        return new Hashtable<String, EMConversation>(conversationsByUser.get(user));
    }

    private EMConversation getConversation(String id) {
        String user = client.getCurrentUser();
        if (user == null || !conversationsByUser.containsKey(user)) {
            return null;
        }
        return conversationsByUser.get(user).get(id);
    }

    /**
     * The logged-in user's conversation with id; made (empty) when absent and createIfNotExists is true, whatever the
     * login (with no one logged in, it is kept for no user).
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists) {
            conversation = conversationOf(client.getCurrentUser(), id, type);
        }
        return conversation;
    }

    /** Unread received messages over all of the logged-in user's conversations. */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** A message from no logged-in user, or to a group that does not exist or lacks the sender, is dropped. */
    public void sendMessage(EMMessage message) {
        List<EMMessage> received = new ArrayList<EMMessage>();
        // The whole send, delivery included, is done before this method returns; the SDK sends in
        // the background and reports the outcome through the message's status callback.
        synchronized (this) {
            String from = message.getFrom();
            String currentUser = client.getCurrentUser();
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            EMConversation.EMConversationType type = group
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
            List<String> recipients = new ArrayList<String>();
            if (from == null || currentUser == null) {
                return;
            }
            if (group) {
                EMGroup emGroup = client.groupManager().getGroup(message.getTo());
                if (emGroup == null || !emGroup.getMembers().contains(from)) {
                    return;
                }
                recipients.addAll(emGroup.getMembers());
                recipients.remove(from);
            } else {
                recipients.add(message.getTo());
            }
            conversationOf(from, message.conversationId(), type).appendMessage(message);
            for (String recipient : recipients) {
                EMMessage copy = message.receivedCopy();
                conversationOf(recipient, copy.conversationId(), type).appendMessage(copy);
                if (recipient.equals(currentUser)) {
                    received.add(copy);
                }
            }
        }
        for (EMMessageListener listener : messageListeners) {
            if (message.getFrom().equals(client.getCurrentUser())) {
                // This fires right after the send, whether or not a recipient is logged in; in the
                // SDK it waits for the recipient's delivery acknowledgement.
                listener.onMessageDelivered(Collections.singletonList(message));
            }
            if (!received.isEmpty()) {
                listener.onMessageReceived(received);
            }
        }
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new HashMap<String, EMConversation>();
            conversationsByUser.put(user, conversations);
        }
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
