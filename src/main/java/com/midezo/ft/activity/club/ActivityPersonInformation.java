/*
 * Collects the data for a new club and submits it. Six items are gathered: avatar, name,
 * introduction, city, interest types and personal details. The avatar comes from the camera or the
 * gallery through a photo popup, is cropped square and uploaded as base64, and the server returns
 * headUrl. Name, introduction, interests and personal details come from child activities, all
 * started with REQUEST_CODE_EDIT; onActivityResult tells them apart by result code. The city comes
 * from a popup whose levels are loaded from the server. After each piece arrives,
 * updateConfirmButton enables the submit button only when all six are present. Submit sends
 * everything to createClub and, on success, shows a dialog that closes the screen.
 */
package com.midezo.ft.activity.club;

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

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivitySelectionSort;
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
import com.midezo.ft.utils.popup.PersonLocationPopup;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人认证，填写俱乐部资料并提交创建
 */

public class ActivityPersonInformation extends BaseActivity implements PersonLocationPopup.PersonLocationListener {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rv_club_head)
    RoundedImageView rvClubHead;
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
    @BindView(R.id.tv_create_circle_confirm)
    TextView tvCreateCircleConfirm;
    @BindView(R.id.ll_create_circle_confirm)
    LinearLayout llCreateCircleConfirm;
    @BindView(R.id.tv_club_head)
    TextView tvClubHead;
    @BindView(R.id.tv_club_personal_details)
    TextView tvClubPersonalDetails;
    @BindView(R.id.rl_club_personal_details)
    RelativeLayout rlClubPersonalDetails;
    /**
     * The popup currently shown for choosing a photo source; it is created on each open and
     * dismissed once an image comes back.
     */
    private PhotoPickPopup photoPopup;
    /**
     * Selected interest ids. They are sent to ActivitySelectionSort so it can restore the
     * selection, replaced by its result, and serialized to JSON on submit.
     */
    private List<String> interestedList = new ArrayList<>();
    private String interestedJson;
    /**
     * True means the next togglePhotoPopup creates and shows a popup; createPhotoPopup sets it
     * false, and the dismiss branch sets it back.
     */
    private boolean popupShowing = true;
    /**
     * cityCode receives the location id chosen in the city popup and is what submit sends. headUrl
     * is the uploaded avatar URL, and it stays empty until an upload succeeds.
     */
    private String cityName, cityCode, headUrl, signature, nickname,personalType,isReal;


    private static final int REQUEST_CODE_TWO = 2;
    /**
     * Every child screen, and PictureSelector, is started with this single request code.
     * onActivityResult therefore branches on resultCode to work out which screen answered.
     */
    private static final int REQUEST_CODE_EDIT = 3;

    /**
     * Built once in initView and reused for every avatar load. It shows the default head image
     * while loading or on error, and rounds the corners after a center crop.
     */
    private RequestOptions requestOptions;

    /**
     * The most recent location level returned by the server; it is replaced on each drill-down in
     * onLocationSelected.
     */
    private List<LocationModel.ResdataBean> locations;
    private PersonLocationPopup cityPopup;
    public CommonDialog dialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_information);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // The title is fixed here, so the screen ignores any title extra.
        tvBaseTitle.setText("个人认证");
    }

    @Override
    protected void initView() {

        isReal = getIntent().getStringExtra("isReal");

        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new RoundedCornersTransformation());


        ivBaseBack.setOnClickListener(this);

        rlClubHead.setOnClickListener(this);
        rlClubName.setOnClickListener(this);
        rlClubIntroduce.setOnClickListener(this);
        rlClubCityLive.setOnClickListener(this);
        rlClubInterestedType.setOnClickListener(this);
        rlClubEnterpriseInformation.setOnClickListener(this);
        rlClubPersonalDetails.setOnClickListener(this);

        tvCreateCircleConfirm.setOnClickListener(this);

        // When the caller reports "1", personal details count as already filled, which satisfies
        // that condition of updateConfirmButton without opening the details screen.
        if(isReal.equals("1")){
            tvClubPersonalDetails.setText("已填写");
            personalType = "1";
        }else {
            personalType = "2";
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // Fetches the first location level at startup, so the city popup exists before the user
        // taps the city row.
        loadLocations("0", "1");
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {

        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_club_head:
                checkCameraPermission();
                break;
            case R.id.rl_club_name:
                // The child screen gets the current name so it can prefill it, and "type" "1" is
                // passed along for that screen's own use.
                Intent intent1 = new Intent(this, ActivityNewNickName.class);
                intent1.putExtra("title", "俱乐部名称");
                intent1.putExtra("name", nickname);
                intent1.putExtra("type","1");
                startActivityForResult(intent1, REQUEST_CODE_EDIT);
                break;
            case R.id.rl_club_introduce:
                Intent intent2 = new Intent(this, ActivityNewClubIntroduce.class);
                intent2.putExtra("title", "俱乐部介绍");
                intent2.putExtra("hint", "有趣的介绍可以吸引更多粉丝哦");
                // Passes the last returned introduction back in, so reopening the editor shows it
                // instead of the hint.
                intent2.putExtra("signature", signature);
                intent2.putExtra("type","1");
                startActivityForResult(intent2, REQUEST_CODE_EDIT);
                break;
            case R.id.rl_club_city_live:
                showCityPopup();
                break;
            case R.id.rl_club_interested_type:
                Intent intent5 = new Intent(this, ActivitySelectionSort.class);
                Bundle bundle = new Bundle();
                // The list travels inside a Bundle under "bean". Case 5 of onActivityResult reads
                // it back under the same keys.
                bundle.putSerializable("bean", (Serializable) interestedList);
                intent5.putExtra("list", bundle);
                startActivityForResult(intent5, REQUEST_CODE_EDIT);

                break;
            case R.id.rl_club_personal_details:
                // Details count as filled when their label has text, either "已填写" from initView or
                // the value returned under result code 3. The child screen receives "1" if filled
                // and "2" if not.
                if(!CommonUtils.isEmpty(tvClubPersonalDetails.getText().toString())){
                    personalType  = "1";
                }else {
                    personalType = "2";
                }

                Intent intent3 = new Intent(ActivityPersonInformation.this, ActivityRealNameAuthentication.class);
                intent3.putExtra("title", "个人信息");
                intent3.putExtra("type",personalType);
                startActivityForResult(intent3, REQUEST_CODE_EDIT);
                break;
            case R.id.tv_create_circle_confirm:
                Gson gson = new Gson();
                // Gson turns a list such as ["3","7"] into the JSON text ["3","7"], which is sent
                // as option_ids.
                String array = gson.toJson(interestedList);

                // Name and introduction come from the visible labels, which show the same values
                // as the nickname and signature fields. The last argument, "0", is the group
                // category.
                submitCircle(tvClubName.getText().toString(), tvClubIntroduce.getText().toString(), headUrl, array, cityCode,"0");

                break;
            // These two buttons live in the photo popup. This activity is its click listener, so
            // their clicks land here. Both paths crop to 1:1, compress, and return with RESULT_OK
            // under REQUEST_CODE_EDIT.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                // Single selection means the result list should hold one item; onActivityResult
                // reads index 0.
                PictureSelector.create(ActivityPersonInformation.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .previewImage(true)//预览照片
                        .forResult(REQUEST_CODE_EDIT);
                break;

            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityPersonInformation.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .previewImage(true)//预览照片
                        .forResult(REQUEST_CODE_EDIT);
                break;
        }
    }


    private void checkCameraPermission() {

        // Request code 1 must match case 1 in onRequestPermissionsResult, which opens the popup
        // once permission is granted.
        if (ActivityCompat.checkSelfPermission(ActivityPersonInformation.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityPersonInformation.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            // The popup is opened directly only when the camera permission is already granted.
            togglePhotoPopup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the permission request is interrupted, so the
                // length check comes before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    togglePhotoPopup();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void togglePhotoPopup() {
        CommonUtils.hideKeyboard(ActivityPersonInformation.this);
        // Opens a new popup when the flag allows it; otherwise it closes the one already showing
        // and re-arms the flag.
        if (popupShowing) {
            photoPopup = createPhotoPopup(ActivityPersonInformation.this, this, rlClubHead);
        } else {
            photoPopup.dismiss();
            popupShowing = true;
        }
        // The dismiss listener is attached on every call. Whichever way the popup closes, the
        // window goes back to full opacity.
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }


    private void uploadHeadImage(String imgData) {
        ApiRequests.uploadImage(imgData, new Callback() {
            @Override
            public void onResponse(final Call call, final Response response) {
                UploadImgModel uploadImgModel = (UploadImgModel) response.body();
                if (uploadImgModel != null) {
                    // The upload reply carries an integer rescode, where 0 is success; other
                    // replies use a string code instead.
                    if (uploadImgModel.getRescode() == 0) {
                        // Clears PictureSelector's cached crop and compress files once their data
                        // has been sent.
                        PictureFileUtils.deleteCacheDirFile(ActivityPersonInformation.this);
                        headUrl = uploadImgModel.getResdata().getUrl();
                        // Only now does headUrl become non-empty, so the submit button cannot be
                        // enabled while the upload is in flight.
                        updateConfirmButton();
                    } else {
                        CommonUtils.showToast(uploadImgModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(final Call call, final Throwable error) {
            }
        });
    }

    private PhotoPickPopup createPhotoPopup(Context context, View.OnClickListener itemListener, View parentView) {
        // Clearing the flag here means the next togglePhotoPopup call takes the dismiss branch.
        popupShowing = false;
        setWindowAlpha(0.5f);
        PhotoPickPopup popup = new PhotoPickPopup(context, itemListener);
        // Anchored to the bottom center of the window that holds parentView; the two zero offsets
        // keep it flush with the edge.
        popup.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha applies to the whole activity window; 0.5 dims it behind a popup and 1 restores
        // it.
        params.alpha = f;
        getWindow().setAttributes(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Inner cases are result codes: RESULT_OK (-1) comes from PictureSelector, 2 is
            // ActivityNewClubIntroduce.RESULT_SIGNATURE, and 1, 3 and 5 are the codes this screen
            // expects from the other child activities.
            case REQUEST_CODE_EDIT:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Only the first item is used, which fits the single-selection mode the
                        // picker was started with.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Continues only when the compressed file decodes as a bitmap. Otherwise
                        // the preview, popup and headUrl stay as they were.
                        if (CommonUtils.decodeBitmap(selectList.get(0).getCompressPath()) != null) {
                            photoPopup.dismiss();

                            // Swaps the placeholder label for the image view before Glide loads
                            // the compressed file with the rounded options.
                            rvClubHead.setVisibility(View.VISIBLE);
                            tvClubHead.setVisibility(View.GONE);
                            com.bumptech.glide.Glide.with(this).load(selectList.get(0).getCompressPath()).apply(requestOptions).into(rvClubHead);

                            if (!CommonUtils.isEmpty(selectList.get(0).getCompressPath())) {
                                // Builds a data URI: the header "data:image/jpeg;base64," followed
                                // by the Base64 text of the compressed file. The server receives
                                // this as a single string.
                                String imgData = "data:image/jpeg;base64," + ImageUtils.imageToBase64(selectList.get(0).getCompressPath());
                                uploadHeadImage(imgData);
                            } else {
                                // An empty path clears headUrl, which keeps the submit button
                                // disabled.
                                headUrl = "";
                            }

                        }

                        break;
                    case 1:
                        if (data != null) {
                            nickname = data.getStringExtra("nickname");
                            tvClubName.setText(nickname);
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
                    case 3:
                        if (data != null) {
                            // This local shadows the isReal field. The returned "type" becomes the
                            // label text, and the next tap on the details row reads that text.
                            String isReal = data.getStringExtra("type");
                            tvClubPersonalDetails.setText(isReal);
                            updateConfirmButton();
                        }
                        break;
                    case 5:
                        if (data != null) {
                            interestedJson = data.getStringExtra("jsonString");
                            Bundle bundle = data.getBundleExtra("list");
                            // Replaces the selection with the list returned under the same
                            // "list"/"bean" keys used when launching. The JSON text goes only to
                            // the label.
                            interestedList = (ArrayList<String>) bundle.getSerializable("bean");
                            tvClubInterestedType.setText(interestedJson);
                            updateConfirmButton();
                        }
                        break;
                }
                break;
        }
    }

    //网络获取地址
    private void loadLocations(String id, String locationName) {
        // The reply's rescode is a string compared with "0". On success the popup is rebuilt from
        // the returned level.
        ApiRequests.requestLocationList(id, locationName, new Callback() {
            @Override
            public void onResponse(final Call call, final Response response) {
                LocationModel bean = (LocationModel) response.body();
                if (bean != null) {
                    if (bean.getRescode().equals("0")) {
                        locations = bean.getResdata();
                        initCityPopup(locations);
                    }

                }
            }

            @Override
            public void onFailure(final Call call, final Throwable error) {
            }
        });
    }

    //城市筛选器
    private void initCityPopup(List<LocationModel.ResdataBean> locations) {
        // This activity is the popup's listener, so its choices come back through
        // onLocationSelected.
        cityPopup = new PersonLocationPopup(this, locations, this);
    }

    //弹出城市控件加载
    private void showCityPopup() {
        // Builds a 300 ms rotation from 0 to 90 degrees about the view's center that holds its end
        // state.
        RotateAnimation animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300L);
        animation.setFillAfter(true);
        // The popup is created only after the first location reply arrives; before that, tapping
        // the city row does nothing.
        if (cityPopup == null) {
            return;
        }
        cityPopup.showAtLocation(rlClubCityLive, Gravity.BOTTOM, 0, 0);
        setCityWindowAlpha(0.5f);
        // Restores full window opacity however the city popup closes.
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCityWindowAlpha(1f);
            }
        });
    }

    private void setCityWindowAlpha(float f) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = f;
        getWindow().setAttributes(params);
    }

    //城市选择回调 type: 1.查询下级地区列表 2.选中城市
    @Override
    public void onLocationSelected(int type, String title, final String parentId, final String name, String locationName) {
        switch (type) {
            case 1:
                // Loads the children of parentId and hands them to the open popup under the tapped
                // name, so the user goes down one level.
                ApiRequests.requestLocationList(parentId, name, new Callback() {
                    @Override
                    public void onResponse(final Call call, final Response response) {
                        LocationModel bean = (LocationModel) response.body();
                        if (bean != null) {
                            if (bean.getRescode().equals("0")) {
                                locations = ((LocationModel) response.body()).getResdata();
                                cityPopup.updateCities(name, locations);
                            }

                        }
                    }

                    @Override
                    public void onFailure(final Call call, final Throwable error) {
                    }
                });
                break;
            case 2:
                tvClubCityLive.setText(title);
                cityName = title;
                // The location id is what the server receives as location_id, while the readable
                // title only fills the label and cityName.
                cityCode = locationName;
                updateConfirmButton();
                break;

        }
    }

    /**
     * Checks six inputs: headUrl, name label, introduction label, cityCode, interests label and
     * details label. For example, everything set except a city leaves cityCode null and the button
     * disabled.
     */
    private void updateConfirmButton() {
        if (CommonUtils.isEmpty(headUrl) || CommonUtils.isEmpty(tvClubName.getText().toString()) ||
                CommonUtils.isEmpty(tvClubIntroduce.getText().toString()) || CommonUtils.isEmpty(cityCode)
                 || CommonUtils.isEmpty(tvClubInterestedType.getText().toString())|| CommonUtils.isEmpty(tvClubPersonalDetails.getText().toString())) {
            tvCreateCircleConfirm.setEnabled(false);
        } else {
            tvCreateCircleConfirm.setEnabled(true);
        }
    }

    //创建俱乐部
    private void submitCircle(String group_name, String group_desc, String avatar_url, String option_ids, String location_id,String group_cate) {
        // The reply's code is a string where "0" means created. Other codes show the server
        // message and keep the form open for another try.
        ApiRequests.createClub(group_name, group_desc, avatar_url, option_ids, location_id,group_cate, new Callback() {
            @Override
            public void onResponse(final Call call, final Response response) {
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
            public void onFailure(final Call call, final Throwable error) {
            }

        });
    }

    public void showCreatedDialog() {
        // Stored in a field because the click listeners below need it, and they are created before
        // show() returns the dialog.
        dialog = new CommonDialog.Builder(ActivityPersonInformation.this)
                .setLayout(R.layout.dialog_crete_circle_hint)
                .setCancelable(false) // 触摸dialog外部不消失
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons close the screen the same way, after a successful creation.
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
