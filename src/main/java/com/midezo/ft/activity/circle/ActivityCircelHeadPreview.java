/*
 * Shows a group's head image full screen and, when the isRole extra is "1", lets the user replace
 * it. The edit label opens a PhotoPickPopup whose camera and gallery buttons send their clicks
 * back to onClickEvent, and each button starts PictureSelector for one compressed image under
 * request code 3. onActivityResult uploads that image as a base64 data URI; on success the
 * returned URL is shown and then saved to the group through updateCoterieHead. showPhotoPopup,
 * showPopupWindow and the dismiss listener share the popup flag and the window alpha.
 */
package com.midezo.ft.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.AppPaths;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.PictureFileUtils;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 标题：圈子头像预览
 */
public class ActivityCircelHeadPreview extends BaseActivity {
    /**
     * Request code shared by the camera and gallery picks; onActivityResult acts only on this
     * code.
     */
    private static final int REQUEST_CODE_PICK = 3;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.picture_title)
    TextView pictureTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_picture_preview)
    PhotoView ivPicturePreview;
    @BindView(R.id.tv_picture_preview)
    TextView tvPicturePreview;
    private String coterieId;//圈子id
    private String isRole;
    private PhotoPickPopup popupWindow;
    private String headUrl;
    private RequestManager glideManager;
    /**
     * Placeholder and error image reused for every load into the preview.
     */
    private RequestOptions requestOptions;
    /**
     * True while no popup is showing. It is set false when one is shown and back to true when it
     * is dismissed.
     */
    private boolean popupDismissed = true;
    /**
     * URL returned by a successful image upload, then passed to updateCoterieHead.
     */
    private String uploadedUrl;

    @Override
    protected void initData(Bundle bundle) {
        setContentView(R.layout.activity_circel_head_preview);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.album_colorPrimary));
    }

    @Override
    protected void initView() {
        requestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        glideManager = Glide.with(this);
        Intent intent = getIntent();
        coterieId = intent.getStringExtra("coterieId");
        isRole = intent.getStringExtra("isRole");
        // The key is spelled "haed"; callers must put the URL under exactly that key.
        headUrl = intent.getStringExtra("haed");
        // The Glide load runs only while the activity has not been destroyed.
        if (!CommonUtils.isActivityDestroyed(this)) {
            glideManager.load(headUrl).apply(requestOptions).into(ivPicturePreview);
        }
        // Only isRole "1" shows the edit label; isRole must be present, because equals is called
        // on it.
        tvPicturePreview.setVisibility(isRole.equals("1") ? View.VISIBLE : View.GONE);
        tvPicturePreview.setOnClickListener(this);
        leftBack.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.left_back: //返回
                finish();
                break;
            case R.id.tv_picture_preview: //编辑
                showPhotoPopup();
                break;
            // The two button ids belong to PhotoPickPopup, which received this activity as its
            // click listener, so its clicks arrive here.
            case R.id.btn_take_photo: //拍照
                // The popup is closed before the picker opens; its dismiss listener then restores
                // full opacity and the flag.
                if (popupWindow != null) popupWindow.dismiss();
                PictureSelector//原图camera选择单张
                        .create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .setOutputCameraPath(AppPaths.OUTPUT_CAMERA_PATH)
                        .compress(true)
                        .enableCrop(false)//不裁剪
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .previewImage(false)
                        .forResult(REQUEST_CODE_PICK);
                break;
            case R.id.btn_pick_photo: //从相册选择
                if (popupWindow != null) popupWindow.dismiss();
                PictureSelector//原图album选择单张
                        .create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(false) //不裁剪
                        .withAspectRatio(1, 1)
                        .setOutputCameraPath(AppPaths.OUTPUT_CAMERA_PATH)
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .compress(true)
                        .previewImage(false)
                        .forResult(REQUEST_CODE_PICK);
                break;
            default:
                break;
        }
    }

    // 处理选择的照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any result other than RESULT_OK, such as a cancelled pick, are
        // ignored.
        if (requestCode == REQUEST_CODE_PICK) {
            switch (resultCode) {
                case RESULT_OK://拍照、相册回调
                    // Only the first item is used; both pickers are opened for a single image.
                    LocalMedia mediaFile = PictureSelector.obtainMultipleResult(data).get(0);
                    // The upload starts only if the compressed file decodes to a non-null bitmap.
                    if (CommonUtils.decodeBitmap(mediaFile.getCompressPath()) != null) {
                        Log.i("qaz", "onActivityResult: " + mediaFile.getCompressPath());
                        // The request body is a data URI: the prefix "data:image/jpeg;base64,"
                        // followed by the base64 of the compressed file.
                        uploadImage("data:image/jpeg;base64," + ImageUtils.imageToBase64(mediaFile.getCompressPath()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadImage(String strFields) {
        ApiRequests.uploadImage(strFields, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                UploadImgModel imgBean = (UploadImgModel) response.body();
                // rescode 0 means success; a null body or any other code leaves the preview as it
                // was and saves nothing.
                if (imgBean != null && imgBean.getRescode() == 0) {
                    uploadedUrl = imgBean.getResdata().getUrl();
                    glideManager.load(uploadedUrl).apply(requestOptions).into(ivPicturePreview);
                    // The picker's cache files are deleted only after a successful upload, so they
                    // stay when the upload fails.
                    PictureFileUtils.deleteCacheDirFile(ActivityCircelHeadPreview.this);
                    // The group is updated only at this point, with the URL the server returned.
                    updateCoterieHead(coterieId, uploadedUrl);
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    /**
     * 上传圈子头像
     */
    private void updateCoterieHead(String strCoterieId, String headUurl) {
        // Name and notice go out as empty strings next to the new head URL.
        String coterieName = "";
        String coterieNotice = "";
        ApiRequests.updateCoterieInfo(strCoterieId, coterieName, headUurl, coterieNotice, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        CommonUtils.showToast(bean.getMsg());
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {
            }
        });
    }

    private void showPhotoPopup() {
        CommonUtils.hideKeyboard(this);
        // Works as a toggle: with no popup showing, a new one is built and shown; otherwise the
        // current one is dismissed.
        if (popupDismissed) {
            popupWindow = showPopupWindow(this, this, ivPicturePreview);
        } else {
            popupWindow.dismiss();
            popupDismissed = true;
        }
        // On dismiss the listener restores the window to full opacity and marks the popup as gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                popupDismissed = true;
            }
        });
    }

    private PhotoPickPopup showPopupWindow(Context context, View.OnClickListener onClick, View parent) {
        // The flag and the dim are set before the popup shows; only the dismiss listener set in
        // showPhotoPopup undoes the dim.
        popupDismissed = false;
        setWindowAlpha(0.5f);
        PhotoPickPopup photoPopup = new PhotoPickPopup(context, onClick);
        // Placed at the bottom centre of the window that holds parent, with no offset.
        photoPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return photoPopup;
    }

    /**
     * 透明度
     */
    private void setWindowAlpha(float alpha) {
        // An alpha of 0.5 dims the whole window behind the popup; 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


}
