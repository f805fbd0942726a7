/*
 * Customises the chat screen: it reads the chat type and peer id from its arguments, adds sender
 * and receiver profile attributes to outgoing messages, and sends avatar and group-detail taps to
 * other screens. It registers itself as its own chat listener in initView before the parent builds
 * the view. onActivityCreated fills fragmentArgs, chatType and toChatUsername before calling the
 * parent, so the parent sees them. A private row provider gives voice and video call text messages
 * their own row types.
 */
package com.midezo.ft.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midezo.ft.activity.circle.ActivityMineHomePage;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.easeui.widget.chatrow.ChatRowProvider;
import com.midezo.ft.easeui.widget.presenter.ChatRowPresenter;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.hyphenate.chat.EMMessage;

/**
 * 聊天
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatListener{
    /**
     * Request codes for startActivityForResult; REQUEST_CODE_PICK_IMAGE is the one used in this
     * class.
     */
    private static final int REQUEST_CODE_LOCATION = 11;
    private static final int REQUEST_CODE_PICK_IMAGE = 12;
    private static final int REQUEST_CODE_TAKE_PHOTO = 13;
    private static final int REQUEST_CODE_VIDEO = 14;
    private static final int REQUEST_CODE_GROUP_MEMBER = 16;
    private static final int REQUEST_CODE_CONTACT = 17;

    private static final int ROW_TYPE_IMAGE=12;

    /**
     * Row type numbers returned by getCustomChatRowType: each call kind and direction has its own
     * value, and 0 means no custom row.
     */
    private static final int VOICE_CALL_SENT = 1;
    private static final int VOICE_CALL_RECEIVED = 2;
    private static final int VIDEO_CALL_SENT = 3;
    private static final int VIDEO_CALL_RECEIVED = 4;
    /**
     * Assigned in initView and read for the current user's id, head and name.
     */
    AppPreferences appPreferences;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments();
        // Defaults to 1 when the argument is missing; ChatActivity treats 2 as a group chat.
        chatType = fragmentArgs.getInt("chatType", 1);
        toChatUsername = fragmentArgs.getString("to_userId");
        // The fields are set before super so the parent's setup works with this conversation.
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initView() {
        // Registered before super.initView so the parent's view setup already has the listener.
        setChatFragmentListener(this);
        appPreferences = AppPreferences.getInstance();
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void addMessageAttributes(EMMessage message) {
        // Each outgoing message gets the sender's id, head and nickname from preferences and the
        // peer's values from the fragment arguments, which default to empty strings. An exception
        // from any setAttribute is swallowed, leaving the later attributes unset, and the method
        // simply returns.
        try {
            message.setAttribute("from_userId", appPreferences.getHxUserId());
            message.setAttribute("from_userIcon", appPreferences.getUserHead());
            message.setAttribute("from_nickName", appPreferences.getUserName());
            message.setAttribute("to_userId", getArguments().getString("to_userId",""));
            message.setAttribute("to_userIcon", getArguments().getString("to_userIcon",""));
            message.setAttribute("to_nickName", getArguments().getString("to_nickName",""));
        }catch (Exception e){

        }

    }

    @Override
    public ChatRowProvider getChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void



    openGroupDetail() {
        Intent intent = new Intent(getContext(), GroupDetailActivity.class);
        // In a group chat toChatUsername holds the group id, which is passed as group_id.
        intent.putExtra("group_id", toChatUsername);
        startActivity(intent);
    }


    @Override
    public void onAvatarClick(String username) {
        if(!CommonUtils.isEmpty(username)) {
            // Removes the "midezo_" prefix (7 characters), so "midezo_123" gives "123". A name shorter than 7
            // characters throws StringIndexOutOfBoundsException.
            String id = username.substring(7);
            // Compares the stripped id with the logged-in user's id to choose between the user's
            // own home page and another user's.
            if(id.equals(appPreferences.getUserId())){
                //如果是自己，跳转到自己的主页
                Intent intent = new Intent(getContext(), ActivityMineHomePage.class);
                intent.putExtra("userId", id);
                startActivity(intent);
            }else {
                //如果不是自己，跳转到对方的主页
                Intent intent = new Intent(getContext(), ActivityUserHomePage.class);
                intent.putExtra("userId", id);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public boolean onBubbleLongClick(EMMessage message) {
        return false;
    }

    @Override
    public void onBubbleClick(EMMessage message) {

    }


    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    /**
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        // Opens the system picker for external images; the result comes back under
        // REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    protected void onLocationClick(){

    }
    protected void onContactClick(){

    }

    private final class CustomChatRowProvider implements ChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Tells the list to allow 12 custom row types.
            return 12;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only text messages with is_voice_call or is_video_call set to true get a call row.
            // Voice is checked first, so a message flagged as both counts as voice. For example, a
            // received video call returns 4.
            if(message.getType() == EMMessage.Type.TXT){
                //voice call
                if (message.getBooleanAttribute("is_voice_call", false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? VOICE_CALL_RECEIVED : VOICE_CALL_SENT;
                }
                //video call
                if (message.getBooleanAttribute("is_video_call", false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? VIDEO_CALL_RECEIVED : VIDEO_CALL_SENT;
                }
            }
            return 0;
        }

        @Override
        public ChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Returns no presenter for any message.
            return null;
        }
    }

}
