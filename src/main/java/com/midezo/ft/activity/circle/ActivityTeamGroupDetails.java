/*
 * Shows one team group fetched by the id passed in the intent: the response fills a WebView with
 * the HTML content, Glide loads the cover and head images, and text views get the title, name and
 * watch count. When the page finishes loading, injected scripts make each image report taps to an
 * ImageClickBridge and keep images within the page width. Tapping the circle row opens the club
 * page with the coterie id saved from the response, and the share button opens a dialog that maps
 * a choice to a SHARE_MEDIA target. Back either finishes or, when preferences say the user came
 * from a browser, returns to MainActivityTabHost.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.richtext.ImageClickBridge;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendteamGroupDetailModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.ShareCallback;
import com.midezo.ft.utils.ShareHelper;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ActivityTeamGroupDetails extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_commodity_details_cover)
    ImageView ivCommodityDetailsCover;
    @BindView(R.id.tv_commodity_details_title)
    TextView tvCommodityDetailsTitle;
    @BindView(R.id.iv_commodity_details_company)
    ImageView ivCommodityDetailsCompany;
    @BindView(R.id.iv_commodity_details_head)
    RoundedImageView ivCommodityDetailsHead;
    @BindView(R.id.tv_commodity_details_nickname)
    TextView tvCommodityDetailsNickname;
    @BindView(R.id.tv_commodity_details_time)
    TextView tvCommodityDetailsTime;
    @BindView(R.id.tv_commodity_details_content)
    WebView tvCommodityDetailsContent;
    @BindView(R.id.rl_commodity_details_recommend)
    RecyclerView rlCommodityDetailsRecommend;
    @BindView(R.id.sl_travel_notes_details_layout)
    ScrollInterceptScrollView slTravelNotesDetailsLayout;
    @BindView(R.id.ll_travel_notes_details_layout)
    RelativeLayout llTravelNotesDetailsLayout;
    @BindView(R.id.tv_base_share)
    ImageView tvBaseShare;
    @BindView(R.id.rl_commodity_details_circle)
    RelativeLayout ivCommodityDetailsCircle;

    /**
     * Read for isFromBrowser on back and for the user id put into the share link.
     */
    private AppPreferences userManager;
    private String cacheKey;
    private String cacheTag;
    private String cacheValue;
    private RequestOptions headOptions;
    private RequestOptions coverOptions;
    /**
     * Set once in initView from the "teamGroupId" extra; an empty value skips the request.
     */
    private String teamGroupId;
    /**
     * Null until a successful response, so tapping the circle row before then sends a null clubId.
     */
    private String coterieId;

    private ShareHelper shareHelper;

    /**
     * Last target chosen in shareTo; only codes 1 to 4 are passed in, and each of them sets it.
     */
    private SHARE_MEDIA shareMedia;
    private String cacheName;
    private String cacheExtra;

    @Override
    protected void onDestroy() {
        // Relies on initView having created shareHelper; it is released before the base class
        // tears down.
        shareHelper.release(this);
        super.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.activity_team_group_preview);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    @Override
    public void initView() {
        userManager = AppPreferences.getInstance();
        // Placeholder and error share one drawable, so a failed load looks the same as a pending
        // one.
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        coverOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait);
        teamGroupId = getIntent().getStringExtra("teamGroupId");

        shareHelper = new ShareHelper(this);
        if (!CommonUtils.isEmpty(teamGroupId)) {
            // The content loads in this request's callback, and the WebViewClient set below must
            // be in place by then or onPageFinished will not inject the image scripts.
            loadDetails(teamGroupId);
        }

        tvCommodityDetailsContent.getSettings().setJavaScriptEnabled(true);
        // The name "imagelistner" must match window.imagelistner in the script from
        // addImageClickListener.
        tvCommodityDetailsContent.addJavascriptInterface(new ImageClickBridge(this), "imagelistner");
        tvCommodityDetailsContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                // html加载完成之后，添加监听图片点击的js函数
                addImageClickListener();
                // Both scripts act on the img elements of the finished document, so images added
                // later get neither.
                fitImageWidth();
            }
        });
    }
    /**
     * 为HTML中的img标签设置宽高
     */
    private String buildHtml(String html) {
        // Jsoup wraps the fragment in a full document, so "<p><img src=a></p>" comes back inside
        // html and body tags with width="100%" and height="auto" on the img.
        Document doc = Jsoup.parse(html);
        for (Element element : doc.select("img")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // Each of these ids has a case in onClickEvent.
        ivBaseBack.setOnClickListener(this);
        ivCommodityDetailsCircle.setOnClickListener(this);
        tvBaseShare.setOnClickListener(this);
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.rl_commodity_details_circle://详情
                Intent intent = new Intent(ActivityTeamGroupDetails.this, ActivityClubHomePage.class);
                intent.putExtra("clubId", coterieId);
                startActivity(intent);
                break;
            case R.id.iv_base_back://返回
                // Came-from-browser case: FLAG_ACTIVITY_CLEAR_TOP brings an existing
                // MainActivityTabHost forward and drops the activities above it, so back lands on
                // the tab host rather than whatever was below this page.
                if (userManager.isFromBrowser()) {
                    Intent intent1 = new Intent(ActivityTeamGroupDetails.this, MainActivityTabHost.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_base_share://分享
                // The user id ends up as the uId parameter of the shared link.
                showShareDialog(userManager.getUserId());
                break;

        }
    }

    //------------------------------图文点击----------------------------------------------------
    private void addImageClickListener() {
        // Collects every img src into one array and tags each element with its index; a tap then
        // calls openImage(src, array, index), so tapping the third of three images passes index 2.
        tvCommodityDetailsContent.loadUrl("javascript:(function(){ " +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}  " +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].i=i;" +
                "objs[i].onclick=function(){  " +
                "window.imagelistner.openImage(this.src,array,this.i);" +
                "}  " +
                "}    " +
                "})()");
    }


    private void fitImageWidth() {
        // max-width 100% shrinks wider images to the page width and leaves smaller ones at their
        // own size.
        tvCommodityDetailsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()");
    }
    //------------------------------图文点击----------------------------------------------------

    /**
     * 加载详情
     */
    private void loadDetails(String teamGroupId) {
        // The dialog is hidden in both callbacks, success or failure.
        LoadingDialog.displayLoading(this);
        ApiRequests.getTeamGroupDetail(teamGroupId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendteamGroupDetailModel model = (sendteamGroupDetailModel) response.body();
                // Hidden before the body is checked, so a null body or another rescode still
                // clears the dialog.
                LoadingDialog.hideLoading();
                if (model != null) {
                    // Here rescode is a string; only "0" fills the views.
                    if (model.getRescode().equals("0")) {
                        // Content goes through ImageClickBridge.clean and loads with no base URL
                        // as UTF-8 HTML; finishing this load fires onPageFinished.
                        tvCommodityDetailsContent.loadDataWithBaseURL(null, ImageClickBridge.clean(model.getResdata().getContent()), "text/html", "UTF-8", null);
                        coterieId = model.getResdata().getCoterieId();
                        //封面
                        Glide.with(ActivityTeamGroupDetails.this).load(model.getResdata().getCoverUrl())
                                .apply(coverOptions).into(ivCommodityDetailsCover);
                        //头像
                        Glide.with(ActivityTeamGroupDetails.this).load(model.getResdata().getCoterieImage())
                                .apply(headOptions).into(ivCommodityDetailsHead);
                        //标签
                        if (model.getResdata().getIsBusiness().equals("1")) {
                            // isBusiness "1" shows the badge; any other value hides it.
                            ivCommodityDetailsCompany.setVisibility(android.view.View.VISIBLE);
                        }else {
                            ivCommodityDetailsCompany.setVisibility(android.view.View.GONE);
                        }
                        //标题
                        tvCommodityDetailsTitle.setText(model.getResdata().getTitle());
                        //昵称
                        tvCommodityDetailsNickname.setText(model.getResdata().getCoterieName());
                        //浏览数
                        tvCommodityDetailsTime.setText(model.getResdata().getWatchNum());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable e1) {
                // Failure only hides the dialog; the views keep their layout defaults.
                LoadingDialog.hideLoading();
            }
        });
    }

    //-------------------------------------------分享-----------------------------------------------------------------
    /**
     * 分享
     */
    private void showShareDialog(final String userId) {
        // Back and touches outside both dismiss the dialog without sharing.
        ShareDialog mShareDialog = new ShareDialog(ActivityTeamGroupDetails.this);
        mShareDialog.setCancelable(true);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int type) {
                switch (type) {
                    case R.id.tv_share_weixin:
                        // Each option checks that the target app is installed before calling
                        // shareTo with its code; otherwise a toast shows instead.
                        if (UMShareAPI.get(ActivityTeamGroupDetails.this).isInstall(ActivityTeamGroupDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareTo(userId, 1);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;

                    case R.id.tv_share_friends:
                        // This option checks SHARE_MEDIA.WEIXIN as the first does, then passes
                        // code 2, which shareTo turns into WEIXIN_CIRCLE.
                        if (UMShareAPI.get(ActivityTeamGroupDetails.this).isInstall(ActivityTeamGroupDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareTo(userId, 2);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;

                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityTeamGroupDetails.this).isInstall(ActivityTeamGroupDetails.this, SHARE_MEDIA.QQ)) {
                            shareTo(userId, 3);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;

                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityTeamGroupDetails.this).isInstall(ActivityTeamGroupDetails.this, SHARE_MEDIA.SINA)) {
                            shareTo(userId, 4);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                }
            }
        });
        mShareDialog.show();
    }

    private void shareTo(String userId, int shareTo) {
        // Codes map 1 to WEIXIN, 2 to WEIXIN_CIRCLE, 3 to QQ and 4 to SINA.
        if (shareTo == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (shareTo == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareTo == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (shareTo == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // Title and text are empty; the link carries userId as uId, and the fourth argument is a
        // fixed image URL.
        shareHelper.share(this, "",
                "",
                "http://app.example/share/shareApp.html?uId=" + userId,
                "http://images.example/share.jpg",
                shareMedia, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        // Only success shows a toast; failure and cancel just log.
                        CustomToast.show(ActivityTeamGroupDetails.this, "", 0, true);
                    }

                    @Override
                    public void onFailure() {
                        Log.i("", "onFaild: ");

                    }

                    @Override
                    public void onCancel() {
                        Log.i("", "onCancel: ");

                    }
                });

    }
    //---------------------------------------------分享---------------------------------------------------------------

    @Override
    protected void onNewIntent(Intent intent) {
        // Only defers to super: a new intent reaching this instance does not replace teamGroupId
        // or reload.
        super.onNewIntent(intent);
    }


    @Override
    public void onBackPressed() {
        // Same routing as the back button in onClickEvent.
        if (userManager.isFromBrowser()) {
            Intent intent = new Intent(ActivityTeamGroupDetails.this, MainActivityTabHost.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

}
