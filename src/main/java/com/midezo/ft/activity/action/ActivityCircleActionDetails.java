/*
 * Shows the detail page of one team-group activity whose id arrives as the "teamGroupId" intent
 * extra. initView starts two requests: the detail response fills the header views, cover, WebView
 * body, price, join button and the fields (coterieId, title, shareCoverUrl, tagOptions) that later
 * click handlers read, while the member response fills the horizontal list adapter. Taps on the
 * bound views are handled by id in onClickEvent, which opens the circle home page, the sign-up
 * form or the member list, shows the share dialog, or goes back. Until the detail response
 * arrives, those handlers pass null fields or an empty option list.
 */
package com.midezo.ft.activity.action;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.circle.ActivityCircleHomePage;
import com.midezo.ft.activity.richtext.ImageClickBridge;
import com.midezo.ft.adapter.ActionWatchNumListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendTeamGroupMembersModel;
import com.midezo.ft.bean.sendteamGroupDetailModel;
import com.midezo.ft.bean.uploadActionModel;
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

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;

/**
 * Views are injected by ButterKnife in initData, so every field annotated with BindView stays null
 * until that call.
 */
public class ActivityCircleActionDetails extends BaseActivity {
    @BindView(R.id.ll_travel_notes_details_layout)
    RelativeLayout llTravelNotesDetailsLayout;
    @BindView(R.id.sl_action_details_layout)
    ScrollInterceptScrollView slActionDetailsLayout;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_commodity_details_cover)
    ImageView ivCommodityDetailsCover;
    @BindView(R.id.tv_action_details_progress)
    TextView tvActionDetailsProgress;
    @BindView(R.id.iv_commodity_details_level)
    ImageView ivCommodityDetailsLevel;
    @BindView(R.id.rl_commodity_details_circle)
    RelativeLayout rlCommodityDetailsCircle;
    /**
     * Despite its name, this view shows the user-index level image loaded from the server, not a
     * company logo.
     */
    @BindView(R.id.iv_commodity_details_index)
    ImageView ivCommodityDetailsCompany;
    @BindView(R.id.iv_commodity_details_head)
    RoundedImageView ivCommodityDetailsHead;
    @BindView(R.id.tv_commodity_details_title)
    TextView tvCommodityDetailsTitle;
    @BindView(R.id.tv_commodity_details_price)
    TextView tvCommodityDetailsPrice;
    @BindView(R.id.tv_commodity_amount)
    TextView tvCommodityAmount;
    @BindView(R.id.tv_commodity_details_release)
    TextView tvCommodityDetailsRelease;
    @BindView(R.id.rl_commodity_details_menus)
    RelativeLayout rlCommodityDetailsMenus;
    @BindView(R.id.rl_commodity_details_recommend)
    RecyclerView rlCommodityDetailsRecommend;
    @BindView(R.id.rl_action_details_progress_info)
    RecyclerView rlActionDetailsProgressInfo;
    @BindView(R.id.tv_commodity_details_phone)
    TextView tvCommodityDetailsPhone;
    /**
     * A WebView rather than a TextView, because the activity body is HTML with images that get
     * click handlers injected.
     */
    @BindView(R.id.tv_commodity_details_content)
    WebView tvCommodityDetailsContent;
    @BindView(R.id.tv_commodity_details_nickname)
    TextView tvCommodityDetailsNickname;
    @BindView(R.id.tv_action_details_city)
    TextView tvActionDetailsCity;
    @BindView(R.id.tv_action_details_day)
    TextView tvActionDetailsDay;
    @BindView(R.id.tv_action_details_circle)
    TextView tvActionDetailsCircle;
    /**
     * The three Glide option sets are built once in initView and reused for every load in the
     * detail callback.
     */
    private RequestOptions headRequestOptions;
    private RequestOptions coverRequestOptions;
    private RequestOptions levelRequestOptions;
    /**
     * Filled from the detail response and passed to the circle home page; it is null if that page
     * is opened before the response.
     */
    private String coterieId;
    private AppPreferences userManager;
    /**
     * title is used as the share title, so sharing before the detail response sends a null title.
     */
    private String coverUrl,title,coterieName,price;
    private String userId;
    /**
     * Recreated on every showLoginDialog call; the button listeners dismiss whichever dialog this
     * field holds at click time.
     */
    private AlertDialog loginDialog;
    private TextView loginDialogContent;
    private TextView loginYesButton;
    private TextView loginCancelButton;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * this request apart.
     */
    private static final int REQUEST_CALL_PHONE = 1;
    private ShareHelper shareHelper;
    /**
     * Set by shareToPlatform from its numeric type; an unknown type leaves the value from the
     * previous share, or null on the first one.
     */
    private SHARE_MEDIA shareMedia;
    private ActionWatchNumListAdapter watchNumAdapter;
    private String responseTeamGroupId;
    private AlertDialog previewDialog;
    private String phoneNumber;
    private ImageView previewCloseView;
    private TextView previewContent;
    private TextView previewConfirmView;
    /**
     * Same value as coverUrl; passed to the share dialog as the image of the shared link.
     */
    private String shareCoverUrl;
    private String extraInfo;
    /**
     * Starts as an empty list so the sign-up form receives a non-null extra even before the detail
     * response replaces it.
     */
    private List<uploadActionModel> tagOptions = new ArrayList<>();
    /**
     * Read from the launching intent in initView and reused by every request and every outgoing
     * intent.
     */
    private String teamGroupId;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareHelper is created in initView, so this relies on initView having run before the
        // activity is destroyed.
        shareHelper.release(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_action_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        //获取屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//宽度
        ViewGroup.LayoutParams params = ivCommodityDetailsCover.getLayoutParams();
        params.width = width;
        // Integer division happens first, so a 1080 px width gives 1080 / 4 * 3 = 810 px, and 1081
        // px also gives 810; the cover is three quarters as tall as it is wide.
        params.height = width / 4 * 3;
        ivCommodityDetailsCover.setLayoutParams(params);
    }

    @Override
    public void initView() {
        // Head and level images fall back to local placeholders on both loading and error, so a
        // missing URL still shows an image.
        headRequestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        coverRequestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait);
        levelRequestOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
        // With no id, neither request runs and the page keeps its placeholders and empty texts.
        teamGroupId = getIntent().getStringExtra("teamGroupId");
        userManager = AppPreferences.getInstance();
        if (!CommonUtils.isEmpty(teamGroupId)){
            loadTeamGroupDetail(teamGroupId);
            loadTeamGroupMembers(teamGroupId);

        }
        shareHelper = new ShareHelper(this);
        // JavaScript must be on for the injected scripts below and for the bridge calls they make.
        tvCommodityDetailsContent.getSettings().setJavaScriptEnabled(true);

        // The name "imagelistner" must match window.imagelistner in the script of
        // addImageClickListener, or taps on images call nothing.
        tvCommodityDetailsContent.addJavascriptInterface(new ImageClickBridge(this), "imagelistner");
        // The scripts run in onPageFinished because the img elements only exist once the HTML from
        // loadDataWithBaseURL has been parsed.
        tvCommodityDetailsContent.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                // Click handlers are attached first, then image widths are capped; both scripts
                // walk the same img list.
                addImageClickListener();
                limitImageWidth();
            }
        });

    }
    /**
     * 使图片适应WebView的宽度
     */
    private String fitImagesToWidth(String htmlString) {
        // Parses the HTML with jsoup, sets width 100% and height auto on every img, and returns
        // the whole serialized document, which jsoup wraps in html, head and body tags.
        org.jsoup.nodes.Document docParse = org.jsoup.Jsoup.parse(htmlString);
        for (Element element : docParse.select("img")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return docParse.toString();
    }
    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Each view gets this activity as its listener; onClickEvent switches on the ids of these
        // views.
        ivBaseBack.setOnClickListener(this);
        rlCommodityDetailsCircle.setOnClickListener(this);
        tvCommodityDetailsRelease.setOnClickListener(this);
        ivBasePlus.setOnClickListener(this);
        tvActionDetailsProgress.setOnClickListener(this);
        // The member avatars scroll horizontally in one row.
        LinearLayoutManager scoreManager = new LinearLayoutManager(this);
        scoreManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlActionDetailsProgressInfo.setLayoutManager(scoreManager);
        // The adapter starts with no data; the member request callback fills it with setData, so
        // this must exist before that response arrives.
        watchNumAdapter = new ActionWatchNumListAdapter(this, null);
        rlActionDetailsProgressInfo.setAdapter(watchNumAdapter);

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.rl_commodity_details_circle:
                Intent circleIntent = new Intent(this, ActivityCircleHomePage.class);
                // coterieId is null here if the detail response has not arrived or failed.
                circleIntent.putExtra("coterieId",coterieId);
                startActivity(circleIntent);
                break;
            case R.id.iv_base_back:
                // When the page was opened from a browser, the main tab host is started with
                // FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an existing instance
                // of it, so back leads into the app instead of leaving it.
                if (userManager.isFromBrowser()){
                    Intent backToIntent = new Intent(this,MainActivityTabHost.class);
                    backToIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(backToIntent);
                    finish();
                }else {
                    finish();
                }

                break;
            case R.id.tv_commodity_details_phone:
                checkCallPermission();
                break;
            case R.id.tv_commodity_details_release:
                // Guests get a login prompt; only logged-in users reach the sign-up form.
                if (!userManager.isLoginSuccess()) {
                    showLoginDialog();
                }else{
                    Intent actionIntent = new Intent(this, ActivityActionFillInformation.class);
                    actionIntent.putExtra("teamGroupId",teamGroupId);
                    // The cast selects the Serializable overload of putExtra so the option list
                    // travels in the intent.
                    actionIntent.putExtra("tagOptions", (Serializable)tagOptions);
                    startActivity(actionIntent);
                }
                break;
            case R.id.tv_action_details_progress:
                Intent progressIntent = new Intent(this, ActivityRegistrationMember.class);
                progressIntent.putExtra("teamGroupId",teamGroupId);
                // An empty group id is passed, so the member list is opened for the team group
                // alone.
                progressIntent.putExtra("groupId","");
                startActivity(progressIntent);
                break;
            case R.id.iv_base_plus:
                // shareCoverUrl is null until the detail response is handled, so an early share
                // carries no image.
                showShareDialog(teamGroupId, shareCoverUrl);
                break;
        }
    }
    /**
     * Builds a new confirm dialog on each call, asking whether to go to login; "yes" dismisses it
     * and opens the login screen, "cancel" only dismisses it.
     */
    public void showLoginDialog() {
        //显示登录提示Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View vDialog = View.inflate(this, R.layout.dialog_commoditydetails, null);
        builder.setView(vDialog);
        builder.setCancelable(true);
        loginDialogContent = (TextView) vDialog.findViewById(R.id.tv_content);
        loginYesButton = (TextView) vDialog.findViewById(R.id.yes);
        loginCancelButton = (TextView) vDialog.findViewById(R.id.cancel);
        loginDialogContent.setText("是否去登陆？");
        loginYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginDialog is assigned before show(), so by the time a button can be tapped the
                // field is set.
                if (ActivityCircleActionDetails.this.loginDialog != null) {
                    loginDialog.dismiss();
                    CommonUtils.navigateToLogin(ActivityCircleActionDetails.this);
                }
            }
        });
        loginCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCircleActionDetails.this.loginDialog != null) {
                    loginDialog.dismiss();
                }
            }
        });
        loginDialog = builder.create();
        // A transparent window background lets the rounded shape of the inflated layout show
        // without the default dialog frame.
        loginDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        loginDialog.show();
    }
    /**
     * 为网页中的图片添加点击事件，点击时打开图片
     */
    private void addImageClickListener() {
        // The script first gathers every img src into an array, then stores each image's index on
        // the element and makes a tap call the bridge with its src, the full array and that index;
        // with three images, tapping the second passes index 1.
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

    /**
     * 限制网页中图片的最大宽度
     */
    private void limitImageWidth(){

        // Setting max-width 100% as an inline style shrinks images wider than the WebView and
        // leaves smaller images at their own size.
        tvCommodityDetailsContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()");

    }
    private void loadTeamGroupDetail(String teamGroupId){
        // The loading dialog is hidden in both callbacks, so every outcome of the request ends it.
        LoadingDialog.displayLoading(this);
        ApiRequests.getTeamGroupDetail(teamGroupId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit returns a null body for non-2xx responses, which falls through to the
                // null check and leaves the page unfilled.
                sendteamGroupDetailModel groupDetailBean = (sendteamGroupDetailModel) response.body();
                LoadingDialog.hideLoading();
                if (groupDetailBean != null) {
                    // Rescode is compared as the string "0"; any other code leaves the page
                    // unchanged without a message.
                    if (groupDetailBean.getRescode().equals("0")) {
                        // The body HTML goes through ImageClickBridge.clean before loading; a null
                        // base URL means relative links have no base.
                        tvCommodityDetailsContent.loadDataWithBaseURL(null, ImageClickBridge.clean(groupDetailBean.getResdata().getContent()), "text/html", "UTF-8", null);
                        coverUrl = groupDetailBean.getResdata().getCoverUrl();
                        title = groupDetailBean.getResdata().getTitle();
                        coterieName = groupDetailBean.getResdata().getCoterieName();
                        price = groupDetailBean.getResdata().getPrice();
                        coterieId = groupDetailBean.getResdata().getCoterieId();
                        responseTeamGroupId = groupDetailBean.getResdata().getTeamGroupId();
                        shareCoverUrl = groupDetailBean.getResdata().getCoverUrl();
                        // Glide rejects loads started for a destroyed activity, so image loads are
                        // skipped if the response arrives after the page is closed.
                        if (!CommonUtils.isActivityDestroyed(ActivityCircleActionDetails.this)){
                            com.bumptech.glide.Glide.with(ActivityCircleActionDetails.this)
                                    .load(groupDetailBean.getResdata().getUsers().getHeadimg())
                                    .apply(headRequestOptions)
                                    .into(ivCommodityDetailsHead);

                            com.bumptech.glide.Glide.with(ActivityCircleActionDetails.this).load(groupDetailBean.getResdata().getCoverUrl()).apply(coverRequestOptions).into(ivCommodityDetailsCover);
                            // The level image URL is built from the user index, for example index
                            // 3 gives "static/xhdpi/level_3.png", and passed to
                            // ApiRequests.getUrl.
                            com.bumptech.glide.Glide.with(ActivityCircleActionDetails.this).load(ApiRequests.getUrl("static/xhdpi/level_" + groupDetailBean.getResdata().getUsers().getUserIndex() + ".png")).apply(levelRequestOptions).into(ivCommodityDetailsCompany);
                        }
                        // Replaces the initial empty list; this is what the sign-up form receives.
                        tagOptions = groupDetailBean.getResdata().getOptions();
                        // The start date is shown in the view named for the city.
                        tvActionDetailsCity.setText(groupDetailBean.getResdata().getStartDate());
                        tvActionDetailsDay.setText(groupDetailBean.getResdata().getDay());
                        tvActionDetailsCircle.setText(groupDetailBean.getResdata().getClassName());
                        // Concatenating with "" turns the number into a String, so setText does
                        // not take the int overload that treats it as a resource id.
                        tvCommodityAmount.setText(groupDetailBean.getResdata().getNumber()+"");
                        userId = groupDetailBean.getResdata().getUserId();
                        //是否隐藏掉参加活动按钮
                        if (groupDetailBean.getResdata().getUserId().equals(userManager.getUserId())) {
                            rlCommodityDetailsMenus.setVisibility(View.GONE);
                        } else {
                            rlCommodityDetailsMenus.setVisibility(View.VISIBLE);
                        }
                        tvCommodityDetailsTitle.setText(groupDetailBean.getResdata().getTitle());
                        //根据活动收费方式price_type显示价格
                        if (groupDetailBean.getResdata().getPriceType().equals("3")){
                            tvCommodityDetailsPrice.setText(""+groupDetailBean.getResdata().getPrice());
                        }else if (groupDetailBean.getResdata().getPriceType().equals("2")){
                            tvCommodityDetailsPrice.setText("AA");
                        }else {
                            tvCommodityDetailsPrice.setText("");
                        }
                        //用户等级为1时显示等级图标
                        if (groupDetailBean.getResdata().getUsers().getUserLevel().equals("1")){
                            ivCommodityDetailsLevel.setVisibility(View.VISIBLE);

                        }else {
                            ivCommodityDetailsLevel.setVisibility(View.GONE);

                        }
                        // isJoin "1" disables the join button and greys it; any other value
                        // enables it with the main colour.
                        if (groupDetailBean.getResdata().getIsJoin().equals("1")) {
                            tvCommodityDetailsRelease.setText("");
                            tvCommodityDetailsRelease.setEnabled(false);
                            tvCommodityDetailsRelease.setBackground(getResources().getDrawable(R.color.unified_gray_delete));
                        }else {
                            tvCommodityDetailsRelease.setText("");
                            tvCommodityDetailsRelease.setEnabled(true);
                            tvCommodityDetailsRelease.setBackground(getResources().getDrawable(R.color.essential_colour));
                        }
                        tvCommodityDetailsNickname.setText(groupDetailBean.getResdata().getUsers().getNickname());
                        // The two counts are joined with no separator, so a count of 12 and a
                        // checked count of 5 display as "125".
                        tvActionDetailsProgress.setText(groupDetailBean.getResdata().getCount() + "" + groupDetailBean.getResdata().getIsCheckCount()+"");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // A network failure only hides the loading dialog; the page keeps its placeholders
                // and shows no error.
                LoadingDialog.hideLoading();

            }
        });

    }

    /**
     * Builds a new dialog showing the phone number; confirm dismisses it and dials, close only
     * dismisses it.
     */
    public void showPhonePreviewDialog(final String phone) {
        //显示电话号码Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View vDialog = View.inflate(this, R.layout.dialog_space_preview_mobile, null);

        builder.setView(vDialog);
        builder.setCancelable(true);
        previewCloseView = (ImageView) vDialog.findViewById(R.id.iv_close);
        previewContent = (TextView) vDialog.findViewById(R.id.tv_content);
        previewConfirmView = (TextView) vDialog.findViewById(R.id.tv_confrim);
        previewContent.setText(phone);
        previewConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.dismiss();
                }
                // An empty number shows a toast instead of starting the dialer.
                if (!CommonUtils.isEmpty(phone)){
                    dialPhone(phone);
                }else {
                    CommonUtils.showToast("电话号码为空");
                }
            }
        });
        previewCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewDialog != null) {
                    previewDialog.dismiss();
                }
            }
        });
        previewDialog = builder.create();
        previewDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        previewDialog.show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no permission to start; the
     * user still places the call.
     */
    public void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("" + phone));
        startActivity(intent);
    }

    public void checkCallPermission() {
        // Without CALL_PHONE the permission is requested first and the dialog appears from
        // onRequestPermissionsResult; with it, the dialog shows at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE);
        } else {
            showPhonePreviewDialog(phoneNumber);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // grantResults is empty when the request is interrupted, so the length check comes
                // before reading the first entry.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhonePreviewDialog(phoneNumber);
                } else {
                    Toast.makeText(this, "You denied the permission",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    //显示分享对话框
    private void showShareDialog(final String teamGroupId, final String coverUrl) {
        // The dialog is created anew on each call and closes on back or an outside tap.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int id) {
                switch (id) {
                    case R.id.tv_share_weixin:
                        // Each item checks that the target app is installed before sharing; both
                        // WeChat items check WEIXIN, then pass types 1 to 4 to shareToPlatform.
                        if (UMShareAPI.get(ActivityCircleActionDetails.this).isInstall(ActivityCircleActionDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(teamGroupId, 1, coverUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivityCircleActionDetails.this).isInstall(ActivityCircleActionDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareToPlatform(teamGroupId, 2, coverUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityCircleActionDetails.this).isInstall(ActivityCircleActionDetails.this, SHARE_MEDIA.QQ)) {
                            shareToPlatform(teamGroupId, 3, coverUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityCircleActionDetails.this).isInstall(ActivityCircleActionDetails.this, SHARE_MEDIA.SINA)) {
                            shareToPlatform(teamGroupId, 4, coverUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;

                }
            }
        });
        dialog.show();
    }

    /**
     * 打开分享面板并设置回调
     */
    private void shareToPlatform(String newsId, int type, String shareUrl) {
        // Maps the numeric type to a platform: 1 WeChat chat, 2 WeChat moments, 3 QQ, 4 Weibo.
        if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        // Shares the activity title, a fixed slogan, a link built from the given id, and the cover
        // image; the result arrives in the callback.
        shareHelper.share(this, title, "趣友，只为兴趣", "http://m.app.example/appShare/eventDetails.html?teamGroupId=" + newsId, shareUrl, shareMedia, new ShareCallback() {


            @Override
            public void onSuccess() {
                // Success shows a custom toast; failure and cancel are only logged.
                CustomToast.show(ActivityCircleActionDetails.this, "", Toast.LENGTH_SHORT, true);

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
    @Override
    public void onBackPressed() {
        // Same routing as the back icon, so the hardware back key and the on-screen one behave
        // alike.
        if (userManager.isFromBrowser()){
            Intent backToIntent = new Intent(this,MainActivityTabHost.class);
            backToIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(backToIntent);
            finish();
        }else {
            finish();
        }
        super.onBackPressed();
    }
    /**
     * 加载活动成员列表
     */
    private void loadTeamGroupMembers(String teamGroupId) {

        // Asks for page "1" only with an empty third argument; later pages of members are never
        // loaded here.
        ApiRequests.requestTeamGroupMembers(teamGroupId, "1", "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendTeamGroupMembersModel searchUserBean = (sendTeamGroupMembersModel) response.body();
                if (searchUserBean != null) {
                    // Here rescode is compared as the number 0, unlike the string check in the
                    // detail callback; other codes show the server message.
                    if (searchUserBean.getRescode() == 0) {
                        watchNumAdapter.setData(searchUserBean.getResdata());
                    } else {
                        CommonUtils.showToast(searchUserBean.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
