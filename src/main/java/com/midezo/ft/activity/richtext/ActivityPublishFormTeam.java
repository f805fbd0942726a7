/*
 * Lets the user compose a post with a title, a rich-text body, a cover image and a date, using
 * EditorController over the bound RichEditor. Toolbar clicks toggle formatting and retint their
 * icons from the state the editor reports. Image input is a chain: a cover or insert button stores
 * how many images to allow and which target ("1" cover, "2" body) in shared fields. A permission
 * check then opens a photo popup whose take and pick buttons route back into onClickEvent, and
 * PictureSelector returns with code 3. Each compressed pick is uploaded as base64, and the upload
 * callback either resizes and shows the cover or inserts the image into the body and records it in
 * imageModels.
 */
package com.midezo.ft.activity.richtext;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qzb.richeditor.EditorController;
import cn.qzb.richeditor.RichEditor;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.MediaImageModel;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.permission.PermissionRequester;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ContentResizer;
import com.midezo.ft.utils.DateUtils2;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.PhotoPickPopup;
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
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ActivityPublishFormTeam extends BaseActivity {

    /**
     * Fully opaque black (alpha byte 0xFF) marks a formatting toggle as on; the grey below marks
     * it as off.
     */
    private int activeColor = 0xFF000000;
    private int inactiveColor = Color.parseColor("#CDCDCD");
    private EditorController editor;
    /**
     * Target of the next upload: "1" for the cover, "2" for body images. It is read when each
     * upload response arrives, not when the upload starts.
     */
    private String mediaType;
    private String coterieId;
    private int screenWidth;
    private RequestOptions imageOptions;
    /**
     * The cover view's own layout params, resized in place when a cover upload succeeds.
     */
    private ViewGroup.LayoutParams coverLayoutParams;
    /**
     * Set only after a cover upload succeeds; the save check treats an empty value as no cover.
     */
    private String coverUrl;
    private MediaImageModel currentImage;
    /**
     * One entry per uploaded body image, with orderId taken from the image's 1-based position in
     * its picker batch, so numbering restarts at 1 for each batch.
     */
    private List<MediaImageModel> imageModels = new ArrayList<>();
    /**
     * Passed to the picker as its preselection and replaced by the picker's result; cleared before
     * each picker launch so a new batch starts empty.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private static final int REQUEST_CODE = 3;
    private int maxSelectNum;   //可选择图片的数量
    private int pictureTheme;
    private PhotoPickPopup photoPickPopup;
    /**
     * False while a popup created here is showing, and set back to true by the dismiss listener.
     */
    private boolean popupNew = true;// 是否创建新的pop
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_preview)
    TextView tvBasePreview;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.et_rich_editor_title)
    EditText etRichEditorTitle;
    @BindView(R.id.re_rich_editor)
    RichEditor reRichEditor;
    @BindView(R.id.action_bold)
    ImageView actionBold;
    @BindView(R.id.action_italic)
    ImageView actionItalic;
    @BindView(R.id.action_underline)
    ImageView actionUnderline;
    @BindView(R.id.action_font_size)
    ImageView actionFontSize;
    @BindView(R.id.action_font_color)
    ImageView actionFontColor;
    @BindView(R.id.action_font_background_color)
    ImageView actionFontBackgroundColor;
    @BindView(R.id.action_img)
    ImageView actionImg;
    @BindView(R.id.action_paragraph_size)
    ImageView actionParagraph;
    @BindView(R.id.action_close_keyboard)
    ImageView actionCloseKeyboard;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.hs_rich_editor_bottom)
    RelativeLayout hsRichEditorBottom;
    @BindView(R.id.iv_rich_editor_cover)
    ImageView ivRichEditorCover;
    @BindView(R.id.tv_rich_editor_cover)
    TextView tvRichEditorCover;
    @BindView(R.id.ll_rich_editor_layout)
    LinearLayout llRichEditorLayout;
    @BindView(R.id.et_rich_editor_price)
    TextView etRichEditorPrice;
    @BindView(R.id.rl_rich_editor_layout)
    RelativeLayout rlRichEditorLayout;


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_form_team);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ContentResizer.attach(this);
        // Screen width in pixels, the base for the cover's full-width 4:3 size.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        coverLayoutParams = ivRichEditorCover.getLayoutParams();
        editor = EditorController.Factory.create(reRichEditor);
        editor.setPlaceholder("请输入正文");
        editor.setPadding(20, 20, 20, 20);
        // Size 4 is the body default; the paragraph button resets to it and the font size button
        // raises it to 5.
        editor.setFontSize(4);
        editor.setEditorBackgroundColor(Color.WHITE);
        if (savedInstanceState != null) {
            // The editor gets an init delay only when the activity is being recreated from saved
            // state.
            editor.setInitDelay(1000L);
        }
        pictureTheme=R.style.picture_default_style;
    }

    @Override
    public void initView() {
        coterieId = getIntent().getStringExtra("coterieId");
        imageOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.travel_notes_image).error(R.mipmap.travel_notes_image);
        // Bold, italic and underline start grey to match their off state, while the font icons
        // take fixed tints.
        setIconTint(actionBold, inactiveColor);
        setIconTint(actionItalic, inactiveColor);
        setIconTint(actionUnderline, inactiveColor);
        setIconTint(actionFontSize, Color.BLACK);
        setIconTint(actionFontColor, Color.BLACK);
        setIconTint(actionFontBackgroundColor, Color.WHITE);
        // The activity itself is the click listener for every toolbar and header control bound
        // here.
        actionBold.setOnClickListener(this);
        actionItalic.setOnClickListener(this);
        actionFontColor.setOnClickListener(this);
        actionFontSize.setOnClickListener(this);
        actionImg.setOnClickListener(this);
        actionUnderline.setOnClickListener(this);
        tvRichEditorCover.setOnClickListener(this);
        actionParagraph.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        actionCloseKeyboard.setOnClickListener(this);
        etRichEditorPrice.setOnClickListener(this);
        actionFontBackgroundColor.setOnClickListener(this);
        tvBasePreview.setOnClickListener(this);
        ivRichEditorCover.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        editor.focusEditor();
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:  //返回
                finish();
                break;
            case R.id.action_bold:  //加粗
                // Toggle first, then read the editor's state back, so the icon tint follows what
                // the editor reports rather than assuming the toggle took effect.
                editor.toggleBold();
                if (editor.isBold()) {
                    setIconTint(actionBold, activeColor);
                } else {
                    setIconTint(actionBold, inactiveColor);
                }
                break;
            case R.id.action_italic:  //斜体
                editor.toggleItalic();
                if (editor.isItalic()) {
                    setIconTint(actionItalic, activeColor);
                } else {
                    setIconTint(actionItalic, inactiveColor);
                }
                break;
            case R.id.action_underline:   //下划线
                editor.toggleUnderline();
                if (editor.isUnderline()) {
                    setIconTint(actionUnderline, activeColor);
                } else {
                    setIconTint(actionUnderline, inactiveColor);
                }
                break;
            case R.id.action_font_size:   //字体号
                // Sets a fixed size of 5 on each tap; it does not toggle back.
                editor.setFontSize(5);
                break;
            case R.id.action_font_color:    //颜色选择
                showColorPicker();
                break;
            case R.id.tv_rich_editor_cover:
                // The cover flow allows a single image; body images allow up to 9. The popup opens
                // only when checkPermission returns true.
                maxSelectNum = 1;   //封面选择
                mediaType = "1";
                if (checkPermission()) {
                    showPopup();
                }
                break;
            case R.id.action_img:  //插入图片
                maxSelectNum = 9;
                mediaType = "2";
                if (checkPermission()) {
                    showPopup();
                }
                break;
            case R.id.action_paragraph_size:  //段落
                // Paragraph style toggles bold and resets the size to 4; only this button's icon
                // is retinted from the bold state.
                editor.toggleBold();
                editor.setFontSize(4);
                if (editor.isBold()) {
                    setIconTint(actionParagraph, activeColor);
                } else {
                    setIconTint(actionParagraph, inactiveColor);
                }
                break;
            case R.id.action_close_keyboard:  //收起键盘
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.tv_base_save:  //保存
                // Each empty required field shows its own toast, checked in the order title, date,
                // cover.
                if (CommonUtils.isEmpty(etRichEditorTitle.getText().toString())) {
                    CommonUtils.showToast("请输入标题");
                }
                if (CommonUtils.isEmpty(etRichEditorPrice.getText().toString())) {
                    CommonUtils.showToast("请选择活动时间");
                }
                if (CommonUtils.isEmpty(coverUrl)) {
                    CommonUtils.showToast("请上传封面");
                }
                Gson gson = new Gson();
                gson.toJson(imageModels);
                break;
            case R.id.tv_base_preview:   //预览
                Intent intent = new Intent(this, ActivityCircleCommodityDetails.class);
                // The editor HTML is only a fragment, so it is wrapped in html and body tags
                // before being handed to the preview screen.
                intent.putExtra("html", "<html><body>" + editor.getHtml() + "</body></html>");
                startActivity(intent);
                break;
            case R.id.iv_rich_editor_cover:  //封面
                maxSelectNum = 1;
                mediaType = "1";
                if (checkPermission()) {
                    showPopup();
                }
                break;
            case R.id.et_rich_editor_price:   //选择时间
                CommonUtils.hideKeyboard(ActivityPublishFormTeam.this);
                showDatePicker();
                break;
            // These two ids belong to the photo popup, which was created with this activity as its
            // listener, so its taps arrive here.
            case R.id.btn_take_photo:   //拍照
                selectedMedia.clear();
                CommonUtils.hideKeyboard(this);
                openCamera();
                break;
            case R.id.btn_pick_photo: //相册选择
                selectedMedia.clear();
                CommonUtils.hideKeyboard(this);
                openGallery();
                break;
            default:
                break;
        }
    }

    /**
     * 颜色选择
     */
    private void showColorPicker() {
        //随机生成段落字的颜色
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so each tap picks red or black with about equal chance and
        // tints the icon to match.
        int n = random.nextInt(2);
        switch (n) {
            case 0:
                editor.setTextColor(Color.RED);
                setIconTint(actionFontColor, Color.RED);
                break;
            case 1:
                editor.setTextColor(Color.BLACK);
                setIconTint(actionFontColor, Color.BLACK);
                break;
            case 2:
                editor.setTextColor(getResources().getColor(R.color.address_divide));
                setIconTint(actionFontColor, getResources().getColor(R.color.address_divide));
                break;
            case 3:
                editor.setTextColor(Color.BLUE);
                setIconTint(actionFontColor, Color.BLUE);
                break;
            case 4:
                editor.setTextColor(Color.YELLOW);
                setIconTint(actionFontColor, Color.YELLOW);
                break;
            default:
                break;
        }
    }

    /**
     * 设置按钮的颜色
     *
     * @param imageView 按钮
     * @param color     颜色
     */
    private void setIconTint(ImageView imageView, int color) {
        //好像这种方式只能支持 5.0,也可以自己写shape实现
        imageView.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * 上传图片
     */
    private void uploadImage(String img, final int orderId) {
        // The loading dialog is hidden in both onResponse and onFailure. A batch of several images
        // runs one upload per image.
        LoadingDialog.displayLoading(this);
        ApiRequests.uploadImage(img, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body shows no toast; only a body with a nonzero rescode reports failure.
                UploadImgModel body = (UploadImgModel) response.body();
                LoadingDialog.hideLoading();
                if (body != null) {
                    if (body.getRescode() == 0) {
                        if (mediaType.equals("1")) {
                            tvRichEditorCover.setVisibility(View.VISIBLE);
                            // Worked sizes: screenWidth 1080 gives height (1080 / 4) * 3 = 810;
                            // with 1078 the integer division gives 269 * 3 = 807, so the height is
                            // rounded down before scaling.
                            coverLayoutParams.width = screenWidth;
                            coverLayoutParams.height = (screenWidth / 4) * 3;
                            ivRichEditorCover.setLayoutParams(coverLayoutParams);
                            coverUrl = body.getResdata().getUrl();
                            Glide.with(ActivityPublishFormTeam.this).load(body.getResdata().getUrl()).apply(imageOptions).into(ivRichEditorCover);
                        } else {
                            // Body images are inserted in the order their responses arrive, which
                            // may differ from their orderId order.
                            currentImage = new MediaImageModel();
                            currentImage.setMediaUrl(body.getResdata().getUrl());
                            currentImage.setOrderId(String.valueOf(orderId));
                            imageModels.add(currentImage);
                            editor.insertImage(body.getResdata().getUrl(), "image", 100);
                            editor.setPlaceholder("请输入文字");
                        }
                    } else {
                        CommonUtils.showToast("上传图片失败");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * 检查权限
     */
    private boolean checkPermission() {
        PermissionRequester permRequester = new PermissionRequester(this);
        // Below Android 6.0 runtime permissions do not exist, so the check passes; on newer
        // versions the requester's result decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || permRequester.requestRequiredPermissions();
    }

    /**
     * 展示弹框
     */
    private void showPopup() {
        CommonUtils.hideKeyboard(ActivityPublishFormTeam.this);
        // Acts as a toggle: with no popup showing, one is created and shown; otherwise the current
        // one is dismissed, which also runs the dismiss listener.
        if (popupNew) {
            photoPickPopup = createPopup(ActivityPublishFormTeam.this, ActivityPublishFormTeam.this, rlRichEditorLayout);
        } else {
            photoPickPopup.dismiss();
            popupNew = true;
        }
        // Reattached on every call; on dismiss it restores full window opacity and lets the next
        // call create a fresh popup.
        photoPickPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                popupNew = true;
            }
        });
    }

    /**
     * 创建弹框
     */
    private PhotoPickPopup createPopup(Context context, View.OnClickListener listener, View view) {
        // Marks a popup as showing and dims the window to half opacity before showing it at the
        // bottom center of the anchor view's window.
        popupNew = false;
        setWindowAlpha(0.5f);
        PhotoPickPopup photoPickPopup = new PhotoPickPopup(context, listener);

        photoPickPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return photoPickPopup;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = alpha;
        // The attributes copy must be set back on the window for the new alpha to apply.
        getWindow().setAttributes(wl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    photoPickPopup.dismiss();
                    // Worked case: three compressed picks start three uploads with orderIds 1, 2
                    // and 3. An uncompressed pick shows a toast and is skipped while the others
                    // keep their positions, so if the second is skipped the rest get orderIds 1
                    // and 3.
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        if (selectedMedia.get(i).isCompressed()) {
                            // Each image is sent as a JPEG data URI, its base64 content read from
                            // the compressed file path.
                            uploadImage("data:image/jpeg;base64," + ImageUtils.imageToBase64(selectedMedia.get(i).getCompressPath()), i + 1);
                        } else {
                            CommonUtils.showToast("图片压缩异常");
                        }
                    }
                    break;
            }
        }
    }

    private void openGallery() {
        // Only items reporting isCompressed are uploaded in onActivityResult, so the compression
        // settings here decide which picks get uploaded. The result comes back with REQUEST_CODE
        // 3.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(pictureTheme)//主题样式设置 具体参考 values/styles
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 是否传入已选图片
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    private void openCamera() {
        // Same configuration as the gallery launch, plus a 160 by 160 thumbnail size for the list;
        // maxSelectNum and selectedMedia carry over from the triggering button and the last
        // result.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofAll())
                .theme(pictureTheme)//主题样式设置 具体参考 values/styles
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 是否传入已选图片
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * 选择时间
     */
    private void showDatePicker() {
        new TimePickerBuilder(ActivityPublishFormTeam.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written as yyyy-MM-dd into the field whose emptiness the save
                // check tests.
                etRichEditorPrice.setText(DateUtils2.formatWithPattern(date, "yyyy-MM-dd"));
            }
        })
                .setTitleText("选择出生日期")
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(R.color.essential_colour)
                .setCancelText("")
                .setCancelColor(R.color.blackText)
                .setSubCalSize(18)
                .build()
                .show();
    }
}
