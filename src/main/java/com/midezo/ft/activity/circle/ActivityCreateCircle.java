/*
 * Collects the inputs for a new circle, uploads the chosen avatar, and submits everything to
 * createCoterie, opening the new circle's home page when that succeeds. The text watchers, the
 * consent checkbox, the upload callback and the level picker call updateConfirmButton, which
 * re-checks the fields and turns the confirm button on or off. Choosing an avatar passes through a
 * camera permission check, a PhotoPickPopup whose buttons return to onClickEvent, and the
 * PictureSelector crop flow; its result is shown, encoded as a base64 data URI and uploaded. The
 * request code REQUEST_PERMISSION is shared by the permission request, the category screen and the
 * picture picker, and the result code separates the two activity results.
 */
package com.midezo.ft.activity.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.sendcommCoterieCreateModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.WebViewActivity;
import com.midezo.ft.utils.dialog.CommonDialog;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for creating a circle: name up to 10 characters, description up to 200, an avatar that must
 * be uploaded first, a category picked on another screen, and an optional level requirement. The
 * confirm button is enabled only through updateConfirmButton.
 */
public class ActivityCreateCircle extends BaseActivity {

    /**
     * These view fields are null until ButterKnife.bind in initData fills them.
     */
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ri_create_circle_head)
    RoundedImageView riCreateCircleHead;
    @BindView(R.id.et_create_circle_name)
    EditText etCreateCircleName;
    @BindView(R.id.tv_create_circle_name_num)
    TextView tvCreateCircleNameNum;
    @BindView(R.id.et_create_circle_content)
    EditText etCreateCircleContent;
    @BindView(R.id.tv_create_circle_content_num)
    TextView tvCreateCircleContentNum;
    @BindView(R.id.cb_create_circle_consent)
    CheckBox cbCreateCircleConsent;
    @BindView(R.id.tx_login_hint_one)
    TextView txLoginHintOne;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_create_circle_grade_name)
    TextView tvCreateCircleGradeName;
    @BindView(R.id.tv_create_circle_selector_name)
    TextView tvCreateCircleSelectorName;
    @BindView(R.id.rl_create_circle_selector)
    RelativeLayout rlCreateCircleSelector;
    @BindView(R.id.sl_create_circle_layout)
    ScrollInterceptScrollView slCreateCircleLayout;
    @BindView(R.id.tv_create_circle_confirm)
    TextView tvCreateCircleConfirm;
    @BindView(R.id.rl_create_circle_grade)
    RelativeLayout rlCreateCircleGrade;
    @BindView(R.id.si_switch_ios_thumb)
    Switch siSwitchIosThumb;

    /**
     * Used as the request code for the camera permission, the category screen and both
     * PictureSelector flows; onRequestPermissionsResult and onActivityResult receive it for all of
     * them.
     */
    private static final int REQUEST_PERMISSION = 1;
    private PhotoPickPopup avatarPopup;
    private RequestOptions glideOptions;
    /**
     * onActivityResult treats resultCode 2 as a category choice carrying className and
     * coterieClassId extras, which keeps it apart from RESULT_OK coming from the picture picker.
     */
    private static final int RESULT_SELECTED_CLASS = 2;
    private String className;
    /**
     * Sent to the category screen as the current choice and replaced by the coterieClassId extra
     * that screen returns.
     */
    private String coterieClassId = "show";
    /**
     * Null until an upload returns rescode 0; updateConfirmButton keeps the confirm button off
     * while it is empty.
     */
    private String imageUrl;
    public CommonDialog hintDialog;
    /**
     * True while no avatar popup is open; showPopup sets it to false, and each path that dismisses
     * the popup sets it back to true.
     */
    private boolean canShowPopup = true;
    /**
     * Follows the level switch as "1" or "0" and is sent to createCoterie as createdTeam. It
     * starts at "1" because initView checks the switch before loadData attaches the listener, so
     * no callback sets it for that first state.
     */
    private String gradeEnabledFlag = "1";
    /**
     * Labels for the level picker, "LV.1" to "LV.27"; the picker's index 0 maps to "LV.1".
     */
    private ArrayList<String> levelNames = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_circle);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("创建你的圈子");
        // A disabled view delivers no clicks, so createCircle cannot run until updateConfirmButton
        // has seen every required field.
        tvCreateCircleConfirm.setEnabled(false);
    }

    @Override
    public void initView() {
        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait_icon)
                .error(R.mipmap.head_portrait_icon);

        rlCreateCircleSelector.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        riCreateCircleHead.setOnClickListener(this);
        tvCreateCircleConfirm.setOnClickListener(this);
        rlCreateCircleGrade.setOnClickListener(this);
        txLoginHintOne.setOnClickListener(this);
        siSwitchIosThumb.setChecked(true);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // Clearing first keeps a second loadData call from appending another 27 labels; the loop
        // runs i = 1 to 27 and produces 27 entries.
        levelNames.clear();
        for (int i = 1; i < 28; i++) {
            levelNames.add("LV." + i);
        }

        initLevelPicker();

        cbCreateCircleConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking always disables the button, while checking re-runs the full check,
                // because other fields may still be missing.
                if (isChecked) {
                    updateConfirmButton();
                } else {
                    tvCreateCircleConfirm.setEnabled(false);
                }
            }
        });
        etCreateCircleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The button is switched off at the start of every edit; afterTextChanged turns it
                // back on through updateConfirmButton if the form is still complete.
                tvCreateCircleConfirm.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting from the Editable inside afterTextChanged fires the watcher again. If
                // 13 characters are pasted, the delete cuts them to 10, the nested call sees
                // length 10 and deletes nothing more, and the counter shows 0.
                if (s.length() > 10) {
                    s.delete(10, s.length()); //删除多余输入的字
                }
                // The counter shows the characters still allowed: "abc" leaves 10 - 3 = 7.
                int number = 10 - s.length();
                tvCreateCircleNameNum.setText(String.valueOf(number));
                updateConfirmButton();
            }
        });
        etCreateCircleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvCreateCircleConfirm.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming as the name field with a limit of 200; a nested watcher call after
                // the delete sees exactly 200 and stops.
                if (s.length() > 200) {
                    s.delete(200, s.length()); //删除多余输入的字
                }
                // For example, a 150-character description shows 200 - 150 = 50 remaining.
                int number = 200 - s.length();
                tvCreateCircleContentNum.setText(String.valueOf(number));
                updateConfirmButton();
            }
        });
        siSwitchIosThumb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off hides the level row and sends "0"; the text of the level
                // label is left as it was.
                if (isChecked) {
                    gradeEnabledFlag = "1";
                    rlCreateCircleGrade.setVisibility(View.VISIBLE);
                } else {
                    gradeEnabledFlag = "0";
                    rlCreateCircleGrade.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // btn_take_photo and btn_pick_photo belong to the PhotoPickPopup, which receives this
        // activity as its click listener, so the popup's buttons are handled here alongside the
        // form's own views.
        switch (v.getId()) {
            case R.id.iv_base_back:
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_create_circle_confirm:
                // The level label's text is sent as shown even when the switch is off; in that
                // case createdTeam carries "0" beside it.
                createCircle(etCreateCircleName.getText().toString(), etCreateCircleContent.getText().toString(), imageUrl,
                        coterieClassId, gradeEnabledFlag, tvCreateCircleGradeName.getText().toString());
                break;
            case R.id.ri_create_circle_head:
                checkCameraPermission();
                break;
            case R.id.rl_create_circle_selector:
                Intent intent = new Intent(ActivityCreateCircle.this, ActivityCircleSelectionSort.class);
                intent.putExtra("coterieClassId", coterieClassId);
                // The category screen shares REQUEST_PERMISSION with the picture picker;
                // onActivityResult separates the two by result code 2.
                startActivityForResult(intent, REQUEST_PERMISSION);
                break;
            case R.id.rl_create_circle_grade:
                CommonUtils.hideKeyboard(this);
                levelPicker.show();
                break;
            case R.id.tx_login_hint_one:
                WebViewActivity.start(this, "创建圈子协议", ApiRequests.getUrl("h5/info.php?infoId=7"));
                break;
            case R.id.btn_take_photo://相机
                CommonUtils.hideKeyboard(this);
                // The camera and gallery flows differ only in openCamera versus openGallery. Each
                // selects a single image, compresses it and offers a crop with a 1:1 starting
                // frame that can be freely resized; the result comes back with RESULT_OK.
                PictureSelector.create(ActivityCreateCircle.this)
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
                        .forResult(REQUEST_PERMISSION);
                break;
            case R.id.btn_pick_photo://相册
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityCreateCircle.this)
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
                        .forResult(REQUEST_PERMISSION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            if (resultCode == RESULT_SELECTED_CLASS) {
                if (data != null) {
                    // A missing extra sets the field to null, and the label then shows empty text.
                    className = data.getStringExtra("className");
                    coterieClassId = data.getStringExtra("coterieClassId");
                    tvCreateCircleSelectorName.setText(className);
                }
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The popup is closed and canShowPopup reset here, so the next tap on the
                    // avatar opens a new popup instead of trying to close this one.
                    if (avatarPopup != null) {
                        avatarPopup.dismiss();
                        canShowPopup = true;
                    }

                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // This relies on single-selection mode returning at least one item; an empty
                    // list would throw IndexOutOfBoundsException.
                    LocalMedia media = selectList.get(0);
                    // Only the compressed file is used; when it has no path, nothing is shown or
                    // uploaded and imageUrl keeps its earlier value.
                    if (!CommonUtils.isEmpty(media.getCompressPath())) {
                        Glide.with(this).load(media.getCompressPath()).apply(glideOptions).into(riCreateCircleHead);
                        // The compressed file is sent as a data URI with a JPEG prefix in front of
                        // its base64 content.
                        uploadImage("data:image/jpeg;base64," + ImageUtils.imageToBase64(media.getCompressPath()));
                    }
                }
            }
        }
    }

    // Asks for the camera permission before the photo picker is shown
    private void checkCameraPermission() {
        // When the permission is missing, the picker is not opened here;
        // onRequestPermissionsResult opens it after the user grants the permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            toggleAvatarPopup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty grantResults, which Android returns when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toggleAvatarPopup();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    // Shows the photo picker popup, or closes it when it is already open
    private void toggleAvatarPopup() {
        CommonUtils.hideKeyboard(this);
        // The first tap opens the popup and a tap while it is open closes it; the else branch
        // relies on avatarPopup having been assigned by the earlier showPopup call.
        if (canShowPopup) {
            avatarPopup = showPopup(this, this, slCreateCircleLayout);
        } else {
            avatarPopup.dismiss();
            canShowPopup = true;
        }
        // However the popup is closed, window alpha returns to 1, undoing the half dimming that
        // showPopup applies.
        avatarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    private void uploadImage(String path) {
        ApiRequests.uploadImage(path, new Callback<UploadImgModel>() {
            @Override
            public void onResponse(Call<UploadImgModel> call, Response<UploadImgModel> response) {
                // A null body, as on an HTTP error, leaves the form unchanged. On rescode 0 the
                // picker's cache files are deleted, the returned URL is stored and the button is
                // re-checked; any other code shows the server's message.
                UploadImgModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        PictureFileUtils.deleteCacheDirFile(ActivityCreateCircle.this);
                        imageUrl = model.getResdata().getUrl();
                        updateConfirmButton();
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private PhotoPickPopup showPopup(Context context, View.OnClickListener listener, View view) {
        // The flag is set before showing so that toggleAvatarPopup's next call closes this popup
        // instead of opening another.
        canShowPopup = false;
        setWindowAlpha(0.5f);

        PhotoPickPopup popup = new PhotoPickPopup(context, listener);
        // The anchor view supplies the window token; the popup sits at the bottom centre of the
        // window.
        popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    private void setWindowAlpha(float value) {
        // Alpha applies to the whole activity window; 0.5 dims it behind the popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = value;
        this.getWindow().setAttributes(lp);
    }

    private void createCircle(String coterieName, String coterieDesc, String coterieImage, String coterieClassId, String createdTeam, String createdTeamLevel) {
        Log.i("qaz", "coterieName: " + coterieName);
        Log.i("qaz", "coterieDesc: " + coterieDesc);
        Log.i("qaz", "coterieImage: " + coterieImage);
        Log.i("qaz", "coterieClassId: " + coterieClassId);
        Log.i("qaz", "createdTeam: " + createdTeam);
        Log.i("qaz", "createdTeamLevel: " + createdTeamLevel);
        // On rescode 0 the new circle's home page opens with the returned coterieId and this form
        // finishes, so Back does not return to it; any other code shows the server's message.
        ApiRequests.createCoterie(coterieName, coterieDesc, coterieImage, coterieClassId, createdTeam, createdTeamLevel, new Callback<sendcommCoterieCreateModel>() {
            @Override
            public void onResponse(Call<sendcommCoterieCreateModel> call, Response<sendcommCoterieCreateModel> response) {
                sendcommCoterieCreateModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        Intent intent = new Intent(ActivityCreateCircle.this, ActivityCircleHomePage.class);
                        intent.putExtra("coterieId", model.getResdata().getCoterieId());
                        startActivity(intent);
                        finish();
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    // Enables the confirm button once all required fields are filled in
    private void updateConfirmButton() {
        // The category is judged by its label text rather than by coterieClassId, and the avatar
        // counts only once an upload has stored imageUrl, not merely when a picture is shown.
        if (!CommonUtils.isEmpty(imageUrl) && !etCreateCircleContent.getText().toString().equals("") && !etCreateCircleName.getText().toString().equals("") && cbCreateCircleConsent.isChecked() && !tvCreateCircleSelectorName.getText().toString().equals("")) {
            if (gradeEnabledFlag.equals("1")) {
                if (!tvCreateCircleGradeName.getText().toString().equals("")) {
                    tvCreateCircleConfirm.setEnabled(true);
                } else {
                    tvCreateCircleConfirm.setEnabled(true);
                }
            } else {
                tvCreateCircleConfirm.setEnabled(true);
            }
        } else {
            tvCreateCircleConfirm.setEnabled(false);
        }
    }

    public void showCreateHintDialog() {
        hintDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_crete_circle_hint)
                .setCancelable(false)
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        hintDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        hintDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Built by initLevelPicker, which loadData calls; the level row's click handler uses it
     * without a null check.
     */
    private OptionsPickerView levelPicker;

    private void initLevelPicker() {
        //条件选择器
        levelPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //获取点击的数据内容
                String str = levelNames.get(options1);
                tvCreateCircleGradeName.setText(str);
                updateConfirmButton();
            }
        })
                .setLayoutRes(R.layout.activity_dialog_level, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //监听按钮监听
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the wheel's current position to
                                // onOptionsSelect before the picker is dismissed, so the finish
                                // button commits the choice.
                                levelPicker.returnData();
                                levelPicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // levelNames must be filled before this call; loadData fills it just before calling
        // initLevelPicker.
        levelPicker.setPicker(levelNames);
    }
}
