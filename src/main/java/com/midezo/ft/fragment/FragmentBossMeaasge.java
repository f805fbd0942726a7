package com.midezo.ft.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.midezo.ft.R;
import com.midezo.ft.activity.message.ActivityCommentMessage;
import com.midezo.ft.activity.message.ActivityFansMessage;
import com.midezo.ft.activity.message.ActivityLikeMessage;
import com.midezo.ft.activity.message.ActivityMessageSystem;
import com.midezo.ft.activity.message.ActivityQuestionMessage;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.message.EaseConversationList;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Messages tab of the boss (club) mode: the same hub as ActivityMessage. Badge counts for likes,
 * comments, fans, questions and the last system notice, above the local chat conversations,
 * newest first. Counts and conversations are reloaded whenever the tab shows.
 */
public class FragmentBossMeaasge extends BaseFragment implements View.OnClickListener {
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

    private static final int REFRESH_WHAT = 2;

    private View rootView;
    private Unbinder unbinder;
    private AppPreferences userManager;
    /** Handed to conversationListView once; refreshes refill it in place. */
    private final List<EMConversation> conversations = new ArrayList<>();

    /** Reloads the conversations on the main thread; several requests in a row make one reload. */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_WHAT && conversationListView != null) {
                conversations.clear();
                conversations.addAll(loadConversationList());
                conversationListView.refresh();
            }
        }
    };

    /** Chat messages arrive on the chat client's thread. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshConversationList();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentBossMeaasge");
        if (!isHidden()) {
            refreshAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentBossMeaasge");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshAll();
        }
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        handler.removeMessages(REFRESH_WHAT);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_middle, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        userManager = AppPreferences.getInstance();
        tvBaseTitle.setText("消息");
        ivBaseBack.setVisibility(View.GONE);
        ivBaseBackto.setVisibility(View.GONE);
        rlMessageSystem.setOnClickListener(this);
        rlMessageLikeLayout.setOnClickListener(this);
        rlMessageCommentLayout.setOnClickListener(this);
        rlMessageFansList.setOnClickListener(this);
        rlMessageQuestionList.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        conversations.clear();
        conversations.addAll(loadConversationList());
        conversationListView.setConversations(conversations);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat(conversationListView.getConversation(position));
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_message_like_layout:
                startActivity(new Intent(getContext(), ActivityLikeMessage.class));
                break;
            case R.id.rl_message_comment_layout:
                startActivity(new Intent(getContext(), ActivityCommentMessage.class));
                break;
            case R.id.rl_message_fans_list:
                startActivity(new Intent(getContext(), ActivityFansMessage.class));
                break;
            case R.id.rl_message_question_list:
                startActivity(new Intent(getContext(), ActivityQuestionMessage.class));
                break;
            case R.id.rl_message_system:
                startActivity(new Intent(getContext(), ActivityMessageSystem.class));
                break;
            default:
                break;
        }
    }

    private void refreshAll() {
        if (rootView != null) {
            refreshConversationList();
            loadMessageCounts();
        }
    }

    public void refreshConversationList() {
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
        if (conversation.conversationId().equals(EMClient.getInstance().getCurrentUser())) {
            CommonUtils.showToast("不能和自己聊天");
            return;
        }
        EMMessage last = conversation.getLastMessage();
        String peer = last.getFrom().equals(userManager.getHxUserId()) ? "to_" : "from_";
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("to_userIcon", last.getStringAttribute(peer + "userIcon", ""));
        intent.putExtra("to_nickName", last.getStringAttribute(peer + "nickName", ""));
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            intent.putExtra("chatType", 2);
            intent.putExtra("to_userId", conversation.conversationId());
        } else {
            intent.putExtra("to_userId", last.getStringAttribute(peer + "userId", ""));
        }
        startActivity(intent);
    }

    /** Sets each badge from the server's unread counts; "0" hides a badge. */
    private void loadMessageCounts() {
        ApiRequests.requestFieldEEmpty(new Callback<sendMsgShowModel>() {
            @Override
            public void onResponse(Call<sendMsgShowModel> call, Response<sendMsgShowModel> response) {
                sendMsgShowModel data = response.body();
                if (data == null || !"0".equals(data.getRescode()) || tvMessageLikeRed == null) {
                    return;
                }
                showBadge(tvMessageLikeRed, data.getResdata().getZan().getNum());
                showBadge(tvMessageCommentRed, data.getResdata().getComment().getNum());
                showBadge(tvMessageFansRed, data.getResdata().getFans().getNum());
                showBadge(tvMessageQuestionRed, data.getResdata().getAsk().getNum());
                // The notice text and time change only with a non-zero count.
                if (data.getResdata().getNotice().getNum().equals("0")) {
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

    private void showBadge(TextView badge, String num) {
        if (num.equals("0")) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(num);
        }
    }

    /** The conversations that hold messages, by the time of their last message, newest first. */
    private List<EMConversation> loadConversationList() {
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<>();
        synchronized (all) {
            for (EMConversation conversation : all.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                long t1 = c1.getLastMessage().getMsgTime();
                long t2 = c2.getLastMessage().getMsgTime();
                return t1 == t2 ? 0 : (t2 > t1 ? 1 : -1);
            }
        });
        return list;
    }
}
