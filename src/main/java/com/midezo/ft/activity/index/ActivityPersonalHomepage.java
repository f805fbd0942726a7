/*
 * Shows one user's profile page, chosen by the "userId" intent extra: name, avatar, description,
 * follow state, a ticket total, and a tab switch between that user's spaces and stories. initData
 * sets the layout, binds the views, and hides the follow and relationship controls when the shown
 * user is the signed-in one. loadData relies on the userId set there; it wires two vertical lists
 * and fires Retrofit requests whose callbacks write straight into the views. The fields
 * followState, targetUserId and storyList are filled only by those callbacks and read later by
 * click handlers, so follow and like actions depend on the profile and story replies having
 * arrived. A guide overlay is shown while a stored preference flag is 0, and every open sets that
 * flag to 1.
 */
package com.midezo.ft.activity.index;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.adapter.HomePageSpaceAdapter;
import com.midezo.ft.adapter.HomePageStoryAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.getTodcountModel;
import com.midezo.ft.bean.personalPageModel;
import com.midezo.ft.bean.personalPageSpaceModel;
import com.midezo.ft.bean.personalPageStoryModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.HighLight;

public class ActivityPersonalHomepage extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_personal_homepage_head)
    RoundedImageView ivPersonalHomepageHead;
    @BindView(R.id.rl_personal_homepage_relation)
    RelativeLayout rlPersonalHomepageRelation;
    @BindView(R.id.tv_personal_homepage_name)
    TextView tvPersonalHomepageName;
    @BindView(R.id.rl_personal_homepage_attention)
    RelativeLayout rlPersonalHomepageAttention;
    @BindView(R.id.tv_personal_homepage_attention)
    TextView tvPersonalHomepageAttention;
    @BindView(R.id.roon_tichets_title)
    TextView roonTichetsTitle;
    @BindView(R.id.tv_roon_tichets_amount)
    TextView tvRoonTichetsAmount;
    @BindView(R.id.tv_personal_homepage_message)
    TextView tvPersonalHomepageMessage;
    @BindView(R.id.rl_personal_homepage_space)
    RecyclerView rlPersonalHomepageSpace;
    @BindView(R.id.rl_personal_homepage_story)
    RecyclerView rlPersonalHomepageStory;
    @BindView(R.id.ll_auto_aim_scrollView)
    ScrollInterceptScrollView llAutoAimScrollView;
    @BindView(R.id.rl_auto_aim_cnfrim)
    RelativeLayout rlAutoAimCnfrim;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_personal_homepage_space)
    TextView tvPersonalHomepageSpace;
    @BindView(R.id.ll_personal_homepage_space)
    LinearLayout llPersonalHomepageSpace;
    @BindView(R.id.tv_personal_homepage_story)
    TextView tvPersonalHomepageStory;
    @BindView(R.id.ll_personal_homepage_story)
    LinearLayout llPersonalHomepageStory;
    @BindView(R.id.tv_no_story)
    LinearLayout tvnostory;
    @BindView(R.id.tv_no_space)
    LinearLayout tvnospace;


    /**
     * Both adapters are created with null data in loadData and receive their lists only through
     * setData in the request callbacks.
     */
    private HomePageSpaceAdapter spaceAdapter;
    private HomePageStoryAdapter storyAdapter;
    private String userId;
    /**
     * Follow state from the last profile reply, where "0" means not followed. It stays null until
     * that reply arrives, and the follow click shows a parameter-error toast in that case.
     */
    private String followState;
    /**
     * User id taken from the profile reply rather than from the intent; it is the id sent in
     * follow requests.
     */
    private String targetUserId;
    private String headImg;
    /**
     * Story list from the last non-empty story reply, kept so likeStory can change one item's like
     * state by its adapter position.
     */
    private List<personalPageStoryModel.ResdataBean> storyList;

    /**
     * Avatar load options built once in initData and applied by loadPersonalPage on each profile
     * reply.
     */
    private RequestOptions requestOptions;
    /**
     * Held in a field because the guide's click callback must reach the same instance to step
     * forward or remove it.
     */
    private HighLight guideHelper;
    private AppPreferences userManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_homepage);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        userManager = AppPreferences.getInstance();

        // 获取要展示的用户userId
        userId = getIntent().getStringExtra("userId");

        // Compares the shown id with the signed-in user's id. On one's own page the relationship
        // and follow controls are hidden; on anyone else's they are shown.
        if (userId.equals(userManager.getUserId())) {
            rlPersonalHomepageRelation.setVisibility(View.GONE);
            rlPersonalHomepageAttention.setVisibility(View.GONE);
        } else {
            rlPersonalHomepageRelation.setVisibility(View.VISIBLE);
            rlPersonalHomepageAttention.setVisibility(View.VISIBLE);
        }


        // The avatar is center-cropped with rounded corners, and head_portrait is shown both while
        // loading and when the load fails.
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new RoundedCornersTransformation());
        // The guide runs only while the stored flag is 0. Setting the flag to 1 right after means
        // later opens skip it, whether or not the guide was finished.
        if (userManager.getFirstHomePage() == 0) {
            showHighLightGuide();
        }
        userManager.setFirstHomePage(1);

    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        llPersonalHomepageSpace.setOnClickListener(this);
        llPersonalHomepageStory.setOnClickListener(this);
        rlPersonalHomepageAttention.setOnClickListener(this);
        // The relationship screen receives the displayed user's id from the intent, not the id
        // from the profile reply.
        rlPersonalHomepageRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关系网
                Intent intent = new Intent(ActivityPersonalHomepage.this, ActivityRelationship.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });


    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

        // The adapters must exist before the requests below are sent, because the reply callbacks
        // call setData on them. Each RecyclerView gets its own LinearLayoutManager, since one
        // manager instance cannot be attached to two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlPersonalHomepageSpace.setLayoutManager(layoutManager);
        spaceAdapter = new HomePageSpaceAdapter(this, null);
        rlPersonalHomepageSpace.setAdapter(spaceAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlPersonalHomepageStory.setLayoutManager(layoutManager1);
        storyAdapter = new HomePageStoryAdapter(this, null);
        rlPersonalHomepageStory.setAdapter(storyAdapter);

        // 加载个人主页
        loadPersonalPage(userId);
        // 加载票数统计
        loadTicketCount(userId);
        // 加载空间
        loadSpaces(userId, "", "");


        // 空间点击
        spaceAdapter.setSpaceClickListener(new HomePageSpaceAdapter.SpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String spaceId) {
                // 空间点击
                Intent intent = new Intent(ActivityPersonalHomepage.this, ActivitySpaceDetails.class);
                // Only the id of the tapped space is passed on; ActivitySpaceDetails loads the
                // rest itself.
                intent.putExtra("spaceId", spaceId);
                startActivity(intent);

            }
        });

        // 故事点赞
        storyAdapter.setOnStoryLikeListener(new HomePageStoryAdapter.OnStoryLikeListener() {
            // Flips the story's current like state. "0" sends a like ("1"), and any other value
            // sends an unlike ("0").
            @Override
            public void onStoryLikeClick(int postion, String StoryId, String likeState) {
                if (likeState.equals("0")) {
                    likeStory(postion, StoryId, "1");
                } else {
                    likeStory(postion, StoryId, "0");
                }
            }
        });


    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Handles the views that initView registered with this activity as their listener: back, the
     * follow button and the two tab headers.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // 关闭
                finish();
                break;
            case R.id.rl_personal_homepage_attention:
                // 关注
                if (followState != null) {
                    // "0" (not followed) sends "1" to follow; any other value sends "0" to
                    // unfollow.
                    if (followState.equals("0")) {
                        // 关注
                        sendFollow("1", targetUserId);
                    } else {
                        // 取消关注
                        sendFollow("0", targetUserId);
                    }
                } else {
                    // Reached when the profile reply has not arrived or has failed, so there is no
                    // known state to toggle.
                    CommonUtils.showToast("参数错误");
                }
                break;


            // Space tab: re-requests spaces, darkens its label, greys the story label, shows the
            // space list and hides the story list and its empty view. loadSpaces shows the
            // empty-space view if the reply is empty.
            case R.id.ll_personal_homepage_space:
                loadSpaces(userId, "", "");
                tvPersonalHomepageSpace.setTextColor(activity.getResources().getColor(R.color.blackText));
                tvPersonalHomepageStory.setTextColor(activity.getResources().getColor(R.color.full_add));
                rlPersonalHomepageSpace.setVisibility(View.VISIBLE);
                rlPersonalHomepageStory.setVisibility(View.GONE);
                tvnostory.setVisibility(View.GONE);
                break;
            // Story tab: re-requests stories, swaps the label colours, shows the story list and
            // hides both empty views. loadStories shows the empty-story view again if its reply is
            // empty.
            case R.id.ll_personal_homepage_story:
                loadStories(userId, "", "");
                tvPersonalHomepageSpace.setTextColor(activity.getResources().getColor(R.color.full_add));
                tvPersonalHomepageStory.setTextColor(activity.getResources().getColor(R.color.blackText));
                rlPersonalHomepageSpace.setVisibility(View.GONE);
                rlPersonalHomepageStory.setVisibility(View.VISIBLE);
                tvnostory.setVisibility(View.GONE);
                tvnospace.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }


    /**
     * Fills the header from the profile reply. sendFollow also calls this after a successful
     * follow change, so the button always shows the state the server returns.
     */
    private void loadPersonalPage(String userId) {
        ApiRequests.getPersonalPage(userId, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                personalPageModel model = (personalPageModel) response.body();
                if (model != null) {
                    // Only rescode 0 updates the views. A null body, another code or a network
                    // failure leaves the current header as it was.
                    if (model.getRescode() == 0) {
                        tvPersonalHomepageName.setText(model.getResdata().getNickname());
                        headImg = model.getResdata().getHeadimg();
                        targetUserId = model.getResdata().getUserId();
                        // An empty description falls back to a fixed placeholder text.
                        if (!CommonUtils.isEmpty(model.getResdata().getPersonaldesc())) {
                            tvPersonalHomepageMessage.setText(model.getResdata().getPersonaldesc());
                        } else {
                            tvPersonalHomepageMessage.setText("暂无个人介绍");
                        }
                        followState = model.getResdata().getIsFollow();
                        // Not followed: clickable background with "关注" in white. Followed: grey
                        // background with "已关注" in dark text.
                        if (followState.equals("0")) {
                            // 未关注
                            rlPersonalHomepageAttention.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_clickable_true_bg));
                            tvPersonalHomepageAttention.setText("关注");
                            tvPersonalHomepageAttention.setTextColor(activity.getResources().getColor(R.color.white));
                        } else {
                            // 已关注
                            rlPersonalHomepageAttention.setBackground(activity.getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                            tvPersonalHomepageAttention.setText("已关注");
                            tvPersonalHomepageAttention.setTextColor(activity.getResources().getColor(R.color.blackText));
                        }

                        // With no avatar URL, the view keeps whatever it shows already.
                        if (headImg != null) {
                            com.bumptech.glide.Glide.with(ActivityPersonalHomepage.this).load(headImg).apply(requestOptions).into(ivPersonalHomepageHead);
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

    /**
     * The parameters shadow the fields of the same name. Here userId is the target passed by the
     * caller, normally targetUserId. On success the field is not flipped locally; the profile is
     * reloaded instead.
     */
    private void sendFollow(final String followState, final String userId) {

        ApiRequests.followUser(followState, userId, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // Reloads the profile with the followed user's id, which refreshes
                        // followState and the button.
                        loadPersonalPage(userId);
                    } else {
                        // A non-zero rescode shows the server's message. A null body or a network
                        // failure shows nothing.
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });

    }


    // 请求空间
    private void loadSpaces(String userId, String page, String size) {
        // The dialog shown here is closed in the failure callback and on every reply, with or
        // without a body.
        LoadingDialog.displayLoading(this);
        ApiRequests.getPersonalPageSpace(userId, "", "", new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                personalPageSpaceModel model = (personalPageSpaceModel) response.body();
                // The dialog is hidden before the body is checked, so it also closes for null
                // bodies and error codes.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // A non-empty list fills the adapter and shows the list. A null or empty
                        // list shows the no-space view and hides both lists and the no-story view.
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            spaceAdapter.setData(model.getResdata());
                            rlPersonalHomepageSpace.setVisibility(View.VISIBLE);
                        } else {
                            tvnospace.setVisibility(View.VISIBLE);
                            tvnostory.setVisibility(View.GONE);
                            rlPersonalHomepageSpace.setVisibility(View.GONE);
                            rlPersonalHomepageStory.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                LoadingDialog.hideLoading();
            }
        });
    }

    // 请求故事。
    private void loadStories(String userId, String page, String size) {
        // Unlike loadSpaces, this shows no loading dialog. The empty case mirrors the space case:
        // it shows the no-story view and hides everything else.
        ApiRequests.getPersonalPageStory(userId, "", "", new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                personalPageStoryModel model = (personalPageStoryModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata() != null && model.getResdata().size() > 0) {
                            // storyList is replaced only by a non-empty reply, so after an empty
                            // reply it still holds the previous list.
                            storyList = model.getResdata();
                            storyAdapter.setData(model.getResdata());
                            rlPersonalHomepageStory.setVisibility(View.VISIBLE);
                        } else {
                            tvnostory.setVisibility(View.VISIBLE);
                            tvnospace.setVisibility(View.GONE);
                            rlPersonalHomepageSpace.setVisibility(View.GONE);
                            rlPersonalHomepageStory.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

    // 点赞
    // 点赞故事（1为点赞，0为取消点赞）
    private void likeStory(final int position, final String storyId, final String likeState) {
        // Success is Msg code "0". For example, tapping the like on row 2 whose isLike is "0"
        // sends "1"; on success storyList.get(2) gets isLike "1", the toast "点赞成功" is shown and
        // only row 2 is redrawn.
        ApiRequests.sendStoryLike(storyId, likeState, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        if (likeState.equals("0")) {
                            storyList.get(position).setIsLike("0");
                            // 未点赞
                            CommonUtils.showToast("取消点赞成功");
                        } else {
                            storyList.get(position).setIsLike("1");
                            CommonUtils.showToast("点赞成功");
                        }
                        storyAdapter.notifyItemChanged(position);
                    } else {
                        // A non-zero code shows the server's message and leaves the item
                        // unchanged.
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

    /**
     * Writes the reply's total into the ticket amount view. A null body, a non-zero code or a
     * failure leaves the view as laid out.
     */
    private void loadTicketCount(String userId) {
        ApiRequests.getTodcount(userId, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                getTodcountModel model = (getTodcountModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // 显示总数
                        tvRoonTichetsAmount.setText(model.getResdata().getTotal());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
            }
        });
    }

    // 引导高亮提示
    private void showHighLightGuide() {
        // The overlay is not removed on touch (autoRemove false) and it intercepts touches. Each
        // click moves to the next highlight while one remains and removes the overlay after the
        // last.
        guideHelper = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        if (guideHelper.isShowing() && guideHelper.isNext()) {
                            guideHelper.next();
                        } else {
                            guideHelper.remove();
                        }

                    }
                }).setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // Highlights are added only after layout, once the target views have
                        // on-screen rectangles. There are two steps, first the relationship
                        // control and then the follow button. Each tip layout is placed below its
                        // view: topMargin is the view's bottom edge plus offset, so a rect with
                        // top 200 and height 80 gives 280 + offset.
                        guideHelper
                                .addHighLight(R.id.rl_personal_homepage_relation, R.layout.info_person_part_down, new zhy.com.highlight.position.OnBaseCallback() {
                                    @Override
                                    public void getPosition(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.rightMargin = 150;
                                        marginInfo.topMargin = rectF.top + rectF.height() + offset;
                                    }
                                }, new zhy.com.highlight.shape.RectLightShape())
                                .addHighLight(R.id.rl_personal_homepage_attention, R.layout.info_person_like_down, new zhy.com.highlight.position.OnBaseCallback() {
                                    @Override
                                    public void getPosition(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.rightMargin = 150;
                                        marginInfo.topMargin = rectF.top + rectF.height() + offset;
                                    }
                                }, new zhy.com.highlight.shape.RectLightShape());
                        // show is called only after both highlights are added, so the overlay
                        // starts at the first step.
                        guideHelper.show();
                    }
                });
    }

}
