/*
 * Shows one post, chosen by the "articleId" intent extra, with its author header, text, image grid
 * or looping video, linked activity card, like/share/comment counts and two comment lists.
 * onResume fetches the detail with a loading dialog and the first comment page whenever articleId
 * is set, and that loud detail load is also where the video player gets built. Fields such as
 * isLike, isFollower, userId and coverUrl are filled by loadDetail and read later by the click
 * handlers and the share dialog. Like, follow, comment and share requests reload the page
 * silently, without the dialog, when the server answers with code zero. Both back paths either
 * jump to the main tab host, when preferences mark the page as opened from a browser, or finish
 * with result code 2 and the latest like, comment, share and mute values.
 */
package com.midezo.ft.activity.circle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.action.ActivityCircleActionDetails;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.activity.myself.ActivityReport;
import com.midezo.ft.adapter.GridImageCircleDetailsAdapter;
import com.midezo.ft.adapter.OrdinaryCommentAdapter;
import com.midezo.ft.adapter.WonderfulCommentAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UserCommentModel;
import com.midezo.ft.bean.sendArticleDetailModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.bean.sendHomeShareModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ContentResizer;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareHomeDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.view.video.RoundOutlineProvider;
import com.midezo.ft.view.video.SwitchVideo;
import com.midezo.ft.view.video.VideoPlayerHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情页
 */
