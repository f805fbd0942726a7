// Stand-in for Hyphenate's EMMessage: a text message with sender, recipient, time, direction, read state and string
// attributes, as the in-process chat stand-in stores it.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final Type type;
    private final Direct direct;
    private EMMessageBody body;
    private String from;
    private String to;
    private long msgTime;
    private ChatType chatType = ChatType.Chat;
    private boolean unread;
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    /** A text message from the logged-in user to a user (or, after setChatType(GroupChat), to a group id). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND);
        message.body = new EMTextMessageBody(content);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    /** The recipient's copy of a sent message: same body, time and attributes, received and unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.unread = true;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    /**
     * Package-private here, while the SDK's getChatType is public.
     */
    ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The conversation the message belongs to: the group, else the other user. */
    public String conversationId() {
        if (chatType == ChatType.GroupChat || direct == Direct.SEND) {
            return to;
        }
        return from;
    }

    synchronized boolean isUnread() {
        return unread;
    }

    synchronized void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String attribute, String value) {
        synchronized (attributes) {
            attributes.put(attribute, value);
        }
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        synchronized (attributes) {
            Object value = attributes.get(attribute);
            return value != null ? value.toString() : defaultValue;
        }
    }

    /**
     * Only setAttribute(String, String) exists here, so no Boolean is ever stored and this always
     * gives defaultValue; the SDK also has setAttribute(String, boolean), whose value this would
     * return.
     */
    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        synchronized (attributes) {
            Object value = attributes.get(attribute);
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
