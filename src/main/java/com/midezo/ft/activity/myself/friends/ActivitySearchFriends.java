/*
 * Looks up a user by the mobile number typed into the search box and shows the match in a single
 * result card with a follow button. The search runs when the keyboard's search action fires. The
 * reply fills the card and records the found user's id, which the button's click then uses to
 * follow that user. The button's original background, text and colours are saved at setup, so a
 * follow can restyle the button and a later search for another user can restore it. The Glide
 * options built in loadData are used by every search, so they must exist before the first one.
 */
package com.midezo.ft.activity.myself.friends;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.adapter.SearchFriendListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.friendsearchModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

public class ActivitySearchFriends extends BaseActivity {


    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    /**
     * The result card; shown when a search succeeds and hidden when the server returns a non-zero
     * code.
     */
    @BindView(R.id.child_item_linear)
    RelativeLayout childItemLinear;
    private SearchFriendListAdapter searchFriendListAdapter;
    private RequestOptions requestOptions;
    @BindView(R.id.iv_my_friend_head)
    RoundedImageView ivMyFriendHead;
    @BindView(R.id.tv_my_friend_name)
    TextView tvMyFriendName;
    @BindView(R.id.tv_my_friend_label)
    TextView tvMyFriendLabel;
    @BindView(R.id.tv_my_friend_send_message)
    TextView tvMyFriendSendMessage;
    /**
     * Id of the user currently shown in the card. It is null until the first successful search,
     * and the follow button does nothing while it is empty.
     */
    private String friendUserId;
    /**
     * Snapshot of the follow button's initial look, taken once in initView before any follow
     * restyles it; restored when a different user is found.
     */
    private Drawable sendMessageBg;
    private CharSequence sendMessageText;
    private ColorStateList sendMessageColors;
    @BindView(R.id.keyWord)
    EditText ivSpaceSerchEdit;
    /**
     * Last text submitted from the search box.
     */
    private String searchKeyword;
    @BindView(R.id.lin_seach)
    LinearLayout linSeach;
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_friends);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("搜索好友");
        tvMyFriendSendMessage.setOnClickListener(this);
        // These reads must happen before any follow reply changes the button; otherwise the
        // snapshot would capture the followed styling.
        sendMessageBg = tvMyFriendSendMessage.getBackground();
        sendMessageText = tvMyFriendSendMessage.getText();
        sendMessageColors = tvMyFriendSendMessage.getTextColors();
        ivSpaceSerchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other editor actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = ivSpaceSerchEdit.getText().toString();
                    // An empty box shows a prompt instead of sending a request.
                    if (TextUtils.isEmpty(searchKeyword)) {
                        CommonUtils.showToast("请输入你要搜索的手机号");
                    } else {
                        searchFriend(searchKeyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListener() {


    }

    @Override
    public void loadData() {
        // Avatars are centre-cropped, with the default head image shown while loading and when
        // loading fails.
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);


    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_my_friend_send_message:
                // Nothing happens until a search has found a user; "1" is the follow flag passed
                // to the server.
                if (!CommonUtils.isEmpty(friendUserId)) {
                    followUser(friendUserId, "1");
                }


                break;

        }
    }


    /**
     * 搜索好友
     *
     * @param mobile
     */
    private void searchFriend(String mobile) {
        ApiRequests.searchUserByMobile(mobile, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                friendsearchModel model = (friendsearchModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // With rescode 0 but no user data, the card and button keep their previous
                        // state.
                        if (model.getResdata() != null) {
                            childItemLinear.setVisibility(View.VISIBLE);
                            /*设置头像*/
                            com.bumptech.glide.Glide.with(activity).load(model.getResdata().getHeadimg()).apply(requestOptions).into(ivMyFriendHead);
                            tvMyFriendName.setText(model.getResdata().getNickname());
                            String foundUserId = model.getResdata().getUserid();
                            // Example: search user A and follow, so the button reads 已关注.
                            // Searching A again keeps that styling because the ids match.
                            // Searching user B restores the saved look before B's id replaces A's.
                            if (!TextUtils.equals(foundUserId, friendUserId)) {
                                tvMyFriendSendMessage.setBackground(sendMessageBg);
                                tvMyFriendSendMessage.setText(sendMessageText);
                                tvMyFriendSendMessage.setTextColor(sendMessageColors);
                            }
                            // Updated only after the comparison above, because that comparison
                            // needs the previous user's id.
                            friendUserId = foundUserId;
                        }
                    } else {
                        // Any non-zero rescode hides the card and shows the server's message;
                        // friendUserId keeps its earlier value.
                        childItemLinear.setVisibility(View.GONE);
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }


    /**
     * 申请添加用户为好友
     *
     * @param userId
     */
    private void applyAddFriend(String userId) {
        // Sends a friend request for the given user and toasts the outcome: a code of "0" shows a
        // fixed confirmation, any other code shows the server's message.
        ApiRequests.requestAddFriend(userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model = (Msg) response.body();
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        CommonUtils.showToast("申请添加好友");
                    } else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 关注某人
     *
     * @param userID
     * @param whether 1:关注
     */
    private void followUser(String userID, String whether) {
        // The flag goes first and the user id second in this call, the reverse of this method's
        // own parameter order.
        ApiRequests.followUser(whether, userID, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // On rescode 0 the button is restyled to the followed look. This state
                        // lives only in the view, so only a search for a different user resets it.
                        tvMyFriendSendMessage.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                        tvMyFriendSendMessage.setText("已关注");
                        tvMyFriendSendMessage.setTextColor(activity.getResources().getColor(R.color.blackText));
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }


}