public class ActivityDynamicDetails extends BaseActivity {
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.iv_circle_details_head)
    RoundedImageView ivCircleDetailsHead;
    @BindView(R.id.tv_circle_details_nickname)
    TextView tvCircleDetailsNickname;
    @BindView(R.id.tv_circle_details_time)
    TextView tvCircleDetailsTime;
    @BindView(R.id.tv_circle_details_attention)
    TextView tvCircleDetailsAttention;
    @BindView(R.id.ll_circle_details_layout)
    RelativeLayout llCircleDetailsLayout;
    @BindView(R.id.tv_circle_details_content)
    TextView tvCircleDetailsContent;
    @BindView(R.id.iv_circle_details_video_play)
    ImageView ivCircleDetailsVideoPlay;
    @BindView(R.id.rl_circle_details_layout)
    RelativeLayout rlCircleDetailsLayout;
    @BindView(R.id.rl_circle_details_layout_t)
    RelativeLayout rlCircleDetailsLayoutT;
    @BindView(R.id.ri_circle_details_image)
    RoundedImageView riCircleDetailsImage;
    @BindView(R.id.tv_circle_details_name)
    TextView tvCircleDetailsName;
    @BindView(R.id.tv_circle_details_person_amount)
    TextView tvCircleDetailsPersonAmount;
    @BindView(R.id.tv_circle_details_price)
    TextView tvCircleDetailsPrice;
    @BindView(R.id.tv_circle_details_tag)
    TextView tvCircleDetailsTag;
    @BindView(R.id.tv_circle_details_location)
    TextView tvCircleDetailsLocation;
    @BindView(R.id.tv_circle_details_confrim)
    TextView tvCircleDetailsConfrim;
    @BindView(R.id.tv_circle_like)
    TextView tvCircleLike;
    @BindView(R.id.tv_circle_share)
    TextView tvCircleShare;
    @BindView(R.id.tv_circle_comment)
    TextView tvCircleComment;
    @BindView(R.id.tv_circle_attention)
    TextView tvCircleAttention;
    @BindView(R.id.rl_circle_details_good_comments)
    RecyclerView rlCircleDetailsGoodComments;
    @BindView(R.id.rl_circle_details_comments)
    RecyclerView rlCircleDetailsComments;
    @BindView(R.id.et_circle_details_comments)
    EditText etCircleDetailsComments;
    @BindView(R.id.rl_circle_details_picture)
    RecyclerView rlCircleDetailsPicture;
    @BindView(R.id.rl_circle_layout)
    RelativeLayout rlCircleLayout;
    @BindView(R.id.rl_circle_like_layout)
    RelativeLayout rlCircleLikeLayout;
    @BindView(R.id.rl_circle_share_layout)
    RelativeLayout rlCircleShareLayout;
    @BindView(R.id.rl_circle_comment_layout)
    RelativeLayout rlCircleCommentLayout;
    @BindView(R.id.iv_circle_like)
    ImageView ivCircleLike;
    @BindView(R.id.iv_circle_comment)
    ImageView ivCircleComment;
    @BindView(R.id.iv_base_back_bar)
    ImageView ivBaseBackBar;
    /**
     * Despite its text-style name this field is an ImageView; loadDetail loads the author's level
     * icon into it for the sticky bar shown after scrolling.
     */
    @BindView(R.id.tv_myself_index_bar)
    ImageView tvCircleDetailsIndexBar;
    /**
     * Level icon in the main author header; it gets the same URL and options as the sticky-bar
     * copy above.
     */
    @BindView(R.id.tv_myself_index)
    ImageView tvCircleDetailsIndex;
    @BindView(R.id.rl_circle_bar_layout)
    RelativeLayout rlCircleBarLayout;
    @BindView(R.id.rl_circle_bar_layout_info)
    RelativeLayout rlCircleBarLayoutInfo;
    @BindView(R.id.iv_circle_details_head_bar)
    RoundedImageView ivCircleDetailsHeadBar;
    @BindView(R.id.tv_circle_details_nickname_bar)
    TextView tvCircleDetailsNicknameBar;
    @BindView(R.id.tv_circle_details_attention_bar)
    TextView tvCircleDetailsAttentionBar;
    @BindView(R.id.sl_circle_details_layout)
    ScrollInterceptScrollView slCircleDetailsLayout;
    @BindView(R.id.ll_circle_details_good_comments)
    RelativeLayout llCircleDetailsGoodComments;
    @BindView(R.id.ll_circle_details_comments)
    RelativeLayout llCircleDetailsComments;
    @BindView(R.id.ll_no_comments_layout)
    LinearLayout llCommentsLayout;
    @BindView(R.id.iv_circle_share)
    ImageView ivCircleShare;
    @BindView(R.id.iv_circle_more)
    ImageView ivCircleMore;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    /**
     * Post video player; loadDetail builds it only on loads made with the loading dialog, and
     * onDestroy resets its manager's listeners before releasing all players.
     */
    @BindView(R.id.dq_circle_details_video)
    SwitchVideo qsVideoView;
    @BindView(R.id.iv_circle_cover_video_cover)
    ImageView ivCircleCoverVideoCover;
    @BindView(R.id.ll_circle_details_video_layout)
    RelativeLayout llCircleDetailsVideoLayout;
    @BindView(R.id.ll_circle_details_picture_layout)
    LinearLayout llCircleDetailsPictureLayout;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_backto_bar)
    ImageView ivBaseBacktoBar;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    // 删除确认框
    public CommonDialog deleteDialog;
    /**
     * Three-column image grid adapter; loadDetail hands it the post's image URL list whenever the
     * post type is "1".
     */
    private GridImageCircleDetailsAdapter pictureAdapter;
    private RequestManager requestManager; // Glide对象
    /**
     * These three views belong to the layout inflated by showLoginDialog, so they are replaced
     * every time that dialog is built.
     */
    private TextView contentText; // 对话框内容
    private TextView confirmButton; // 确定按钮
    private TextView cancelButton;  // 取消按钮
    /**
     * Holds the most recently created login dialog; its confirm and cancel buttons dismiss
     * whichever dialog this field holds at click time.
     */
    private AlertDialog loginDialog; // 登陆提示框
    private WonderfulCommentAdapter wonderfulAdapter; // 精彩评论适配器
    private OrdinaryCommentAdapter ordinaryAdapter;  // 普通评论适配器
    /**
     * Read once from the intent in initValue; when it is empty or absent, onResume loads nothing
     * and the page stays blank.
     */
    private String articleId; // 动态id属性
    /**
     * Null until a like or unlike on the post itself (type "1") succeeds, then "1" or "0"; comment
     * likes never change it, and it is returned as isLikeResult.
     */
    private String likeResult;
    /**
     * Taken from the comments response rather than the detail, and returned to the caller as
     * UserCommentNum.
     */
    private String commentNum;
    /**
     * Like count from the last successful detail load, returned as isLikeResultNum.
     */
    private String likeNum;
    /**
     * Comment id the next sendComment replies to; reply taps on either list set it, while the
     * comment bar and the empty-state area reset it to "", and it starts out null.
     */
    private String replyCommentId; // 评论回复id
    /**
     * Last successful detail payload; replaced on every load that returns code zero.
     */
    private sendArticleDetailModel.ResdataBean detailData; // 动态详情对象
    /**
     * "0" means the user has not liked the post: the like handler then sends "1", and any other
     * value sends "0". Null until the first detail load.
     */
    private String isLike; // 是否喜欢
    private String isFavorite; // 是否收藏
    /**
     * Same "0" convention as isLike; null before the first load, in which case the follow buttons
     * do nothing.
     */
    private String isFollower; // 是否关注
    /**
     * Set from the same getUserId value as userId; followUser receives this one.
     */
    private String authorId; // 作者id
    private String userId; // 用户id属性
    private String content; // 内容属性
    /**
     * First image URL for image posts, cover URL for video posts; passed to the share SDK as the
     * thumbnail.
     */
    private String coverUrl; // 封面图属性
    /**
     * Seeded by loadDetail and overwritten by the addShareCount reply; returned as UserShareNum.
     */
    private String shareNum; // 分享量
    /**
     * Only written when the linked activity has a team group id; the card that opens it is hidden
     * otherwise, so a tap can only happen after it is set.
     */
    private String teamGroupId; // 团活动id属性
    /**
     * When empty, showShareDialog calls hideNeutralism before showing the dialog.
     */
    private String coterieId; // 圈子id属性
    private boolean videoStarted;
    private RequestOptions headOptions; // Glide选项
    private RequestOptions levelOptions; // 等级选项
    /**
     * Created in initValue and released in onDestroy.
     */
    private ShareHelper shareHelper;
    /**
     * Chosen by shareToPlatform from its numeric type; a type outside 1 to 4 leaves the previous
     * value in place.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Cache filled asynchronously by getShareText; stays null until the first successful reply.
     */
    private String shareContent; // 分享内容
    private String shareNo;
    private String shareNews;
    /**
     * Preferences singleton that supplies login state, the current user id, the saved mute choice
     * and the opened-from-browser flag.
     */
    private AppPreferences userManager;
    /**
     * Set to true the first time the mute button is tapped and never reset in this class; returned
     * as VideoViewIsMute so the caller can re-read the mute preference.
     */
    private boolean videoMuted = false;// 是否切换过静音状态
    private boolean initialFlag = true;
    private static final String viewType = "view";
    /**
     * Result code passed to setResult by both the back button and the back key.
     */
    private static final int resultCode = 2;
    // 图片预览数据
    private final List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reloading on every resume lets edits made on pages opened from here, such as comment details
     * or reports, appear on return. lastId "" asks for the first comment page.
     */
    @Override
    public void onResume() {
        if (!CommonUtils.isEmpty(articleId)) {
            loadDetail(articleId,true);
            loadComments(articleId, "");
        }
        // Resumes the shared player manager after the reload requests have been queued.
        GSYVideoManager.onResume(false);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Puts the manager's saved last listener back as its active listener and clears the slot, then
     * releases all video players and the share helper before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        qsVideoView.getGSYVideoManager().setListener(qsVideoView.getGSYVideoManager().lastListener());
        qsVideoView.getGSYVideoManager().setLastListener(null);
        GSYVideoManager.releaseAllVideos();
        VideoPlayerHelper.releaseAll();
        shareHelper.release(this);
        super.onDestroy();
    }

    /**
     * Activity 视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks up every annotated
        // view id in it.
        setContentView(R.layout.activity_dynamic_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ContentResizer.attach(this);
        // The extra-options icon is hidden and the share entry shown unconditionally; options are
        // reached through ivBasePlus instead.
        ivCircleMore.setVisibility(View.GONE);
        rlCircleShareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 数值初始化
     */
    @Override
    public void initValue() {
        // userManager must be ready before any click or network callback, since almost every
        // handler reads login state or the user id through it.
        userManager = AppPreferences.getInstance();
        Intent intent = getIntent();
        shareHelper = new ShareHelper(this);
        // May be null when the extra is missing; onResume checks it with CommonUtils.isEmpty
        // before loading anything.
        articleId = intent.getStringExtra("articleId");
        tvBaseTitle.setText("动态详情");
        // 头像加载选项
        headOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        // 等级图标加载选项
        levelOptions = new RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        // 实例化Glide
        requestManager = Glide.with(this);
        //设置圆角显示
        qsVideoView.setOutlineProvider(new RoundOutlineProvider(14f));
        // setClipToOutline is what makes the player's content respect the rounded outline; the
        // provider alone only defines the shape.
        qsVideoView.setClipToOutline(true);
        // 点击事件
        tvCircleDetailsConfrim.setOnClickListener(this);
        rlCircleLikeLayout.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        ivBaseBackBar.setOnClickListener(this);
        rlCircleCommentLayout.setOnClickListener(this);
        tvCircleDetailsAttentionBar.setOnClickListener(this);
        tvCircleDetailsAttention.setOnClickListener(this);
        rlCircleShareLayout.setOnClickListener(this);
        ivCircleDetailsVideoPlay.setOnClickListener(this);
        rlCircleDetailsLayoutT.setOnClickListener(this);
        ivCircleDetailsHead.setOnClickListener(this);
        ivBasePlus.setOnClickListener(this);
        tvCircleDetailsContent.setOnClickListener(this);
        llCommentsLayout.setOnClickListener(this);
    }

    /**
     * 添加监听
     */
    @Override
    public void initListener() {
        /** 图片的适配器开始 **/
        // 改用自定义的GridLayoutManager
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        // Three columns laid out vertically; the custom manager is used in place of the standard
        // grid manager.
        rlCircleDetailsPicture.setLayoutManager(gridLayoutManager);

        // Starts empty; loadDetail fills it through replaceItems.
        pictureAdapter = new GridImageCircleDetailsAdapter(this);
        rlCircleDetailsPicture.setAdapter(pictureAdapter);
        /** 图片的适配器结束 **/

        /** 精彩评论的适配器开始 **/
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置RecyclerView为垂直排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置RecyclerView布局管理器
        rlCircleDetailsGoodComments.setLayoutManager(layoutManager);
        // 创建适配器，并且设置
        wonderfulAdapter = new WonderfulCommentAdapter(this, null);
        // Both comment adapters start with null data; loadComments fills them with replaceItems
        // once the server replies.
        rlCircleDetailsGoodComments.setAdapter(wonderfulAdapter);
        /** 精彩评论的适配器结束 **/

        /** 普通评论的适配器开始 **/
        // 创建一个线性布局管理器
        LinearLayoutManager ordinaryLayoutManager = new LinearLayoutManager(this);
        // 设置RecyclerView为垂直排列
        ordinaryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置RecyclerView布局管理器
        rlCircleDetailsComments.setLayoutManager(ordinaryLayoutManager);
        // 创建适配器，并且设置
        ordinaryAdapter = new OrdinaryCommentAdapter(this, null);
        rlCircleDetailsComments.setAdapter(ordinaryAdapter);
        /** 普通评论的适配器结束 **/

        /** 精彩评论打开评论详情 **/
        wonderfulAdapter.setOnReplyClickListener(new WonderfulCommentAdapter.WonderfulReplyListener() {
            @Override
            public void onReplyClick(int position, String articleId, String commentId) {
                // Opens the comment thread; type "1" marks a featured comment, while the ordinary
                // list below sends "2".
                Intent intent = new Intent(ActivityDynamicDetails.this, ActivityDynamicCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("commentId", commentId);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        /** 精彩评论支持回复一级回复 **/
        wonderfulAdapter.setOnItemClickListener(new WonderfulCommentAdapter.WonderfulItemListener() {
            @Override
            public void onItemClick(int position, String commentId, String parentId, String nickname) {
                // Storing the comment id makes the next send a reply to it; the hint shows the
                // target's nickname and the input bar is revealed before the keyboard opens.
                // parentId is not used.
                replyCommentId = commentId;
                etCircleDetailsComments.setHint("回复：" + nickname);
                rlCircleDetailsLayout.setVisibility(View.VISIBLE);
                showKeyboard(etCircleDetailsComments);
            }
        });
        /** 精彩评论支持点赞 **/
        wonderfulAdapter.setOnLikeClickListener(new WonderfulCommentAdapter.WonderfulLikeListener() {
            @Override
            public void onLikeClick(View view, int position, String isLiked, String commentId) {
                // Toggles the comment's like state. Example: isLiked "0" leads to
                // likeComment(commentId, "1", "2", view), a like of type "2" (comment); any other
                // value sends "0".
                if (isLiked.equals("0")) {
                    likeComment(commentId, "1", "2", view);
                } else {
                    likeComment(commentId, "0", "2", view);
                }
            }
        });
        /** 普通评论打开评论详情 **/
        ordinaryAdapter.setOnMoreRepliesListener(new OrdinaryCommentAdapter.OnMoreRepliesListener() {
            @Override
            public void onMoreRepliesClick(int position, String articleId, String commentId) {
                Intent intent = new Intent(ActivityDynamicDetails.this, ActivityDynamicCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("commentId", commentId);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        /** 普通评论支持回复评论 **/
        ordinaryAdapter.setOnCommentClickListener(new OrdinaryCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position, String commentId, String parentId, String nickname) {
                // Same reply setup as for featured comments: target id, "回复：" hint, visible input
                // bar, keyboard.
                replyCommentId = commentId;
                etCircleDetailsComments.setHint("回复：" + nickname);
                rlCircleDetailsLayout.setVisibility(View.VISIBLE);
                showKeyboard(etCircleDetailsComments);
            }
        });
        /** 普通评论支持点赞 **/
        ordinaryAdapter.setOnLikeClickListener(new OrdinaryCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isLiked, String commentId) {
                // Same toggle as the featured list: "0" sends a like ("1"), anything else an
                // unlike ("0"), both with type "2".
                if (isLiked.equals("0")) {
                    likeComment(commentId, "1", "2",view);
                } else {
                    likeComment(commentId, "0", "2",view);
                }
            }
        });
        /** 向下滑动布局头部吸顶 **/
        slCircleDetailsLayout.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollInterceptScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Every scroll event moves focus off the input and back, then hides the keyboard,
                // so scrolling always closes the soft keyboard.
                etCircleDetailsComments.clearFocus();
                etCircleDetailsComments.requestFocus();
                //隐藏键盘
                CommonUtils.hideKeyboard(ActivityDynamicDetails.this);
                // y is the vertical scroll offset. At y = 121 the compact author info appears and
                // the title hides; at y = 120 or less it reverses. rlCircleBarLayout is only ever
                // made visible here.
                if (y > 120) {
                    rlCircleBarLayoutInfo.setVisibility(View.VISIBLE);
                    tvBaseTitle.setVisibility(View.GONE);
                } else {
                    rlCircleBarLayoutInfo.setVisibility(View.GONE);
                    rlCircleBarLayout.setVisibility(View.VISIBLE);
                    tvBaseTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        pictureAdapter.setOnPictureClickListener(new GridImageCircleDetailsAdapter.OnPictureClickListener() {
            @Override
            public void onPictureClick(int position, View view) {
                // mediaList and the grid adapter are built from the same getImage list in the same
                // order, so the adapter position indexes mediaList directly.
                PicturePreviewHelper.create(ActivityDynamicDetails.this).preview(position, mediaList);
            }
        });

        wonderfulAdapter.setOnHeadClickListener(new WonderfulCommentAdapter.WonderfulHeadListener() {
            @Override
            public void onHeadClick(View view, String userId) {
                // A tap on one's own avatar opens ActivityMineHomePage; anyone else's opens
                // ActivityUserHomePage. Both pass the tapped userId.
                if (userId.equals(userManager.getUserId())) {
                    Intent intent = new Intent(ActivityDynamicDetails.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityDynamicDetails.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });

        ordinaryAdapter.setOnHeadClickListener(new OrdinaryCommentAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick(View view, String userId) {
                // Same own-versus-other routing as the featured comments' avatar listener.
                if (userId.equals(userManager.getUserId())) {
                    Intent intent = new Intent(ActivityDynamicDetails.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityDynamicDetails.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {

    }

    /**
     * 业务处理
     */
    @Override
    public void doBusiness() {

    }

    /**
     * Handles clicks from the views registered in initValue, matched by view id. Ids without a
     * case are ignored.
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {

            /** 点击关注按钮 */
            case R.id.tv_circle_details_attention:
            // Both follow buttons, header and sticky bar, share this logic. A logged-out user gets
            // the login prompt; before the first detail load isFollower is null and nothing
            // happens.
            case R.id.tv_circle_details_attention_bar:
                if (!userManager.isLoginSuccess()) {
                    showLoginDialog();
                } else if (isFollower != null) {
                    // "0" (not following) sends follow "1"; any other value sends "0" to unfollow
                    // the author.
                    if (isFollower.equals("0")) {
                        followUser("1", authorId);
                    } else {
                        followUser("0", authorId);
                    }
                }
                break;

            /** 点赞 */
            case R.id.rl_circle_like_layout:
                // isLike is null until the first detail load succeeds, so taps before that do
                // nothing.
                if (isLike == null) {
                    break;
                }
                if (isLike.equals("0")) {
                    // Type "1" marks a like on the post itself; the like layout is passed so the
                    // success path can animate it.
                    likeComment(articleId, "1", "1",rlCircleLikeLayout);
                } else {
                    likeComment(articleId, "0", "1",rlCircleLikeLayout);
                }
                break;

            case R.id.rl_circle_comment_layout:
            case R.id.ll_no_comments_layout:
                // Clearing the reply target makes the next send a plain comment on the post rather
                // than a reply.
                replyCommentId = "";
                rlCircleDetailsLayout.setVisibility(View.VISIBLE);
                showKeyboard(etCircleDetailsComments);
                break;

            /** 评论 */
            case R.id.tv_circle_details_confrim:
                // Commenting requires login; empty input only shows a toast. The local content
                // shadows the field of the same name.
                if (!userManager.isLoginSuccess()) {
                    showLoginDialog();
                    break;
                } else {
                    String content = etCircleDetailsComments.getText().toString();
                    if (CommonUtils.isEmpty(content)) {
                        CommonUtils.showToast("请输入评论内容");
                        break;
                    } else {
                        // replyCommentId may still hold a reply target chosen earlier, "" after
                        // the comment bar was tapped, or null if neither happened.
                        sendComment(articleId, content, replyCommentId);
                        break;
                    }
                }
            /** 分享 */
            case R.id.rl_circle_share_layout:
                // Mode "1" shows the share targets; mode "2" below shows the operations (favorite,
                // block, report, delete). Values may still be null if the detail has not loaded.
                showShareDialog(articleId, userId, coverUrl, content, isFavorite, coterieId, "1");
                break;

            /** 收藏，举报，屏蔽**/
            case R.id.iv_base_plus:
                showShareDialog(articleId, userId, coverUrl, content, isFavorite, coterieId, "2");
                break;

            /** 活动 **/
            case R.id.rl_circle_details_layout_t:
                // teamGroupId is set whenever this card is visible, because loadDetail hides the
                // card when the linked activity has none.
                Intent intent = new Intent(this, ActivityCircleActionDetails.class);
                intent.putExtra("teamGroupId", teamGroupId);
                startActivity(intent);
                break;

            /** 返回 */
            case R.id.iv_base_back:
            case R.id.iv_base_back_bar:
                // Opened from a browser: go to the main tab host with CLEAR_TOP, which clears
                // activities above an existing instance, then finish. Otherwise return the latest
                // values to the caller.
                if (userManager.isFromBrowser()) {
                    Intent intentToHome = new Intent(this, MainActivityTabHost.class);
                    intentToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentToHome);
                    finish();
                } else {
                    // Extras can be null, for example likeResult when no post like happened on
                    // this visit; callers must accept missing values.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isLikeResult", likeResult);
                    resultIntent.putExtra("UserCommentNum", commentNum);
                    resultIntent.putExtra("isLikeResultNum",likeNum);
                    resultIntent.putExtra("VideoViewIsMute", videoMuted);
                    resultIntent.putExtra("UserShareNum", shareNum);
                    setResult(resultCode, resultIntent);
                    finish();
                }
                CommonUtils.hideKeyboard(this);
                break;

            /** 点击头像 **/
            case R.id.iv_circle_details_head:
                // Same own-versus-other routing as the comment avatars, using the post author's
                // userId.
                if (userId.equals(userManager.getUserId())) {
                    Intent itent = new Intent(this, ActivityMineHomePage.class);
                    itent.putExtra("userId", userId);
                    startActivity(itent);
                } else {
                    Intent itent = new Intent(this, ActivityUserHomePage.class);
                    itent.putExtra("userId", userId);
                    startActivity(itent);
                }
                break;

            /** 点击内容 **/
            case R.id.tv_circle_details_content:
                // A tap on the post text copies it to the clipboard.
                copyContent();
                break;

        }
    }

    /**
     * 加载动态详情数据
     *
     * @param articleId 动态ID
     * @param flag      是否显示加载框
     */
    private void loadDetail(String articleId,boolean flag) {
        // flag true shows the loading dialog and, for video posts, builds the player; silent
        // reloads after actions pass false so playback continues.
        if (flag){
            LoadingDialog.displayLoading(this);
        }
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {
                // The dialog is hidden on failure and on every reply below, even one without a body.
                LoadingDialog.hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit's body() is null for non-success HTTP responses, so those replies only
                // hide the dialog.
                sendArticleDetailModel rankingModelList = (sendArticleDetailModel) response.body();
                LoadingDialog.hideLoading();
                if (rankingModelList != null) {
                    // Any non-zero rescode is dropped without a message and leaves the previous
                    // content on screen.
                    if (rankingModelList.getRescode() == 0) {
                        detailData = rankingModelList.getResdata();
                        tvCircleDetailsNickname.setText(detailData.getNickname());
                        tvCircleDetailsNicknameBar.setText(detailData.getNickname());
                        // The circle (coterie) name is shown in the view named for time; with no
                        // name that view is hidden.
                        if (!CommonUtils.isEmpty(detailData.getCoterieName())) {
                            tvCircleDetailsTime.setVisibility(View.VISIBLE);
                            tvCircleDetailsTime.setText(detailData.getCoterieName());
                        } else {
                            tvCircleDetailsTime.setVisibility(View.GONE);
                        }

                        if (CommonUtils.isEmpty(detailData.getContent())) {
                            tvCircleDetailsContent.setVisibility(View.GONE);
                        } else {
                            tvCircleDetailsContent.setVisibility(View.VISIBLE);
                            tvCircleDetailsContent.setText(detailData.getContent());
                        }

                        if (CommonUtils.isEmpty(detailData.getAddress())) {

                            tvCircleDetailsLocation.setVisibility(View.GONE);
                        } else {
                            tvCircleDetailsLocation.setVisibility(View.VISIBLE);
                            tvCircleDetailsLocation.setText(detailData.getAddress());
                        }
                        // These fields feed the click handlers and share dialog; they are
                        // refreshed only by a successful load.
                        content = detailData.getContent();
                        userId = detailData.getUserId();
                        isLike = detailData.getIsUserLike();
                        isFavorite = detailData.getIsUserFavorite();
                        isFollower = detailData.getIsFollower();
                        authorId = detailData.getUserId();
                        shareNum = detailData.getUserShareNum();

                        // Glide throws when asked to load into a destroyed activity, and a reply
                        // can arrive after the page is closed.
                        if (!CommonUtils.isActivityDestroyed(ActivityDynamicDetails.this)) {
                            // The icon URL is built from the user's level index. Example: index 3
                            // gives "static/xhdpi/level_3.png", resolved by ApiRequests.getUrl. A
                            // failed load shows level_1.
                            Glide.with(activity)
                                    .load(ApiRequests.getUrl("static/xhdpi/level_" + detailData.getUserIndex() + ".png"))
                                    .apply(levelOptions)
                                    .into(tvCircleDetailsIndexBar);
                            Glide.with(activity)
                                    .load(ApiRequests.getUrl("static/xhdpi/level_" + detailData.getUserIndex() + ".png"))
                                    .apply(levelOptions)
                                    .into(tvCircleDetailsIndex);
                            // The avatar goes into both the header and the sticky bar; a failed
                            // load shows the default portrait.
                            requestManager
                                    .load(detailData.getHeadimg())
                                    .apply(headOptions)
                                    .into(ivCircleDetailsHead);
                            requestManager
                                    .load(detailData.getHeadimg())
                                    .apply(headOptions)
                                    .into(ivCircleDetailsHeadBar);
                        }

                        // "0" (not following) shows the "关注" label with the accent style; any
                        // other value shows "已关注" in black text on the other background.
                        if (detailData.getIsFollower().equals("0")) {
                            tvCircleDetailsAttention.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                            tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                            tvCircleDetailsAttention.setText("关注");
                            tvCircleDetailsAttentionBar.setText("关注");
                            tvCircleDetailsAttention.setTextColor(getResources().getColor(R.color.essential_colour));
                            tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.essential_colour));
                        } else {
                            tvCircleDetailsAttention.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                            tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
                            tvCircleDetailsAttention.setText("已关注");
                            tvCircleDetailsAttentionBar.setText("已关注");
                            tvCircleDetailsAttention.setTextColor(getResources().getColor(R.color.blackText));
                            tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.blackText));
                        }
                        // 点赞
                        tvCircleLike.setText(detailData.getUserLikeNum());
                        // Stored so the back paths can report the latest count to the caller.
                        likeNum = detailData.getUserLikeNum();
                        // "0" shows circle_like_icon, any other value circle_un_like_icon; the
                        // icon follows the server's flag.
                        if (detailData.getIsUserLike().equals("0")) {
                            ivCircleLike.setImageResource(R.mipmap.circle_like_icon);
                        } else {
                            ivCircleLike.setImageResource(R.mipmap.circle_un_like_icon);
                        }
                        // 分享
                        tvCircleShare.setText(detailData.getUserShareNum());
                        // The counter shows the detail's comment count, while the commentNum
                        // result field comes from the comments response.
                        tvCircleComment.setText(detailData.getUserCommentNum());

                        // Only types "1" (images) and "2" (video) change the media area; any other
                        // value leaves both layouts as they were.
                        if (detailData.getTypeId().equals("1")) { // 图片

                            // 设置图片
                            coverUrl = detailData.getImage().get(0);
                            // mediaList is rebuilt on every load so preview indices match the
                            // grid. Every entry is marked image/jpeg and uncompressed, whatever
                            // the real file type.
                            mediaList.clear();
                            for (String picture : detailData.getImage()) {
                                LocalMedia media = new LocalMedia();
                                media.setPath(picture);
                                media.setPictureType("image/jpeg");
                                media.setCompressed(false);
                                mediaList.add(media);
                            }
                            pictureAdapter.replaceItems(detailData.getImage());

                            // 显示图片layout
                            llCircleDetailsPictureLayout.setVisibility(View.VISIBLE);
                            // The video area is hidden for image posts so only one media block
                            // shows.
                            llCircleDetailsVideoLayout.setVisibility(View.GONE);
                        } else if (detailData.getTypeId().equals("2")) { // 视频

                            // The cover doubles as the share thumbnail and as the player's still
                            // image.
                            coverUrl = detailData.getCover();
                            // 设置视频
                            llCircleDetailsPictureLayout.setVisibility(View.GONE);
                            llCircleDetailsVideoLayout.setVisibility(View.VISIBLE);
                            // 设置封面图片
                            if (!CommonUtils.isActivityDestroyed(ActivityDynamicDetails.this)) {
                                // Glide loads this cover on every video load, including silent
                                // ones.
                                requestManager.load(detailData.getCover()).apply(headOptions).into(ivCircleCoverVideoCover);
                            }
                            if (flag) {
                                // An Android view can have only one parent, so the cover is
                                // detached before the builder below takes it as the player's
                                // thumbnail view.
                                if (ivCircleCoverVideoCover.getParent() != null) {
                                    ((ViewGroup) ivCircleCoverVideoCover.getParent()).removeView(ivCircleCoverVideoCover);
                                }
                                // 启动播放器
                                VideoPlayerHelper.setupVideo(qsVideoView, detailData.getVideo(), true, "", false,
                                        detailData.getHeadimg(), detailData.getContent(), detailData.getUpdateTime(), detailData.getNickname());
                                // Applies the saved mute choice before playback; onPrepared
                                // applies it again once the video is ready.
                                if (userManager.isMute()) {
                                    GSYVideoManager.instance().setNeedMute(true);
                                    qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                                } else {
                                    GSYVideoManager.instance().setNeedMute(false);
                                    qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                                }
                                // 隐藏标题、返回和全屏按钮
                                qsVideoView.getTitleTextView().setVisibility(View.GONE);
                                // Title, back and fullscreen controls are hidden, so the page's
                                // own bar and back handling stay in charge.
                                qsVideoView.getBackButton().setVisibility(View.GONE);
                                qsVideoView.getFullscreenButton().setVisibility(View.GONE);

                                // The player is set up again on every reload shown with the loading
                                // dialog; silent reloads after a like, follow or share keep it.
                                new GSYVideoOptionBuilder()
                                        .setThumbImageView(ivCircleCoverVideoCover)
                                        .setUrl(detailData.getVideo())
                                        .setVideoTitle("")
                                        .setCacheWithPlay(false)
                                        .setRotateViewAuto(false)
                                        .setPlayTag("page")
                                        .setShowFullAnimation(false)
                                        .setIsTouchWiget(true)
                                        .setLooping(true)
                                        .setLockLand(false)
                                        .setThumbPlay(true)
                                        .setAutoFullWithSize(false)
                                        .setNeedLockFull(false)
                                        .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                                            // Sets the started flag and re-applies the saved mute
                                            // preference and matching icon after preparation.
                                            @Override
                                            public void onPrepared(String url, Object... objects) {
                                                super.onPrepared(url, objects);
                                                videoStarted = true;
                                                if (userManager.isMute()) {
                                                    GSYVideoManager.instance().setNeedMute(true);
                                                    qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                                                } else {
                                                    GSYVideoManager.instance().setNeedMute(false);
                                                    qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                                                }
                                            }

                                            @Override
                                            public void onQuitFullscreen(String url, Object... objects) {
                                                super.onQuitFullscreen(url, objects);
                                            }
                                        })
                                        .setLockClickListener(new LockClickListener() {
                                            @Override
                                            public void onClick(View view, boolean lock) {

                                            }
                                        })
                                        .build(qsVideoView);
                            }

                            // Mute toggle, re-attached on every successful load of a video post.
                            // It flips the stored preference, the manager's mute and the icon,
                            // then flags the change for the caller.
                            qsVideoView.getVideoStep().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (userManager.isMute()) {
                                        userManager.setMute(false);
                                        GSYVideoManager.instance().setNeedMute(false);
                                        qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_false_icon);
                                    } else {
                                        userManager.setMute(true);
                                        GSYVideoManager.instance().setNeedMute(true);
                                        qsVideoView.getVideoStep().setImageResource(R.mipmap.silence_true_icon);
                                    }
                                    // 当改变音频状态时
                                    videoMuted = true;
                                }
                            });

                            // While the video plays, a tap opens ActivityVerticalSliding for this
                            // post with type "7" and an empty id; otherwise it starts playback, so
                            // a tap on a stopped video plays it first.
                            qsVideoView.getdetailBtn().setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (qsVideoView.isInPlayingState()) {
                                        Intent intent = new Intent(activity, ActivityVerticalSliding.class);
                                        intent.putExtra("articleId", articleId);
                                        intent.putExtra("type","7");
                                        intent.putExtra("id","");
                                        activity.startActivity(intent);
                                    } else {
                                        qsVideoView.startPlayLogic();
                                    }
                                }
                            });


                        }

                        // Drives showShareDialog: an empty value hides one dialog option.
                        coterieId = detailData.getCoterieId();
                        tvCircleDetailsTag.setText(detailData.getClassName());
                        // 关联活动
                        if (CommonUtils.isEmpty(detailData.getActivity().getTeamGroupId())) {
                            rlCircleDetailsLayoutT.setVisibility(View.GONE);
                        } else {
                            teamGroupId = detailData.getActivity().getTeamGroupId();
                            requestManager.load(detailData.getActivity().getCoverUrl()).apply(headOptions).into(riCircleDetailsImage);
                            rlCircleDetailsLayoutT.setVisibility(View.VISIBLE);
                            tvCircleDetailsName.setText(detailData.getActivity().getTitle());
                            // Joins start date, "开始", the participant count and "人参加" into one
                            // line.
                            tvCircleDetailsPersonAmount.setText(detailData.getActivity().getStartDate() + "开始" + detailData.getActivity().getActivityJoinNum() + "人参加");
                            // Price type "1" shows "免费", "2" shows "AA", and anything else shows
                            // the amount. Example: type "3" with price "50" shows "¥50".
                            if (detailData.getActivity().getPriceType().equals("1")) {
                                tvCircleDetailsPrice.setText("免费");
                            } else if (detailData.getActivity().getPriceType().equals("2")) {
                                tvCircleDetailsPrice.setText("AA");
                            } else {
                                tvCircleDetailsPrice.setText("¥" + detailData.getActivity().getPrice());
                            }
                        }
                    }
                }
            }
        };
        // The request runs asynchronously; all the view updates above happen later, in the
        // callback.
        ApiRequests.getArticleDetail(articleId, callback);
    }

    /**
     * 加载评论数据
     *
     * @param articleId 动态ID
     * @param lastId    评论最后一个内容id
     */
    private void loadComments(String articleId, String lastId) {
        // A failed request is ignored, so the lists keep whatever they showed before.
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null body, from a non-success HTTP reply, is skipped without a message.
                UserCommentModel rankingModelList = (UserCommentModel) response.body();
                if (rankingModelList != null) {
                    if (rankingModelList.getRescode() == 0) {
                        // 这里分情况考虑
                        if (rankingModelList.getResdata().getWonderful() != null && rankingModelList.getResdata().getWonderful().size() > 0) {
                            wonderfulAdapter.replaceItems(rankingModelList.getResdata().getWonderful());
                            llCircleDetailsGoodComments.setVisibility(View.VISIBLE);
                        } else {
                            llCircleDetailsGoodComments.setVisibility(View.GONE);
                        }

                        // Same rule for ordinary comments: replace and show when non-empty,
                        // otherwise hide the section.
                        if (rankingModelList.getResdata().getComment() != null && rankingModelList.getResdata().getComment().size() > 0) {
                            ordinaryAdapter.replaceItems(rankingModelList.getResdata().getComment());
                            llCircleDetailsComments.setVisibility(View.VISIBLE);
                        } else {
                            llCircleDetailsComments.setVisibility(View.GONE);
                        }

                        // The empty-state area, also a comment entry point, appears only when both
                        // lists are null or empty.
                        if ((rankingModelList.getResdata().getWonderful() != null && rankingModelList.getResdata().getWonderful().size() > 0)
                                || (rankingModelList.getResdata().getComment() != null && rankingModelList.getResdata().getComment().size() > 0)) {
                            llCommentsLayout.setVisibility(View.GONE);
                        } else {
                            llCommentsLayout.setVisibility(View.VISIBLE);
                        }
                        // Saved for the back paths as UserCommentNum.
                        commentNum = rankingModelList.getResdata().getCommentNum();
                    } else {
                        // Unlike loadDetail, a non-zero code here shows the server's message.
                        CommonUtils.showToast(rankingModelList.getResmsg());
                    }
                }
            }
        };
        ApiRequests.getArticleComments(articleId, lastId, callback);
    }

    /**
     * 点赞相关操作
     *
     * @param targetId   目标id（动态id或评论id）
     * @param likeReslut 0为不点赞，1为点赞
     * @param type       1为动态点赞，2为评论点赞
     * @param view       点赞控件
     */
    private void likeComment(String targetId, String likeReslut, String type, View view) {
        // The caller picks likeReslut from the current state: "1" likes, "0" unlikes. Type "1"
        // targets the post, "2" a comment.
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // Only post-level results are remembered for the caller; comment likes
                        // leave likeResult unchanged.
                        if (type.equals("1")) {
                            likeResult = likeReslut;
                        }
                        // Unlikes succeed quietly; only a like plays the animation on the tapped
                        // view and shows the success toast.
                        if (likeReslut.equals("1")) { // 点赞时才执行
                            CommonUtils.playLikeAnimation(view);
                            CustomToast.show(ActivityDynamicDetails.this, CommonUtils.getLikeSuccessText(), 0, true);
                        }
                        // Reloads use the articleId field, since targetId may be a comment id.
                        // flag false keeps the player and skips the dialog.
                        loadDetail(articleId,false);
                        loadComments(articleId, "");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
        };
        // Failures and non-success HTTP replies are dropped silently; the UI changes only after a
        // successful reload.
        ApiRequests.likeArticle(targetId, likeReslut, type, callback);
    }

    /**
     * 关注
     *
     * @param followReslut
     * @param authorId
     */
    private void followUser(String followReslut, String authorId) {
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // On success only the detail is reloaded, which refreshes isFollower and both
                // follow buttons.
                sendHomeFollowModel rankingModelList = (sendHomeFollowModel) response.body();
                if (rankingModelList != null) {
                    if (rankingModelList.getRescode() == 0) {
                        loadDetail(articleId,false);
                    } else {
                        CommonUtils.showToast(rankingModelList.getResmsg());
                    }
                }
            }
        };
        // Argument order is the follow value first, then the author id.
        ApiRequests.followUser(followReslut, authorId, callback);
    }


    /**
     * 文章收藏或取消收藏
     *
     * @param collect 收藏类型 0为取消， 1为收藏
     * @param target  目标对象id
     */
    private void collectArticle(final String collect, String target) {
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // isFavorite is updated locally rather than reloaded, so the next share dialog
                    // picks its collect state from this value.
                    if (msg.getCode().equals("0")) {
                        if (collect.equals("1")) {
                            isFavorite = "1";
                            CustomToast.show(ActivityDynamicDetails.this, "加入收藏成功", 0, true);
                        } else {
                            isFavorite = "0";
                            CustomToast.show(ActivityDynamicDetails.this, "取消收藏成功", 0, true);
                        }

                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
        };
        // Note the order here: target id first, then the collect flag.
        ApiRequests.favoriteArticle(target, collect, callback);
    }


    /**
     * 显示软键盘
     *
     * @param editText
     */
    private void showKeyboard(EditText editText) {
        // 设置可获得焦点
        editText.setFocusable(true);
        // requestFocus fails on a view that is not focusable, so focusability is enabled first.
        editText.setFocusableInTouchMode(true);
        // 请求获得焦点
        editText.requestFocus();
        // 调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) editText
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks the input method to show without the implicit or forced options.
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 发评论
     *
     * @param articleId 动态id
     * @param content   评论内容
     * @param targetId  目标评论id（回复二级时使用）
     */
    private void sendComment(String articleId, String content, String targetId) {
        // The dialog blocks repeat sends until the reply arrives; both callbacks hide it.
        LoadingDialog.displayLoading(this);
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {
                LoadingDialog.hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                LoadingDialog.hideLoading();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // On success the input is cleared, focus reset and the keyboard hidden,
                        // then detail and comments are reloaded silently to show the new count and
                        // comment.
                        etCircleDetailsComments.setText("");
                        // 争取焦点
                        etCircleDetailsComments.clearFocus();
                        etCircleDetailsComments.requestFocus();
                        //隐藏键盘
                        CommonUtils.hideKeyboard(ActivityDynamicDetails.this);
                        loadDetail(articleId,false);
                        loadComments(articleId, "");
                    } else {
                        // A non-zero code keeps the typed text so the user can retry.
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
        };
        // targetId is the reply target chosen in the UI and may be "" or null.
        ApiRequests.sendArticleComment(articleId, content, targetId, callback);
    }

    /**
     * Wraps the base context so any AudioManager obtained through this activity comes from the
     * application context; every other service lookup goes through unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if ("audio".equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    /**
     * 弹出分享对话框
     */
    private void showShareDialog(final String articleId, String userId, final String coverUrl, final String content,
                                 String collect, String coterieId, String type) {
        // The static ShareHomeDialog calls below set the dialog's mode before show, so their order
        // relative to dialog.show matters.
        final ShareHomeDialog dialog = new ShareHomeDialog(this);
        // A collect value of "1" (already favorited) switches the dialog to its favorited state
        // via showCollectHideDelete.
        if (!CommonUtils.isEmpty(collect) && collect.equals("1")) {
            ShareHomeDialog.showCollectHideDelete();
        }
        if (CommonUtils.isEmpty(coterieId)) {
            ShareHomeDialog.hideNeutralism();
        }
        // Mode "2" shows the operations and adds the delete-post item only when the logged-in user
        // wrote the post; any other mode shows the share targets.
        if (type.equals("2")) {
            ShareHomeDialog.showOperation();
            if (userManager.getUserId().equals(userId)) {
                ShareHomeDialog.showDeleteDynamic();
            }
        } else {
            ShareHomeDialog.showShare();

        }
        // The dialog can be closed with back or an outside tap without any action.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // 点击分享按钮时
        dialog.setOnShareClickListener(new ShareHomeDialog.OnShareClickListener() {
            @Override
            public void onShareClick(int id) {
                switch (id) {
                    case R.id.tv_share_weixin:
                        // Each share target first asks UMShareAPI whether its client app is
                        // installed, and shows a toast instead when it is missing. Codes 1 to 4
                        // are mapped to SHARE_MEDIA values in shareToPlatform.
                        if (UMShareAPI.get(ActivityDynamicDetails.this).isInstall(ActivityDynamicDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 1, coverUrl, content);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;

                    case R.id.tv_share_friends:
                        // Code 2 also checks SHARE_MEDIA.WEIXIN, because it maps to WEIXIN_CIRCLE
                        // on the same client.
                        if (UMShareAPI.get(ActivityDynamicDetails.this).isInstall(ActivityDynamicDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(articleId, 2, coverUrl, content);
                        } else {
                            CommonUtils.showToast("请安装微信客户端");
                        }
                        break;

                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityDynamicDetails.this).isInstall(ActivityDynamicDetails.this, SHARE_MEDIA.QQ)) {
                            shareToPlatform(articleId, 3, coverUrl, content);
                        } else {
                            CommonUtils.showToast("请安装QQ客户端");
                        }
                        break;

                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityDynamicDetails.this).isInstall(ActivityDynamicDetails.this, SHARE_MEDIA.SINA)) {
                            shareToPlatform(articleId, 4, coverUrl, content);
                        } else {
                            CommonUtils.showToast("请安装微博客户端");
                        }
                        break;

                    case R.id.tv_share_no_see:
                        // Blocks the post's author; a successful reply closes this page.
                        blockUser(userId);
                        break;

                    case R.id.tv_share_no_neutralism:
                        // This item reports the post directly through reportArticle, while
                        // tv_share_report below opens the report form.
                        reportArticle(articleId);
                        break;

                    case R.id.tv_share_report:
                        Intent intent = new Intent(ActivityDynamicDetails.this, ActivityReport.class);
                        intent.putExtra("articleId", articleId);
                        startActivity(intent);
                        break;

                    // The item with id tv_share_delete adds the post to favorites with "1";
                    // tv_share_collect below removes it with "0".
                    case R.id.tv_share_delete:
                        // 收藏
                        collectArticle("1", articleId);
                        break;

                    case R.id.tv_share_collect:
                        // 取消收藏
                        collectArticle("0", articleId);
                        break;

                    // Deletion goes through a confirmation dialog first.
                    case R.id.tv_share_delete_dynamic:
                        // 删除动态
                        showDeleteDialog(articleId);
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 分享到各平台
     */
    private void shareToPlatform(String articleId, int type, String coverUrl, String content) {
        // Maps the dialog code to a platform: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 SINA.
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // Title comes from getShareText (cached or default), the description is the post text, and
        // the link carries the articleId. Success, failure and cancel all run the same two steps.
        shareHelper.share(this, getShareText(), content, "http://m.app.example/sharecommunity/sharecommunity.html?articleId=" + articleId,
                coverUrl, shareMedia, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        // Each outcome reports the share to the server and reloads silently; the
                        // server's count arrives through addShareCount.
                        addShareCount(articleId);
                        loadDetail(ActivityDynamicDetails.this.articleId,false);
                    }

                    @Override
                    public void onFailure() {
                        addShareCount(articleId);
                        loadDetail(ActivityDynamicDetails.this.articleId,false);
                    }

                    @Override
                    public void onCancel() {
                        addShareCount(articleId);
                        loadDetail(ActivityDynamicDetails.this.articleId,false);
                    }
                });
    }

    /**
     * 屏蔽发布者
     *
     * @param userId
     */
    private void blockUser(String userId) {
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // A successful block finishes the page, since the author's posts are now hidden
                // from this user.
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
        };
        ApiRequests.hideUserDynamics(userId, callback);
    }

    /**
     * 举报贴子
     *
     * @param articleId
     */
    private void reportArticle(String articleId) {
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // After a successful report a toast is shown and the page closes; errors show
                    // the server message.
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("举报成功");
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
        };
        // Sends an empty first argument and the post id.
        ApiRequests.report("", articleId, callback);
    }

    /**
     * 添加分享量
     *
     * @param target 动态id
     */
    private void addShareCount(final String target) {
        // Called after every share outcome; the displayed count comes from the server reply, not a
        // local increment.
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                sendHomeShareModel rankingModelList = (sendHomeShareModel) response.body();
                if (rankingModelList != null) {
                    if (rankingModelList.getRescode() == 0) {
                        // Updates both the counter text and shareNum, so the back paths report the
                        // new value.
                        tvCircleShare.setText(rankingModelList.getResdata().getUserShareNum());
                        shareNum = rankingModelList.getResdata().getUserShareNum();
                        CustomToast.show(ActivityDynamicDetails.this, "分享成功", 0, true);
                    } else {
                        CommonUtils.showToast(rankingModelList.getResmsg());
                    }
                }
            }
        };
        ApiRequests.addShareCount(target, callback);
    }

    /**
     * Handles the hardware back key: it first leaves any windowed fullscreen the video manager
     * opened, and only otherwise leaves the page like the back button does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 返回按键的实现
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // backFromWindowFull returns true when it closed a fullscreen player; the key is then
            // consumed and the page stays.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            // 上一层页面
            if (userManager.isFromBrowser()) {
                Intent intentToHome = new Intent(this, MainActivityTabHost.class);
                intentToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentToHome);
                finish();
            } else {
                // Same result extras and result code as the back button in onClickEvent, so
                // callers see one contract.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isLikeResult", likeResult);
                resultIntent.putExtra("UserCommentNum", commentNum);
                resultIntent.putExtra("isLikeResultNum",likeNum);
                resultIntent.putExtra("VideoViewIsMute", videoMuted);
                resultIntent.putExtra("UserShareNum", shareNum);
                setResult(resultCode, resultIntent);
                finish();
            }
            // Always consumed, so the superclass back handling does not also run for this key.
            return true;
        }
        // The back key is consumed above; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Exits video fullscreen first when one is open; otherwise it falls through to the default
     * back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this))
            return;
        super.onBackPressed();
    }

    public void copyContent() {
        // Copies whatever the content view currently shows, which is the last loaded post text;
        // the toast appears before the clip is set.
        String content = tvCircleDetailsContent.getText().toString();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        CommonUtils.showToast("内容复制成功");
        clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", content));
    }


    /**
     * Only the superclass handling runs; articleId keeps the value read in initValue.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Returns the share text. The request runs asynchronously, so the value
     * returned is the text saved by an earlier response, or the default slogan until one has
     * arrived.
     */
    private String getShareText() {
        // Only a code "0" reply updates shareContent, through the data's toString; failures keep
        // the earlier cache.
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null && msg.getCode().equals("0")) {
                    shareContent = msg.getData().toString();
                }
            }
        };
        // The request is fired and the method returns at once, before the reply arrives.
        ApiRequests.getShareText("1", callback);
        return CommonUtils.isEmpty(shareContent) ? "换种方式去旅行，换个角度看世界" : shareContent;
    }

    /**
     * 登录提示框
     */
    public void showLoginDialog() {
        // A new dialog is built on every call, and loginDialog is pointed at it once create runs
        // below.
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_commoditydetails, null);
        exitDialog.setView(view);
        exitDialog.setCancelable(true);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        confirmButton = (TextView) view.findViewById(R.id.yes);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        contentText.setText("是否去登陆？");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the prompt before opening the login screen; both buttons check
                // loginDialog for null first.
                if (loginDialog != null) {
                    loginDialog.dismiss();
                    CommonUtils.navigateToLogin(ActivityDynamicDetails.this);
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loginDialog != null) {
                    loginDialog.dismiss();
                }

            }
        });
        loginDialog = exitDialog.create();
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        loginDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        loginDialog.show();
    }

    /**
     * 删除动态确认框
     */
    public void showDeleteDialog(final String articleId) {
        // The dialog cannot be cancelled, so only its two buttons close it. Confirm fires
        // deleteArticle and dismisses at once; the result is handled in deleteDynamic.
        deleteDialog = new CommonDialog.Builder(this).setLayout(R.layout.dialog_commoditydetails)
                .setCancelable(false).setText(R.id.tv_content, "确认要删除此动态？")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                }).setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDynamic(articleId);
                        deleteDialog.dismiss();
                    }
                }).show();// 需要最后调用create
    }

    /**
     * 删除动态
     */
    private void deleteDynamic(final String articleId) {
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // On success a toast is shown and the page finishes; on failure or a
                    // non-success HTTP reply it stays open with no message.
                    if (msg.getCode().equals("0")) {
                        CustomToast.show(ActivityDynamicDetails.this, "删除成功", 0, true);
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
        };
        // The delete request is asynchronous, so the confirmation dialog is already gone by the
        // time the reply arrives.
        ApiRequests.deleteArticle(articleId, callback);
    }
}
