/*
 * Runs the first-login profile step: it pre-fills the avatar and nickname from intent extras, lets
 * the user pick a gender with two check boxes, and lets them pick a new avatar from the camera or
 * gallery. Choosing a photo first checks the camera permission, then shows a popup that dims the
 * window. The popup's buttons come back through onClickEvent and open PictureSelector. The cropped
 * result arrives in onActivityResult and is uploaded as base64, and the returned URL is kept in
 * headImageUrl. Submitting needs a gender, a nickname and that URL. On the success message it
 * sends the profile and moves on to ActivitySelectionInterest.
 */
package com.midezo.ft.activity.login;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.midezo.ft.activity.club.ActivitySelectionInterest;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

/**
 * 新手引导
 */

public class ActivityBeginnerGuidance extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_apply_head)
    RoundedImageView tvApplyHead;
    @BindView(R.id.iv_apply_head)
    ImageView ivApplyHead;
    @BindView(R.id.et_apply_moblie)
    EditText etApplyMoblie;
    @BindView(R.id.cb_apply_have)
    CheckBox cbApplyHave;
    @BindView(R.id.cb_apply_no)
    CheckBox cbApplyNo;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.ll_beg_layout)
    LinearLayout llBrglayout;

    private String unusedText;

    private OptionsPickerView pickerView;

    /**
     * Built once in initView and shared by both avatar loads, so the intent URL and a freshly
     * picked photo get the same center crop, rounded corners and fallback icon.
     */
    private RequestOptions glideOptions;

    /**
     * Also acts as the submit gate, since submitApply refuses while it is empty. It is filled from
     * the intent extra or an upload result, and cleared when a picked photo fails to decode or the
     * upload fails.
     */
    private String headImageUrl;//头像地址

    /**
     * Holds "1" or "2" from the two check boxes, or empty or null when neither is checked;
     * onClickEvent treats null and empty alike.
     */
    private String genderSelection; //性别选择
    /**
     * Assigned only in togglePhotoPopup; onActivityResult dismisses it once a usable photo comes
     * back.
     */
    private PhotoPickPopup photoPopup;//头像选择的弹窗
    /**
     * True means the next togglePhotoPopup call opens the popup. False means one was opened
     * and the next call dismisses it.
     */
    private boolean popupShowing = true;
    private String nickName;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks the views up in the
        // inflated content.
        setContentView(R.layout.activity_beginner_guidance);
        ButterKnife.bind(this);//绑定注解ButterKnife
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // The activity is the listener for these views, and their ids are matched in onClickEvent.
        ivBaseBack.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);

        tvApplyHead.setOnClickListener(this);
        ivApplyHead.setOnClickListener(this);

        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait_icon)
                .error(R.mipmap.head_portrait_icon)
                .transform(new RoundedCornersTransformation());

        // A missing extra gives null, which the isEmpty checks below skip, leaving the default
        // icon and an empty nickname field.
        Intent intent = getIntent();
         headImageUrl = intent.getStringExtra("headImage");
        nickName = intent.getStringExtra("nickName");


        // The plain icon view is hidden so only the rounded view showing the loaded avatar
        // remains.
        if (!CommonUtils.isEmpty(headImageUrl)) {
            ivApplyHead.setVisibility(View.GONE);
            Glide.with(this)
                    .load(headImageUrl)
                    .apply(glideOptions)
                    .into(tvApplyHead);
        }

        if(!CommonUtils.isEmpty(nickName)){
            etApplyMoblie.setText(nickName);
        }




    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

        //检测复选框的是否选中
        cbApplyHave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Trace: with "No" checked, ticking this box first runs the other listener with
                // false, which blanks genderSelection, and only then is "1" written. The pair thus
                // acts like radio buttons that can also end with neither checked.
                if (isChecked) {
                    //选中，先取消另一项，避免其回调清空选择
                    cbApplyNo.setChecked(false);
                    genderSelection = "1";
                } else {
                    // Unchecking the current choice leaves no gender, which blocks submit.
                    genderSelection = "";

                }
            }
        });

        // Mirror of the listener above for the other box, writing "2".
        cbApplyNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //选中，先取消另一项，避免其回调清空选择
                    cbApplyHave.setChecked(false);
                    genderSelection = "2";
                } else {
                    genderSelection = "";
                }
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Handles both the page's own views and the popup's buttons, since togglePhotoPopup hands
        // this activity to the popup as its click listener.
        switch (view.getId()) {
            case R.id.iv_base_back://返回
                finish();
                break;
            case R.id.tv_space_description_cnfrim:
                String apply_moblie = etApplyMoblie.getText().toString();
                // Checks run in order: gender, then nickname, then the avatar inside submitApply;
                // only the first failing check shows its toast.
                if (genderSelection == null || genderSelection.isEmpty()) {
                    showToast("请选择性别");
                } else if (CommonUtils.isEmpty(apply_moblie)) {
                    showToast("请输入昵称");
                } else {
                    submitApply(apply_moblie, genderSelection);

                }

                break;


            // Both avatar views lead to the same permission check before any popup is shown.
            case R.id.tv_apply_head:
            case R.id.iv_apply_head:
                checkCameraPermission();

                break;
            // Single image, compressed, with a crop step that starts square but can be resized
            // freely under a circular mask. The result returns to onActivityResult under
            // CHOOSE_REQUEST.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityBeginnerGuidance.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .previewImage(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
                break;

            // Same options as the camera branch. Both share CHOOSE_REQUEST, so onActivityResult
            // need not tell them apart.
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityBeginnerGuidance.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)//裁剪框1:1
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .previewImage(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;


        }
    }


    /**
     * Sends nickname, uploaded avatar URL and gender, with three empty strings for the remaining
     * arguments. Success is detected only by the message text matching the success string; any
     * other message is shown and the page stays open.
     */
    private void submitApply(String nickname, String gender) {
        if (CommonUtils.isEmpty(headImageUrl)) {
            CommonUtils.showToast("图片未上传");
            return;
        }

        ApiRequests.updateUserInfo(nickname, headImageUrl,
                gender, "", "", "", new retrofit2.Callback() {
                    @Override
                    public void onResponse(retrofit2.Call call, Response response) {
                        // Retrofit gives a null body for non-2xx replies, so an HTTP error shows
                        // nothing.
                        final Msg msg = (Msg) response.body();
                        if (msg != null) {
                            CommonUtils.showToast(msg.getMsg());
                            if(msg.getMsg().equals("成功")){
                                Intent intent = new Intent(ActivityBeginnerGuidance.this, ActivitySelectionInterest.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call call, Throwable throwable) {

                    }


                });
    }


    /**
     * 上传头像图片
     * param base64Image 以base64编码的图片
     */
    private void uploadHeadImage(String base64Image) {
        // A result code of 0 means success. The returned URL then becomes headImageUrl and
        // PictureSelector's cache directory is cleared, removing the compressed and cropped files.
        // Until this callback runs, headImageUrl still holds the previous value.
        ApiRequests.uploadImage(base64Image,new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                final UploadImgModel result = (UploadImgModel) response.body();
                if (result != null) {
                    if (result.getRescode() == 0) {
                        //清除缓存
                        PictureFileUtils.deleteCacheDirFile(ActivityBeginnerGuidance.this);
                        headImageUrl = result.getResdata().getUrl();
                    } else {
                        CommonUtils.showToast(result.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable throwable) {
                // Clearing here means a submit after a failed upload stops at the "image not
                // uploaded" toast, even if an intent URL was set earlier.
                headImageUrl = "";
                CommonUtils.showToast("图片上传失败");
            }


        });
    }

    /**
     * 显示拍照、相册选择的弹窗
     * param view 显示位置
     * return
     */
    private PhotoPickPopup showPhotoPopup(Context context, View.OnClickListener onesPopupListener, View view) {
        // Flips the flag so the next togglePhotoPopup call takes the dismiss branch.
        popupShowing = false;
        // Dims the whole window behind the popup. The dismiss listener set in
        // togglePhotoPopup restores full opacity.
        setBackgroundAlpha(0.5f);
        PhotoPickPopup photoPopup = new PhotoPickPopup(context, onesPopupListener);
        // The anchor view only supplies the window; the popup sits at the bottom center of the
        // screen with no offset.
        photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return photoPopup;
    }

    /**
     * Alpha applies to the whole window, 1.0 fully opaque and 0.5 half transparent.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return another result code and are ignored, leaving headImageUrl as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> pickedPhotos = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode means the first entry is the chosen photo.
                    LocalMedia media = pickedPhotos.get(0);

                    // Decoding the compressed file confirms it is a readable image before it is
                    // shown or uploaded.
                    if (CommonUtils.decodeBitmap(media.getCompressPath()) != null) {
                        photoPopup.dismiss();
                        ivApplyHead.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(media.getCompressPath())
                                .apply(glideOptions)
                                .into(tvApplyHead);
                        if (!CommonUtils.isEmpty(media.getCompressPath())) {
                            //上传，将base64的图像传给后台，
                            uploadHeadImage("data:image/jpeg;base64,"+ImageUtils.imageToBase64(media.getCompressPath()));

                        }

                    } else {
                        headImageUrl = "";
                    }

                    break;
            }

        }

    }





    /**
     * Request code 1 must match case 1 in onRequestPermissionsResult. When permission is already
     * granted, the popup opens at once.
     */
    private void checkCameraPermission() {
        //检查相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                !=
                PackageManager.PERMISSION_GRANTED) {

            //申请相机权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    1);
        } else {

            togglePhotoPopup();


        }
    }


    //通过返回值判断用户是允许了权限还是拒绝了权限。
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Grant opens the popup; denial only shows a toast, and tapping the avatar again asks
            // again.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    togglePhotoPopup();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
        }
    }


    /**
     * Hides the keyboard so it cannot cover the bottom popup, then shows or dismisses depending on
     * popupShowing. The dismiss listener is attached after either branch, so any dismissal, by
     * button or outside touch, restores full window opacity.
     */
    private void togglePhotoPopup() {
        CommonUtils.hideKeyboard(this);
        if (popupShowing) {
            photoPopup = showPhotoPopup(ActivityBeginnerGuidance.this, this, llBrglayout);
        } else {
            photoPopup.dismiss();
            popupShowing = true;
        }
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }


}
