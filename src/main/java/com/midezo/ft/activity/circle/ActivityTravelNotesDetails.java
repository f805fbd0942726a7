/*
 * Shows one travel-notes article from the circle section with its comments, and lets the user
 * follow the author, like, favorite, comment and reply. initView reads the article id from the
 * launching intent, sets up the WebView and starts two requests. loadArticle fills the header,
 * body HTML and counters and caches the author's follow, like and favorite flags. loadComments
 * fills the featured and ordinary comment lists through adapters that initListener creates. Every
 * toggle sends the opposite of the cached flag to the server and then reloads from it,
 * replyCommentId carries the reply target from a comment tap to the submit button, and scrolling
 * fades in a compact title bar over the cover.
 */
package com.midezo.ft.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.midezo.ft.adapter.OrdinaryCommentAdapter;
import com.midezo.ft.adapter.WonderfulCommentAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UserCommentModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FocusScrollHelper;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 圈子 旅行手记详情页
 */
public class ActivityTravelNotesDetails extends BaseActivity {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_share)
    TextView tvBaseShare;
    @BindView(R.id.iv_travel_notes_details_head)
    RoundedImageView ivTravelNotesDetailsHead;
    private AppPreferences apiClient;
    private RequestManager glideManager;
    /**
     * Glide options for the author's avatar: head_portrait while loading and on error, then
     * cropped and rounded. The same options serve the header avatar and the collapsed-bar avatar.
     */
    private RequestOptions headOptions;
    @BindView(R.id.tv_travel_notes_details_nickname)
    TextView tvTravelNotesDetailsNickname;
    @BindView(R.id.tv_travel_notes_details_attention)
    TextView tvTravelNotesDetailsAttention;
    @BindView(R.id.sl_travel_notes_details_layout)
    ScrollInterceptScrollView slTravelNotesDetailsLayout;
    @BindView(R.id.tv_travel_notes_details_time)
    TextView tvTravelNotesDetailsTime;
    @BindView(R.id.tv_travel_notes_details_title)
    TextView tvTravelNotesDetailsTitle;
    @BindView(R.id.tv_travel_notes_details_content)
    WebView reRichEditoreditor;
    @BindView(R.id.iv_travel_notes_details_cover)
    ImageView ivTravelNotesDetailsCover;
    @BindView(R.id.rl_travel_notes_details_good_comments)
    RecyclerView rlTravelNotesDetailsGoodComments;
    @BindView(R.id.ll_travel_notes_details_good_comments)
    LinearLayout llTravelNotesDetailsGoodComments;
    @BindView(R.id.rl_travel_notes_details_comments)
    RecyclerView rlTravelNotesDetailsComments;
    @BindView(R.id.ll_travel_notes_details_comments)
    LinearLayout llTravelNotesDetailsComments;
    @BindView(R.id.rl_travel_notes_details_menu)
    RelativeLayout rlTravelNotesDetailsMenu;
    @BindView(R.id.iv_circle_details_like)
    ImageView ivCircleDetailsLike;
    @BindView(R.id.tv_travel_notes_details_like)
    TextView tvTravelNotesDetailsLike;
    @BindView(R.id.rl_circle_details_like_layout)
    RelativeLayout rlCircleDetailsLikeLayout;
    @BindView(R.id.iv_circle_details_comment)
    ImageView ivCircleDetailsComment;
    @BindView(R.id.tv_travel_notes_details_comment)
    TextView tvTravelNotesDetailsComment;
    @BindView(R.id.rl_circle_details_comment_layout)
    RelativeLayout rlCircleDetailsCommentLayout;
    @BindView(R.id.iv_circle_details_collicon)
    ImageView ivCircleDetailsCollicon;
    @BindView(R.id.tv_travel_notes_details_collicon)
    TextView tvTravelNotesDetailsCollicon;
    @BindView(R.id.rl_circle_details_collicon_layout)
    RelativeLayout rlCircleDetailsColliconLayout;
    @BindView(R.id.et_travel_notes_details_comments)
    EditText etTravelNotesDetailsComments;
    @BindView(R.id.tv_travel_notes_details_confrim)
    TextView tvTravelNotesDetailsConfrim;
    @BindView(R.id.rl_base_layout)
    RelativeLayout rlBaseLayout;
    @BindView(R.id.iv_circle_details_head_bar)
    RoundedImageView ivCircleDetailsHeadBar;
    @BindView(R.id.tv_circle_details_nickname_bar)
    TextView tvCircleDetailsNicknameBar;
    @BindView(R.id.tv_circle_details_attention_bar)
    TextView tvCircleDetailsAttentionBar;
    @BindView(R.id.ll_travel_notes_details_layout)
    RelativeLayout llTravelNotesDetailsLayout;
    /**
     * Article id taken from the "articleId" intent extra and passed to every article-level request
     * in this activity.
     */
    private String articleId;
    /**
     * First entry of resdata from the latest successful loadArticle response. It is replaced on
     * every reload.
     */
    private CommHomeModel.ResdataBean article;
    private WonderfulCommentAdapter wonderfulAdapter;
    private OrdinaryCommentAdapter ordinaryAdapter;
    /**
     * Target of the next submitted comment: a comment id picked by tapping a comment, or empty for
     * a top-level comment on the article. It stays null until one of those taps or the comment
     * button sets it.
     */
    private String replyCommentId;
    /**
     * Server flag, where "0" makes the follow button send "1" and any other value makes it send
     * "0". Null until the first successful loadArticle, and onClickEvent ignores follow taps while
     * it is null.
     */
    private String isFollower;
    /**
     * Author's user id from the loaded article. followUser sends it as the user to follow or
     * unfollow.
     */
    private String userId;
    /**
     * Like and favorite flags of the current user for this article, using the same "0" versus
     * other convention and the same null guard as isFollower.
     */
    private String isUserLike;
    private String isUserFavorite;
    private RequestOptions coverOptions;
    /**
     * Read from the "typeId" intent extra and only forwarded to ActivityDynamicCommentDetails when
     * a comment's replies are opened.
     */
    private String typeId;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque. It
     * stays 0 until the cover's first layout, and the scroll handler copes with that.
     */
    private int coverHeight;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // @BindView id in the current content view.
        setContentView(R.layout.activity_travel_notes_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // Reads the launching intent and wires click handling. The ids registered here with this
        // activity as listener are the ones switched on in onClickEvent.
        apiClient = AppPreferences.getInstance();
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        typeId = intent.getStringExtra("typeId");
        tvTravelNotesDetailsAttention.setOnClickListener(this);
        tvTravelNotesDetailsConfrim.setOnClickListener(this);
        rlCircleDetailsCommentLayout.setOnClickListener(this);
        rlCircleDetailsColliconLayout.setOnClickListener(this);
        rlCircleDetailsLikeLayout.setOnClickListener(this);
        tvCircleDetailsAttentionBar.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        // Cover image options: travel_notes_image while loading and on error, then centre-cropped
        // to fill the cover view.
        coverOptions = new RequestOptions()
                .placeholder(R.mipmap.travel_notes_image)
                .error(R.mipmap.travel_notes_image)
                .centerCrop();
        headOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new RoundedCornersTransformation());
        glideManager = Glide.with(this);
        // The WebView settings are applied before loadArticle so they are in place when the
        // article HTML arrives.
        setupWebView();
        loadArticle(articleId);
        // An empty pageStatus is what every call in this activity passes.
        loadComments(articleId, "");
    }

    /**
     * Configures the article body WebView: JavaScript and DOM storage on, zoom and zoom controls
     * off, UTF-8 as the default text encoding, and single-column layout so text reflows to the
     * view width.
     */
    private void setupWebView() {
        reRichEditoreditor.getSettings().setJavaScriptEnabled(true);
        reRichEditoreditor.getSettings().setSupportZoom(false);
        reRichEditoreditor.getSettings().setBuiltInZoomControls(false);
        reRichEditoreditor.getSettings().setDisplayZoomControls(false);
        reRichEditoreditor.setScrollBarStyle(0);
        // Default WebChromeClient and WebViewClient instances keep page handling inside this
        // WebView. onDestroy detaches them again.
        reRichEditoreditor.setWebChromeClient(new WebChromeClient());
        reRichEditoreditor.setWebViewClient(new WebViewClient());
        // 设置WebView强制使用UTF-8编码
        reRichEditoreditor.getSettings().setDefaultTextEncodingName("UTF-8");
        reRichEditoreditor.getSettings().setBlockNetworkImage(false);
        reRichEditoreditor.getSettings().setDomStorageEnabled(true);//开启DOM
        reRichEditoreditor.getSettings().setSupportMultipleWindows(true);//多窗口
        reRichEditoreditor.getSettings().supportMultipleWindows() ;
        reRichEditoreditor.getSettings().setDomStorageEnabled(true);//开启DOM缓存。
        // With this setting off, the WebView does not load images by itself.
        reRichEditoreditor.getSettings().setLoadsImagesAutomatically(false);//不自动加载图片
        //设置webview自适应页面大小
        reRichEditoreditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed-content mode exists only from Lollipop on, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            reRichEditoreditor.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Parses the article HTML with Jsoup and sets every img to width 100% and height auto, so
     * images scale to the WebView width and keep their aspect ratio. For example, a 1200-pixel
     * image in a 360-pixel-wide view is drawn 360 wide. The return value is the whole document
     * Jsoup built around the fragment, including the html, head and body wrappers.
     */
    private String formatContentHtml(String html) {
        Document d = Jsoup.parse(html);
        for (Element el : d.select("img")) {
            // 处理每个图片，加属性
            el.attr("width", "100%").attr("height", "auto");
        }

        return d.toString();
    }

    @Override
    public void initListener() {
        // Each RecyclerView gets its own vertical LinearLayoutManager, because one layout manager
        // cannot serve two lists. Both adapters start with a null list, and loadComments fills
        // them with replaceItems later.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTravelNotesDetailsGoodComments.setLayoutManager(layoutManager);
        wonderfulAdapter = new WonderfulCommentAdapter(this, null);
        rlTravelNotesDetailsGoodComments.setAdapter(wonderfulAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rlTravelNotesDetailsComments.setLayoutManager(layoutManager2);
        ordinaryAdapter = new OrdinaryCommentAdapter(this, null);
        rlTravelNotesDetailsComments.setAdapter(ordinaryAdapter);
        // Tapping reply on a featured comment opens ActivityDynamicCommentDetails for that
        // comment, with the article id from the adapter plus this activity's typeId.
        wonderfulAdapter.setOnReplyClickListener(new WonderfulCommentAdapter.WonderfulReplyListener() {
            @Override
            public void onReplyClick(int position, String articleId, String commentId) {
                Intent intent = new Intent(ActivityTravelNotesDetails.this, ActivityDynamicCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }
        });

        // Tapping a featured comment makes it the reply target. It stores the comment id, shows
        // "回复：" plus the nickname as the hint, opens the input panel with the keyboard, and asks
        // FocusScrollHelper to keep the panel above the keyboard.
        wonderfulAdapter.setOnItemClickListener(new WonderfulCommentAdapter.WonderfulItemListener() {
            @Override
            public void onItemClick(int position, String commentId, String userId, String nickname) {
                replyCommentId = commentId;
                etTravelNotesDetailsComments.setHint("回复：" + nickname);
                rlTravelNotesDetailsMenu.setVisibility(View.VISIBLE);
                showKeyboard(etTravelNotesDetailsComments);
                FocusScrollHelper.keepViewAboveKeyboard(ActivityTravelNotesDetails.this, llTravelNotesDetailsLayout, rlTravelNotesDetailsMenu);
            }
        });
        // Sends the opposite of the comment's current like status: "0" sends "1", anything else
        // sends "0". The comment id goes first and "2" last, whereas the article's own like button
        // passes "1" last. A successful reply reloads both the article and the comments.
        wonderfulAdapter.setOnLikeClickListener(new WonderfulCommentAdapter.WonderfulLikeListener() {
            @Override
            public void onLikeClick(View view, int position, String likeStatus, String commentId) {
                if (likeStatus.equals("0")) {
                    likeArticle(commentId, "1", "2");
                } else {
                    likeArticle(commentId, "0", "2");
                }
            }
        });
        // Same navigation as the featured reply listener, for the "more replies" link of an
        // ordinary comment.
        ordinaryAdapter.setOnMoreRepliesListener(new OrdinaryCommentAdapter.OnMoreRepliesListener() {
            @Override
            public void onMoreRepliesClick(int position, String articleId, String commentId) {
                Intent intent = new Intent(ActivityTravelNotesDetails.this, ActivityDynamicCommentDetails.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("typeId", typeId);
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }
        });
        // Same reply-target flow as the featured-comment tap: store the id, set the hint, show the
        // panel and keyboard, and keep the panel above the keyboard.
        ordinaryAdapter.setOnCommentClickListener(new OrdinaryCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position, String commentId, String userId, String nickname) {
                replyCommentId = commentId;
                etTravelNotesDetailsComments.setHint("回复：" + nickname);
                rlTravelNotesDetailsMenu.setVisibility(View.VISIBLE);
                showKeyboard(etTravelNotesDetailsComments);
                FocusScrollHelper.keepViewAboveKeyboard(ActivityTravelNotesDetails.this, llTravelNotesDetailsLayout, rlTravelNotesDetailsMenu);
            }
        });
        // Same like toggle as the featured list, with "2" as the last argument.
        ordinaryAdapter.setOnLikeClickListener(new OrdinaryCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String likeStatus, String commentId) {
                if (likeStatus.equals("0")) {
                    likeArticle(commentId, "1", "2");
                } else {
                    likeArticle(commentId, "0", "2");
                }
            }
        });

        // On any scroll, this listener hides the comment input panel and the soft keyboard and
        // moves focus off the input and back.
        slTravelNotesDetailsLayout.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollInterceptScrollView who, int l, int t, int oldl, int oldt) {
                etTravelNotesDetailsComments.clearFocus();
                etTravelNotesDetailsComments.requestFocus();
                rlTravelNotesDetailsMenu.setVisibility(View.GONE);
                CommonUtils.hideKeyboard(ActivityTravelNotesDetails.this);
            }
        });
        // The cover's height is known only after layout, so this listener runs on the first global
        // layout and removes itself, measuring coverHeight exactly once. The extra 100 pixels make
        // the fade finish a little after the cover has scrolled away.
        ivTravelNotesDetailsCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                ivTravelNotesDetailsCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHeight = ivTravelNotesDetailsCover.getHeight() + 100;
            }
        });
        // Fades the title bar background from transparent white to opaque white as the scroll
        // offset t grows. Past the fade range it shows the compact avatar, nickname and follow
        // button.
        slTravelNotesDetailsLayout.setOnScollChangedListener(new ScrollInterceptScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollInterceptScrollView who, int l, int t, int oldl, int oldt) {
                // At or above the top, the bar background is fully transparent. The compact-bar
                // views are left as they were.
                if (t <= 0) {
                    rlBaseLayout.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                } else if (t > 0 && t <= coverHeight) {
                    float scale = (float) t / coverHeight;
                    float alpha = (255 * scale);
                    rlBaseLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvCircleDetailsNicknameBar.setVisibility(View.GONE);
                    tvCircleDetailsAttentionBar.setVisibility(View.GONE);
                    ivCircleDetailsHeadBar.setVisibility(View.GONE);
                } else {
                    tvCircleDetailsNicknameBar.setVisibility(View.VISIBLE);
                    tvCircleDetailsAttentionBar.setVisibility(View.VISIBLE);
                    ivCircleDetailsHeadBar.setVisibility(View.VISIBLE);
                    rlBaseLayout.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                // The keyboard is hidden after finish(), so it does not stay on screen over the
                // previous activity.
                CommonUtils.hideKeyboard(ActivityTravelNotesDetails.this);
                break;
            // The follow button in the header and the one in the collapsed bar share this case, so
            // both always send the same request.
            case R.id.tv_travel_notes_details_attention:
            case R.id.tv_circle_details_attention_bar:
                // Taps before the article has loaded, or after a response without this flag, are
                // ignored.
                if (isFollower == null) {
                    break;
                }
                if (isFollower.equals("0")) {
                    followUser("1", userId);
                } else {
                    followUser("0", userId);
                }
                break;
            // The article id goes first and "1" last, unlike the comment-like calls that pass "2".
            case R.id.rl_circle_details_like_layout: // 点赞操作
                if (isUserLike == null) {
                    break;
                }
                if (isUserLike.equals("0")) {
                    likeArticle(articleId, "1", "1");
                } else {
                    likeArticle(articleId, "0", "1");
                }
                break;
            // Favorite toggle: "0" sends "1", otherwise "0". collectArticle reloads the article on
            // success to refresh the count and icon.
            case R.id.rl_circle_details_collicon_layout: // 收藏操作
                if (isUserFavorite == null) {
                    break;
                }
                if (isUserFavorite.equals("0")) {
                    collectArticle("1", articleId);
                } else {
                    collectArticle("0", articleId);
                }
                break;
            case R.id.rl_circle_details_comment_layout: // 评论文章
                // Clearing replyCommentId here makes the next submit a top-level comment instead
                // of a reply to a comment tapped earlier.
                replyCommentId = "";
                rlTravelNotesDetailsMenu.setVisibility(View.VISIBLE);
                showKeyboard(etTravelNotesDetailsComments);
                FocusScrollHelper.keepViewAboveKeyboard(ActivityTravelNotesDetails.this, llTravelNotesDetailsLayout, rlTravelNotesDetailsMenu);
                break;
            case R.id.tv_travel_notes_details_confrim: // 点击提交
                String content = etTravelNotesDetailsComments.getText().toString();
                // Blank input shows a toast and sends nothing. Otherwise the text goes to the
                // article, and to replyCommentId as parent when one was picked.
                if (CommonUtils.isEmpty(content)) {
                    CommonUtils.showToast("请输入评论内容");
                } else {
                    sendComment(articleId, content, replyCommentId);
                }
                break;
        }
    }

    /**
     * Fetches the article through requestCommunityList with two empty filters and takes the first
     * resdata entry. It writes the nickname to the header and the bar, sets the time and title,
     * caches the three flags and the author id for onClickEvent, and renders the body HTML. It
     * then styles both follow buttons, sets the like and favorite counts and icons, and loads the
     * cover and both avatars. A non-zero rescode or a failed call changes nothing on screen.
     */
    private void loadArticle(String articleId) {
        ApiRequests.requestCommunityList(articleId, "", "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel model = (CommHomeModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        article = model.getResdata().get(0);
                        tvTravelNotesDetailsNickname.setText(article.getNickname());
                        tvCircleDetailsNicknameBar.setText(article.getNickname());
                        tvTravelNotesDetailsTime.setText(article.getUpdateTime());
                        tvTravelNotesDetailsTitle.setText(article.getTitle());
                        isFollower = article.getIsFollower();
                        isUserLike = article.getIsUserLike();
                        isUserFavorite = article.getIsUserFavorite();
                        isFollower = article.getIsFollower();
                        userId = article.getUserId();
                        // The cleaned-up HTML is loaded with no base URL, as UTF-8 text/html.
                        reRichEditoreditor.loadDataWithBaseURL(null, formatContentHtml(article.getContent()), "text/html", "UTF-8", null);

                        // "0" shows both follow buttons as "关注" in the accent style. Any other
                        // value shows "已关注" in grey, keeping the header and bar buttons in step.
                        if (article.getIsFollower().equals("0")) {
                            tvTravelNotesDetailsAttention.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                            tvTravelNotesDetailsAttention.setText("关注");
                            tvTravelNotesDetailsAttention.setTextColor(getResources().getColor(R.color.essential_colour));
                            tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
                            tvCircleDetailsAttentionBar.setText("关注");
                            tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.essential_colour));
                        } else {
                            tvTravelNotesDetailsAttention.setBackground(getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                            tvTravelNotesDetailsAttention.setText("已关注");
                            tvTravelNotesDetailsAttention.setTextColor(getResources().getColor(R.color.blackText));
                            tvCircleDetailsAttentionBar.setBackground(getResources().getDrawable(R.drawable.overall_situation_item_gray_bg));
                            tvCircleDetailsAttentionBar.setText("已关注");
                            tvCircleDetailsAttentionBar.setTextColor(getResources().getColor(R.color.blackText));
                        }

                        tvTravelNotesDetailsLike.setText(article.getUserLikeNum());
                        // "0" selects circle_like_icon and any other value circle_un_like_icon.
                        // The favorite icon below follows the same rule.
                        if (article.getIsUserLike().equals("0")) {
                            ivCircleDetailsLike.setImageResource(R.mipmap.circle_like_icon);
                        } else {
                            ivCircleDetailsLike.setImageResource(R.mipmap.circle_un_like_icon);
                        }

                        tvTravelNotesDetailsCollicon.setText(article.getUserFavoriteNum());
                        if (article.getIsUserFavorite().equals("0")) {
                            ivCircleDetailsCollicon.setImageResource(R.mipmap.circle_collicon_icon);
                        } else {
                            ivCircleDetailsCollicon.setImageResource(R.mipmap.circle_un_collicon_icon);
                        }

                        glideManager
                                .load(article.getCover())
                                .apply(coverOptions)
                                .into(ivTravelNotesDetailsCover);
                        // The same avatar URL is loaded twice, once into the header and once into
                        // the compact bar that appears after scrolling past the cover.
                        glideManager
                                .load(article.getHeadimg())
                                .apply(headOptions)
                                .into(ivTravelNotesDetailsHead);
                        glideManager
                                .load(article.getHeadimg())
                                .apply(headOptions)
                                .into(ivCircleDetailsHeadBar);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable error) {
            }
        });
    }

    /**
     * Fetches comments and replaces each list with the response. A list that is null or empty
     * hides its whole section. A non-zero rescode shows the server message, and a failed call is
     * ignored. The callback uses wonderfulAdapter and ordinaryAdapter, so it relies on
     * initListener having created them before the response arrives.
     */
    private void loadComments(String articleId, String pageStatus) {
        ApiRequests.getArticleComments(articleId, pageStatus, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UserCommentModel model = (UserCommentModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (model.getResdata().getWonderful() != null && model.getResdata().getWonderful().size() > 0) {
                            wonderfulAdapter.replaceItems(model.getResdata().getWonderful());
                            llTravelNotesDetailsGoodComments.setVisibility(View.VISIBLE);
                        } else {
                            llTravelNotesDetailsGoodComments.setVisibility(View.GONE);
                        }
                        if (model.getResdata().getComment() != null && model.getResdata().getComment().size() > 0) {
                            ordinaryAdapter.replaceItems(model.getResdata().getComment());
                            llTravelNotesDetailsComments.setVisibility(View.VISIBLE);
                        } else {
                            llTravelNotesDetailsComments.setVisibility(View.GONE);
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable error) {
            }
        });
    }

    /**
     * Posts a comment. parentId is replyCommentId: empty for a comment on the article, or a
     * comment id for a reply. On success it clears the input, hides the panel and keyboard, and
     * reloads the comments so the new one appears. On a non-zero code it shows the server message.
     */
    private void sendComment(String articleId, String content, String parentId) {
        ApiRequests.sendArticleComment(articleId, content, parentId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        etTravelNotesDetailsComments.setText("");
                        etTravelNotesDetailsComments.clearFocus();
                        etTravelNotesDetailsComments.requestFocus();
                        rlTravelNotesDetailsMenu.setVisibility(View.GONE);
                        CommonUtils.hideKeyboard(ActivityTravelNotesDetails.this);
                        loadComments(articleId, "");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable error) {
            }
        });
    }

    /**
     * followType "1" follows followUserId and "0" unfollows, as chosen from isFollower in
     * onClickEvent. On success the article is reloaded, which refreshes isFollower and both follow
     * buttons rather than flipping them locally.
     */
    private void followUser(String followType, String followUserId) {
        ApiRequests.followUser(followType, followUserId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendHomeFollowModel model = (sendHomeFollowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        loadArticle(articleId);
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable error) {
            }
        });
    }

    /**
     * On success both the article (for the like count and icon) and the comment lists (for comment
     * like states) are reloaded, since the same method serves article and comment likes. Any code
     * other than "0" shows the server message.
     */
    private void likeArticle(String likeType, String articleIds, String articleType) {
        ApiRequests.likeArticle(likeType, articleIds, articleType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadArticle(articleId);
                        loadComments(articleId, "");
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable error) {
            }
        });
    }

    /**
     * Sends a favorite or unfavorite request. On success only the article is reloaded, which
     * refreshes isUserFavorite, the count and the icon.
     */
    private void collectArticle(String likeType, String articleIds) {
        ApiRequests.favoriteArticle(articleIds, likeType, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        loadArticle(articleIds);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable error) {
            }
        });
    }

    /**
     * Makes the field focusable, focuses it and asks the input method service to show the soft
     * keyboard for it, with flags 0.
     */
    private void showKeyboard(EditText editText) {
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) editText
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is a process-wide singleton, so this clears the cookies of every WebView
        // in the app, not only this one.
        CookieManager.getInstance().removeAllCookie();
        // Detaching the clients, turning JavaScript off and clearing the cache, including disk
        // files because of the true argument, leaves the WebView with no callbacks into this
        // activity.
        reRichEditoreditor.setWebChromeClient(null);
        reRichEditoreditor.setWebViewClient(null);
        reRichEditoreditor.getSettings().setJavaScriptEnabled(false);
        reRichEditoreditor.clearCache(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields again once the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
