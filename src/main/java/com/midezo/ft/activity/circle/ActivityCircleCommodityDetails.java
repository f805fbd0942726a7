/*
 * Shows one product's detail page, identified by the "productId" intent extra. It fetches the
 * product detail and its price calendar in parallel, then fills the cover banner, an HTML
 * description in a WebView, the seller's club header, a grid of recommended products and a
 * horizontal row of bookable dates. From the page the user can open the club, call the seller,
 * share the product, or go to the booking calendar. The network callbacks fill hotAdapter and
 * priceCalendarAdapter, which initListener and loadData create, so both must have run before a
 * response arrives. Fields such as sellerId, phoneNumber, productClassId, clubId and
 * calendarVisible are set by those responses and read later by click handlers.
 */
package com.midezo.ft.activity.circle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.MainActivityTabHost;
import com.midezo.ft.activity.club.ActivityClubHomePage;
import com.midezo.ft.activity.myself.range.ActivityCommodityCalendar;
import com.midezo.ft.activity.richtext.ImageClickBridge;
import com.midezo.ft.adapter.CommodityDetailsHotAdapter;
import com.midezo.ft.adapter.CommodityPriceCalendarAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CalendarModel;
import com.midezo.ft.bean.sendCalculateThePriceModel;
import com.midezo.ft.bean.sendProductDetailModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.BannerGlideLoader;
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
import com.youth.banner.Banner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

import org.jsoup.nodes.Element;

/**
 * Activity behind the product detail page; its fields start empty and are filled by the product
 * detail and price calendar responses.
 */
