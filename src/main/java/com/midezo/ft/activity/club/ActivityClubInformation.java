/*
 * Collects the details needed to create a club and submits them to the server. Each row opens
 * either a child screen or a popup. Every child screen is started with REQUEST_CODE_EDIT, and its
 * answer comes back through onActivityResult, where the result code, not the request code, tells
 * which field was filled. The avatar goes through the camera permission check, the picker popup,
 * PictureSelector, a local preview and a base64 upload, and only the URL returned by the server is
 * kept. The city comes from a two-step ClubLocationPopup fed by loadLocations and
 * onLocationSelected. Every field update calls updateConfirmButton, and a tap on confirm posts the
 * collected values through submitClub.
 */
package com.midezo.ft.activity.club;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivitySelectionSort;
import com.midezo.ft.activity.myself.attestation.ActivityEnterpriseAuthentication;
import com.midezo.ft.activity.myself.attestation.ActivityRealNameAuthentication;
import com.midezo.ft.activity.myself.setting.ActivityNewNickName;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.LocationModel;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.utils.popup.ClubLocationPopup;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.view.AvatarTransformation;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering club details. The confirm button is enabled only once all seven fields
 * checked in updateConfirmButton are non-empty; submitting sends them to ApiRequests.createClub.
 */
public class ActivityClubInformation extends BaseActivity implements ClubLocationPopup.OnClubLocationSelectedListener {
    /**
     * Shared request code for every child screen and for PictureSelector, so onActivityResult has
     * to tell the answers apart by result code.
     */
    private static final int REQUEST_CODE_EDIT = 3;
    private static final int RESULT_CODE_SUBMIT = 2;
    public CommonDialog dialog;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rv_club_head)
    RoundedImageView rvClubHead;
    @BindView(R.id.tv_club_head)
    TextView tvClubHead;
    @BindView(R.id.rl_club_head)
    RelativeLayout rlClubHead;
    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.rl_club_name)
    RelativeLayout rlClubName;
    @BindView(R.id.tv_club_introduce)
    TextView tvClubIntroduce;
    @BindView(R.id.rl_club_introduce)
    RelativeLayout rlClubIntroduce;
    @BindView(R.id.tv_club_city_live)
    TextView tvClubCityLive;
    @BindView(R.id.rl_club_city_live)
    RelativeLayout rlClubCityLive;
    @BindView(R.id.tv_club_interested_type)
    TextView tvClubInterestedType;
    @BindView(R.id.rl_club_interested_type)
    RelativeLayout rlClubInterestedType;
    @BindView(R.id.tv_club_enterprise_information)
    TextView tvClubEnterpriseInformation;
    @BindView(R.id.rl_club_enterprise_information)
    RelativeLayout rlClubEnterpriseInformation;
    @BindView(R.id.tv_club_personal_details)
    TextView tvClubPersonalDetails;
    @BindView(R.id.rl_club_personal_details)
    RelativeLayout rlClubPersonalDetails;
    @BindView(R.id.tv_create_circle_confirm)
    TextView tvCreateCircleConfirm;
    @BindView(R.id.ll_create_circle_confirm)
    LinearLayout llCreateCircleConfirm;
    /**
     * True while no avatar picker is showing. showAvatarPicker sets it to false, and only the
     * dismiss branch of toggleAvatarPicker sets it back to true.
     */
    private boolean popupHidden = true;
    private PhotoPickPopup imagePickPopup;
    private RequestOptions requestOptions;
    /**
     * Sent to ActivitySelectionSort as a Serializable list, replaced by the list that comes back
     * under result code 5, and turned into JSON on submit.
     */
    private List<String> interestList = new ArrayList<>();
    /**
     * headUrl stays empty until the server has accepted an uploaded image. Since updateConfirmButton
     * checks it, a local preview alone never enables the confirm button.
     */
    private String headUrl, nickName, signature, interestsJson, realNameType, enterpriseType,isRealName;

    private String cityName;

    /**
     * Latest location list from the server; each level's fetch replaces it.
     */
    private List<LocationModel.ResdataBean> cityList;
    private ClubLocationPopup cityPickerPopup;
    /**
     * Code of the finally chosen city. It is set only in step 2 of onLocationSelected, from its
     * type argument, and updateConfirmButton checks it.
     */
    private String cityCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_club_information);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("企业认证");
    }

    @Override
    protected void initView() {
        // Expects an "isReal" string extra from the launching screen; "1" shows the
        // personal-details row as already filled, which also meets that row's check in
        // updateConfirmButton.
        isRealName = getIntent().getStringExtra("isReal");
        if (isRealName.equals("1")){
            tvClubPersonalDetails.setText("已填写");
            realNameType="1";
        }else {
            realNameType="2";
        }
        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).transform(new AvatarTransformation());
        ivBaseBack.setOnClickListener(this);
        rlClubHead.setOnClickListener(this);
        rlClubName.setOnClickListener(this);
        rlClubIntroduce.setOnClickListener(this);
        rlClubCityLive.setOnClickListener(this);
        rlClubInterestedType.setOnClickListener(this);
        rlClubEnterpriseInformation.setOnClickListener(this);
        rlClubPersonalDetails.setOnClickListener(this);
        tvCreateCircleConfirm.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // Fetches the top level of the location tree (parent "0", level "1"), so the city popup
        // can exist before the user taps the city row.
        loadLocations("0", "1");
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_club_head:
                checkCameraPermission();
                break;
            case R.id.rl_club_name:
                // Passes the current name, which is null before the first edit; the edited name
                // comes back under result code 1 with a "nickname" extra.
                Intent nameintent = new Intent(this, ActivityNewNickName.class);
                nameintent.putExtra("title", "俱乐部名称");
                nameintent.putExtra("name", nickName);
                nameintent.putExtra("type", "1");
                startActivityForResult(nameintent, REQUEST_CODE_EDIT);
                break;
            case R.id.rl_club_introduce:
                // Same pattern for the introduction, answered under result code 2 with a
                // "signature" extra.
                Intent signatureintent = new Intent(this, ActivityNewClubIntroduce.class);
                signatureintent.putExtra("title", "俱乐部介绍");
                signatureintent.putExtra("hint", "有趣的介绍可以吸引更多粉丝哦");
                signatureintent.putExtra("signature", signature);
                startActivityForResult(signatureintent, REQUEST_CODE_EDIT);
                break;
            case R.id.rl_club_city_live:
                // Shows cityPickerPopup, which is only built after loadLocations succeeds. Until
                // then the tap does nothing.
                showCityPopup();
                break;
            case R.id.rl_club_interested_type:
                // The current selections travel in a Bundle under "bean", inside the "list" extra;
                // result code 5 returns them in the same shape.
                Intent typeintent = new Intent(this, ActivitySelectionSort.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) interestList);
                typeintent.putExtra("list", bundle);
                startActivityForResult(typeintent, REQUEST_CODE_EDIT);
                break;
            case R.id.rl_club_enterprise_information:
                // The type sent to enterprise verification follows the personal-details row, not
                // this row: "1" when that row already shows text, otherwise "2".
                if (!CommonUtils.isEmpty(tvClubPersonalDetails.getText().toString())){
                    enterpriseType="1";
                }else {
                    enterpriseType="2";
                }
                Intent enterpriseintent = new Intent(this, ActivityEnterpriseAuthentication.class);
                enterpriseintent.putExtra("type",enterpriseType);
                startActivityForResult(enterpriseintent, REQUEST_CODE_EDIT);
                break;
            case R.id.rl_club_personal_details:
                // Re-derives realNameType from the row text on each tap, so after a result code 3
                // fills the row it becomes "1", even if the screen started with "2".
                if (!CommonUtils.isEmpty(tvClubPersonalDetails.getText().toString())){
                    realNameType="1";
                }else {
                    realNameType="2";
                }
                Intent datailsintent = new Intent(this, ActivityRealNameAuthentication.class);
                datailsintent.putExtra("title","运营人员");
                datailsintent.putExtra("type",realNameType);
                startActivityForResult(datailsintent, REQUEST_CODE_EDIT);
                break;
            case R.id.tv_create_circle_confirm:
                // Gson writes the interest list as a JSON array string, for example a list of a
                // and b becomes ["a","b"]; the last argument "1" is a fixed type.
                Gson gson = new Gson();
                String s = gson.toJson(interestList);
                submitClub(tvClubName.getText().toString(), tvClubIntroduce.getText().toString(), headUrl, s, cityCode, "1");
                break;
            // These ids belong to the PhotoPickPopup buttons, which reach this method because the
            // activity is handed to that popup as its click listener. This branch opens the camera
            // for one square, compressed, cropped image, which comes back to onActivityResult as
            // RESULT_OK.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(ActivityClubInformation.this);
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .previewImage(true)
                        .forResult(REQUEST_CODE_EDIT);
                break;
            // Same crop settings as the camera branch, but the image is picked from the gallery.
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(ActivityClubInformation.this);
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .previewImage(true)
                        .forResult(REQUEST_CODE_EDIT);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the picker at once if the camera is already granted; otherwise it asks, and
     * onRequestPermissionsResult shows the picker if the user grants it.
     */
    private void checkCameraPermission() {
        //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            toggleAvatarPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Must match the request code used in checkCameraPermission.
            case 1:
                //如果用户取消，结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toggleAvatarPicker();
                } else { // Permission Denied
                    // A denial leaves the avatar unchanged and the picker closed.
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows or dismisses the picker depending on popupHidden. The dismiss listener is attached on
     * every call, so whichever way the popup closes, the window alpha dimmed by showAvatarPicker
     * goes back to 1.
     */
    private void toggleAvatarPicker() {
        CommonUtils.hideKeyboard(ActivityClubInformation.this);
        //弹出拍照选择器
        if (popupHidden) {
            imagePickPopup = showAvatarPicker(this, ActivityClubInformation.this, rlClubHead);
        } else {
            imagePickPopup.dismiss();
            popupHidden = true;
        }
        //添加PopupWindow的dismiss监听
        imagePickPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                setWindowAlpha(1f);
            }
        });
    }

    // 头像上传
    private void uploadHeadImage(String base64Pic) {
        // On rescode 0 the picture cache is cleared and the server URL becomes headUrl. Any other
        // code shows the server message, and a null body or a network failure leaves headUrl as it
        // was.
        ApiRequests.uploadImage(base64Pic, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel model = (UploadImgModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // Deletes the files in PictureSelector's cache directory once the server
                        // has accepted the image.
                        PictureFileUtils.deleteCacheDirFile(ActivityClubInformation.this);
                        headUrl = model.getResdata().getUrl();
                        updateConfirmButton();
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * Dims the whole window to half alpha. The dismiss listener set in toggleAvatarPicker must
     * restore it to 1.
     */
    private PhotoPickPopup showAvatarPicker(Context context, View.OnClickListener listener, View parentView) {
        //标记Popup为可见状态
        popupHidden = false;
        setWindowAlpha(0.5f);
        //显示PopupWindow
        PhotoPickPopup popup = new PhotoPickPopup(context, listener);
        popup.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    /**
     * Window-level alpha dims the whole activity behind the popup: 0.5 while it is shown, 1 to
     * restore.
     */
    private void setWindowAlpha(float alpha) {
        //设置透明度部分
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android's RESULT_OK (-1) means PictureSelector returned an image, and 1 to 5 come from
        // the editing screens. A cancel (0) matches no case and changes nothing.
        if (requestCode == REQUEST_CODE_EDIT) {
            switch (resultCode) {
                case RESULT_OK:
                    List<LocalMedia> addImgList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode, so only the first entry is used.
                    LocalMedia media = addImgList.get(0);
                    // An image that fails to decode leaves the popup open and the avatar
                    // unchanged; one that decodes is previewed at once and uploaded.
                    if (CommonUtils.decodeBitmap(media.getCompressPath()) != null) {
                        imagePickPopup.dismiss();
                        rvClubHead.setVisibility(View.VISIBLE);
                        tvClubHead.setVisibility(View.GONE);
                        Glide.with(this).load(media.getCompressPath()).apply(requestOptions).into(rvClubHead);
                        if (!CommonUtils.isEmpty(media.getCompressPath())) {
                            // The upload takes a data URI: the JPEG prefix followed by the base64
                            // text of the compressed file.
                            final String base64Img = "data:image/jpeg;base64," + ImageUtils.imageToBase64(media.getCompressPath());
                            uploadHeadImage(base64Img);
                        } else {
                            headUrl = "";
                        }
                    }
                    break;
                case 1:
                    if (data != null) {
                        nickName = data.getStringExtra("nickname");
                        tvClubName.setText(nickName);
                        updateConfirmButton();
                    }
                    break;
                case 2:
                    if (data != null) {
                        signature = data.getStringExtra("signature");
                        tvClubIntroduce.setText(signature);
                        updateConfirmButton();
                    }
                    break;
                // Result codes 3 and 4 both carry the text to show under "type", for the
                // personal-details row and the enterprise row respectively.
                case 3:
                    if (data != null) {
                        String stringExtra = data.getStringExtra("type");
                        tvClubPersonalDetails.setText(stringExtra);
                        updateConfirmButton();
                    }
                    break;
                case 4:
                    if (data!=null){
                        String stringExtra = data.getStringExtra("type");
                        tvClubEnterpriseInformation.setText(stringExtra);
                        updateConfirmButton();
                    }
                    break;
                case 5:
                    if (data != null) {
                        // The "jsonString" text is only displayed; the list from the bundle is
                        // what the confirm tap serializes and submits.
                        interestsJson = data.getStringExtra("jsonString");
                        Bundle bundle = data.getBundleExtra("list");
                        interestList = (ArrayList<String>) bundle.getSerializable("bean");
                        tvClubInterestedType.setText(interestsJson);
                        updateConfirmButton();
                    }
                    break;
            }
        }
    }

    /**
     * 加载城市列表
     */
    private void loadLocations(String parentId, String level) {
        // Only a rescode of "0" builds the picker. Other codes and failures do nothing, so
        // cityPickerPopup stays null.
        ApiRequests.requestLocationList(parentId, level, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LocationModel model = (LocationModel) response.body();
                if (model != null && model.getRescode().equals("0")) {
                    cityList = model.getResdata();
                    createCityPicker(cityList);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * Replaces any earlier popup and registers the activity as the OnClubLocationSelectedListener
     * that receives each pick.
     */
    private void createCityPicker(List<LocationModel.ResdataBean> cityList) {
        cityPickerPopup = new ClubLocationPopup(this, cityList, ActivityClubInformation.this);
    }

    private void showCityPopup() {
        if (cityPickerPopup == null) {
            return;
        }
        //设置动画效果
        RotateAnimation animation = new RotateAnimation(0f, 90f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        //显示PopupWindow
        cityPickerPopup.showAtLocation(rlClubCityLive, Gravity.BOTTOM, 0, 0);
        setCityWindowAlpha(0.5f);
        cityPickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                setCityWindowAlpha(1f);
            }
        });
    }

    private void setCityWindowAlpha(float alpha) {
        //设置透明度部分
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void onLocationSelected(int step, final String name, String cityId, final String level, String type) {
        switch (step) {
            case 1:
                //选择后加载下一级城市列表
                ApiRequests.requestLocationList(cityId, level, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        LocationModel model = (LocationModel) response.body();
                        if (model != null && model.getRescode().equals("0")) {
                            cityList = model.getResdata();
                            cityPickerPopup.updateLevel(level, cityList);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable throwable) {

                    }
                });
                break;
            case 2:
                tvClubCityLive.setText(name);
                cityName = name;
                cityCode = type;
                updateConfirmButton();
                break;
        }
    }

    private void updateConfirmButton() {
        // headUrl and cityCode are read from fields and the other five from the visible texts, so
        // a row counts as filled as soon as its text is non-empty.
        if (!CommonUtils.isEmpty(headUrl) && !CommonUtils.isEmpty(tvClubName.getText().toString()) && !CommonUtils.isEmpty(tvClubIntroduce.getText().toString()) && !CommonUtils.isEmpty(cityCode) && !CommonUtils.isEmpty(tvClubInterestedType.getText().toString()) && !CommonUtils.isEmpty(tvClubPersonalDetails.getText().toString()) && !CommonUtils.isEmpty(tvClubEnterpriseInformation.getText().toString())) {
            tvCreateCircleConfirm.setEnabled(true);
        } else {
            tvCreateCircleConfirm.setEnabled(false);
        }
    }

    private void submitClub(String tvClubName, String tvClubIntroduce, String headUrl, String interestList, String cityCode, String type) {
        // A Msg code of "0" opens the success dialog and any other code toasts the server message.
        // A null body or a failure does nothing, and the screen stays open.
        ApiRequests.createClub(tvClubName, tvClubIntroduce, headUrl, interestList, cityCode, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        showCreatedDialog();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    public void showCreatedDialog() {
        // Not cancelable, so the user must press one of the two buttons, and each of them finishes
        // the activity and dismisses the dialog.
        dialog = new CommonDialog.Builder(ActivityClubInformation.this)
                .setLayout(R.layout.dialog_crete_circle_hint)
                .setCancelable(false)
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
