/*
 * Shows and edits the signed-in user's profile. loadData fetches the profile through
 * ApiRequests.requestMyInfo and fills the rows, and it keeps a few values in fields for later
 * clicks. Each row click goes through onClickEvent, which opens a picker, a popup or a child
 * activity. Results come back through onActivityResult (avatar image, nickname, signature), the
 * sex options picker, the birthday time picker and the city popup callback onLocationSelected. A
 * chosen avatar is compressed, Base64-encoded and uploaded, and the returned URL goes into
 * headImageUrl; the save button sends the whole profile only while headImageUrl is non-empty.
 * WeChat binding fetches platform info through Umeng and then sends a bind request.
 */
package com.midezo.ft.activity.myself.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.activity.myself.space.ActivityPaymentTerm;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.GetLoginModel;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.MyinfoModel;
import com.midezo.ft.bean.UploadheadingModel;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.permission.PermissionRequester;
import com.midezo.ft.utils.AppPaths;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.DateUtils2;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.MyselfLocationPopup;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements MyselfLocationPopup.LocationSelectListener so the city popup built in initCityPopup
 * can report province and city choices back to onLocationSelected.
 */
public class ActivityMyselfInformation extends BaseActivity implements MyselfLocationPopup.LocationSelectListener {

    /**
     * One request code is shared by the camera, gallery, nickname and signature launches.
     * onActivityResult tells them apart only by resultCode: RESULT_OK (-1) means an image, 1 a
     * nickname and 2 a signature.
     */
    private static final int REQUEST_CODE = 3;
    private PhotoPickPopup photoPopup;
    private OptionsPickerView sexPicker;
    /**
     * headImageUrl is seeded from the profile and replaced by a successful upload. realNameStatus
     * mirrors the profile's isReal value. cityCode is written only by onLocationSelected, so it
     * stays null until a city is picked, and that null is what updateUserInfo receives.
     */
    private String headImageUrl, sex, pendingValue, realNameStatus, avatarBase64, nickname, signature, cityName, cityCode;
    private AppPreferences dataManager;
    private MyselfLocationPopup cityPopup;
    /**
     * Holds the top-level location list first, then the child list of whichever province was last
     * selected.
     */
    private List<LocationModel.ResdataBean> cityList;
    /**
     * Built in initView and applied to both avatar loads. The head_portrait image is shown while
     * loading and on error, and the result is center-cropped and then given rounded corners.
     */
    private RequestOptions glideOptions;

    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.tv_base_search)
    TextView tvBaseSearch;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_myself_info_headimg)
    RoundedImageView ivMyselfInfoHeadimg;
    @BindView(R.id.rl_myself_info_headimg)
    RelativeLayout rlMyselfInfoHeadimg;
    @BindView(R.id.tv_myself_info_sex)
    TextView myselfInfoSex;
    @BindView(R.id.rl_myself_info_sex)
    RelativeLayout rlMyselfInfoSex;
    @BindView(R.id.myself_info_name)
    TextView myselfInfoName;
    @BindView(R.id.myself_info_attestation)
    TextView myselfInfoAttestation;
    @BindView(R.id.rl_myself_info_attestation)
    RelativeLayout rlMyselfInfoAttestation;
    @BindView(R.id.myself_info_phone)
    TextView myselfInfoPhone;
    @BindView(R.id.myself_info_aproceeds)
    TextView myselfInfoAproceeds;
    @BindView(R.id.rl_myself_info_proceeds)
    RelativeLayout rlMyselfInfoProceeds;
    @BindView(R.id.tv_myself_info_city)
    TextView tvMyselfInfoCity;
    @BindView(R.id.rl_myself_info_city)
    RelativeLayout rlMyselfInfoCity;
    @BindView(R.id.tv_myself_info_birthday)
    TextView tvMyselfInfoBirthday;
    @BindView(R.id.rl_myself_info_birthday)
    RelativeLayout rlMyselfInfoBirthday;
    @BindView(R.id.tv_myself_info_presentation)
    TextView tvMyselfInfoPresentation;
    @BindView(R.id.rl_myself_info_presentation)
    RelativeLayout rlMyselfInfoPresentation;
    @BindView(R.id.tv_myself_info_datum)
    TextView tvMyselfInfoDatum;
    @BindView(R.id.myself_info_watch)
    TextView myselfInfoWatch;
    @BindView(R.id.rl_myself_info_watch)
    RelativeLayout rlMyselfInfoWatch;
    @BindView(R.id.tv_myself_info_phone)
    TextView tvMyselfInfoPhone;
    @BindView(R.id.tv_myself_info_proceeds)
    TextView tvMyselfInfoProceeds;
    /**
     * True means the next togglePhotoPopup call will show the photo popup. showPhotoPopup sets it
     * to false, and the dismiss branch of togglePhotoPopup sets it back.
     */
    private boolean popupShowing = true;
    /**
     * Filled in loadData before initSexPicker hands it to the picker. onOptionsSelect reads the
     * chosen label back by index.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myself_info);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    /**
     * All clickable rows share this activity as listener, so every tap is routed through
     * onClickEvent by view id.
     */
    @Override
    public void initView() {
        getIntent();
        dataManager = AppPreferences.getInstance();

        // The save text in the base title bar is the only control that triggers updateUserInfo.
        tvBaseSave.setVisibility(View.VISIBLE);
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        tvBaseTitle.setText("");
        rlMyselfInfoHeadimg.setOnClickListener(this);
        rlMyselfInfoSex.setOnClickListener(this);
        rlMyselfInfoSex.setOnClickListener(this);
        rlMyselfInfoAttestation.setOnClickListener(this);
        myselfInfoPhone.setOnClickListener(this);
        rlMyselfInfoProceeds.setOnClickListener(this);
        rlMyselfInfoCity.setOnClickListener(this);
        rlMyselfInfoBirthday.setOnClickListener(this);
        myselfInfoName.setOnClickListener(this);
        rlMyselfInfoPresentation.setOnClickListener(this);
        rlMyselfInfoWatch.setOnClickListener(this);

        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new RoundedCornersTransformation());
    }

    @Override
    public void initListener() {

    }

    /**
     * The profile request and the top-level location request (pid "0", level "1") are both
     * asynchronous. The sex options are added before initSexPicker runs because setPicker takes
     * the list as it is at that moment.
     */
    @Override
    public void loadData() {
        loadMyInfo();
        sexOptions.add("");
        sexOptions.add("");

        initSexPicker();


        loadCityList("0", "1");
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Any click first dismisses an open photo popup. The take-photo and pick-photo buttons live
     * inside that popup, which was built with this activity as its listener, so choosing one also
     * closes the popup.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        if (photoPopup != null) {
            photoPopup.dismiss();
        }
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_save:
                // Checks the sex row and then the name row in that order. The first failing check
                // shows a toast and nothing is sent.
                if (myselfInfoSex.getText().equals("")) {
                    CommonUtils.showToast("");
                } else if (myselfInfoName.getText().equals("")) {
                    CommonUtils.showToast("请输入用户名");
                } else {

                    // Turns the displayed sex label into the code "1" or "2" that updateUserInfo
                    // sends.
                    if (myselfInfoSex.getText().toString().equals("")) {
                        sex = "1";
                    } else {
                        sex = "2";
                    }

                    CommonUtils.hideKeyboard(this);
                    // Birthday and signature are sent as the text currently displayed. A birthday
                    // chosen in the picker is in yyyy-MM-dd form, while one shown from the profile
                    // is sent in whatever form the server returned.
                    updateUserInfo(myselfInfoName.getText().toString(), sex,
                            tvMyselfInfoPresentation.getText().toString(), tvMyselfInfoBirthday.getText().toString(), cityCode);
                }

                break;
            // Opens the camera for one image. The image is cropped to 1:1 under a circular overlay
            // and compressed, and the result returns to onActivityResult under REQUEST_CODE with
            // RESULT_OK.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                // 拍照
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .setOutputCameraPath(AppPaths.OUTPUT_CAMERA_PATH)
                        .compress(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .previewImage(false)
                        .forResult(REQUEST_CODE);
                break;
            // Before Android M permissions are not checked. Otherwise the popup opens only if the
            // requester reports the permissions granted, and this click does nothing when it does
            // not.
            case R.id.rl_myself_info_headimg:
                // 有权限时弹出选择头像的弹窗
                if (checkPermissions())
                    togglePhotoPopup();

                break;

            case R.id.myself_info_name:
                // 设置名字
                Intent name = new Intent(this, ActivityNewNickName.class);
                name.putExtra("title", "");
                name.putExtra("name", nickname);
                name.putExtra("type", "2");
                startActivityForResult(name, REQUEST_CODE);
                break;
            case R.id.rl_myself_info_sex:
                CommonUtils.hideKeyboard(this);
                // sexPicker was built in loadData, so this relies on loadData having run.
                sexPicker.show();
                break;
            case R.id.rl_myself_info_city:
                // 设置城市
                showCityPicker();
                break;
            case R.id.rl_myself_info_birthday:
                CommonUtils.hideKeyboard(this);
                showBirthdayPicker();
                break;
            case R.id.rl_myself_info_presentation:
                // 设置签名
                Intent intent = new Intent(this, ActivityNewSignature.class);
                intent.putExtra("title", "");
                intent.putExtra("hint", "有趣的签名可以吸引更多粉丝哦");
                intent.putExtra("signature", signature);
                startActivityForResult(intent, REQUEST_CODE);

                break;
            case R.id.rl_myself_info_watch:
                // 微信绑定
                bindWeixin();
                break;
            case R.id.rl_myself_info_attestation:
                // realNameStatus is null until the profile response arrives, and taps before then
                // do nothing. "0" opens the authentication page and "1" shows a toast. Any other
                // value shows the under-review toast.
                if (realNameStatus != null) {
                    if (realNameStatus.equals("0")) {
                        Intent intent1 = new Intent(this, ActivityRealNameAuthentication.class);
                        intent1.putExtra("title", "");
                        intent1.putExtra("type", "2");
                        startActivity(intent1);
                    } else if (realNameStatus.equals("1")) {
                        CommonUtils.showToast("");
                    } else {
                        CommonUtils.showToast("身份认证审核中");
                    }

                }

                break;
            case R.id.rl_myself_info_proceeds:
                // Opens the payment term page with spaceId "show" and no transition animation.
                Intent proceeds = new Intent(this, ActivityPaymentTerm.class);
                proceeds.putExtra("spaceId", "show");
                startActivity(proceeds);
                overridePendingTransition(0, 0);
                break;
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                // 选择照片
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .setOutputCameraPath(AppPaths.OUTPUT_CAMERA_PATH)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .previewImage(false)
                        .forResult(REQUEST_CODE);
                break;
            default:
                break;
        }

    }


    /**
     * 出生日期选择器
     */
    private void showBirthdayPicker() {
        // The picked date is written only to the birthday row, for example 1990-03-07 is shown as
        // "1990-03-07". It reaches the server only when save is tapped.
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvMyselfInfoBirthday.setText(DateUtils2.formatWithPattern(date, "yyyy-MM-dd"));

            }
        }).setTitleText("选择出生日期").setTitleBgColor(Color.WHITE).setTextColorCenter(0xFF000000).setSubmitColor(R.color.essential_colour).setCancelText("").setCancelColor(R.color.blackText)
                .setSubCalSize(18).build().show();
    }

    /**
     * 选择头像的弹窗
     */
    private PhotoPickPopup showPhotoPopup(Context context, View.OnClickListener listener, View parent) {
        // Marks the popup as open so the next toggle dismisses it. The window is dimmed to half
        // opacity, and the dismiss listener attached in togglePhotoPopup restores it.
        popupShowing = false;
        // 设置背景透明效果
        setWindowAlpha(0.5f);// 设置透明度
        PhotoPickPopup photoPopup = new PhotoPickPopup(context, listener);
        photoPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return photoPopup;
    }

    /**
     * 设置背景透明时的调用方法。
     */
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not a single view.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);

    }

    /**
     * 接收所有的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_OK:
                        //系统相册 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        LocalMedia media = selectList.get(0);
                        // Proceeds only if the compressed file decodes to a bitmap. Otherwise the
                        // preview and headImageUrl keep their previous values.
                        if (CommonUtils.decodeBitmap(media.getCompressPath()) != null) {
                            com.bumptech.glide.Glide.with(this).load(media.getCompressPath()).apply(glideOptions).into(ivMyselfInfoHeadimg);//头像

                            Log.i("", "onActivityResult: " + media.getCompressPath());

                            // An empty compressed path yields an empty Base64 body, but the data
                            // URI header is still prepended below.
                            if (!CommonUtils.isEmpty(media.getCompressPath())) {
                                avatarBase64 = ImageUtils.imageToBase64(media.getCompressPath());//头像
                            } else {
                                avatarBase64 = "";
                            }
                            // The upload is asynchronous. Until its success response sets
                            // headImageUrl, a save still sends the previous URL.
                            uploadHeadImage("data:image/jpeg;base64," + avatarBase64);
                        }
                        break;
                    // Reply from the nickname page. The stored nickname is updated along with the
                    // row so the next launch passes the new value.
                    case 1:
                        if (data != null) {
                            nickname = data.getStringExtra("nickname");
                            myselfInfoName.setText(nickname);
                        }
                        break;
                    case 2:
                        // Reply from the signature page. The signature field is kept in step with
                        // the row.
                        if (data != null) {
                            signature = data.getStringExtra("signature");
                            tvMyselfInfoPresentation.setText(signature);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 性别选择器
     */
    private void initSexPicker() {
        // Uses a custom layout whose tv_finish button confirms the choice. returnData fires
        // onOptionsSelect with the current index, and the picker is then closed.
        sexPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this,
                new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes sexOptions directly, and the picker has only one
                        // column.
                        String content = sexOptions.get(options1);
                        myselfInfoSex.setText(content);
                    }
                })
                .setLayoutRes(R.layout.activity_dialog_sex,
                        new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView ivSubmit = (TextView) v.findViewById(R.id.tv_finish);

                                ivSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sexPicker.returnData();
                                        sexPicker.dismiss();
                                    }
                                });

                            }
                        })
                .isDialog(false)
                .build();
        sexPicker.setPicker(sexOptions);

    }

    /**
     * Refuses to save while headImageUrl is null or empty. It is filled from the loaded profile or
     * a successful upload and cleared by a failed upload. On a non-null response a toast is shown,
     * and the page finishes only when the server message matches. Network failure is silent.
     */
    private void updateUserInfo(String nickname, String sex, String signature, String birthday, String cityCode) {
        if (CommonUtils.isEmpty(headImageUrl)) {
            CommonUtils.showToast("头像上传失败");
        } else {
            ApiRequests.updateUserInfo(nickname, headImageUrl, sex, signature, birthday, cityCode, new retrofit2.Callback() {
                @Override
                public void onResponse(retrofit2.Call call, Response response) {
                    Msg msg = (Msg) response.body();
                    if (msg != null) {
                        CustomToast.show(ActivityMyselfInformation.this, "", 0, true);

                        if (msg.getMsg().equals("")) {
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable error) {
                }
            });
        }

    }

    /**
     * Sends the data URI string. Only a rescode of 0 stores the returned image URL and clears the
     * picture library's cache directory. A network failure resets headImageUrl to "", which makes
     * a later save refuse.
     */
    private void uploadHeadImage(String photograph) {
        ApiRequests.requestUploadHeadImage(photograph, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                UploadheadingModel uploadheadingModel = (UploadheadingModel) response.body();
                if (uploadheadingModel != null && uploadheadingModel.getRescode() == 0) {
                    headImageUrl = uploadheadingModel.getResdata().getImgurl();
                    PictureFileUtils.deleteCacheDirFile(ActivityMyselfInformation.this);
                    Log.i("", "onResponse:==2=== " + headImageUrl);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {
                headImageUrl = "";
            }
        });
    }

    /**
     * 获取个人资料并显示
     */
    private void loadMyInfo() {
        // Fills the rows only when the response is non-null with rescode 0. It also stores
        // nickname, realNameStatus, headImageUrl and signature, which later clicks and the save
        // action read. A failure leaves the rows as laid out.
        ApiRequests.requestMyInfo(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                MyinfoModel myinfoModel = (MyinfoModel) response.body();
                if (myinfoModel != null && myinfoModel.getRescode() == 0) {
                    // A sex code of "1" selects one label and every other code the other.
                    if (myinfoModel.getResdata().getSex().equals("1")) {
                        myselfInfoSex.setText("");
                    } else {
                        myselfInfoSex.setText("");
                    }
                    // A payment binding flag of "1" also colors the text with essential_colour,
                    // and the other branch leaves the color unchanged.
                    if (myinfoModel.getResdata().getIsPaymentBinding().equals("1")) {
                        myselfInfoAproceeds.setText("");
                        myselfInfoAproceeds.setTextColor(getResources().getColor(R.color.essential_colour));

                    } else {
                        myselfInfoAproceeds.setText("");
                    }

                    if (myinfoModel.getResdata().getNickname() != null) {
                        myselfInfoName.setText(myinfoModel.getResdata().getNickname());
                        nickname = myinfoModel.getResdata().getNickname();

                    }
                    // Stored even when null, and the attestation click ignores a null value.
                    realNameStatus = myinfoModel.getResdata().getIsReal();
                    if (myinfoModel.getResdata().getIsReal() != null) {
                        if (myinfoModel.getResdata().getIsReal().equals("0")) {
                            myselfInfoAttestation.setText("");
                        } else if (myinfoModel.getResdata().getIsReal().equals("1")) {
                            myselfInfoAttestation.setText("");
                        } else {
                            myselfInfoAttestation.setText("");
                        }
                    }

                    if (myinfoModel.getResdata().getMobile() != null) {
                        myselfInfoPhone.setText(myinfoModel.getResdata().getMobile());
                    }

                    // Seeding headImageUrl lets a profile be saved without uploading a new avatar.
                    // Glide is called only if the activity is not destroyed, because this callback
                    // can arrive after the page has closed.
                    headImageUrl = myinfoModel.getResdata().getHeadimg();
                    if (myinfoModel.getResdata().getHeadimg() != null && !CommonUtils.isActivityDestroyed(ActivityMyselfInformation.this)) {
                        com.bumptech.glide.Glide.with(ActivityMyselfInformation.this).load(myinfoModel.getResdata().getHeadimg()).apply(glideOptions).into(ivMyselfInfoHeadimg);
                    }


                    // A bound flag of "1" disables the WeChat row so it cannot start a second
                    // binding.
                    if (myinfoModel.getResdata().getWeixin_isBind().equals("1")) {
                        rlMyselfInfoWatch.setEnabled(false);
                        myselfInfoWatch.setText("");
                    } else {
                        rlMyselfInfoWatch.setEnabled(true);
                        myselfInfoWatch.setText("");
                    }
                    // Signature, birthday and city name are shown straight from the response.
                    // cityCode is not taken from the profile, so saving without picking a city
                    // sends null.
                    tvMyselfInfoPresentation.setText(myinfoModel.getResdata().getPersonaldesc());
                    signature = myinfoModel.getResdata().getPersonaldesc();
                    tvMyselfInfoBirthday.setText(myinfoModel.getResdata().getBirthday());
                    tvMyselfInfoCity.setText(myinfoModel.getResdata().getCityName());
                    if (myinfoModel.getResdata().getPersonaldesc() != null) {

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {
            }
        });
    }

    private boolean checkPermissions() {
        PermissionRequester permissionRequester = new PermissionRequester(this);
        // The OR short-circuits, so below Android M the requester's method is never called.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionRequester.requestRequiredPermissions();
    }

    /**
     * The dismiss listener is attached on every call to whichever popup photoPopup now refers to.
     * The listener then restores full window opacity however the popup is closed.
     */
    private void togglePhotoPopup() {
        CommonUtils.hideKeyboard(this);
        if (popupShowing) {
            photoPopup = showPhotoPopup(this, this, activityMain);
        } else {
            photoPopup.dismiss();
            popupShowing = true;
        }

        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });


    }

    /**
     * 城市选择器
     */
    private void loadCityList(String pid, String level) {
        // The popup is created only after a successful response with rescode "0" (a string here,
        // unlike the integer rescode of the other models). Until then showCityPicker returns
        // without showing anything.
        ApiRequests.requestLocationList(pid, level, new retrofit2.Callback() {

            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                LocationModel locationModel = (LocationModel) response.body();
                if (locationModel != null && locationModel.getRescode().equals("0")) {
                    cityList = locationModel.getResdata();
                    initCityPopup(cityList);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {
            }
        });
    }

    /**
     * The activity is passed as the selection listener, so the popup's choices arrive in
     * onLocationSelected.
     */
    private void initCityPopup(List<LocationModel.ResdataBean> provinces) {
        cityPopup = new MyselfLocationPopup(this, provinces, this);
    }


    /**
     * 显示城市
     */
    private void showCityPicker() {
        // Guards against taps before loadCityList has succeeded.
        if (cityPopup == null) {
            return;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);


        // Shows the popup at the bottom of the window, anchored to the city row, and dims the
        // window until dismissal.
        cityPopup.showAtLocation(rlMyselfInfoCity, Gravity.BOTTOM, 0, 0);
        setLayoutAlpha(0.5f);
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setLayoutAlpha(1.0f);
            }
        });
    }

    private void setLayoutAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void onLocationSelected(int type, String province, String provinceCode, String provinceName, String cityCode) {
        switch (type) {
            case 1:
                // provinceCode and provinceName fill the two arguments that loadCityList fills
                // with pid and level. On success the popup's city column is refreshed through
                // updateCities.
                ApiRequests.requestLocationList(provinceCode, provinceName, new retrofit2.Callback() {
                    @Override
                    public void onResponse(retrofit2.Call call, Response response) {
                        LocationModel locationModel = (LocationModel) response.body();
                        if (locationModel != null && locationModel.getRescode().equals("0")) {
                            cityList = locationModel.getResdata();
                            cityPopup.updateCities(provinceName, cityList);
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call call, Throwable error) {
                    }
                });

                break;
            case 2:
                // 选择城市，显示结果
                tvMyselfInfoCity.setText(province);
                cityName = province;
                this.cityCode = cityCode;

                break;
            default:
                break;
        }
    }

    /**
     * 友盟微信集成
     */
    private void bindWeixin() {
        // Asks Umeng for the WeChat account info of the user. Only a completed callback leads to
        // the bind request, while error and cancel only show a message.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");

                // Of the values read above, only iconurl, name, openid and unionid are forwarded,
                // with an empty page mark.
                bindWeixinAccount(iconurl, name, openid, unionid, "");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.i("", "onError: " + throwable.getMessage());

                CommonUtils.showToast("");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(ActivityMyselfInformation.this.activity, "", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Shows the loading dialog for the request and hides it in both callbacks. A rescode of "0"
     * disables the WeChat row just like a bound profile. Any other code keeps the row enabled and
     * shows the server's resmsg.
     */
    private void bindWeixinAccount(String headerUrl, String nickname, String wxopenId, String wxunionId, String pagemark) {
        LoadingDialog.displayLoading(this);

        ApiRequests.requestBindWeixin(headerUrl, nickname, wxopenId, wxunionId, pagemark, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                GetLoginModel getLoginModel = (GetLoginModel) response.body();
                LoadingDialog.hideLoading();
                if (getLoginModel != null) {
                    if (getLoginModel.getRescode().equals("0")) {
                        // 绑定成功
                        rlMyselfInfoWatch.setEnabled(false);
                        myselfInfoWatch.setText("");
                        CommonUtils.showToast("");

                    } else {
                        rlMyselfInfoWatch.setEnabled(true);

                        CommonUtils.showToast(getLoginModel.getResmsg());

                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable error) {
                LoadingDialog.hideLoading();
            }
        });
    }
}
