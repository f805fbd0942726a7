/*
 * Collects a person's name, phone number, ID number and ID-card photo, and submits them to the
 * server. initData inflates the layout and binds the views that initView and loadData then use.
 * initView reads the "title" and "type" extras, and loadData prefills the form from the server
 * only when type is "1". Tapping the photo checks the camera permission and then toggles a bottom
 * popup. The camera and gallery choices open PictureSelector with request code 188, and
 * onActivityResult shows the picked image and keeps a base64 copy. On save, a stored base64 image
 * is uploaded first to get a URL, then submitRealName sends everything and returns
 * RESULT_CODE_SUCCESS to the caller.
 */
package com.midezo.ft.activity.myself.attestation;

import android.Manifest;
import android.app.Activity;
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
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.sendCommClubAuthShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.view.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

public class ActivityRealNameAuthentication extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_real_name_username)
    TextView tvRealNameUsername;
    @BindView(R.id.et_real_name_username)
    EditText etRealNameUsername;
    @BindView(R.id.tv_real_name_identity)
    TextView tvRealNameIdentity;
    @BindView(R.id.et_real_name_identity)
    EditText etRealNameIdentity;
    @BindView(R.id.iv_real_name_identity_front)
    ImageView ivRealNameIdentityFront;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.tv_real_name_phone)
    TextView tvRealNamePhone;
    @BindView(R.id.et_real_name_phone)
    EditText etRealNamePhone;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;


    /**
     * mBase64Image is set only after a photo is picked, and mImageUrl comes either from the server
     * prefill or from a finished upload. Together these two fields decide whether save uploads
     * first, submits directly, or asks for a photo.
     */
    private String mType, mTitle, mBase64Image, mPendingMessage,mImageUrl;
    private OptionsPickerView mPickerView;
    private RequestOptions mGlideOptions;
    private AppPreferences mUserSession;
    /**
     * Passed to setResult on a successful submit in place of RESULT_OK, so a caller must compare
     * the result code against this constant.
     */
    public static final int RESULT_CODE_SUCCESS = 3;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind. Every later hook here reads the bound
        // views, so they would be null without it.
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        tvBaseTitle.setVisibility(View.VISIBLE);
        tvBaseSave.setVisibility(View.VISIBLE);
        tvBaseSave.setText("完成");
    }

    @Override
    public void initView() {
        mUserSession = AppPreferences.getInstance();
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mType = intent.getStringExtra("type");
        tvBaseTitle.setText(mTitle);
        ivBaseBack.setOnClickListener(this);
        ivRealNameIdentityFront.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        // A single default RequestOptions is shared by both Glide loads into the ID-card image.
        mGlideOptions = new RequestOptions();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // Using "1".equals means a missing type extra is treated like any value other than "1": no
        // prefill, and the form starts empty.
        if ("1".equals(mType)) {
            loadAuthInfo();
        }
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {

            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_save:
                // Checks name, then phone, then ID number, and reports only the first empty one.
                // A newly picked photo is uploaded first; otherwise an existing card URL is used.
                if (CommonUtils.isEmpty(etRealNameUsername.getText().toString())) {
                    CommonUtils.showToast("请输入姓名");
                } else if (CommonUtils.isEmpty(etRealNamePhone.getText().toString())) {
                    CommonUtils.showToast("请输入手机号码");
                } else if (CommonUtils.isEmpty(etRealNameIdentity.getText().toString())) {
                    CommonUtils.showToast("请输入身份证号");
                } else {
                    CommonUtils.hideKeyboard(this);
                    if (!CommonUtils.isEmpty(mBase64Image)) {
                        // The base64 text is wrapped as a data URI before upload. For example,
                        // "abc" becomes "data:image/jpeg;base64,abc". The jpeg label is used
                        // whatever the picked file's format.
                        uploadImage("data:image/jpeg;base64," + mBase64Image);
                    } else if (!CommonUtils.isEmpty(mImageUrl)) {
                        submitRealName(etRealNameUsername.getText().toString(), etRealNamePhone.getText().toString(), etRealNameIdentity.getText().toString(), mImageUrl);
                    } else {
                        CommonUtils.showToast("请选择身份证照片");
                    }
                }
                break;
            case R.id.btn_take_photo://拍照
                CommonUtils.hideKeyboard(this);
                // Request code 188 is the one onActivityResult handles. Single selection, no
                // compression and no preview mean one uncompressed image comes back.
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).selectionMode(
                        PictureConfig.SINGLE).compress(false).previewImage(false).forResult(188);
                break;
            case R.id.iv_real_name_identity_front://身份证照片
                // The popup opens only once the camera permission is held; otherwise the system
                // dialog is shown and onRequestPermissionsResult opens it.
                checkCameraPermission();
                break;
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(
                        PictureConfig.SINGLE).compress(false).previewImage(false).forResult(188);
                break;
        }
    }

    /**
     * Uploads the image and, on rescode 0, chains into submitRealName. A null body, a non-zero
     * rescode or a network failure ends the flow with no message and nothing submitted. No loading
     * dialog is shown while the upload runs.
     */
    private void uploadImage(String image) {
        ApiRequests.uploadImage(image, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                UploadImgModel model = (UploadImgModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        mImageUrl = model.getResdata().getImgurl();
                        // The text fields are read when the upload response arrives, so edits made
                        // during the upload are what get submitted.
                        submitRealName(etRealNameUsername.getText().toString(),etRealNamePhone.getText().toString(), etRealNameIdentity.getText().toString(), mImageUrl);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
            }
        });
    }

    private PhotoPickPopup mPhotoPopup;
    /**
     * true means no popup is showing. It is set false only in showPhotoPopup, so mPhotoPopup is
     * non-null whenever this flag is false.
     */
    private boolean mPopupDismissed = true;

    /**
     * 显示拍照popup
     */
    private PhotoPickPopup showPhotoPopup(Context context, View.OnClickListener listener, View view) {
        // Marks the popup open and dims the window. Full opacity is restored by the dismiss
        // listener set in togglePhotoPopup.
        mPopupDismissed = false;
        setWindowAlpha(0.5f);
        PhotoPickPopup popup = new PhotoPickPopup(context, listener);
        // The popup is anchored to the root layout at the bottom centre with zero offsets.
        popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    /**
     * 当拍照popup打开和关闭时设置窗口透明度
     *
     * @param alpha 窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Alpha applies to the whole activity window, which dims everything behind the popup. 0.5
        // halves the opacity and 1 restores it.
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous image and base64 data stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> mediaResult = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is read; single-selection mode returns one.
                    LocalMedia media = mediaResult.get(0);
                    // Decoding the file is the validity check. If it fails, the popup stays open
                    // and neither the preview nor mBase64Image changes.
                    if (CommonUtils.decodeBitmap(media.getPath()) != null) {
                        if (mPhotoPopup != null) {
                            mPhotoPopup.dismiss();
                            // Updating the flag keeps the next photo tap opening a new popup
                            // instead of trying to dismiss this one.
                            mPopupDismissed = true;
                        }
                        com.bumptech.glide.Glide.with(this)
                                .load(media.getPath())
                                .apply(mGlideOptions)
                                .into(ivRealNameIdentityFront);
                        if (!CommonUtils.isEmpty(media.getPath())) {
                            // An empty path clears mBase64Image, so save falls back to mImageUrl,
                            // or asks for a photo when that is empty too.
                            mBase64Image = ImageUtils.imageToBase64(media.getPath());
                        } else {
                            mBase64Image = "";
                        }
                    }
                    break;
            }
        }
    }


    private void submitRealName(String name,String phone, String number, String image) {
        // The loading dialog is hidden in both callbacks. With a null body it is simply hidden and
        // nothing else happens.
        LoadingDialog.displayLoading(this);
        ApiRequests.submitClubRealname(name,phone, number, image, new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                LoadingDialog.hideLoading();
                if (msg != null) {
                    // A code of "0" means success. Any other code shows the server's message and
                    // keeps the screen open so the user can retry.
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("提交成功");
                        mUserSession.setAttestation(true);
                        mUserSession.setIsReal("2");
                        Intent intent = new Intent();
                        // The caller receives this "type" extra together with RESULT_CODE_SUCCESS.
                        intent.putExtra("type", "已填写");
                        setResult(RESULT_CODE_SUCCESS, intent);
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * 代码实现android 6.0运行时权限申请
     */
    private void checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            togglePhotoPopup();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    togglePhotoPopup();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * 显示或关闭拍照popup
     */
    private void togglePhotoPopup() {
        CommonUtils.hideKeyboard(this);
        // Opens the popup when none is showing; otherwise closes the open one.
        if (mPopupDismissed) {
            mPhotoPopup = showPhotoPopup(this, this, activityMain);
        } else {
            mPhotoPopup.dismiss();
            mPopupDismissed = true;
        }
        // mPhotoPopup is non-null here: it was either just created, or the else branch ran, which
        // needs an earlier show. The listener restores full opacity however the popup closes,
        // including taps outside it. On the dismiss branch the listener set at show time already
        // ran inside dismiss().
        mPhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 获取用户个人信息不为空的字段
     */
    private void loadAuthInfo() {
        // Fills only the fields the server returns as non-empty, so blank server values never
        // overwrite what is in the form. A null body, a non-zero rescode or a failure leaves the
        // form untouched.
        ApiRequests.getClubAuthShow(new Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendCommClubAuthShowModel model = (sendCommClubAuthShowModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        if (!CommonUtils.isEmpty(model.getResdata().getRealname())) {
                            etRealNameUsername.setText(model.getResdata().getRealname());
                        }
                        if (!CommonUtils.isEmpty(model.getResdata().getMobile())) {
                            etRealNamePhone.setText(model.getResdata().getMobile());
                        }
                        if (!CommonUtils.isEmpty(model.getResdata().getCardno())) {
                            etRealNameIdentity.setText(model.getResdata().getCardno());
                        }
                        if (!CommonUtils.isEmpty(model.getResdata().getCardUrl())) {
                            // Storing the card URL lets save submit straight away without a new
                            // photo or an upload.
                            mImageUrl = model.getResdata().getCardUrl();
                            com.bumptech.glide.Glide.with(ActivityRealNameAuthentication.this)
                                    .load(model.getResdata().getCardUrl())
                                    .apply(mGlideOptions)
                                    .into(ivRealNameIdentityFront);
                        }

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
