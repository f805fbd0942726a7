/*
 * Drives the message tab. It binds its views by id, sends a tap on each message-type entry to that
 * type's activity, and keeps the unread badges and the chat conversation list current. refreshAll
 * asks the server for the counts and asks the handler for a conversation reload; the chat message
 * listener requests the same reload. The handler is the only code that rewrites the shared
 * conversations list, which the list view holds by reference. The listener is added in
 * initListener and removed, together with any pending reload, in onDestroyView.
 */
package com.midezo.ft.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midezo.ft.R;
import com.midezo.ft.activity.message.ActivityCommentMessage;
import com.midezo.ft.activity.message.ActivityEaseConversationList;
import com.midezo.ft.activity.message.ActivityFansMessage;
import com.midezo.ft.activity.message.ActivityLikeMessage;
import com.midezo.ft.activity.message.ActivityMessageSystem;
import com.midezo.ft.activity.message.ActivityQuestionMessage;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.message.EaseConversationList;
import com.midezo.ft.activity.message.EaseConversationListFragment;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.sendMsgShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab: the entries to likes, comments, fans, questions and system notices with the server's unread counts, and
 * the chat conversations as EaseConversationListFragment loads them, reloaded whenever the tab shows and when a message
 * arrives. A tapped conversation opens its chat.
 */
public class FragmentMessage extends BaseFragment implements View.OnClickListener {
    // Not private: FragmentBossMeaasge_ViewBinding sets the same fields on the boss tab.
    ImageView ivBaseBackto;
    ImageView ivBaseBack;
    TextView tvBaseTitle;
    TextView tvMessageLikeRed;
    RelativeLayout rlMessageLikeLayout;
    TextView tvMessageCommentRed;
    RelativeLayout rlMessageCommentLayout;
    TextView tvMessageFansRed;
    RelativeLayout rlMessageFansList;
    TextView tvMessageQuestionRed;
    RelativeLayout rlMessageQuestionList;
    LinearLayout lMyselfMy;
    ImageView tvMessageSystemIcon;
    TextView tvMessageSystem;
    TextView tvMessageSystemInfo;
    TextView tvMessageSystemTime;
    TextView tvMessageSystemObligation;
    RelativeLayout rlMessageSystem;
    EaseConversationList conversationListView;

    /**
     * The what code of the reload message, so hasMessages and removeMessages touch only pending
     * reloads.
     */
    private static final int REFRESH_WHAT = 2;
    /** Handed to conversationListView once; refreshes refill it in place. */
    private final List<EMConversation> conversations = new ArrayList<>();

