/*
 * Shows an invitation to join a group chat and lets the user open that chat. initData inflates the
 * layout, binds the views, builds the shared Glide options and reads the group record from the
 * "resdata" intent extra. initView and loadData both read that record, so initData must run first.
 * initView fills in the inviter's name, the inviter's avatar and the group name, and copies the
 * member image URLs into users. loadData hands users to the nine-cell grid through an image
 * loader. Tapping the bottom bar opens ChatActivity for the group and closes this screen.
 */
package com.midezo.ft.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.adapter.ImageLoader;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendTeamGroupSignUpModel;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.NineGridImageView;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityGroupInvite extends BaseActivity {


    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_group_invite_result)
    RelativeLayout tvGroupInviteResult;
    @BindView(R.id.ng_group_invite_head)
    NineGridImageView ngGroupInviteHead;
    @BindView(R.id.tv_group_invite_group_name)
    TextView tvGroupInviteGroupName;
    @BindView(R.id.iv_group_invite_head)
    RoundedImageView ivGroupInviteHead;
    @BindView(R.id.tv_group_invite_name)
    TextView tvGroupInviteName;
    @BindView(R.id.rl_order_fill_menus)
    RelativeLayout rlOrderFillMenus;
    /**
     * 存放圖片的地址
     */
    private List<String> users = new ArrayList<>();
    /**
     * Group record passed in by the caller. It is null until initData reads it, and initView
     * dereferences it without a check, so the activity must be started with the "resdata" extra.
     */
    private sendTeamGroupSignUpModel.ResdataBean groupInfo;
    /**
     * One set of options is shared by the inviter avatar and every grid cell: center-cropped and
     * rounded, with the default head image shown both while loading and when a load fails.
     */
    private RequestOptions requestOptions;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupi_ivite);

        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new RoundedCornersTransformation());
        tvBaseTitle.setText("群聊邀请");
        groupInfo = (sendTeamGroupSignUpModel.ResdataBean) getIntent().getSerializableExtra("resdata");
    }

    @Override
    protected void initView() {
        rlOrderFillMenus.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        // Fills users once, before loadData passes it to the grid. A second call of initView would
        // append the same URLs again.
        for (String url : groupInfo.getUsers()) {
            users.add(url);
        }
        tvGroupInviteName.setText(groupInfo.getCreateUser().getNickname()+ "邀请你加入群聊");
        tvGroupInviteGroupName.setText(groupInfo.getHuanxinGroupName());
        // Skips the Glide request once the activity is destroyed, because Glide refuses to start a
        // load for a destroyed activity.
        if (!CommonUtils.isActivityDestroyed(this)) {
            Glide.with(this).load(groupInfo.getCreateUser().getHeadimg()).apply(requestOptions).into(ivGroupInviteHead);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        ImageLoader imageLoader = new ImageLoader<String>() {
            @Override
            public void load(Context context,ImageView imageView, String url) {
                // Checked on every call rather than once, so a cell loaded after the activity is
                // destroyed is skipped instead of reaching Glide.
                if (!CommonUtils.isActivityDestroyed(ActivityGroupInvite.this)) {
                    Glide.with(ActivityGroupInvite.this).load(url).apply(requestOptions).into(imageView);
                }
            }

            @Override
            public ImageView createImageView(Context context) {
                return super.createImageView(context);
            }
        };
        // users already holds the URLs copied in initView, so this relies on initView having run
        // before loadData.
        ngGroupInviteHead.setAdapter(imageLoader);
        ngGroupInviteHead.setImagesData(users);
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_order_fill_menus:
                // Passes chatType 2 and the group id under to_userId to ChatActivity. finish()
                // afterwards removes the invite from the back stack, so backing out of the chat
                // does not return here.
                Intent intent = new Intent(this,ChatActivity.class);
                intent.putExtra("chatType",2);
                intent.putExtra("to_userId",groupInfo.getHuanxinGroupId());
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

}