public class ActivityCircleCommodityDetails extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    @BindView(R.id.tv_commodity_details_phone)
    TextView tvCommodityDetailsPhone;

    @BindView(R.id.iv_commodity_details_cover)
    Banner ivCommodityDetailsCover;

    @BindView(R.id.tv_commodity_details_title)
    TextView tvCommodityDetailsTitle;

    @BindView(R.id.tv_commodity_details_price)
    TextView tvCommodityDetailsPrice;

    @BindView(R.id.rl_commodity_details_circle)
    RelativeLayout ivCommodityDetailsCircle;

    @BindView(R.id.iv_commodity_details_head)
    RoundedImageView ivCommodityDetailsHead;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code fall through that switch untouched.
     */
    private final static int REQUEST_CALL_PERMISSION = 1;

    @BindView(R.id.iv_commodity_details_company)
    ImageView ivCommodityDetailsCompany;

    @BindView(R.id.tv_commodity_details_nickname)
    TextView tvCommodityDetailsNickname;

    /**
     * Horizontal list of calendar dates with their prices, backed by priceCalendarAdapter.
     */
    @BindView(R.id.rl_commodity_time)
    RecyclerView rlCommodityTime;

    @BindView(R.id.tv_commodity_details_time)
    TextView tvCommodityDetailsTime;

    /**
     * WebView that renders the product's HTML description; the JavaScript bridge and image scripts
     * act on it.
     */
    @BindView(R.id.tv_commodity_details_content)
    WebView tvCommodityDetailsContent;

    @BindView(R.id.tv_commodity_details_release)
    TextView tvCommodityDetailsRelease;

    @BindView(R.id.rl_commodity_details_recommend)
    RecyclerView rlCommodityDetailsRecommend;

    @BindView(R.id.sl_travel_notes_details_layout)
    ScrollInterceptScrollView slTravelNotesDetailsLayout;

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;

    @BindView(R.id.tv_commodity_city)
    TextView tvCommodityCity;

    @BindView(R.id.tv_commodity_day)
    TextView tvCommodityDay;

    @BindView(R.id.tv_commodity_club)
    TextView tvCommodityClub;

    @BindView(R.id.tv_commodity_amount)
    TextView tvCommodityAmount;

    /**
     * Bottom menu holding the booking and phone actions; the detail response hides it when the
     * product belongs to the logged-in user.
     */
    @BindView(R.id.rl_commodity_details_menus)
    RelativeLayout rlCommodityDetailsMenus;

    @BindView(R.id.ll_travel_notes_details_layout)
    RelativeLayout llTravelNotesDetailsLayout;

    /**
     * Wrapper around the date list; loadCalendar shows it only when the calendar returns at least
     * one date.
     */
    @BindView(R.id.ll_commodity_time_layout)
    LinearLayout llCommodityTimeLayout;

    /**
     * Glide options for the club head image, with the same placeholder for loading and error.
     */
    private RequestOptions headPortraitOptions;
    private AlertDialog callDialog;
    private AlertDialog loginDialog;
    private ImageView callDialogCloseImage;
    private TextView callDialogContent;
    private TextView confirmCallTextView;
    private TextView loginDialogContent;
    private TextView confirmLoginTextView;
    private TextView cancelLoginTextView;
    /**
     * Seller's mobile number from the detail response; it stays null until that response arrives,
     * and the call dialog shows whatever value it holds at that moment.
     */
    private String phoneNumber;
    private String productId;
    /**
     * Product class id from the detail response, forwarded to the calendar screen by both booking
     * paths.
     */
    private String productClassId;
    private CommodityDetailsHotAdapter hotAdapter;
    private CommodityPriceCalendarAdapter priceCalendarAdapter;
    private AppPreferences userSession;
    private String coterieName;
    private RequestOptions homePortraitOptions;
    private String shareImageUrl;
    private String productName;
    /**
     * Club id from the detail response, sent to the club home page when the club header is tapped.
     */
    private String clubId;
    /**
     * True once the calendar has dates or a date was tapped; the booking click then forwards the
     * adapter's selected date instead of an empty one.
     */
    private boolean calendarVisible = false;
    private String price;
    private SHARE_MEDIA shareMedia;
    private String shareUrl;
    /**
     * Owner's user id from the detail response, compared with the logged-in user to block buying
     * one's own product.
     */
    private String sellerId;
    /**
     * Created in initView and released in onDestroy.
     */
    private ShareHelper shareHelper;


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rich_preview);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        // Reads the real screen width in pixels to size the banner.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;

        // Cover banner fills the screen width with a 4:3 aspect ratio
        ViewGroup.LayoutParams linearParams = ivCommodityDetailsCover.getLayoutParams();

        linearParams.width = mScreenWidth;
        // Division runs before multiplication, so the width is first cut to a multiple of 4: a
        // 1080 px screen gives 1080 / 4 = 270, times 3 = 810 px tall, and 1082 px also gives 810.
        linearParams.height = mScreenWidth / 4 * 3;

        ivCommodityDetailsCover.setLayoutParams(linearParams);
    }

    /**
     * Prepares Glide options, reads the product id, starts both network loads and configures the
     * description WebView.
     */
    @Override
    public void initView() {
        headPortraitOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();

        homePortraitOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait);
        // With no product id, or an empty one, neither request is sent and the page keeps its
        // layout defaults.
        productId = getIntent().getStringExtra("productId");
        userSession = AppPreferences.getInstance();
        if (!CommonUtils.isEmpty(productId)) {
            //商品详情
            loadProductDetail(productId);
            //商品日历
            loadCalendar(productId);
        }

        shareHelper = new ShareHelper(this);
        // JavaScript is required because the scripts injected after load attach the image click
        // handlers.
        tvCommodityDetailsContent.getSettings().setJavaScriptEnabled(true);
        // Registers the bridge under the name "imagelistner", which the script in
        // addImageClickListener calls as window.imagelistner.openImage; both names must change
        // together.
        tvCommodityDetailsContent.addJavascriptInterface(new ImageClickBridge(this), "imagelistner");
        // The image scripts run in onPageFinished because they look up img elements, which only
        // exist once the page has loaded.
        tvCommodityDetailsContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                addImageClickListener();
                limitImageWidth();
            }
        });
    }

    /**
     * Parses the HTML with jsoup, sets width 100% and height auto on every img tag, and returns
     * the serialized document, which jsoup wraps in html, head and body tags.
     */
    private String scaleImagesInHtml(String modifiedLongTripDescriptionContent) {
        org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(modifiedLongTripDescriptionContent);
        for (Element element : doc.select("img")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Sets up the recommended-products grid; it starts with no items and the detail response fills
     * it through addHotItems.
     */
    @Override
    public void initListener() {
        // GridLayoutManager extends LinearLayoutManager, so the variable type allows
        // setOrientation; the result is two vertical columns.
        LinearLayoutManager hotLayoutManager = new GridLayoutManager(this, 2);
        hotLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCommodityDetailsRecommend.setLayoutManager(hotLayoutManager);
        hotAdapter = new CommodityDetailsHotAdapter(this, null);
        rlCommodityDetailsRecommend.setAdapter(hotAdapter);
        // Tapping a recommended product opens a new instance of this same activity for that
        // product id, stacked on top of the current one.
        hotAdapter.setOnItemClickListener(new CommodityDetailsHotAdapter.OnHotItemClickListener() {
            @Override
            public void onItemClick(int position, String productId) {
                Intent fielddetailsintent = new Intent(ActivityCircleCommodityDetails.this, ActivityCircleCommodityDetails.class);
                fielddetailsintent.putExtra("productId", productId);
                startActivity(fielddetailsintent);
            }
        });
    }

    /**
     * Registers the activity as click listener for five views, which onClickEvent handles by view
     * id, and sets up the price-calendar row.
     */
    @Override
    public void loadData() {
        ivBaseBack.setOnClickListener(this);
        ivCommodityDetailsCircle.setOnClickListener(this);
        tvCommodityDetailsRelease.setOnClickListener(this);
        tvCommodityDetailsPhone.setOnClickListener(this);
        ivBasePlus.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlCommodityTime.setLayoutManager(layoutManager);
        // The adapter starts empty; loadCalendar fills it with replaceItems.
        priceCalendarAdapter = new CommodityPriceCalendarAdapter(this, null);
        rlCommodityTime.setAdapter(priceCalendarAdapter);

        // Tapping a date blocks the seller from buying their own product; for anyone else it opens
        // the calendar screen at that date and marks it selected in the row.
        priceCalendarAdapter.setPriceClickListener(new CommodityPriceCalendarAdapter.OnPriceClickListener() {
            @Override
            public void onPriceClick(int position, String modelDate, String commodityPrice) {
                // sellerId is null until the detail response arrives, and in that case the
                // equality check is false, so the calendar screen opens.
                if (userSession.getUserId().equals(sellerId)) {
                    CommonUtils.showToast("不可购买自己的产品");
                } else {
                    // Set before the intent is built because typeShow carries it, and it stays
                    // true so a later booking tap forwards the selected date.
                    calendarVisible = true;
                    Intent intent = new Intent(ActivityCircleCommodityDetails.this, ActivityCommodityCalendar.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("modelDate", modelDate);
                    intent.putExtra("productClassId", productClassId);
                    intent.putExtra("typeShow", calendarVisible);
                    startActivity(intent);
                    priceCalendarAdapter.setSelectedPosition(position);
                }
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Handles taps on the views registered in loadData.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.rl_commodity_details_circle:
                Intent clubIntent = new Intent(ActivityCircleCommodityDetails.this, ActivityClubHomePage.class);
                clubIntent.putExtra("clubId", clubId);
                startActivity(clubIntent);
                break;
            case R.id.iv_base_back:
                // When the page was opened from the browser, the tab host is brought up with
                // CLEAR_TOP so back lands on the app's home instead of leaving the app.
                if (userSession.isFromBrowser()) {
                    Intent homeInent = new Intent(this, MainActivityTabHost.class);
                    homeInent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeInent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_base_plus:
                // Passes shareUrl, which showShareDialog receives as shareImageUrl and forwards as
                // the share image; it holds the base url plus the cover path.
                showShareDialog(productId, shareUrl);
                break;
            case R.id.tv_commodity_details_phone:
                checkCallPermission();
                break;
            case R.id.tv_commodity_details_release:
                // Booking requires a login; a logged-in user goes to the calendar screen with the
                // selected date when calendarVisible is true, or with an empty date otherwise.
                if (!userSession.isLoginSuccess()) {
                    showLoginDialog();
                } else {
                    Intent intent = new Intent(ActivityCircleCommodityDetails.this, ActivityCommodityCalendar.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("modelDate", calendarVisible ? priceCalendarAdapter.getSelectedDate() : "");
                    intent.putExtra("productClassId", productClassId);
                    intent.putExtra("typeShow", calendarVisible);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a fresh login prompt on every call and stores it in loginDialog; confirm dismisses it
     * and opens the login screen, and cancel only dismisses.
     */
    public void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_commoditydetails, null);
        builder.setView(view);
        builder.setCancelable(true);
        loginDialogContent = (TextView) view.findViewById(R.id.tv_content);
        confirmLoginTextView = (TextView) view.findViewById(R.id.yes);
        cancelLoginTextView = (TextView) view.findViewById(R.id.cancel);
        loginDialogContent.setText("是否去登陆？");
        confirmLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read loginDialog at click time, after builder.create has assigned
                // it below, so the null check only guards clicks before creation.
                if (loginDialog != null) {
                    loginDialog.dismiss();
                    CommonUtils.navigateToLogin(ActivityCircleCommodityDetails.this);
                }
            }
        });

        cancelLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }
        });

        loginDialog = builder.create();
        Window window = loginDialog.getWindow();
        // A transparent window background lets only the custom layout's own shape show.
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        loginDialog.show();
    }

    /**
     * Runs a script in the loaded page that collects every image src into an array, stores each
     * image's index on the element, and makes a click call the bridge's openImage with that src,
     * the whole array and the index. For three images, tapping the second passes index 1.
     */
    private void addImageClickListener() {
        tvCommodityDetailsContent.loadUrl("javascript:(function(){ " +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "} " +
                " for(var i=0;i<objs.length;i++){" +
                "objs[i].i=i;" +
                "objs[i].onclick=function(){  " +
                "window.imagelistner.openImage(this.src,array,this.i);" +
                "} " +
                " } " +
                "   })()");
    }

    /**
     * Caps every image at the WebView's width with a max-width style, so wide images do not
     * overflow horizontally.
     */
    private void limitImageWidth() {
        tvCommodityDetailsContent.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i];   "
                + "    img.style.maxWidth = '100%';   "
                + "}"
                + "})()");
    }

    /**
     * Fetches the product detail; the loading dialog is hidden on success and on failure, and
     * nothing is updated unless the body exists and rescode is the string "0".
     */
    private void loadProductDetail(String productId) {
        LoadingDialog.displayLoading(this);
        ApiRequests.getProductDetail(productId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendProductDetailModel productDetailModel = (sendProductDetailModel) response.body();
                LoadingDialog.hideLoading();
                if (productDetailModel != null) {
                    if (productDetailModel.getRescode().equals("0")) {
                        // Skips banner and Glide work once the activity is destroyed, because
                        // Glide refuses to start a load for a destroyed activity.
                        if (!CommonUtils.isActivityDestroyed(ActivityCircleCommodityDetails.this)) {
                            if (productDetailModel.getResdata().getSlide() != null
                                    && productDetailModel.getResdata().getSlide().size() > 0) {

                                ivCommodityDetailsCover.setBannerStyle(2);
                                ivCommodityDetailsCover.setImageLoader(new BannerGlideLoader());
                                ivCommodityDetailsCover.setImages(productDetailModel.getResdata().getSlide());
                                ivCommodityDetailsCover.start();
                            }
                        }

                        // The description HTML goes through ImageClickBridge.clean before loading,
                        // and no base URL is given.
                        tvCommodityDetailsContent.loadDataWithBaseURL(null, ImageClickBridge.clean(productDetailModel.getResdata().getContent()), "text/html", "UTF-8", null);

                        // getUrl() is prepended to coverUrl, coterieImage and the hot items, so
                        // those values are paths relative to that prefix.
                        shareImageUrl = productDetailModel.getResdata().getUrl() + productDetailModel.getResdata().getCoverUrl();

                        productName = productDetailModel.getResdata().getProductName();

                        coterieName = productDetailModel.getResdata().getCoterieName();

                        price = productDetailModel.getResdata().getPrice();

                        clubId = productDetailModel.getResdata().getCoterieId();

                        productClassId = productDetailModel.getResdata().getProductClassId();

                        shareUrl = productDetailModel.getResdata().getUrl() + productDetailModel.getResdata().getCoverUrl();

                        if (!CommonUtils.isActivityDestroyed(ActivityCircleCommodityDetails.this)) {
                            com.bumptech.glide.Glide.with(ActivityCircleCommodityDetails.this).load(productDetailModel.getResdata().getUrl() + productDetailModel.getResdata().getCoterieImage()).apply(headPortraitOptions).into(ivCommodityDetailsHead);
                        }

                        // Only the string "1" shows the business badge; any other value hides it.
                        if (productDetailModel.getResdata().getIsBusiness().equals("1")) {
                            ivCommodityDetailsCompany.setVisibility(View.VISIBLE);
                        } else {
                            ivCommodityDetailsCompany.setVisibility(View.GONE);
                        }
                        // The user-id comparison further down writes the same menu visibility
                        // again, so that later check sets the final state.
                        if (productDetailModel.getResdata().getIsMine().equals("1")) {
                            rlCommodityDetailsMenus.setVisibility(View.GONE);
                        } else {
                            rlCommodityDetailsMenus.setVisibility(View.VISIBLE);
                        }

                        tvCommodityCity.setText(productDetailModel.getResdata().getCityName());
                        tvCommodityDay.setText(productDetailModel.getResdata().getDayNumber());
                        tvCommodityClub.setText(productDetailModel.getResdata().getClassName());
                        // Shows sales against stock, for example 12 sold of 50 as "12/50".
                        tvCommodityAmount.setText(productDetailModel.getResdata().getSaleVolume() + "/" + productDetailModel.getResdata().getStock());

                        phoneNumber = productDetailModel.getResdata().getMobile();
                        sellerId = productDetailModel.getResdata().getUserId();

                        if (productDetailModel.getResdata().getUserId().equals(userSession.getUserId())) {
                            rlCommodityDetailsMenus.setVisibility(View.GONE);
                        } else {
                            rlCommodityDetailsMenus.setVisibility(View.VISIBLE);
                        }

                        tvCommodityDetailsTitle.setText(productDetailModel.getResdata().getProductName());
                        // loadCalculatedPrice also writes this view, so whichever of the two
                        // responses arrives later is the price shown.
                        tvCommodityDetailsPrice.setText(productDetailModel.getResdata().getPrice() + "");
                        tvCommodityDetailsNickname.setText(productDetailModel.getResdata().getCoterieName());
                        // Hands the hot list to the grid together with the url prefix used to
                        // build its image paths.
                        hotAdapter.addHotItems(productDetailModel.getResdata().getHot(), productDetailModel.getResdata().getUrl());
                        tvCommodityDetailsTime.setText(productDetailModel.getResdata().getWatchNumTitle());

                    }
                }
            }

            // On failure only the loading dialog is hidden; every view keeps its layout default.
            @Override
            public void onFailure(Call call, Throwable throwable) {
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * Builds a fresh dialog showing the number; confirm closes it and then dials, or shows a toast
     * when the number is empty, and the close icon only dismisses.
     */
    public void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_space_preview_mobile, null);
        builder.setView(view);
        builder.setCancelable(true);

        callDialogCloseImage = (ImageView) view.findViewById(R.id.iv_close);
        callDialogContent = (TextView) view.findViewById(R.id.tv_content);
        confirmCallTextView = (TextView) view.findViewById(R.id.tv_confrim);

        callDialogContent.setText(phone);

        confirmCallTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                }
                // Uses the phone argument captured when the dialog was built, not the phoneNumber
                // field.
                if (!CommonUtils.isEmpty(phone)) {
                    dialPhone(phone);
                } else {
                    CommonUtils.showToast("电话号码为空");
                }
            }
        });

        callDialogCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null) {
                    callDialog.dismiss();
                }
            }
        });

        callDialog = builder.create();
        Window window = callDialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        callDialog.show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
     * example, "123" becomes the URI tel:123.
     */
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Without CALL_PHONE, the permission is requested and the dialog is shown later from
     * onRequestPermissionsResult; with it, the dialog opens at once.
     */
    public void checkCallPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
        } else {
            showCallDialog(phoneNumber);
        }
    }

    /**
     * Both outcomes open the call dialog, and a denial only adds a toast first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCallDialog(phoneNumber);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    // dialPhone starts ACTION_DIAL, which needs no permission
                    showCallDialog(phoneNumber);
                }
                break;

        }
    }

    /**
     * Only delegates to the superclass, so the page keeps the product from the intent it was
     * created with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Each share target first checks through UMShareAPI that the matching app is installed, then
     * calls shareProduct with codes 1 to 4; the friends-circle option checks WEIXIN because it
     * shares through that same app.
     */
    private void showShareDialog(String productId, String shareImageUrl) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int shareId) {
                switch (shareId) {
                    case R.id.tv_share_weixin:
                        if (UMShareAPI.get(ActivityCircleCommodityDetails.this).isInstall(ActivityCircleCommodityDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareProduct(productId, 1, shareImageUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_friends:
                        if (UMShareAPI.get(ActivityCircleCommodityDetails.this).isInstall(ActivityCircleCommodityDetails.this, SHARE_MEDIA.WEIXIN)) {
                            shareProduct(productId, 2, shareImageUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_qq:
                        if (UMShareAPI.get(ActivityCircleCommodityDetails.this).isInstall(ActivityCircleCommodityDetails.this, SHARE_MEDIA.QQ)) {
                            shareProduct(productId, 3, shareImageUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    case R.id.tv_share_weibo:
                        if (UMShareAPI.get(ActivityCircleCommodityDetails.this).isInstall(ActivityCircleCommodityDetails.this, SHARE_MEDIA.SINA)) {
                            shareProduct(productId, 4, shareImageUrl);
                        } else {
                            CommonUtils.showToast("");
                        }
                        break;
                    default:
                        break;
                }
            }

        });
        dialog.show();
    }

    /**
     * Maps the code to a platform: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 SINA. Any other code leaves
     * shareMedia at its previous value, which is null before the first share.
     */
    private void shareProduct(String productId, int position, String shareImageUrl) {

        if (position == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (position == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (position == 3) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (position == 4) {
            shareMedia = SHARE_MEDIA.SINA;
        }

        // Shares productName as the title, a fixed description, a product page link built from
        // productId and the given image URL; success shows a custom toast, while failure and
        // cancel are only logged.
        shareHelper.share(this, productName, "好的东西总是忍不住分享给你", "http://m.shop.example/shre/product.html?productId=" + productId, shareImageUrl, shareMedia, new ShareCallback() {
            @Override
            public void onSuccess() {
                CustomToast.show(ActivityCircleCommodityDetails.this, "", 0, true);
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

    /**
     * Mirrors the back button in onClickEvent: a browser-launched page returns to the tab host
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        if (userSession.isFromBrowser()) {
            Intent homeInent = new Intent(this, MainActivityTabHost.class);
            homeInent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeInent);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Releases the share helper after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareHelper.release(this);

    }

    /**
     * Loads the bookable dates; with data it shows the date row, enables and colours the booking
     * button, fills the adapter and preselects a date.
     */
    private void loadCalendar(String productId) {

        LoadingDialog.displayLoading(this);
        ApiRequests.getPriceCalendar(productId, "1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CalendarModel calendarModel = (CalendarModel) response.body();

                LoadingDialog.hideLoading();
                if (calendarModel != null) {
                    // rescode is compared as an int here, unlike the string "0" check in the
                    // detail response.
                    if (calendarModel.getRescode() == 0) {
                        if (calendarModel.getResdata() != null && calendarModel.getResdata().size() > 0) {
                            calendarVisible = true;
                            llCommodityTimeLayout.setVisibility(View.VISIBLE);
                            tvCommodityDetailsRelease.setEnabled(true);
                            tvCommodityDetailsRelease.setBackground(getResources().getDrawable(R.color.essential_colour));
                            priceCalendarAdapter.replaceItems(calendarModel.getResdata());
                            // Preselect the first available date and load its price
                            for (int i = 0; i < calendarModel.getResdata().size(); i++) {
                                // Returns at the first entry with status 1; for statuses [0, 0, 1,
                                // 1], index 2 is selected and priced. If no entry has status 1,
                                // nothing is selected and the detail price stays.
                                if (calendarModel.getResdata().get(i).getStatus() == 1) {
                                    loadCalculatedPrice(productId, calendarModel.getResdata().get(i).getDate(), "", "1");

                                    priceCalendarAdapter.setSelectedPosition(i);
                                    return;
                                }
                            }
                        } else {
                            // An empty date list hides the row; a non-zero rescode only clears the
                            // flag and leaves the row's visibility unchanged.
                            calendarVisible = false;
                            llCommodityTimeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        calendarVisible = false;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // On failure calendarVisible is false, so a booking tap sends an empty date.
                calendarVisible = false;
                Log.i("", "onFailure: " + throwable);
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * Asks the server for the total fee of one unit on the given date with no specification; only
     * a zero rescode updates the price text, and failures are ignored.
     */
    private void loadCalculatedPrice(String productId, String date, String specification, String number) {
        ApiRequests.calculateThePrice(productId, date, specification, number, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendCalculateThePriceModel calculateThePriceModel = (sendCalculateThePriceModel) response.body();
                if (calculateThePriceModel != null) {
                    if (calculateThePriceModel.getRescode() == 0) {
                        tvCommodityDetailsPrice.setText(calculateThePriceModel.getResdata().getTotalFee() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }

}
