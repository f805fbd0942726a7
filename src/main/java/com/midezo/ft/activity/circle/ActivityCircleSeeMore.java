/*
 * Shows the details of one coterie whose id arrives in the "coterieId" intent extra. It also lets
 * the user open the related screens, pin or unpin the coterie, and join or leave it. initView
 * reads the extras and sets up the role-dependent layout, and onResume calls loadCoterieDetails
 * each time the screen returns. That call fills the views and the shared fields coterieId,
 * joinState, coterieDesc and coterieImage, which onClickEvent later reads. A successful join or
 * leave request runs loadCoterieDetails again, so the attention text and row visibility follow the
 * server's new join state.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.commCoterieDetailsModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.SDAvatarListLayout;
import com.midezo.ft.view.SDCircleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

public class ActivityCircleSeeMore extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ri_circle_see_more_heading)
    RoundedImageView riCircleSeeMoreHeading;
    @BindView(R.id.tv_circle_see_more_name)
    TextView tvCircleSeeMoreName;
    @BindView(R.id.sd_circle_see_more_head)
    SDAvatarListLayout sdCircleSeeMoreHead;
    @BindView(R.id.tv_circle_see_more_amount)
    TextView tvCircleSeeMoreAmount;
    @BindView(R.id.rl_circle_see_more_person)
    RelativeLayout rlCircleSeeMorePerson;
    @BindView(R.id.sw_circle_see_more_top)
    Switch swCircleSeeMoreTop;
    @BindView(R.id.tv_circle_see_more_introduce)
    TextView tvCircleSeeMoreIntroduce;
    @BindView(R.id.rl_circle_see_more_introduce)
    RelativeLayout rlCircleSeeMoreIntroduce;
    @BindView(R.id.rl_circle_see_more_top)
    RelativeLayout rlCircleSeeMoreTop;
    @BindView(R.id.ll_circle_see_more_attention)
    LinearLayout llCircleSeeMoreAttention;
    @BindView(R.id.tv_circle_see_more_attention)
    TextView tvCircleSeeMoreAttention;
    /**
     * Value of the "isRole" extra, where "1" makes the introduction row clickable with an arrow
     * and hides the attention row; initView calls equals on it directly, so the extra must be
     * present.
     */
    private String roleFlag;
    private AppPreferences userSession;
    /**
     * The isJoin value from the latest details response; it stays null until a response with
     * rescode 0 arrives, and while it is null a tap on the attention text sends nothing.
     */
    private String joinState;
    /**
     * Starts as the intent extra and is replaced by the id in each successful details response;
     * the top, preview, person and introduce actions all use it.
     */
    private String coterieId;
    private RequestManager requestManager;
    /**
     * Set to "" rather than null when the server description is empty, so the introduce screen
     * always receives a string.
     */
    private String coterieDesc;
    /**
     * Kept so the preview screen can be handed the current image under the "haed" extra.
     */
    private String coterieImage;
    /**
     * Shared by the header image and every member avatar: same placeholder and error image,
     * centre-cropped.
     */
    private RequestOptions requestOptions;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs on this layout, so initView
        // and the network callbacks depend on this step.
        setContentView(R.layout.activity_circle_see_more);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    @Override
    protected void initView() {
        userSession = AppPreferences.getInstance();
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait).centerCrop();
        requestManager = Glide.with(this);
        Intent intent = getIntent();
        coterieId = intent.getStringExtra("coterieId");
        roleFlag = intent.getStringExtra("isRole");
        // With a roleFlag other than "1", the introduction row is disabled, so its click listener
        // never fires.
        rlCircleSeeMoreIntroduce.setEnabled(roleFlag.equals("1"));
        llCircleSeeMoreAttention.setVisibility(roleFlag.equals("1") ? View.GONE : View.VISIBLE);
        if (roleFlag.equals("1")) {
            Drawable re_enter = getResources().getDrawable(R.mipmap.myself_more_icon);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here to its minimum size.
            re_enter.setBounds(0, 0, re_enter.getMinimumWidth(), re_enter.getMinimumHeight());
            tvCircleSeeMoreIntroduce.setCompoundDrawables(null, null, re_enter, null);
        } else {
            tvCircleSeeMoreIntroduce.setCompoundDrawables(null, null, null, null);
        }
        // This activity is the click listener for all six views, and onClickEvent tells them apart
        // by view id.
        rlCircleSeeMoreIntroduce.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        rlCircleSeeMorePerson.setOnClickListener(this);
        riCircleSeeMoreHeading.setOnClickListener(this);
        tvCircleSeeMoreAttention.setOnClickListener(this);
        swCircleSeeMoreTop.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ri_circle_see_more_heading:
                intent = new Intent(ActivityCircleSeeMore.this, ActivityCircelHeadPreview.class);
                intent.putExtra("coterieId", coterieId);
                intent.putExtra("isRole", roleFlag);
                intent.putExtra("haed", coterieImage);
                startActivity(intent);
                overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
                break;
            case R.id.rl_circle_see_more_person:
                intent = new Intent(ActivityCircleSeeMore.this, ActivityCirclePerson.class);
                intent.putExtra("coterieId", coterieId);
                intent.putExtra("isRole", roleFlag);
                startActivity(intent);
                break;
            // By the time the click fires, the switch has already toggled, so the checked state is
            // the state the user wants: checked sends "1", unchecked sends "0".
            case R.id.sw_circle_see_more_top:
                //添加取消置顶
                if (swCircleSeeMoreTop.isChecked()) {
                    setTopState("1");
                } else {
                    setTopState("0");
                }
                break;
            case R.id.rl_circle_see_more_introduce:
                intent = new Intent(ActivityCircleSeeMore.this, ActivityCircleIntroduce.class);
                intent.putExtra("introduce", coterieDesc);
                intent.putExtra("coterieId", coterieId);
                startActivity(intent);
                break;
            case R.id.tv_circle_see_more_attention:
                // Joining or leaving needs a logged-in session; without one, only a toast is
                // shown.
                if (!userSession.isLoginSuccess()) {
                    CommonUtils.showToast("");
                    break;
                }
                if (joinState == null) {
                    break;
                }
                // A join state of "0" sends "1" (join); any other value sends "0" (leave).
                if (joinState.equals("0")) {
                    setAttention("1", coterieId);
                } else {
                    setAttention("0", coterieId);
                }
                break;
        }
    }

    /***
     *  圈子信息
     * **/
    private void loadCoterieDetails(String coterieId) {
        // Only a non-null body with rescode 0 updates the screen; other responses and failures
        // leave the previous values shown.
        ApiRequests.getCoterieDetails(coterieId, new retrofit2.Callback<commCoterieDetailsModel>() {

            @Override
            public void onResponse(Call<commCoterieDetailsModel> call, Response<commCoterieDetailsModel> response) {
                commCoterieDetailsModel model = response.body();
                if (model != null && model.getRescode() == 0) {
                    ActivityCircleSeeMore.this.coterieId = model.getResdata().getCoterieId();
                    tvCircleSeeMoreName.setText(model.getResdata().getCoterieName());
                    tvCircleSeeMoreAmount.setText(model.getResdata().getCoteriePeopleNum());
                    coterieImage = model.getResdata().getCoterieImage();
                    // The response may arrive after the activity is destroyed, and Glide cannot
                    // start a load for a destroyed activity, so the image load is skipped in that
                    // case.
                    if (!CommonUtils.isActivityDestroyed(ActivityCircleSeeMore.this)) {
                        requestManager.load(model.getResdata().getCoterieImage())
                                .apply(requestOptions).into(riCircleSeeMoreHeading);
                    }
                    if (CommonUtils.isEmpty(model.getResdata().getCoterieDesc())) {
                        coterieDesc = "";
                        tvCircleSeeMoreIntroduce.setText("");
                    } else {
                        coterieDesc = model.getResdata().getCoterieDesc();
                        tvCircleSeeMoreIntroduce.setText(model.getResdata().getCoterieDesc());
                    }
                    // setChecked changes the switch without a click, so setting it from the server
                    // value does not send a setTopState request.
                    if (model.getResdata().getIsTop().equals("1")) {
                        swCircleSeeMoreTop.setChecked(true);
                    } else {
                        swCircleSeeMoreTop.setChecked(false);
                    }
                    joinState = model.getResdata().getIsJoin();
                    // The pin row and the introduction row are shown only when isJoin is "1", so
                    // non-members can neither pin nor open the introduction.
                    rlCircleSeeMoreTop.setVisibility(model.getResdata().getIsJoin().equals("1") ?
                            View.VISIBLE : View.GONE);
                    rlCircleSeeMoreIntroduce.setVisibility(!model.getResdata().getIsJoin().equals("1") ?
                            View.GONE : View.VISIBLE);
                    tvCircleSeeMoreAttention.setText(model.getResdata().getIsJoin().equals("1") ? "" : "");
                    // The avatars are refreshed only for a non-empty member list; an empty or null
                    // list leaves the avatars drawn earlier.
                    if (model.getResdata().getUsersCoterie() != null && model.getResdata().getUsersCoterie().size() > 0) {
                        showMemberAvatars(model.getResdata().getUsersCoterie());
                    }
                }
            }

            @Override
            public void onFailure(Call<commCoterieDetailsModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the screen picks up changes made in the preview, person and
        // introduce screens; it is skipped when no coterie id is known.
        if (!CommonUtils.isEmpty(coterieId)) {
            loadCoterieDetails(coterieId);
        }
        super.onResume();
    }

    /**
     * 获取成员头像列表（后续加载）
     */
    private void showMemberAvatars(final List<commCoterieDetailsModel.ResdataBean.UsersCoterieBean> usersCoterie) {
        // The layout passes its image views to this listener, and the members are drawn into them
        // in reverse order.
        sdCircleSeeMoreHead.setAvatarListListener(new SDAvatarListLayout.OnAvatarListReadyListener() {
            @Override
            public void onAvatarListReady(List<SDCircleImageView> imgs) {
                int loadCount = imgs.size();
                int totalCount = usersCoterie.size();
                // count is the number of leading slots to hide. With 5 images and 3 members, count
                // is 2, so slots 0 and 1 are hidden and slots 2, 3 and 4 get members 2, 1 and 0.
                // With 3 images and 5 members, count is -2, so every slot is shown and slots 0 to
                // 2 get members 2, 1 and 0.
                int count = loadCount - totalCount;
                for (int i = 0; i < loadCount; i++) {
                    if (i >= count) {
                        requestManager.load(usersCoterie.get(totalCount - (i - count) - 1).getHeadimg())
                                .apply(requestOptions).into(imgs.get(i));
                        imgs.get(i).setVisibility(View.VISIBLE);
                    } else {
                        imgs.get(i).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * +++++++++++++++++++++++++++++++接口请求++++++++++++++++++++++++++++++++++++++++++
     **/
    private void setTopState(String msn) {
        // msn is "1" to pin and "0" to unpin. A code of "0" shows the success toast, any other
        // code shows the server's message, and a null body or a failure shows nothing.
        ApiRequests.setCoterieTop(coterieId, msn, new retrofit2.Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CustomToast.show(ActivityCircleSeeMore.this, "", 0, true);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    private void setAttention(String msn, final String id) {
        // msn is "1" to join and "0" to leave. Only a body with code "0" leads to another
        // loadCoterieDetails call with the same id, which refreshes joinState and the rows that
        // depend on it.
        ApiRequests.joinCoterie(id, msn, new retrofit2.Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    if (msg.getCode().equals("0")) {
                        loadCoterieDetails(id);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });

    }
}
