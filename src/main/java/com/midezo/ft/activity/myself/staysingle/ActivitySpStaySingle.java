/*
 * Shows one check-in request identified by the "requestno" intent extra, and lets the user accept
 * it, cancel it, or open the related space. The lifecycle hooks read the request number and then
 * call loadDetail, which fetches the request and fills the info rows. The status code in that
 * response decides which buttons show and what text the confirm button carries. onClickEvent later
 * reads that text to choose between accepting and opening ActivitySpaceDetails, so the text acts
 * as shared state between loading and clicking.
 */
package com.midezo.ft.activity.myself.staysingle;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

public class ActivitySpStaySingle extends BaseActivity
{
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
    @BindView(R.id.ll_check_in_text_cancal)
    TextView llCheckInTextCancal;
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
    /**
     * Assigned only after both button listeners in showOrderDeleteDialog are set up, so the
     * listeners read this field at click time rather than capturing it.
     */
    private AlertDialog dialog;
    private TextView cancelButton, confirmButton;
    private RequestOptions imageOptions;
    /**
     * Filled from the detail response and passed on when "查看故事" is clicked; it stays null until a
     * load with rescode 0 has arrived.
     */
    private String spaceId;
    /**
     * Read once in initView and reused by loadDetail, acceptOrder and the cancellation screen; it
     * is null if the launching intent has no "requestno" extra.
     */
    private String requestNo;

    /**
     * setContentView and ButterKnife.bind must run before any bound view field is touched, because
     * the fields are null until bind fills them.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_sp_stay_single);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("入住单");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The same head-portrait image is used both while the avatar loads and when it fails, so
        // the slot is never empty.
        imageOptions = new RequestOptions().
                centerCrop().
                placeholder(R.mipmap.head_portrait).
                error(R.mipmap.head_portrait);
    }

    @Override
    public void initView()
    {
        ivBaseBack.setOnClickListener(this);
        llCheckInTextCnfrim.setOnClickListener(this);
        llCheckInTextCancal.setOnClickListener(this);
        // Taken from the intent here because loadData and onResume both pass this value to
        // loadDetail.
        requestNo = getIntent().getStringExtra("requestno");
    }

    @Override
    public void initListener()
    {

    }

    @Override
    public void loadData()
    {
        loadDetail(requestNo);
    }

    @Override
    public void onNetworkRestored()
    {

    }

    /**
     * The back icon finishes the screen, the cancel button hands the request to
     * ActivityCancellationOrder, and the confirm button acts according to its current label.
     */
    @Override
    public void onClickEvent(View v) throws ParseException
    {
        switch (v.getId())
        {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_check_in_text_cancal:
                activity.startActivity(new Intent(this, ActivityCancellationOrder.class).putExtra("requestno", requestNo));
                break;
            case R.id.ll_check_in_text_cnfrim:
                // The action depends on the label loadDetail set: "接受" sends the accept request
                // and "查看故事" opens the space details. Any other label, such as "待入住", does nothing
                // here.
                if (llCheckInTextCnfrim.getText().toString().equals("接受"))
                {
                    acceptOrder(requestNo);
                }
                else if (llCheckInTextCnfrim.getText().toString().equals("查看故事"))
                {
                    Intent intent = new Intent(this, ActivitySpaceDetails.class);
                    intent.putExtra("spaceId", spaceId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Requests the check-in detail and writes it into the views on the main callback; a response
     * that is not a body with rescode 0 leaves the screen unchanged.
     */
    private void loadDetail(String requestNo)
    {
        ApiRequests.getStaySingleDetail(requestNo, new Callback<IetterModel>()
        {
            @Override
            public void onResponse(Call<IetterModel> call, Response<IetterModel> response)
            {
                // The response can arrive after the user has left, and updating views of a
                // destroyed activity is skipped.
                if (CommonUtils.isActivityDestroyed(ActivitySpStaySingle.this))
                {
                    return;
                }
                IetterModel etterModel = response.body();
                if (etterModel != null)
                {
                    if (etterModel.getRescode() == 0)
                    {
                        com.bumptech.glide.Glide.with(activity).load(etterModel.getResdata().getHeadimg()).apply(imageOptions).into(ivMyFriendHead);
                        tvMyFriendName.setText(etterModel.getResdata().getGuest_name());
                        // For example, a tod of 3 shows as "房票 +3".
                        tvMyFriendSendMessage.setText("房票" + " +" + etterModel.getResdata().getTod());

                        tvStaySingleIdentityInfo.setText(etterModel.getResdata().getCardno());
                        tvStaySinglePhoneInfo.setText(etterModel.getResdata().getMobile());
                        // People and room counts get a unit suffix, so 2 people shows as "2人" and
                        // 1 room as "1间".
                        tvStaySinglePeopleInfo.setText(etterModel.getResdata().getPeople_number() + "人");
                        tvStaySingleRoomInfo.setText(etterModel.getResdata().getRoom_number() + "间");
                        spaceId = etterModel.getResdata().getSpaceId();
                        // For example, a check-in of 05-01 and a check-out of 05-03 show as "05-01
                        // 至 05-03".
                        tvStaySingleTimeInfo.setText(etterModel.getResdata().getCheckin() + " 至 " + etterModel.getResdata().getCheckout());
                        tvStaySingleRoomNameInfo.setText(etterModel.getResdata().getSpaceName() + etterModel.getResdata().getSpaceTitle());
                        etCheckInText.setText(etterModel.getResdata().getMessage());
                        // Each status code sets the cancel button's visibility, the confirm
                        // button's label and look, and the header label. The same views are reused
                        // on every reload, so each branch sets the properties it relies on.
                        if (etterModel.getResdata().getStatus().equals("2"))
                        {
                            // Status "2" is the only case that shows the cancel button; the
                            // confirm button keeps its existing label, and clicking it accepts
                            // only if that label is "接受".
                            llCheckInTextCancal.setVisibility(View.VISIBLE);
                            llCheckInTextCnfrim.setVisibility(View.VISIBLE);

                            tvDedClassConfrim.setText("待确认");
                            tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.essential_colour));
                        }
                        else if (etterModel.getResdata().getStatus().equals("-2"))
                        {
                            llCheckInTextCancal.setVisibility(View.GONE);
                            llCheckInTextCnfrim.setVisibility(View.VISIBLE);
                            // Disabled, so the "已拒绝" label is shown only and clicks do nothing.
                            llCheckInTextCnfrim.setEnabled(false);
                            llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                            llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                            llCheckInTextCnfrim.setText("已拒绝");
                            tvDedClassConfrim.setText("已拒绝");
                            tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                        }
                        else if (etterModel.getResdata().getStatus().equals("4"))
                        {
                            llCheckInTextCnfrim.setEnabled(false);
                            llCheckInTextCancal.setVisibility(View.GONE);
                            llCheckInTextCnfrim.setVisibility(View.VISIBLE);
                            llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                            llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                            llCheckInTextCnfrim.setText("待入住");
                            tvDedClassConfrim.setText("待入住");
                            tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                        }
                        else if (etterModel.getResdata().getStatus().equals("5"))
                        {
                            llCheckInTextCancal.setVisibility(View.GONE);
                            llCheckInTextCnfrim.setVisibility(View.VISIBLE);
                            llCheckInTextCnfrim.setEnabled(false);
                            llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                            llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                            llCheckInTextCnfrim.setText("已入住");
                            tvDedClassConfrim.setText("已入住");
                            tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                        }
                        else if (etterModel.getResdata().getStatus().equals("6"))
                        {
                            // Re-enabled explicitly because an earlier reload with another status
                            // may have disabled this same button; "6" is the only branch that
                            // makes the label clickable as "查看故事".
                            llCheckInTextCnfrim.setEnabled(true);
                            llCheckInTextCancal.setVisibility(View.GONE);
                            llCheckInTextCnfrim.setVisibility(View.VISIBLE);
                            llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
                            llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                            llCheckInTextCnfrim.setText("查看故事");
                            tvDedClassConfrim.setText("查看故事");
                            tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.essential_colour));
                        }
                        else
                        {
                            // Any status not matched above, including unknown codes, is shown as
                            // cancelled.
                            llCheckInTextCancal.setVisibility(View.GONE);
                            llCheckInTextCnfrim.setVisibility(View.VISIBLE);
                            llCheckInTextCnfrim.setEnabled(false);
                            tvDedClassConfrim.setText("已取消");
                            tvDedClassConfrim.setTextColor(activity.getResources().getColor(R.color.blackText));
                            llCheckInTextCnfrim.setText("已取消");
                            llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                            llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                        }
                    }
                }
            }

            // Network failures are ignored and the last shown state stays on screen.
            @Override
            public void onFailure(Call<IetterModel> call, Throwable t)
            {

            }
        });
    }

