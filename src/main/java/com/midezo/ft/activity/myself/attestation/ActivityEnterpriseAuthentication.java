/*
 * Collects a company's name, registration code and document photos and submits them for enterprise
 * attestation. Tapping one of five image views records its slot in imageType, checks the camera
 * permission and opens a popup whose take and pick buttons route back into onClickEvent. The
 * chosen image returns through onActivityResult with request code 188, is shown in its slot and
 * uploaded as a base64 JPEG data URI, and uploadImage stores the returned URL in that slot's
 * field. The save button validates the text fields, and submitAuth sends them with the company and
 * insurance URLs, finishing with RESULT_CODE_SUBMITTED on success. When the "type" extra is "1",
 * loadData first fills the form and those URLs from the server.
 */
package com.midezo.ft.activity.myself.attestation;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.sendCommClubAuthShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.AppPaths;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

public class ActivityEnterpriseAuthentication extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;

    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;

    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;

    @BindView(R.id.iv_real_name_identity_front)
    ImageView ivRealNameIdentityFront;

    @BindView(R.id.iv_real_name_identity_reverse)
    ImageView ivRealNameIdentityReverse;

    @BindView(R.id.iv_real_name_company_front)
    ImageView ivRealNameCompanyFront;

    @BindView(R.id.iv_real_name_company_reverse)
    ImageView ivRealNameCompanyReverse;

    @BindView(R.id.iv_real_name_policy_of_insurance)
    ImageView ivRealNamePolicyOfInsurance;

    @BindView(R.id.tv_real_name_title)
    TextView tvRealNameTitle;

    @BindView(R.id.tv_real_name_username)
    TextView tvRealNameUsername;

    @BindView(R.id.tv_real_name_identity)
    TextView tvRealNameIdentity;

    @BindView(R.id.et_real_name_username)
    EditText etRealNameUsername;

    @BindView(R.id.et_real_name_identity)
    EditText etRealNameIdentity;

    @BindView(R.id.tv_real_name_position)
    TextView tvRealNamePosition;

    @BindView(R.id.et_real_name_iposition)
    EditText etRealNameIposition;

    @BindView(R.id.et_real_name_company_name)
    EditText etRealNameCompanyName;

    @BindView(R.id.et_real_name_company_code)
    EditText etRealNameCompanyCode;

    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    private PhotoPickPopup authPopup;
    /**
     * True while no popup is open. showPicturePopup clears it, and togglePicturePopup and
     * onActivityResult set it back when they dismiss the popup.
     */
    private boolean canShowPopup = true;
    /**
     * Holds the last base64 encoding for slots 2 to 5; slot 1 encodes inline and does not store it
     * here.
     */
    private String imageBase64;
    // 1/2: identity card front/back, 3/4: company licence front/back, 5: insurance policy
    private int imageType;
    /**
     * Last URL returned by a successful upload, whatever its slot.
     */
    private String uploadedUrl;
    private RequestOptions requestOptions;

    /**
     * Server URL for each slot, filled by uploadImage; the company and insurance ones can also
     * come from loadCompanyInfo. submitAuth sends only companyFrontUrl, companyReverseUrl and
     * insuranceUrl.
     */
    private String identityFrontUrl;
    private String identityReverseUrl;
    private String companyFrontUrl;
    private String companyReverseUrl;
    private String insuranceUrl;

    private AppPreferences netManager;
    private String authType;

    private OptionsPickerView pickerView;
    private String identityFrontData;

    /**
     * Passed to setResult after a successful submit, together with a "type" extra, so the calling
     * screen can tell the form was filled.
     */
    public static final int RESULT_CODE_SUBMITTED = 4;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enterprise_authentication);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, (getResources().getColor(R.color.titleBar)));
        tvBaseTitle.setText("企业信息");
        // The title bar's save text acts as the submit button, and its clicks reach onClickEvent.
        tvBaseSave.setVisibility(View.VISIBLE);
        tvBaseSave.setText("完成");
    }

    @Override
    public void initView() {
        netManager = AppPreferences.getInstance();
        // Callers that pass no "type" extra (the attestation choice screens) get an empty form.
        authType = getIntent().getStringExtra("type");

        ivBaseBack.setOnClickListener(this);
        ivRealNameIdentityFront.setOnClickListener(this);
        ivRealNameIdentityReverse.setOnClickListener(this);
        ivRealNameCompanyFront.setOnClickListener(this);
        ivRealNameCompanyReverse.setOnClickListener(this);
        ivRealNamePolicyOfInsurance.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        // Default options shared by every Glide load on this screen.
        requestOptions = new RequestOptions();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // type "1": show the previously submitted company information
        if ("1".equals(authType)) {
            loadCompanyInfo();
        }
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_save:
                // The checks run in order and stop at the first empty field, so only one toast
                // shows. The images are checked later, in submitAuth.
                if (CommonUtils.isEmpty(etRealNameCompanyName.getText().toString())) {
                    CommonUtils.showToast("请输入营业执照上的公司名称");
                } else if (CommonUtils.isEmpty(etRealNameCompanyCode.getText().toString())) {
                    CommonUtils.showToast("请输入营业执照上的公司代码");
                } else {
                    CommonUtils.hideKeyboard(this);
                    submitAuth(etRealNameCompanyName.getText().toString(), etRealNameCompanyCode.getText().toString());
                }
                break;
            // btn_take_photo and btn_pick_photo belong to the popup, which gets this activity as
            // its click listener, so their clicks arrive here too. Both open the picker with
            // request code 188, so one branch in onActivityResult handles camera and gallery
            // alike.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .setOutputCameraPath(AppPaths.OUTPUT_CAMERA_PATH)
                        .compress(false)
                        .previewImage(false)
                        .forResult(188);
                break;
            case R.id.iv_real_name_company_front:
                // Each image view stores its slot before the permission check. The value must
                // survive the permission dialog, the popup and the picker, because
                // onActivityResult reads it to choose the target view.
                imageType = 3;
                checkCameraPermission();
                break;
            case R.id.iv_real_name_company_reverse:
                imageType = 4;
                checkCameraPermission();
                break;
            case R.id.iv_real_name_policy_of_insurance:
                imageType = 5;
                checkCameraPermission();
                break;
            case R.id.iv_real_name_identity_front:
                imageType = 1;
                checkCameraPermission();
                break;
            case R.id.iv_real_name_identity_reverse:
                imageType = 2;
                checkCameraPermission();
                break;
            // Uses the same settings as the camera branch but opens the gallery; the result
            // handler reads only the first returned item.
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityEnterpriseAuthentication.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .setOutputCameraPath(AppPaths.OUTPUT_CAMERA_PATH)
                        .compress(false)
                        .previewImage(false)
                        .forResult(188);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a data URI to the server. On rescode 0 the returned URL goes into the slot that
     * imageType named when the upload started. A failure or null
     * body leaves every slot unchanged.
     */
    private void uploadImage(String base64) {
        final int slot = imageType;
        ApiRequests.uploadImage(base64, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel json = (UploadImgModel) response.body();
                if (json != null && json.getRescode() == 0) {
                    uploadedUrl = json.getResdata().getImgurl();
                    if (slot == 1) {
                        identityFrontUrl = uploadedUrl;
                    } else if (slot == 2) {
                        identityReverseUrl = uploadedUrl;
                    } else if (slot == 3) {
                        companyFrontUrl = uploadedUrl;
                    } else if (slot == 4) {
                        companyReverseUrl = uploadedUrl;
                    } else if (slot == 5) {
                        insuranceUrl = uploadedUrl;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Shows the popup at the bottom centre of parentView's window and returns it.
     * togglePicturePopup keeps it in authPopup so it can be dismissed later.
     */
    private PhotoPickPopup showPicturePopup(Context context, View.OnClickListener itemsOnClick, View parentView) {
        // The window is dimmed to half opacity while the popup shows. The dismiss listener set in
        // togglePicturePopup restores full opacity.
        canShowPopup = false;
        setWindowAlpha(0.5f);
        PhotoPickPopup photoPickPopup = new PhotoPickPopup(context, itemsOnClick);
        photoPickPopup.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return photoPickPopup;
    }

    /**
     * Alpha applies to the whole activity window: 0.5 while the popup is open and 1 once it is
     * dismissed.
     */
    private void setWindowAlpha(float alpha) {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, which leaves the popup open and imageType unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 188: {
                // 图片选择结果回调
                List<LocalMedia> imgPaths = PictureSelector.obtainMultipleResult(data);
                // An image that cannot be decoded is dropped before anything changes, so the
                // popup, the preview and the upload are all skipped.
                if (CommonUtils.decodeBitmap(imgPaths.get(0).getPath()) == null) {
                    return;
                } else {
                    // Dismissing fires the listener set in togglePicturePopup, which restores full
                    // window opacity. canShowPopup is reset so the next tap opens a fresh popup.
                    if (authPopup != null) {
                        authPopup.dismiss();
                        canShowPopup = true;
                    }
                    // Slot 1 encodes inline and uploads only when the path is non-empty. Slots 2
                    // to 5 go through imageBase64 and call uploadImage in every case.
                    if (imageType == 1) {
                        Glide.with(this).load(imgPaths.get(0).getPath()).apply(requestOptions).into(ivRealNameIdentityFront);
                        if (!CommonUtils.isEmpty(imgPaths.get(0).getPath())) {
                            // The JPEG is sent as a data URI: the literal prefix
                            // "data:image/jpeg;base64," followed by the base64 text.
                            uploadImage("data:image/jpeg;base64," + ImageUtils.imageToBase64(imgPaths.get(0).getPath()));
                        } else {
                            identityFrontData = "";
                        }
                    } else if (imageType == 2) {
                        Glide.with(this).load(imgPaths.get(0).getPath()).apply(requestOptions).into(ivRealNameIdentityReverse);
                        if (!CommonUtils.isEmpty(imgPaths.get(0).getPath())) {
                            imageBase64 = ImageUtils.imageToBase64(imgPaths.get(0).getPath());
                        } else {
                            imageBase64 = "";
                        }
                        uploadImage("data:image/jpeg;base64," + imageBase64);
                    } else if (imageType == 3) {
                        Glide.with(this).load(imgPaths.get(0).getPath()).apply(requestOptions).into(ivRealNameCompanyFront);
                        if (!CommonUtils.isEmpty(imgPaths.get(0).getPath())) {
                            imageBase64 = ImageUtils.imageToBase64(imgPaths.get(0).getPath());
                        } else {
                            imageBase64 = "";
                        }
                        uploadImage("data:image/jpeg;base64," + imageBase64);
                    } else if (imageType == 4) {
                        Glide.with(this).load(imgPaths.get(0).getPath()).apply(requestOptions).into(ivRealNameCompanyReverse);
                        if (!CommonUtils.isEmpty(imgPaths.get(0).getPath())) {
                            imageBase64 = ImageUtils.imageToBase64(imgPaths.get(0).getPath());
                        } else {
                            imageBase64 = "";
                        }
                        uploadImage("data:image/jpeg;base64," + imageBase64);
                    } else if (imageType == 5) {
                        Glide.with(this).load(imgPaths.get(0).getPath()).apply(requestOptions).into(ivRealNamePolicyOfInsurance);
                        if (!CommonUtils.isEmpty(imgPaths.get(0).getPath())) {
                            imageBase64 = ImageUtils.imageToBase64(imgPaths.get(0).getPath());
                        } else {
                            imageBase64 = "";
                        }
                        uploadImage("data:image/jpeg;base64," + imageBase64);
                    }
                }
                break;
            }
        }
    }

    /**
     * Passes when at least one of the three URLs is set. For example, with only insuranceUrl
     * uploaded the request still goes out and carries the other two as they stand. The identity
     * card URLs are not part of this request.
     */
    private void submitAuth(String companyName, String companyNo) {
        if (CommonUtils.isEmpty(companyFrontUrl) && CommonUtils.isEmpty(companyReverseUrl)
                && CommonUtils.isEmpty(insuranceUrl)) {
            CommonUtils.showToast("图片未上传");
        } else {
            ApiRequests.submitClubRealnameCompany(companyName, companyNo, companyFrontUrl, companyReverseUrl, insuranceUrl, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Msg json = (Msg) response.body();
                    // A null body or a transport failure gives no feedback and keeps the user on
                    // the form.
                    if (json != null) {
                        // Success is the string "0". It marks the user as attested, stores "2" as
                        // the real-name status and returns RESULT_CODE_SUBMITTED to the caller.
                        if (json.getCode().equals("0")) {
                            CommonUtils.showToast("提交成功");
                            netManager.setAttestation(true);
                            netManager.setIsReal("2");
                            Intent intent = new Intent();
                            intent.putExtra("type", "已填写");
                            setResult(RESULT_CODE_SUBMITTED, intent);
                            finish();
                        } else {
                            // Any other code shows the server message and keeps the form open for
                            // another attempt.
                            CommonUtils.showToast(json.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        }
    }

    /**
     * Request code 1 ties this call to the case 1 branch of onRequestPermissionsResult, which
     * opens the popup once access is granted. If the permission is already held, the popup toggles
     * at once.
     */
    private void checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //跳转权限申请界面
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            togglePicturePopup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as delivered when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    togglePicturePopup();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    // Toggles the photo source popup.
    private void togglePicturePopup() {
        CommonUtils.hideKeyboard(this);
        // Opens a new popup when none is showing and stores it in authPopup; otherwise dismisses
        // the current one.
        if (canShowPopup) {
            authPopup = showPicturePopup(ActivityEnterpriseAuthentication.this, ActivityEnterpriseAuthentication.this,
                    activityMain);
        } else {
            authPopup.dismiss();
            canShowPopup = true;
        }
        // The listener is set on every call, after authPopup has been assigned, so a popup opened
        // here restores opacity when it closes.
        authPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    // Loads the previously submitted company information into the form.
    private void loadCompanyInfo() {
        // Fills fields only where the server value is non-empty. Each URL is copied into its slot
        // so that submitAuth can resend it without a new upload. A null body, a non-zero rescode
        // or a failure leaves the form unchanged.
        ApiRequests.getClubAuthShow(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendCommClubAuthShowModel json = (sendCommClubAuthShowModel) response.body();
                if (json != null && json.getRescode() == 0) {
                    if (!CommonUtils.isEmpty(json.getResdata().getCompanyName())) {
                        etRealNameCompanyName.setText(json.getResdata().getCompanyName());
                    }
                    if (!CommonUtils.isEmpty(json.getResdata().getCompanyNo())) {
                        etRealNameCompanyCode.setText(json.getResdata().getCompanyNo());
                    }
                    if (!CommonUtils.isEmpty(json.getResdata().getCompanyLicenceUrl())) {
                        companyFrontUrl = json.getResdata().getCompanyLicenceUrl();
                        Glide.with(ActivityEnterpriseAuthentication.this)
                                .load(json.getResdata().getCompanyLicenceUrl())
                                .apply(requestOptions)
                                .into(ivRealNameCompanyFront);
                    }
                    if (!CommonUtils.isEmpty(json.getResdata().getCompanyNoUrl())) {
                        companyReverseUrl = json.getResdata().getCompanyNoUrl();
                        Glide.with(ActivityEnterpriseAuthentication.this)
                                .load(json.getResdata().getCompanyNoUrl())
                                .apply(requestOptions)
                                .into(ivRealNameCompanyReverse);
                    }
                    if (!CommonUtils.isEmpty(json.getResdata().getCompanyInsuranceUrl())) {
                        insuranceUrl = json.getResdata().getCompanyInsuranceUrl();
                        Glide.with(ActivityEnterpriseAuthentication.this)
                                .load(json.getResdata().getCompanyInsuranceUrl())
                                .apply(requestOptions)
                                .into(ivRealNamePolicyOfInsurance);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
