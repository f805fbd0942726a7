/*
 * Runs the message hub screen: badge counts for likes, comments, fans and questions plus a system
 * notice, fetched from the server on every resume, above a list of Hyphenate chat conversations
 * sorted newest first. Every list rebuild goes through refreshConversationList, which queues one
 * REFRESH_WHAT message; the handler then refills the shared conversations list in place and
 * refreshes the view. Rebuilds are requested by the contact_changed local broadcast, by onResume
 * while loaded is false, and by onBus when messageListener posts its string event. The receivers
 * and SDK listeners added in loadData are removed again in onDestroy.
 */
package com.midezo.ft.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendMsgShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes itself as the click listener for the entry rows and the back icon, and onClickEvent
 * switches on the clicked view's id to pick the next screen.
 */
public class ActivityMessage extends BaseActivity{
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.l_myself_my)
    LinearLayout lMyselfMy;
    @BindView(R.id.tv_message_system)
    TextView tvMessageSystem;
    @BindView(R.id.tv_message_system_obligation)
    TextView tvMessageSystemObligation;
    @BindView(R.id.tv_message_system_time)
    TextView tvMessageSystemTime;
    @BindView(R.id.tv_message_system_icon)
    ImageView tvMessageSystemIcon;
    @BindView(R.id.rl_message_system)
    RelativeLayout rlMessageSystem;
    @BindView(R.id.tv_message_like_red)
    TextView tvMessageLikeRed;
    @BindView(R.id.rl_message_like_layout)
    RelativeLayout rlMessageLikeLayout;
    @BindView(R.id.tv_message_comment_red)
    TextView tvMessageCommentRed;
    @BindView(R.id.rl_message_comment_layout)
    RelativeLayout rlMessageCommentLayout;
    @BindView(R.id.tv_message_system_info)
    TextView tvMessageSystemInfo;
    @BindView(R.id.tv_message_fans_red)
    TextView tvMessageFansRed;
    @BindView(R.id.rl_message_fans_list)
    RelativeLayout rlMessageFansList;
    /**
     * Is handed the conversations list itself in loadData, so refresh() re-renders whatever that
     * list holds after it is changed in place.
     */
    @BindView(R.id.ec_conversation_list)
    EaseConversationList conversationListView;
    @BindView(R.id.rl_message_question_list)
    RelativeLayout rlMessageQuestionList;
    @BindView(R.id.tv_message_question_red)
    TextView tvMessageQuestionRed;

    /**
     * Supplies the current user's chat id, which the item click compares against the last
     * message's sender to tell which side of the conversation the peer is on.
     */
    private AppPreferences userManager;
    /**
     * onResume rebuilds the conversation list only while this is false.
     */
    protected boolean loaded;
    /**
     * Is the same instance given to conversationListView; the handler clears and refills it rather
     * than replacing it, so the view keeps reading the current data.
     */
    protected List<EMConversation> conversations = new ArrayList<EMConversation>();
    /**
     * The only message code the handler acts on; refreshConversationList checks for a pending one
     * first, so a burst of triggers collapses into a single rebuild.
     */
    private static final int REFRESH_WHAT = 2;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver contactInviteReceiver;
    private BroadcastReceiver groupInviteReceiver;
    private BroadcastReceiver contactReceiver;
    protected EMConnectionListener connectionListener;
    /**
     * Set to true by connectionListener for the five listed disconnect codes.
     */
    protected boolean disconnected;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, because binding looks up each
        // annotated id in it and fails if a required view is absent.
        setContentView(R.layout.fragment_middle);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("消息");

        // Created here but registered only in loadData, under contact_invite_changed, and
        // unregistered in onDestroy.
        contactInviteReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };

    }

    @Override
    protected void initView() {
        userManager = AppPreferences.getInstance();
        rlMessageSystem.setOnClickListener(this);
        rlMessageLikeLayout.setOnClickListener(this);
        rlMessageCommentLayout.setOnClickListener(this);
        rlMessageFansList.setOnClickListener(this);
        rlMessageQuestionList.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // Local broadcasts are delivered only inside this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(contactInviteReceiver, new IntentFilter("contact_invite_changed"));
        // A contact_changed broadcast triggers a rebuild of the conversation list.
        contactReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshConversationList();
            }
        };
        broadcastManager.registerReceiver(contactReceiver, new IntentFilter("contact_changed"));
        groupInviteReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
        broadcastManager.registerReceiver(groupInviteReceiver, new IntentFilter("group_invite_changed"));
        // Fills the list before it is handed to the view, so the first render already shows the
        // sorted conversations.
        conversations.addAll(loadConversationList());
        conversationListView.setConversations(conversations);

        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from loadConversationList, which skips conversations with no messages,
                // so getLastMessage returns a message here; conversationId is the group id for
                // group chats.
                final EMConversation conversation = conversationListView.getConversation(position);
                String username = conversation.conversationId();
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    CommonUtils.showToast("不能和自己聊天");
                else {
                    // start chat activity
                    Intent intent = new Intent(ActivityMessage.this, ChatActivity.class);
                    // If the last message came from someone else, the peer's icon and nickname are
                    // its from_ attributes; if this user sent it, they are its to_ attributes. For
                    // example, with current id "a" and a last message from "b", from_nickName is
                    // used. Missing attributes become "".
                    if (!conversation.getLastMessage().getFrom().equals(userManager.getHxUserId())) {
                        intent.putExtra("to_userIcon", conversation.getLastMessage().getStringAttribute("from_userIcon", ""));
                        intent.putExtra("to_nickName", conversation.getLastMessage().getStringAttribute("from_nickName", ""));
                    } else {

                        intent.putExtra("to_userIcon", conversation.getLastMessage().getStringAttribute("to_userIcon", ""));
                        intent.putExtra("to_nickName", conversation.getLastMessage().getStringAttribute("to_nickName", ""));
                    }
                    // Group chats pass chatType 2 and use the conversation id as the target;
                    // single chats take the peer's id from the same from_/to_ attribute rule as
                    // the icon and nickname.
                    if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                        intent.putExtra("chatType", 2);
                        intent.putExtra("to_userId", conversation.conversationId());

                    } else {
                        if (!conversation.getLastMessage().getFrom().equals(userManager.getHxUserId())) {
                            intent.putExtra("to_userId", conversation.getLastMessage().getStringAttribute("from_userId", ""));
                        } else {

                            intent.putExtra("to_userId", conversation.getLastMessage().getStringAttribute("to_userId", ""));
                        }

                    }
                    startActivity(intent);
                }


            }
        });

        // The five listed error codes only set disconnected; any other disconnect posts what 0 to
        // the handler, and a reconnect posts what 1.
        connectionListener = new EMConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                if (error == 207 || error == 206 || error == 305
                        || error == 216 || error == 217) {
                    disconnected = true;
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onConnected() {
                handler.sendEmptyMessage(1);
            }
        };
        //注册一个监听连接状态的listener
        EMClient.getInstance().addConnectionListener(connectionListener);

        // Removed in onDestroy together with connectionListener.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onNetworkRestored() {

    }





    @Override
    protected void onClickEvent(View v) throws ParseException {
        // Each row opens its own detail screen; the back icon closes this one.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_message_like_layout:
                startActivity(new Intent(ActivityMessage.this, ActivityLikeMessage.class));
                break;
            case R.id.rl_message_comment_layout:
                startActivity(new Intent(ActivityMessage.this, ActivityCommentMessage.class));
                break;
            case R.id.rl_message_fans_list:
                startActivity(new Intent(ActivityMessage.this, ActivityFansMessage.class));
                break;
            case R.id.rl_message_question_list:
                startActivity(new Intent(ActivityMessage.this, ActivityQuestionMessage.class));
                break;

            case R.id.rl_message_system:
                startActivity(new Intent(ActivityMessage.this, ActivityMessageSystem.class));

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queues a rebuild through the same deduplicating path as the other triggers.
        if (!loaded) {
            refreshConversationList();
        }
        // Runs on every resume, so the badges are fetched again when the user returns from a
        // detail screen.
        loadMessageCounts();
    }


    /**
     * Each count arrives as a string: exactly "0" hides its badge, and any other value shows the
     * badge with that text unchanged. For example, a zan num of "3" shows the like badge reading
     * "3". A null body, a rescode other than "0" or a failed call leaves the views as they were.
     */
    private void loadMessageCounts() {
        ApiRequests.getMessageShow(new Callback() {
                                           @Override
                                           public void onResponse(Call call, Response response) {
                                               sendMsgShowModel data = (sendMsgShowModel) response.body();
                                               if (data != null) {
                                                   if (data.getRescode().equals("0")) {
                                                       if (data.getResdata().getZan().getNum().equals("0")) {
                                                           tvMessageLikeRed.setVisibility(View.GONE);
                                                       } else {
                                                           tvMessageLikeRed.setVisibility(View.VISIBLE);

                                                           tvMessageLikeRed.setText(data.getResdata().getZan().getNum());
                                                       }
                                                       if (data.getResdata().getComment().getNum().equals("0")) {
                                                           tvMessageCommentRed.setVisibility(View.GONE);
                                                       } else {
                                                           tvMessageCommentRed.setVisibility(View.VISIBLE);

                                                           tvMessageCommentRed.setText(data.getResdata().getComment().getNum());
                                                       }
                                                       if (data.getResdata().getFans().getNum().equals("0")) {
                                                           tvMessageFansRed.setVisibility(View.GONE);
                                                       } else {
                                                           tvMessageFansRed.setVisibility(View.VISIBLE);

                                                           tvMessageFansRed.setText(data.getResdata().getFans().getNum());
                                                       }
                                                       if (data.getResdata().getAsk().getNum().equals("0")) {
                                                           tvMessageQuestionRed.setVisibility(View.GONE);
                                                       } else {
                                                           tvMessageQuestionRed.setVisibility(View.VISIBLE);
                                                           tvMessageQuestionRed.setText(data.getResdata().getAsk().getNum());
                                                       }

                                                       // Unlike the other counts, this one toggles
                                                       // tvMessageSystemObligation. Only a non-zero count
                                                       // replaces the notice text and time, so with "0" the
                                                       // info and time views keep their previous text.
                                                       if (data.getResdata().getNotice().getNum().equals("0")) {
                                                           tvMessageSystemObligation.setVisibility(View.GONE);
                                                       } else {
                                                           tvMessageSystemObligation.setVisibility(View.VISIBLE);
                                                           tvMessageSystemInfo.setText(data.getResdata().getNotice().getText());
                                                           tvMessageSystemTime.setText(data.getResdata().getNotice().getTime());
                                                       }
                                                   }
                                               }
                                           }

                                           @Override
                                           public void onFailure(Call call, Throwable t) {

                                           }
                                       }
        );
    }

    /**
     * Undoes each registration made in loadData, and relies on broadcastManager having been set
     * there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(contactInviteReceiver);
        broadcastManager.unregisterReceiver(contactReceiver);
        broadcastManager.unregisterReceiver(groupInviteReceiver);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }


    /**
     * Only onMessageReceived does any work: it logs each sender and recipient and then posts a
     * string event. onBus is a MAIN-thread subscriber, so the rebuild runs on the main thread
     * whatever thread the SDK calls this listener on.
     */
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Log.i("qaz", "onMessageReceived: " + messages.toString());
            for (EMMessage message : messages) {
                Log.i("qaz", "onMessageReceived: " + message.getFrom());
                Log.i("qaz", "onMessageReceived: " + message.getTo());
            }
            // This literal must match the one onBus compares against, or new messages stop
            // refreshing the list.
            EventBus.getDefault().post("新消息");
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Takes a snapshot of all SDK conversations, drops those without messages, keys each by its
     * last message time, sorts newest first and returns the bare conversations. A sorting
     * exception is printed, and the list is still returned.
     */
    protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's lock while walking its values, so code that locks the same map cannot
        // change it during the walk.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    // The key is the last message time at the moment of the snapshot; later
                    // messages change the order only after the next rebuild.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            sortByTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortByTime(List<Pair<Long, EMConversation>> conversationList) {
        // Returns 1 when the second time is larger, so larger times come first. For example,
        // comparing 100 with 200 gives 1, placing 200 before 100. Equal times give 0, and
        // Collections.sort keeps such entries in their original order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Its only action clears, reloads and refreshes the list for REFRESH_WHAT; every other what,
     * including the 0 and 1 posted by connectionListener, falls to the default branch.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_WHAT:
                    conversations.clear();
                    conversations.addAll(loadConversationList());
                    conversationListView.refresh();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Sends a new REFRESH_WHAT only when none is already queued, so repeated calls before the
     * handler runs produce one rebuild.
     */
    public void refreshConversationList() {
        if (!handler.hasMessages(REFRESH_WHAT)) {
            handler.sendEmptyMessage(REFRESH_WHAT);
        }
    }

    /**
     * Acts only on the exact string posted by messageListener; any other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBus(String str) {
        if (str.equals("新消息")) {
            refreshConversationList();
        }
    }
}