    /**
     * Builds a custom dialog from dialog_order_del in which both the "yes" and "cancel" views only
     * dismiss it.
     */
    public void showOrderDeleteDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySpStaySingle.this);
        View v = View.inflate(ActivitySpStaySingle.this, R.layout.dialog_order_del, null);
        builder.setView(v);
        builder.setCancelable(true);

        cancelButton = (TextView) v.findViewById(R.id.cancel);
        confirmButton = (TextView) v.findViewById(R.id.yes);

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The guard covers a click before dialog is assigned, although clicks can only
                // arrive after show, by which point the field is set.
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }

    /**
     * Sends the accept call and, when the reply code is "0", switches the confirm button into the
     * same disabled "待入住" look that loadDetail uses for status "4".
     */
    private void acceptOrder(String requestNo)
    {
        ApiRequests.acceptStaySingle(requestNo, new Callback<Msg>()
        {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response)
            {
                Msg msg = response.body();
                if (msg != null)
                {
                    // Here success is the string "0" from getCode, unlike the numeric rescode
                    // checked in loadDetail.
                    if (msg.getCode().equals("0"))
                    {
                        CommonUtils.showToast("已接受");
                        // Only the button changes here; the header label tvDedClassConfrim keeps
                        // its old text until the next loadDetail, for example on the next
                        // onResume.
                        llCheckInTextCnfrim.setEnabled(false);
                        llCheckInTextCancal.setVisibility(View.GONE);
                        llCheckInTextCnfrim.setVisibility(View.VISIBLE);
                        llCheckInTextCnfrim.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                        llCheckInTextCnfrim.setTextColor(activity.getResources().getColor(R.color.white));
                        llCheckInTextCnfrim.setText("待入住");
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t)
            {

            }
        });
    }

    /**
     * Reloading on every resume means the status is fetched again after returning from
     * ActivityCancellationOrder or ActivitySpaceDetails.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadDetail(requestNo);
    }
}
