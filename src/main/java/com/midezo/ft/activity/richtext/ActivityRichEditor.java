/*
 * Builds a screen for composing and publishing an activity: a title, a cover image, a rich-text
 * body, a start date, a day count, a person count, a cost and a set of info tags, all sent to the
 * server in one request. initData sets up the editor controller, initView registers this activity
 * as click listener for the controls, and loadData fills the pickers and tag list. Clicks are
 * dispatched by view id in onClickEvent. Picked images come back through onActivityResult and are
 * uploaded one by one as base64, then placed as the cover or inserted into the body depending on
 * mediaType. Each input change calls refreshConfirmState to enable the confirm button, and a
 * successful submit opens a hint dialog that leads to a group chat and finishes.
 */
package com.midezo.ft.activity.richtext;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qzb.richeditor.RichEditor;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.adapter.RichReleaseDynamicInfoAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.ActionTagModel;
import com.midezo.ft.bean.MediaImageModel;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.sendteamGroupStoreModel;
import com.midezo.ft.bean.uploadActionModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.permission.PermissionRequester;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ContentResizer;
import com.midezo.ft.utils.DateUtils2;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.view.FlowLayoutManager;
import com.midezo.ft.view.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ActivityRichEditor extends BaseActivity {
    @BindView(R.id.et_action_title)
    EditText etActionTitle;
    @BindView(R.id.re_rich_editor)
    RichEditor reRichEditor;
    @BindView(R.id.action_bold)
    ImageView actionBold;
    @BindView(R.id.action_italic)
    ImageView actionItalic;
    @BindView(R.id.action_underline)
    ImageView actionUnderline;
    @BindView(R.id.action_paragraph_size)
    ImageView actionParagraphSize;
    @BindView(R.id.action_font_size)
    ImageView actionFontSize;
    @BindView(R.id.action_font_color)
    ImageView actionFontColor;
    @BindView(R.id.action_font_background_color)
    ImageView actionFontBackgroundColor;
    @BindView(R.id.action_img)
    ImageView actionImg;
    @BindView(R.id.action_close_keyboard)
    ImageView actionCloseKeyboard;
    @BindView(R.id.iv_rich_editor_cover)
    ImageView ivRichEditorCover;
    @BindView(R.id.rl_rich_editor_layout)
    RelativeLayout rlRichEditorLayout;
    @BindView(R.id.tv_rich_editor_cover)
    TextView tvRichEditorCover;
    @BindView(R.id.tv_action_person_info)
    TextView tvActionPersonInfo;
    @BindView(R.id.rl_action_person_layout)
    RelativeLayout rlActionPersonLayout;
    @BindView(R.id.tv_action_start_info)
    TextView tvActionStartInfo;
    @BindView(R.id.rl_action_start_layout)
    RelativeLayout rlActionStartLayout;
    @BindView(R.id.tv_action_day_info)
    TextView tvActionDayInfo;
    @BindView(R.id.rl_action_day_layout)
    RelativeLayout rlActionDayLayout;
    @BindView(R.id.tv_action_cost_info)
    TextView tvActionCostInfo;
    @BindView(R.id.rl_action_cost_layout)
    RelativeLayout rlActionCostLayout;
    @BindView(R.id.rl_action_tag_info)
    RecyclerView rlActionTagInfo;
    @BindView(R.id.cb_action_checkbox)
    CheckBox cbActionCheckbox;
    @BindView(R.id.tv_create_circle_confirm)
    TextView tvCreateCircleConfirm;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_preview)
    TextView tvBasePreview;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.ll_rich_editor_layout)
    LinearLayout llRichEditorLayout;
    @BindView(R.id.hs_rich_editor_bottom)
    RelativeLayout hsRichEditorBottom;
    /**
     * Wraps the bound RichEditor view; formatting toggles, image insertion and the HTML read at
     * preview and submit all go through this controller.
     */
    private cn.qzb.richeditor.EditorController editor;
    /**
     * Tint for a formatting icon whose style is on; inactiveIconColor is the grey tint for off.
     */
    private int activeIconColor = 0xff000000;
    private int inactiveIconColor = Color.parseColor("#CDCDCD");
    /**
     * Popup built with this activity as its click listener, so its take-photo and pick-photo
     * buttons arrive in onClickEvent.
     */
    private PhotoPickPopup mediaPopup;
    private int screenWidth;
    private int pictureTheme;
    /**
     * Server URL of the uploaded cover; stays empty until a cover upload succeeds, and
     * refreshConfirmState requires it to be non-empty.
     */
    private String coverUrl = "";
    /**
     * "1" means the next upload is the cover, "2" means body images; set on click and read inside
     * the upload callback when each reply arrives rather than captured per request.
     */
    private String mediaType;
    private MediaImageModel currentMedia;
    /**
     * Body images uploaded so far, serialized to JSON at submit; entries are appended in the order
     * the upload replies come back.
     */
    private List<MediaImageModel> mediaList = new ArrayList<>();
    private String coterieId;
    private RequestOptions glideOptions;
    private List<ActionTagModel> tagList = new ArrayList<>();
    private RichReleaseDynamicInfoAdapter tagAdapter;
    /**
     * "1" or "0" mirroring the checkbox; "1" makes confirm open the description dialog first, and
     * the value is sent as the needHide argument.
     */
    private String checkboxState = "0";
    private OptionsPickerView dayPicker;
    private OptionsPickerView costPicker;
    /**
     * Raw number text from the person dialog, without the unit suffix that the label shows.
     */
    private String personCount = "";
    /**
     * The picked day option text, including the suffix appended in loadData.
     */
    private String selectedDay = "";
    private String draftText;
    private String pendingTitle;
    private String pendingSummary;
    /**
     * Upper bound handed to the image picker: 1 for the cover, 9 for body images.
     */
    private int maxSelectNum;
    /**
     * Three default tags added in loadData; the third starts unselected and the other two
     * selected.
     */
    private String[] defaultTagNames = {"姓名", "手机号", "身份证"};
    /**
     * Passed to the picker as preselection and replaced by its result; the popup buttons clear it
     * first so each pick starts empty.
     */
    private List<LocalMedia> selectedImages = new ArrayList<>();
    /**
     * True means the next toggleMediaPopup builds and shows a new popup; createPopup sets it false
     * while one is shown and the dismiss listener sets it back.
     */
    private boolean popupShowing = true;
    /**
     * One request code shared by gallery and camera, so onActivityResult treats both results the
     * same way.
     */
    private static final int PICK_REQUEST_CODE = 3;
    private ArrayList<String> dayOptions = new ArrayList<>();
    private ArrayList<String> costOptions = new ArrayList<>();
    /**
     * Shared list rebuilt in place by collectSelectedTags on each call.
     */
    private List<uploadActionModel> selectedTags = new ArrayList<>();
    private AlertDialog tagDialog;
    private AlertDialog groupHintDialog;
    private AlertDialog personDialog;
    private AlertDialog costDialog;
    private AlertDialog contentDialog;
    /**
     * Text from the description dialog; remains null when the checkbox is off and the dialog is
     * never shown.
     */
    private String actionDescription;
    /**
     * The cover ImageView's own params object, captured once so uploadImage can resize it in
     * place.
     */
    private ViewGroup.LayoutParams coverLayoutParams;

    @Override
    public void initData(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the @BindView fields resolve, and the
        // editor controller below needs reRichEditor already bound.
        setContentView(R.layout.activity_rich_editor);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ContentResizer.attach(this);
        // Screen width in pixels, used later to size the cover as full width at a 4:3 ratio.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        coverLayoutParams = ivRichEditorCover.getLayoutParams();
        editor = cn.qzb.richeditor.EditorController.Factory.create(reRichEditor);
        editor.setPlaceholder("请输入正文");
        editor.setPadding(20, 20, 20, 20);
        editor.setFontSize(4);
        editor.setEditorBackgroundColor(Color.WHITE);
        // Only when the activity is recreated with saved state does the editor get an init delay
        // of 1000 ms.
        if (savedInstanceState != null) editor.setInitDelay(1000L);
        pictureTheme = R.style.picture_default_style;
    }

    @Override
    public void initView() {
        // Coterie id from the launching intent, passed unchanged to the submit request.
        coterieId = getIntent().getStringExtra("coterieId");
        tvBasePreview.setText("发布活动");
        glideOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.travel_notes_image).error(R.mipmap.travel_notes_image);
        // Bold, italic and underline start grey; each click later re-tints them from the editor's
        // reported state.
        setIconTint(actionBold, inactiveIconColor);
        setIconTint(actionItalic, inactiveIconColor);
        setIconTint(actionUnderline, inactiveIconColor);
        setIconTint(actionFontSize, Color.BLACK);
        setIconTint(actionFontColor, 0xff000000);
        setIconTint(actionFontBackgroundColor, Color.WHITE);
        // This activity is the listener for every control below, so onClickEvent must have a case
        // for each of these ids.
        actionBold.setOnClickListener(this);
        actionItalic.setOnClickListener(this);
        actionFontColor.setOnClickListener(this);
        actionFontSize.setOnClickListener(this);
        actionImg.setOnClickListener(this);
        actionUnderline.setOnClickListener(this);
        tvRichEditorCover.setOnClickListener(this);
        rlActionStartLayout.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        actionCloseKeyboard.setOnClickListener(this);
        rlActionDayLayout.setOnClickListener(this);
        rlActionPersonLayout.setOnClickListener(this);
        actionFontBackgroundColor.setOnClickListener(this);
        tvBasePreview.setOnClickListener(this);
        ivRichEditorCover.setOnClickListener(this);
        tvCreateCircleConfirm.setOnClickListener(this);
        rlActionCostLayout.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        dayOptions.clear();
        // Loop runs for i from 1 to 29, giving 29 day entries; index 0 holds the one-day entry.
        for (int i = 1; i < 30; i++) dayOptions.add(i + "天");
        // Cost options are appended without clearing, and index 0 is the entry that initCostPicker
        // treats as custom input.
        costOptions.add("自定义");
        costOptions.add("免费");
        costOptions.add("AA");
        // Both pickers keep references to the option lists, so the lists are filled first.
        initDayPicker();
        initCostPicker();
        for (String name : defaultTagNames) {
            ActionTagModel tagModel = new ActionTagModel();
            tagModel.setName(name);
            // Only the third default tag starts with isSelect "0"; the other two start as "1".
            if (name.equals("身份证")) tagModel.setIsSelect("0");
            else tagModel.setIsSelect("1");
            tagList.add(tagModel);
        }
        tagAdapter = new RichReleaseDynamicInfoAdapter(this, null);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rlActionTagInfo.setLayoutManager(flowLayoutManager);
        rlActionTagInfo.setAdapter(tagAdapter);
        // The adapter is built with null and receives the tag list through replaceTags.
        tagAdapter.replaceTags(tagList);
        etActionTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final int MAX_LENGTH = 50;
                // Caps the title at 50 characters: pasting 53 deletes indices 50 to 52. The delete
                // re-enters this watcher, but the second pass sees length 50 and does nothing, so
                // it does not loop.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                int remainingCharacters = MAX_LENGTH - s.length();
                // Rechecked on each edit so the confirm button turns on once the title is filled
                // along with the other fields.
                refreshConfirmState();
            }
        });
        tagAdapter.setTagSelectListener(new RichReleaseDynamicInfoAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(int position) {
                // Rebuilds the selected-tag list before redrawing, so selectedTags matches what
                // the adapter now shows.
                collectSelectedTags();
                refreshConfirmState();
                tagAdapter.notifyDataSetChanged();
            }
        });
        tagAdapter.setAddTagListener(new RichReleaseDynamicInfoAdapter.OnAddTagClickListener() {
            @Override
            public void onAddTagClick(int position) {
                // Tapping the adder item opens the dialog that appends a new custom tag.
                showTagDialog();
            }
        });
        cbActionCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the string flag in step with the box; submitAction sends it as needHide.
                if (isChecked) checkboxState = "1";
                else checkboxState = "0";
            }
        });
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
            case R.id.tv_create_circle_confirm:
                // Confirm: the title and cover checks only show toasts; the checkbox then decides
                // between the description dialog, which submits on its own confirm, and a direct
                // submit.
                CommonUtils.hideKeyboard(this);
                if (CommonUtils.isEmpty(etActionTitle.getText().toString()))
                    CommonUtils.showToast("请输入标题");
                if (CommonUtils.isEmpty(coverUrl))
                    CommonUtils.showToast("请上传封面");
                if (checkboxState.equals("1")) showDescriptionDialog();
                else submitAction();
                break;
            // btn_take_photo and btn_pick_photo belong to the popup's layout and arrive here
            // because the popup was built with this activity as listener.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                selectedImages.clear();
                mediaPopup.dismiss();
                openCamera();
                break;
            case R.id.tv_base_preview:
                Intent intent = new Intent(this, ActivityCircleCommodityDetails.class);
                // Wraps the editor HTML in html and body tags and hands it to the detail screen
                // under the "html" extra.
                String contentString = "<html><body>" + editor.getHtml() + "</body></html>";
                intent.putExtra("html", contentString);
                startActivity(intent);
                break;
            case R.id.iv_rich_editor_cover:
            case R.id.tv_rich_editor_cover:
                CommonUtils.hideKeyboard(this);
                // Cover mode: one image at most, and mediaType "1" tells the upload callback to
                // put the result in the cover slot.
                maxSelectNum = 1;
                mediaType = "1";
                if (hasRequiredPermissions()) toggleMediaPopup();
                break;
            case R.id.action_bold:
                // Toggles first, then asks the editor for the resulting state, so the icon tint
                // follows the editor rather than a local flag.
                editor.toggleBold();
                if (editor.isBold()) setIconTint(actionBold, activeIconColor);
                else setIconTint(actionBold, inactiveIconColor);
                break;
            case R.id.action_italic:
                editor.toggleItalic();
                if (editor.isItalic()) setIconTint(actionItalic, activeIconColor);
                else setIconTint(actionItalic, inactiveIconColor);
                break;
            case R.id.action_underline:
                editor.toggleUnderline();
                if (editor.isUnderline()) setIconTint(actionUnderline, activeIconColor);
                else setIconTint(actionUnderline, inactiveIconColor);
                break;
            case R.id.action_font_size:
                // Sets size 5, one step above the size 4 set in initData.
                editor.setFontSize(5);
                break;
            case R.id.action_font_color:
                setRandomTextColor();
                break;
            case R.id.action_img:
                // Body-image mode: up to 9 images, mediaType "2". popupShowing is forced true so
                // toggleMediaPopup always builds a fresh popup here.
                maxSelectNum = 9;
                mediaType = "2";
                CommonUtils.hideKeyboard(this);
                if (hasRequiredPermissions()) {
                    popupShowing = true;
                    toggleMediaPopup();
                }
                break;
            case R.id.action_paragraph_size:
                // Toggles bold and resets size to 4; the paragraph icon is tinted from the bold
                // state.
                editor.toggleBold();
                editor.setFontSize(4);
                if (editor.isBold()) setIconTint(actionParagraphSize, activeIconColor);
                else setIconTint(actionParagraphSize, inactiveIconColor);
                break;
            case R.id.action_close_keyboard:
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.rl_action_cost_layout:
                CommonUtils.hideKeyboard(this);
                costPicker.show();
                break;
            case R.id.rl_action_person_layout:
                CommonUtils.hideKeyboard(this);
                showPersonDialog();
                break;
            case R.id.rl_action_start_layout:
                CommonUtils.hideKeyboard(this);
                showStartDatePicker();
                break;
            case R.id.rl_action_day_layout:
                CommonUtils.hideKeyboard(this);
                dayPicker.show();
                break;
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                selectedImages.clear();
                mediaPopup.dismiss();
                openGallery();
                break;
        }
    }

    /**
     * nextInt(5) yields 0 to 4 and each value maps to one color; for example 3 sets blue on both
     * the editor text and the icon, so the icon shows the current text color.
     */
    private void setRandomTextColor() {
        Random random = new Random();
        int rand = random.nextInt(5);
        switch (rand) {
            case 0:
                editor.setTextColor(Color.RED);
                setIconTint(actionFontColor, Color.RED);
                break;
            case 1:
                editor.setTextColor(Color.BLACK);
                setIconTint(actionFontColor, Color.BLACK);
                break;
            case 2:
                editor.setTextColor(this.getResources().getColor(R.color.address_divide));
                setIconTint(actionFontColor, this.getResources().getColor(R.color.address_divide));
                break;
            case 3:
                editor.setTextColor(Color.BLUE);
                setIconTint(actionFontColor, Color.BLUE);
                break;
            case 4:
                editor.setTextColor(Color.YELLOW);
                setIconTint(actionFontColor, Color.YELLOW);
                break;
        }
    }

    /**
     * Replaces the icon tint with a single-color state list, so every view state shows the same
     * color; setImageTintList needs API 21 or later.
     */
    private void setIconTint(ImageView imageView, int iconColor) {
        imageView.setImageTintList(ColorStateList.valueOf(iconColor));
    }

    /**
     * The path argument is the base64 data URI built in onActivityResult, and position is the
     * image's 1-based place in the selection. rescode 0 is success; a null body, another code and
     * a network failure all end in the same toast.
     */
    private void uploadImage(String path, int position) {
        LoadingDialog.displayLoading(this);
        ApiRequests.uploadImage(path, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel uploadImgModel = (UploadImgModel) response.body();
                LoadingDialog.hideLoading();
                if (uploadImgModel != null) {
                    if (uploadImgModel.getRescode() == 0) {
                        // "1" is the cover image, anything else is inserted into the editor body
                        if (mediaType.equals("1")) {
                            tvRichEditorCover.setVisibility(View.VISIBLE);
                            // Cover height is screenWidth / 4 * 3 with integer division done
                            // first: a 1080-pixel width gives 270 * 3 = 810, and 1081 also gives
                            // 810.
                            coverLayoutParams.width = screenWidth;
                            coverLayoutParams.height = screenWidth / 4 * 3;
                            ivRichEditorCover.setLayoutParams(coverLayoutParams);
                            coverUrl = uploadImgModel.getResdata().getUrl();
                            com.bumptech.glide.Glide.with(ActivityRichEditor.this)
                                    .load(uploadImgModel.getResdata().getUrl())
                                    .apply(glideOptions).into(ivRichEditorCover);
                            // The cover URL is one of the confirm conditions, so the button state
                            // is rechecked after it is set.
                            refreshConfirmState();
                        } else {
                            currentMedia = new MediaImageModel();
                            currentMedia.setMediaUrl(uploadImgModel.getResdata().getUrl());
                            // orderId keeps the selection position even though mediaList grows in
                            // reply order; three images picked get orderIds 1, 2 and 3 whichever
                            // finishes first.
                            currentMedia.setOrderId(String.valueOf(position));
                            mediaList.add(currentMedia);
                            editor.insertImage(uploadImgModel.getResdata().getUrl(), "image", 100);
                            // Returns focus to the editor after inserting so typing continues in
                            // the body.
                            editor.focusEditor();
                        }
                    } else {
                        CommonUtils.showToast("上传图片失败");
                    }
                } else {
                    CommonUtils.showToast("上传图片失败");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
                CommonUtils.showToast("上传图片失败");
            }
        });

    }

    private boolean hasRequiredPermissions() {
        // A new requester is created per call; below API 23 permissions are granted at install
        // time, so the check passes at once.
        PermissionRequester mPermissionHelper = new PermissionRequester(ActivityRichEditor.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0以上动态权限申请
            return mPermissionHelper.requestRequiredPermissions();
        } else {
            return true;
        }
    }

    /**
     * If popupShowing is true, builds and shows a new popup; otherwise dismisses the current one.
     * mediaPopup is non-null in that branch because the flag is only false after createPopup has
     * run and its result was stored.
     */
    private void toggleMediaPopup() {
        if (popupShowing) {
            mediaPopup = createPopup(this, ActivityRichEditor.this, rlRichEditorLayout);
        } else {
            mediaPopup.dismiss();
            popupShowing = true;
        }
        // Installed on whichever popup is current: on dismiss it restores full window opacity and
        // resets the flag so the next toggle builds again.
        mediaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                popupShowing = true;
            }
        });
    }

    /**
     * Marks the popup as shown, dims the window to half opacity and shows the popup at the bottom
     * center of the anchor's window.
     */
    private PhotoPickPopup createPopup(Context context, View.OnClickListener onClickListener, View anchor) {
        popupShowing = false;
        setWindowAlpha(0.5f);
        PhotoPickPopup mPopup = new PhotoPickPopup(context, onClickListener);
        mPopup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return mPopup;
    }

    /**
     * getAttributes returns the window's params; the new alpha takes effect only once it is passed
     * back through setAttributes.
     */
    private void setWindowAlpha(float p) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = p;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_OK:
                        // Replaces the preselection list with the picker result; each entry is
                        // read from its local path, converted to base64 with a JPEG data-URI
                        // prefix and uploaded with position m + 1.
                        selectedImages = PictureSelector.obtainMultipleResult(data);
                        for (int m = 0; m < selectedImages.size(); m++) {
                            String path = selectedImages.get(m).getPath();
                            String uploadBase64 = "data:image/jpeg;base64," + ImageUtils.imageToBase64(path);
                            int position = m + 1;
                            // One upload starts per image without waiting for the previous one, so
                            // replies can arrive in any order.
                            uploadImage(uploadBase64, position);
                        }
                        break;
                }
                break;
        }

    }

    private void openGallery() {
        // Gallery pick of images only, between 1 and maxSelectNum, with a camera tile and GIFs
        // off; the result returns through PICK_REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(pictureTheme)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enableCrop(false)
                .compress(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(selectedImages)
                .forResult(PICK_REQUEST_CODE);

    }

    private void openCamera() {
        // Camera capture with the same limits and request code, so onActivityResult handles its
        // result exactly like a gallery pick.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(pictureTheme)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enableCrop(false)
                .compress(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(false)
                .glideOverride(160, 160)
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(selectedImages)
                .forResult(PICK_REQUEST_CODE);

    }

    private void submitCoterie(String title, String content, String starTime, String memberNumber, String dateNum, String coverImage, String price, String priceDesc, String coterieId, String tags, String needHide, String jsonPicUrl, String hideInfo) {
        // The button is disabled before the request to block a second submit. It is re-enabled
        // on a non-"0" rescode, a reply without body or a network failure; success goes through
        // the group hint dialog to finish().
        tvCreateCircleConfirm.setEnabled(false);
        LoadingDialog.displayLoading(this);
        ApiRequests.sendTeamGroupStore(title, content, starTime, memberNumber, dateNum, coverImage, price, priceDesc, coterieId, tags, needHide, jsonPicUrl, hideInfo, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendteamGroupStoreModel model = (sendteamGroupStoreModel) response.body();
                LoadingDialog.hideLoading();
                if (model != null) {
                    // This model's rescode is compared as the string "0", unlike the int code in
                    // the upload reply; on success the returned group id is passed to the hint
                    // dialog.
                    if (model.getRescode().equals("0")) {
                        showGroupHintDialog(model.getResdata().getGroupid());
                    } else {
                        tvCreateCircleConfirm.setEnabled(true);
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    tvCreateCircleConfirm.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                tvCreateCircleConfirm.setEnabled(true);
                LoadingDialog.hideLoading();
            }
        });
    }

    private void showKeyboard() {
        // Asks the input method service to show the soft keyboard for the rich editor view, with
        // no flags.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(reRichEditor, 0);
    }

    /**
     * Builds a new tag-name dialog on each call and stores it in tagDialog so its buttons dismiss
     * that instance. An empty name only shows a toast and keeps the dialog open.
     */
    private void showTagDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_add_action_tag, null);
        builder.setView(view);
        builder.setCancelable(true);
        EditText editText = view.findViewById(R.id.et_edit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confrim);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                if (CommonUtils.isEmpty(editText.getText().toString()))
                    CommonUtils.showToast("请输入标签名称");
                else {
                    CommonUtils.hideKeyboard(ActivityRichEditor.this);
                    // Names are not checked for duplicates, so the same name can be added twice.
                    addTag(editText.getText().toString());
                    if (tagDialog != null && tagDialog.isShowing()) tagDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                if (tagDialog != null && tagDialog.isShowing()) tagDialog.dismiss();
            }
        });
        tagDialog = builder.create();
        // Transparent window background so only the inflated layout's own background shows.
        tagDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        tagDialog.show();

    }

    /**
     * Both buttons end the screen: confirm opens ChatActivity with chatType 2 and the new group id
     * as to_userId before finishing, and cancel just dismisses and finishes.
     */
    private void showGroupHintDialog(String groupId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_group_hint, null);
        builder.setView(view);
        builder.setCancelable(true);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confrim);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                Intent intent = new Intent(ActivityRichEditor.this, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("to_userId", groupId);
                startActivity(intent);
                finish();
                if (groupHintDialog != null && groupHintDialog.isShowing())
                    groupHintDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                if (groupHintDialog != null && groupHintDialog.isShowing()) groupHintDialog.dismiss();
                finish();
            }
        });
        groupHintDialog = builder.create();
        groupHintDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        groupHintDialog.show();
    }

    /**
     * Person count dialog: empty input shows a toast and stays open; otherwise the raw text goes
     * to personCount and the label shows it with a unit suffix.
     */
    private void showPersonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_edit_person_amount, null);
        builder.setView(view);
        builder.setCancelable(true);
        EditText editText = view.findViewById(R.id.et_edit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confrim);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(editText.getText().toString()))
                    CommonUtils.showToast("请输入人数");
                else {
                    personCount = editText.getText().toString();
                    tvActionPersonInfo.setText(editText.getText().toString() + "人");
                    CommonUtils.hideKeyboard(ActivityRichEditor.this);
                    refreshConfirmState();
                    if (personDialog != null && personDialog.isShowing()) personDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                if (personDialog != null && personDialog.isShowing()) personDialog.dismiss();
            }
        });
        personDialog = builder.create();
        personDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        personDialog.show();
    }

    /**
     * Reached from the cost picker's custom entry; the typed text becomes the cost label, which
     * submitAction sends as the price.
     */
    private void showCostDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_edit_cost_amount, null);
        builder.setView(view);
        builder.setCancelable(true);
        EditText editText = view.findViewById(R.id.et_edit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confrim);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isEmpty(editText.getText().toString())) {
                    CommonUtils.showToast("请输入费用");
                } else {
                    CommonUtils.hideKeyboard(ActivityRichEditor.this);
                    tvActionCostInfo.setText(editText.getText().toString());
                    refreshConfirmState();
                    if (costDialog != null && costDialog.isShowing()) costDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                if (costDialog != null && costDialog.isShowing()) costDialog.dismiss();
            }
        });
        costDialog = builder.create();
        costDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        costDialog.show();
    }

    /**
     * New tags start unselected, are appended after the defaults, and the whole list is handed
     * back to the adapter.
     */
    private void addTag(String string) {
        ActionTagModel tagModel = new ActionTagModel();
        tagModel.setName(string);
        tagModel.setIsSelect("0");
        tagList.add(tagModel);
        tagAdapter.replaceTags(tagList);
    }

    private void showStartDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Lower bound is tomorrow; day + 1 past a month's last day rolls into the next month
        // through Calendar's lenient handling. The time of day is kept.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) + 1);
        // Upper bound is one year and one month after tomorrow: month index 11 plus 1 rolls into
        // January of the following year. Both bounds are applied through setRangDate.
        startDate.set(selectedDate.get(Calendar.YEAR) + 1, selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DATE));
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored as yyyy-MM-dd text in the label, which submitAction
                // sends as the start time.
                tvActionStartInfo.setText(DateUtils2.formatWithPattern(date, "yyyy-MM-dd"));
                refreshConfirmState();
            }
        }).setTitleText("选择活动开始时间").setTitleBgColor(Color.WHITE).setTextColorCenter(0xFF000000)
                .setSubmitColor(R.color.unified_black).setCancelText("")
                .setCancelColor(R.color.blackText)
                .setSubCalSize(18)
                .setRangDate(selectedDate, startDate)
                .build()
                .show();
    }

    private void initDayPicker() {
        // options1 indexes dayOptions, so index 0 gives the one-day entry; the text is stored in
        // selectedDay and shown in the label.
        dayPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String str = dayOptions.get(options1);
                selectedDay = str;
                tvActionDayInfo.setText(str);
                refreshConfirmState();
            }
        }).setLayoutRes(R.layout.activity_dialog_level, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom finish button must call returnData to fire onOptionsSelect
                        // with the current wheel position before the picker is dismissed.
                        dayPicker.returnData();
                        dayPicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        dayPicker.setPicker(dayOptions);
    }

    private void initCostPicker() {

        costPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String str = costOptions.get(options1);
                // Index 0 opens the free-input cost dialog; any other entry is written to the
                // label directly.
                if (str.equals("自定义")) showCostDialog();
                else tvActionCostInfo.setText(str);
                // Runs right after the custom dialog opens, before a value is typed, so the button
                // may stay off until that dialog's confirm rechecks.
                refreshConfirmState();
            }
        }).setLayoutRes(R.layout.activity_dialog_level, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        costPicker.returnData();
                        costPicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        costPicker.setPicker(costOptions);
    }

    /**
     * Clears and refills the shared selectedTags with one entry per tag whose isSelect is "1",
     * keyed by its name with an empty value, and returns that same list. With the three defaults
     * this gives two entries.
     */
    private List<uploadActionModel> collectSelectedTags() {
        selectedTags.clear();
        for (ActionTagModel tagModel : tagList) {
            uploadActionModel model = new uploadActionModel();
            if (tagModel.getIsSelect().equals("1")) {
                model.setKey(tagModel.getName());
                model.setValue("");
                selectedTags.add(model);
            }
        }
        return selectedTags;
    }

    /**
     * Description dialog pinned to the bottom at full display width. Confirm stores the text,
     * which may be empty, submits, then dismisses; cancel submits nothing.
     */
    private void showDescriptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_edit_dynamic_amount, null);
        builder.setView(view);
        builder.setCancelable(true);
        EditText editText = view.findViewById(R.id.et_action_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confrim);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDescription = editText.getText().toString();
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                submitAction();
                if (contentDialog != null && contentDialog.isShowing()) contentDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ActivityRichEditor.this);
                if (contentDialog != null && contentDialog.isShowing()) contentDialog.dismiss();
            }
        });
        contentDialog = builder.create();
        contentDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        contentDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = contentDialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = contentDialog.getWindow().getAttributes();
        layoutParams.width = d.getWidth();
        contentDialog.getWindow().setAttributes(layoutParams);
        contentDialog.show();
    }

    private void refreshConfirmState() {
        // Enables confirm only when the cover URL, title, cost, person, start date and day labels
        // are all non-empty and the editor HTML is non-null; an empty body string still passes.
        if (!CommonUtils.isEmpty(this.coverUrl)
                && !etActionTitle.getText().toString().equals("")
                && !tvActionCostInfo.getText().toString().equals("")
                && !tvActionPersonInfo.getText().toString().equals("")
                && !tvActionStartInfo.getText().toString().equals("")
                && !tvActionDayInfo.getText().toString().equals("")
                && editor.getHtml() != null) {
            tvCreateCircleConfirm.setEnabled(true);
        } else {
            tvCreateCircleConfirm.setEnabled(false);
        }
    }

    /**
     * Serializes the uploaded body images and the selected tags to JSON, so empty lists become
     * "[]". priceDesc is sent as an empty string, and hideInfo is null unless the description
     * dialog was confirmed.
     */
    private void submitAction() {
        Gson gson = new Gson();
        String selectedPicUrl = gson.toJson(mediaList);
        String selectedTags = gson.toJson(collectSelectedTags());
        submitCoterie(etActionTitle.getText().toString(), editor.getHtml(), tvActionStartInfo.getText().toString(), personCount, selectedDay, coverUrl, tvActionCostInfo.getText().toString(), "", coterieId, selectedTags, checkboxState, selectedPicUrl, actionDescription);
    }
}