    /** Reloads the conversations on the main thread; several requests in a row make one reload. */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The null check skips a reload that arrives before initView has found the list view.
            // The steps run in a fixed order: clear, refill from the chat client, then refresh()
            // redraws the list view from the same list.
            if (msg.what == REFRESH_WHAT && conversationListView != null) {
                conversations.clear();
                conversations.addAll(EaseConversationListFragment.loadConversationList());
                conversationListView.refresh();
            }
        }
    };

    /** Chat messages arrive on the chat client's thread. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Runs on the chat client's thread, so it only posts to the handler; the reload itself
            // runs on the thread whose looper the handler was created with.
            refreshConversationList();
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

    private Context context;
    private View rootView;

    private AppPreferences netManager;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept for building intents and for the permission checks; it is the activity this
        // fragment is attached to.
        this.context = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentMessage");
        // A hidden fragment is resumed along with its activity too; in that case the reload waits
        // for onHiddenChanged to report that it is shown.
        if (!isHidden()) {
            refreshAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMessage");
    }

    @Override
    public void onDestroyView() {
        // Undoes the addMessageListener call in initListener and drops any queued reload, so
        // neither runs against a view that has been destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        handler.removeMessages(REFRESH_WHAT);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated once and reused when the view is created again; inflating with a
        // null root means the layout root's own layout parameters are not applied here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_middle, null);
        }

        // A reused view may still sit in the previous container, and a view that has a parent
        // cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void initData() {
        netManager = AppPreferences.getInstance();
    }

    @Override
    public void initView() {
        ivBaseBackto = (ImageView) rootView.findViewById(R.id.iv_base_backto);
        ivBaseBack = (ImageView) rootView.findViewById(R.id.iv_base_back);
        tvBaseTitle = (TextView) rootView.findViewById(R.id.tv_base_title);
        tvMessageLikeRed = (TextView) rootView.findViewById(R.id.tv_message_like_red);
        rlMessageLikeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_message_like_layout);
        tvMessageCommentRed = (TextView) rootView.findViewById(R.id.tv_message_comment_red);
        rlMessageCommentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_message_comment_layout);
        tvMessageFansRed = (TextView) rootView.findViewById(R.id.tv_message_fans_red);
        rlMessageFansList = (RelativeLayout) rootView.findViewById(R.id.rl_message_fans_list);
        tvMessageQuestionRed = (TextView) rootView.findViewById(R.id.tv_message_question_red);
        rlMessageQuestionList = (RelativeLayout) rootView.findViewById(R.id.rl_message_question_list);
        tvMessageSystemInfo = (TextView) rootView.findViewById(R.id.tv_message_system_info);
        tvMessageSystemTime = (TextView) rootView.findViewById(R.id.tv_message_system_time);
        tvMessageSystemObligation = (TextView) rootView.findViewById(R.id.tv_message_system_obligation);
        rlMessageSystem = (RelativeLayout) rootView.findViewById(R.id.rl_message_system);
        conversationListView = (EaseConversationList) rootView.findViewById(R.id.ec_conversation_list);
        tvBaseTitle.setText("消息");
        ivBaseBack.setVisibility(View.GONE);
        ivBaseBackto.setVisibility(View.GONE);
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        rlMessageSystem.setOnClickListener(this);
        rlMessageLikeLayout.setOnClickListener(this);
        rlMessageCommentLayout.setOnClickListener(this);
        rlMessageFansList.setOnClickListener(this);
        rlMessageQuestionList.setOnClickListener(this);
        // The list view is given this single list instance once; later reloads change its contents
        // instead of passing a new list.
        conversationListView.setConversations(conversations);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list view's own conversation at the tapped row.
                openChat(conversationListView.getConversation(position));
            }
        });
        // From here on, incoming messages can queue reloads until onDestroyView removes the
        // listener.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onClick(View view) {
        // Each entry opens its activity with no extras; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_message_like_layout:
                startActivity(new Intent(context, ActivityLikeMessage.class));
                break;
            case R.id.rl_message_comment_layout:
                startActivity(new Intent(context, ActivityCommentMessage.class));
                break;
            case R.id.rl_message_fans_list:
                startActivity(new Intent(context, ActivityFansMessage.class));
                break;
            case R.id.rl_message_question_list:
                startActivity(new Intent(context, ActivityQuestionMessage.class));
                break;
            case R.id.rl_message_system:
                startActivity(new Intent(context, ActivityMessageSystem.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the tab reloads; hiding it leaves the badges and the list as they are.
        if (!hidden) {
            refreshAll();
        }
    }

    /** Counts and conversations are reloaded whenever the tab shows. */
    private void refreshAll() {
        // Before initView the list view is null, so neither the reload nor the counts request
        // starts, because both write to views found there.
        if (conversationListView != null) {
            refreshConversationList();
            loadMessageCounts();
        }
    }

    private void refreshConversationList() {
        // A reload is posted only if none is waiting; for example, three messages arriving before
        // the handler runs queue one reload, which reads every conversation at once.
        if (!handler.hasMessages(REFRESH_WHAT)) {
            handler.sendEmptyMessage(REFRESH_WHAT);
        }
    }

    /**
     * Opens the chat of a conversation. The peer's id, icon and nickname come from the last
     * message: its from_* attributes when the peer sent it, its to_* attributes when this user
     * did. A group chat is opened by the conversation id.
     */
    private void openChat(EMConversation conversation) {
        // A conversation whose id equals the signed-in chat user is refused with a toast and opens
        // nothing.
        if (conversation.conversationId().equals(EMClient.getInstance().getCurrentUser())) {
            CommonUtils.showToast("不能和自己聊天");
            return;
        }
        EMMessage last = conversation.getLastMessage();
        // The sender is compared with the chat id stored in AppPreferences. Missing attributes
        // become empty strings in the extras, not null.
        String peer = last.getFrom().equals(netManager.getHxUserId()) ? "to_" : "from_";
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("to_userIcon", last.getStringAttribute(peer + "userIcon", ""));
        intent.putExtra("to_nickName", last.getStringAttribute(peer + "nickName", ""));
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            // Only group chats get a chatType extra (2). Single chats send none, and their peer id
            // comes from the message attribute instead of the conversation id.
            intent.putExtra("chatType", 2);
            intent.putExtra("to_userId", conversation.conversationId());
        } else {
            intent.putExtra("to_userId", last.getStringAttribute(peer + "userId", ""));
        }
        startActivity(intent);
    }

    /** Sets each badge from the server's unread counts (msgShow); "0" hides a badge. */
    private void loadMessageCounts() {
        ApiRequests.getMessageShow(new Callback<sendMsgShowModel>() {
            @Override
            public void onResponse(Call<sendMsgShowModel> call, Response<sendMsgShowModel> response) {
                sendMsgShowModel data = response.body();
                // rescode is compared with the string "0"; a null body or any other code leaves
                // every badge and the notice as they were.
                if (data == null || !"0".equals(data.getRescode())) {
                    return;
                }
                // Each count is shown exactly as the server sent it; "12", for example, shows 12,
                // with no parsing or upper limit.
                showBadge(tvMessageLikeRed, data.getResdata().getZan().getNum());
                showBadge(tvMessageCommentRed, data.getResdata().getComment().getNum());
                showBadge(tvMessageFansRed, data.getResdata().getFans().getNum());
                showBadge(tvMessageQuestionRed, data.getResdata().getAsk().getNum());
                // The notice text and time change only with a non-zero count.
                if (data.getResdata().getNotice().getNum().equals("0")) {
                    // Only the marker is hidden; the info and time views keep whatever they showed
                    // last.
                    tvMessageSystemObligation.setVisibility(View.GONE);
                } else {
                    tvMessageSystemObligation.setVisibility(View.VISIBLE);
                    tvMessageSystemInfo.setText(data.getResdata().getNotice().getText());
                    tvMessageSystemTime.setText(data.getResdata().getNotice().getTime());
                }
            }

            @Override
            public void onFailure(Call<sendMsgShowModel> call, Throwable t) {
            }
        });
    }

    /**
     * num must be non-null because equals is called on it. "0" is matched exactly, so "00" or " 0"
     * would still show a badge.
     */
    private void showBadge(TextView badge, String num) {
        if (num.equals("0")) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(num);
        }
    }

    private void checkPermissionAndOpenList() {
        // Both permissions are requested only when neither is granted; if either one is already
        // granted, the list opens straight away.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ) {
            // Request code 1 ties this request to the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1);
        } else {
            openConversationList();
        }
    }

    private void openConversationList() {
        Intent intent = new Intent(context, ActivityEaseConversationList.class);
        // Started through the attached activity's context, so it opens in that activity's task.
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // grantResults follows the order of the request, so index 0 is RECORD_AUDIO and
                // index 1 is CAMERA. The list opens only when both are granted; any other result
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openConversationList();
                } else {
                    Toast.makeText(context, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

}
