/*
 * Shows one check-in request, fetched by the request number passed in the "requestno" intent
 * extra, and lets the user act on it according to its status. loadDetail fills the detail views
 * from the server response and sets the action button's label, colour and enabled state from the
 * status code. onClickEvent then reads that label back to choose between opening the cancel
 * dialog, starting the story-writing screen and opening the space details. Confirming the dialog
 * calls cancelRequest, which relabels both status views on success. The detail is fetched again on
 * every resume, and spaceId is known only after a successful fetch.
 */
package com.midezo.ft.activity.myself.staysingle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivitySpaceDetails;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.IetterModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityMyStaySingle extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_ded_class_confrim)
    TextView tvDedClassConfrim;
    @BindView(R.id.iv_my_friend_head)
    RoundedImageView ivMyFriendHead;
    @BindView(R.id.tv_my_friend_name)
    TextView tvMyFriendName;
    @BindView(R.id.tv_my_friend_send_message)
    TextView tvMyFriendSendMessage;
    @BindView(R.id.child_item_linear)
    RelativeLayout childItemLinear;
    @BindView(R.id.tv_stay_single_identity)
    TextView tvStaySingleIdentity;
    @BindView(R.id.tv_stay_single_identity_info)
    TextView tvStaySingleIdentityInfo;
    @BindView(R.id.tv_stay_single_phone)
    TextView tvStaySinglePhone;
    @BindView(R.id.tv_stay_single_phone_info)
    TextView tvStaySinglePhoneInfo;
    @BindView(R.id.tv_stay_single_people)
    TextView tvStaySinglePeople;
    @BindView(R.id.tv_stay_single_people_info)
    TextView tvStaySinglePeopleInfo;
    @BindView(R.id.tv_stay_single_room)
    TextView tvStaySingleRoom;
    @BindView(R.id.tv_stay_single_room_info)
    TextView tvStaySingleRoomInfo;
    @BindView(R.id.tv_stay_single_time)
    TextView tvStaySingleTime;
    @BindView(R.id.tv_stay_single_time_info)
    TextView tvStaySingleTimeInfo;
    @BindView(R.id.tv_stay_single_room_name)
    TextView tvStaySingleRoomName;
    @BindView(R.id.tv_stay_single_room_name_info)
    TextView tvStaySingleRoomNameInfo;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.et_check_in_text)
    TextView etCheckInText;
    @BindView(R.id.ll_check_in_text_cnfrim)
    TextView llCheckInTextCnfrim;

    /**
     * Glide options for the avatar: centre-cropped, with the head portrait image shown while
     * loading and again if loading fails.
     */
    private RequestOptions imageOptions;
    /**
     * Read from the "requestno" extra in initView; used by every detail fetch and by the cancel
     * call, and passed on to the story-writing screen.
     */
    private String requestNo;
    /**
     * Space id from the last successful detail fetch; it stays null until one succeeds, so a story
     * intent started before then carries null.
     */
    private String spaceId;
    /**
     * Replaced on every call to showCancelDialog(); the dialog's button listeners read this field when
     * clicked, not when built.
     */
    private AlertDialog cancelDialog;
    /**
     * Buttons of the dialog built by the most recent showCancelDialog call; each call overwrites
     * both.
     */
    private TextView confirmButton;
    private TextView cancelButton;

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.activity_stay_single);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("入住单");
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        llCheckInTextCnfrim.setOnClickListener(this);
        // Every fetch reads this field, so a fetch started before this line would pass null as the
        // request number.
        requestNo = getIntent().getStringExtra("requestno");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        loadDetail(requestNo);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                this.finish();
                break;
            case R.id.ll_check_in_text_cnfrim:
                // the button's label reflects the current order state
                if (llCheckInTextCnfrim.getText().toString().equals("取消申请")) {
                    showCancelDialog();
                } else if (llCheckInTextCnfrim.getText().toString().equals("写故事")) {
                    Intent intent = new Intent(getApplicationContext(), ActivityWriteSstory.class);
                    // spaceId here is whatever the last successful fetch stored.
                    intent.putExtra("spaceId", spaceId);
                    intent.putExtra("requestNo", requestNo);
                    startActivity(intent);
                } else if (llCheckInTextCnfrim.getText().toString().equals("查看故事")) {
                    Intent intent = new Intent(this, ActivitySpaceDetails.class);
                    intent.putExtra("spaceId", spaceId);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 请求接口获取数据
     */
    private void loadDetail(String no) {
        // Failures, a null body and any rescode other than 0 are all ignored, leaving the views as
        // they were; only a rescode of 0 updates the screen.
        ApiRequests.getStaySingleDetail(no, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                IetterModel model = (IetterModel) response.body();
                if (model != null && model.getRescode() == 0) {
                    com.bumptech.glide.Glide.with(activity)
                            .load(model.getResdata().getHeadimg())
                            .apply(imageOptions)
                            .into(ivMyFriendHead);
                    tvMyFriendName.setText(model.getResdata().getGuest_name());
                    // The value is appended after a fixed prefix, e.g. a tod of 3 shows "房票 -3".
                    tvMyFriendSendMessage.setText("房票 -" + model.getResdata().getTod());
                    tvStaySingleIdentityInfo.setText(model.getResdata().getCardno());
                    tvStaySinglePhoneInfo.setText(model.getResdata().getMobile());
                    // Counts get a unit suffix: a people_number of 2 shows "2人", and on the next
                    // line a room_number of 1 shows "1间".
                    tvStaySinglePeopleInfo.setText(model.getResdata().getPeople_number() + "人");
                    tvStaySingleRoomInfo.setText(model.getResdata().getRoom_number() + "间");
                    // Both dates are shown as the server returned them, joined by " 至 ", e.g. "A"
                    // and "B" become "A 至 B".
                    tvStaySingleTimeInfo.setText(model.getResdata().getCheckin() + " 至 " + model.getResdata().getCheckout());
                    // Name and title are joined with no separator between them.
                    tvStaySingleRoomNameInfo.setText(model.getResdata().getSpaceName() + model.getResdata().getSpaceTitle());
                    etCheckInText.setText(model.getResdata().getMessage());
                    spaceId = model.getResdata().getSpaceId();

                    // Status codes map as follows: "2" is pending and can be cancelled, "-2"
                    // rejected, "4" awaiting check-in, "5" write a story and "6" view the story.
                    // Any other value is shown as cancelled with the button disabled. Only "2",
                    // "5" and "6" enable the button, and their labels are exactly the three that
                    // onClickEvent checks.
                    if (model.getResdata().getStatus().equals("2")) {
                        tvDedClassConfrim.setText("待确认");
                        tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.essential_colour));
                        //编辑选执状态
                        llCheckInTextCnfrim.setEnabled(true);
                        llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
                        llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                        llCheckInTextCnfrim.setText("取消申请");
                    } else if (model.getResdata().getStatus().equals("-2")) {
                        tvDedClassConfrim.setText("已拒绝");
                        tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                        //编辑选执状态
                        llCheckInTextCnfrim.setEnabled(false);
                        llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                        llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                        llCheckInTextCnfrim.setText("已拒绝");
                    } else if (model.getResdata().getStatus().equals("4")) {
                        tvDedClassConfrim.setText("待入住");
                        tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                        //编辑选执状态
                        llCheckInTextCnfrim.setEnabled(false);
                        llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                        llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                        llCheckInTextCnfrim.setText("待入住");
                    } else if (model.getResdata().getStatus().equals("5")) {
                        tvDedClassConfrim.setText("写故事");
                        tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.essential_colour));
                        //编辑选执状态
                        llCheckInTextCnfrim.setEnabled(true);
                        llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
                        llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                        llCheckInTextCnfrim.setText("写故事");
                    } else if (model.getResdata().getStatus().equals("6")) {
                        tvDedClassConfrim.setText("查看故事");
                        tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.essential_colour));
                        //编辑选执状态
                        llCheckInTextCnfrim.setEnabled(true);
                        llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
                        llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                        llCheckInTextCnfrim.setText("查看故事");
                    } else {
                        tvDedClassConfrim.setText("已取消");
                        tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                        //编辑选执状态
                        llCheckInTextCnfrim.setEnabled(false);
                        llCheckInTextCnfrim.setText("已取消");
                        llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                        llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable err) {

            }
        });
    }

    private void cancelRequest(String id) {
        // A code of "0" counts as success and changes only the labels, colours and button
        // background. The new button label "已取消" matches no branch in onClickEvent, so later
        // clicks do nothing. Failures and other codes leave the screen unchanged.
        ApiRequests.cancelStaySingle(id, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                    llCheckInTextCnfrim.setText("已取消");
                    llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                    tvDedClassConfrim.setText("已取消");
                    tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable err) {
            }
        });
    }

    private void showCancelDialog() {
        // A new dialog is built from the custom layout on every call. Because it is cancelable,
        // the back key also closes it without sending anything.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_order_del, null);
        builder.setView(view);
        builder.setCancelable(true);

        cancelButton = (TextView) view.findViewById(R.id.cancel);
        confirmButton = (TextView) view.findViewById(R.id.yes);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the cancel request is sent; the request's result
                // updates the labels later, whether or not the dialog is still showing.
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                cancelRequest(requestNo);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
            }
        });

        cancelDialog = builder.create();
        // Replaces the window's default background with the transparent colour, so only the
        // inflated layout's own background is drawn.
        cancelDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        cancelDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so the status and the button reflect changes made while
        // another screen was in front, such as the story screens started from here.
        loadDetail(requestNo);
    }

}
