/*
 * Lets the user write a stay story for a space and publish it. A story has text, pictures, tags
 * picked from a server list, and up to three typed custom tags. requestNo and spaceId come from
 * the launching Intent. loadData builds the picture grid and both tag flows, then fetches the
 * server tags. Pictures are picked or shot through a bottom popup and the picture library.
 * onActivityResult uploads each picked picture as base64 and collects the returned URLs in
 * imageUrlList, kept in step with uploadedMedia. Publishing sends the text, the selected tag ids,
 * the URLs and the custom tags as JSON arrays, and closes the screen on success.
 */
package com.midezo.ft.activity.myself.staysingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.GridImageRoomAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.myAddStoryTagModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 写故事
 */

public class ActivityWriteSstory extends BaseActivity {
    /**
     * The media currently shown in the grid, also given to the picker so the current selection is
     * preselected. onActivityResult replaces this reference outright.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_write_story_reason)
    EditText etWriteStoryReason;
    @BindView(R.id.rl_write_story_phone)
    RecyclerView rlWriteStoryPhone;
    @BindView(R.id.fl_write_story_tag)
    TagFlowLayout flWriteStoryTag;
    @BindView(R.id.fl_write_story_tag_one)
    TagFlowLayout flWriteStoryTagOne;
    @BindView(R.id.tv_write_story_tag_add)
    TextView tvWriteStoryTagAdd;
    @BindView(R.id.tv_write_story_cnfrim)
    TextView tvWriteStoryCnfrim;
    @BindView(R.id.ll_write_story_cnfrim)
    LinearLayout llWriteStoryCnfrim;
    @BindView(R.id.rl_write_story_layout)
    RelativeLayout rlWriteStoryLayout;

    private GridImageRoomAdapter imageAdapter;
    private int mediaType = PictureMimeType.ofImage();
    private int maxSelectNum = 9;// 最大图片选择数量
    /**
     * Theme passed to the picture library, set in initData.
     */
    private int pictureStyle;
    /**
     * True while no popup is open. togglePicturePopup uses it to choose between opening and
     * closing, and the click and result handlers that dismiss the popup set it back to true.
     */
    private boolean canShowPopup = true;
    private PhotoPickPopup picturePopup;

    private LayoutInflater inflater;
    private List<String> selectedTagIds = new ArrayList<>();//选定的标签
    /**
     * Server tags in display order. The selected positions of flWriteStoryTag are indices into
     * this list.
     */
    private List<myAddStoryTagModel.ResdataBean> tagList = new ArrayList<>();
    /**
     * Tags typed by the user in the dialog. They are shown in flWriteStoryTagOne and sent exactly
     * as typed.
     */
    private List<String> customTagList = new ArrayList<>();
    private TagAdapter tagAdapter, customTagAdapter;
    /**
     * Number of confirmed custom tags. Once it reaches 3, the add button no longer opens the
     * dialog.
     */
    private int customTagCount = 0;
    /**
     * The most recent URL returned by an upload. It is read only inside the upload callback.
     */
    private String imageUrl;
    private AlertDialog tagDialog;
    /**
     * Views of the add-tag dialog, rebuilt each time showAddTagDialog runs. etEdit is read when
     * the dialog's confirm button is clicked.
     */
    private EditText etEdit;
    private TextView tvContent, tvCancel, tvConfirm;
    private String requestNo, spaceId;
    /**
     * URLs of uploaded pictures, in the order their replies arrived rather than the order they
     * were selected.
     */
    private List<String> imageUrlList = new ArrayList<>();
    // The media each entry of imageUrlList was uploaded for, kept at the same index.
    private List<LocalMedia> uploadedMedia = new ArrayList<>();
    /**
     * JSON array strings built from selectedTagIds, imageUrlList and customTagList just before
     * publishing.
     */
    private String tagIdsJson, imageUrlsJson, customTagsJson;


    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_write_sstory);
        // Binding must come after setContentView, since it looks up views in that layout.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("写故事");
        pictureStyle = R.style.picture_default_style;

    }

    @Override
    public void initView() {
        Intent intent = this.getIntent();
        // getStringExtra returns null when the caller did not supply the extra. Both values are
        // passed on unchanged to loadTags and publishStory.
        requestNo = intent.getStringExtra("requestNo");
        spaceId = intent.getStringExtra("spaceId");


        ivBaseBack.setOnClickListener(this);
        tvWriteStoryCnfrim.setOnClickListener(this);
        tvWriteStoryTagAdd.setOnClickListener(this);

        // Both tag adapters created in loadData inflate their views with this, so it must be set
        // before they draw.
        inflater = LayoutInflater.from(this);

    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rlWriteStoryPhone.setLayoutManager(manager);
        imageAdapter = new GridImageRoomAdapter(this);
        // The adapter shares the selectedMedia list object. Because onActivityResult assigns a new
        // list, it must call setMediaList again to keep the two in step.
        imageAdapter.setMediaList(selectedMedia);
        rlWriteStoryPhone.setAdapter(imageAdapter);
        imageAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View v) {
                onFirstClassSelected(position);
            }
        });
        imageAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                togglePicturePopup();
            }
        });
        imageAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {

                // The adapter has already taken the item out of selectedMedia. The URL is found by
                // the media it was uploaded for, since replies may arrive out of order or fail.
                for (int i = uploadedMedia.size() - 1; i >= 0; i--) {
                    // Example: with uploadedMedia [A, B, C] and B no longer selected, index 1 is
                    // dropped from both lists, leaving the URLs for A and C aligned. Walking
                    // backwards keeps the indices still to visit valid after each removal.
                    if (!selectedMedia.contains(uploadedMedia.get(i))) {
                        uploadedMedia.remove(i);
                        imageUrlList.remove(i);
                    }
                }
            }
        });
        // The reply is delivered later on the main thread, after this method has created
        // tagAdapter, which the reply then notifies.
        loadTags(spaceId);


        // Both adapters read their lists live in getView, so appending to tagList or customTagList
        // and calling notifyDataChanged is enough to update the flows.
        tagAdapter = new TagAdapter(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, Object tag) {
                // Inflated with attachToRoot set to false, so the flow layout adds the view
                // itself.
                TextView view = (TextView) inflater.inflate(R.layout.write_story_tag_item,
                        flWriteStoryTag, false);
                view.setText(tagList.get(position).getTagName());

                return view;
            }
        };
        flWriteStoryTag.setAdapter(tagAdapter);

        customTagAdapter = new TagAdapter(customTagList) {
            @Override
            public View getView(FlowLayout parent, int position, Object tag) {
                TextView view = (TextView) inflater.inflate(R.layout.write_story_tag_one_item,
                        flWriteStoryTagOne, false);
                view.setText(customTagList.get(position));

                return view;
            }
        };

        flWriteStoryTagOne.setAdapter(customTagAdapter);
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
            // Confirm button of the add-tag dialog. This button exists only after showAddTagDialog
            // has run and set etEdit.
            case R.id.tv_confrim:
                CommonUtils.hideKeyboard(this);
                // When CommonUtils.isEmpty reports the text as empty, the dialog stays open and a
                // prompt is shown instead of adding a tag.
                if (CommonUtils.isEmpty(etEdit.getText().toString())) {
                    CommonUtils.showToast("请输入标签名称");
                    return;
                } else {
                    customTagCount = customTagCount + 1;
                    customTagList.add(etEdit.getText().toString());
                    customTagAdapter.notifyDataChanged();
                    if (tagDialog != null && tagDialog.isShowing()) {
                        tagDialog.dismiss();
                    }
                }
                break;
            case R.id.btn_take_photo:
                // Opens the camera through the picture library, with the current selection
                // preselected. The result returns to onActivityResult with request code 188.
                PicturePreviewHelper
                        .create(ActivityWriteSstory.this).openCamera(mediaType)
                        .theme(pictureStyle)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(2)
                        .previewImage(true)
                        .showCropToolbar(false)
                        .enableCrop(false)
                        .isZoomAnim(false)
                        .compress(false)
                        .isCamera(true)
                        .previewVideo(true)
                        .isZoomAnim(false)
                        .overrideSize(160, 160)
                        .checkStoragePermission(false)
                        .openClickSound(false)
                        .selectionMedia(selectedMedia)
                        .forResult(188);
                // Closes the popup and resets canShowPopup, so the next add click opens a new one.
                if (picturePopup != null) {
                    picturePopup.dismiss();
                    canShowPopup = true;
                }
                break;
            case R.id.btn_pick_photo:
                // Uses the same options as the camera branch, but opens the gallery.
                PicturePreviewHelper
                        .create(ActivityWriteSstory.this).openGallery(mediaType)
                        .theme(pictureStyle)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(2)
                        .previewImage(true)
                        .showCropToolbar(false)
                        .enableCrop(false)
                        .isZoomAnim(false)
                        .compress(false)
                        .isCamera(true)
                        .previewVideo(true)
                        .isZoomAnim(false)
                        .checkStoragePermission(false)
                        .overrideSize(160, 160)
                        .openClickSound(false)
                        .selectionMedia(selectedMedia)
                        .forResult(188);
                if (picturePopup != null) {
                    picturePopup.dismiss();
                    canShowPopup = true;
                }
                break;
            case R.id.tv_cancel:
                CommonUtils.hideKeyboard(this);
                if (tagDialog != null && tagDialog.isShowing()) {
                    tagDialog.dismiss();
                }
                break;
            case R.id.tv_write_story_tag_add:
                // Example: after three confirmed tags the count is 3, and since 3 > 2, only the
                // toast appears.
                if (customTagCount > 2) {
                    CommonUtils.showToast("最多添加三个标签");
                } else {
                    showAddTagDialog();
                }
                break;
            case R.id.tv_write_story_cnfrim:
                // Checks run in order: story text first, then at least one uploaded URL. A picture
                // whose upload has not replied yet, or has failed, is not counted, so with
                // pictures picked but no replies yet the second prompt still shows.
                if (etWriteStoryReason.getText().toString().isEmpty()) {
                    CommonUtils.showToast("请输入入住故事");
                } else if (imageUrlList == null || imageUrlList.size() == 0) {
                    CommonUtils.showToast("请添加故事图片");
                } else {
                    for (myAddStoryTagModel.ResdataBean resdataBean : tagList) {

                    }
                    // getSelectedList holds positions into tagList, and each one is mapped to its
                    // tag id.
                    for (Integer integer : flWriteStoryTag.getSelectedList()) {
                        selectedTagIds.add(tagList.get(integer).getTagId());
                    }
                    // Each list is sent as a JSON array string, e.g. two URLs become ["u1","u2"].
                    Gson gson = new Gson();
                    tagIdsJson = gson.toJson(selectedTagIds);
                    imageUrlsJson = gson.toJson(imageUrlList);
                    customTagsJson = gson.toJson(customTagList);
                    publishStory(requestNo, etWriteStoryReason.getText().toString(), imageUrlsJson, spaceId, tagIdsJson, customTagsJson);
                }

                break;
            default:
                break;
        }
    }

    private void loadTags(String spaceId) {
        // On success, each server tag is copied into a new ResdataBean that holds only its name
        // and id, and is appended to tagList.
        ApiRequests.getStoryTags(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                myAddStoryTagModel model = (myAddStoryTagModel) response.body();
                // A null body or a non-zero rescode leaves tagList unchanged, and failures are
                // ignored.
                if (model != null && model.getRescode() == 0) {
                    for (myAddStoryTagModel.ResdataBean resdataBean : model.getResdata()) {
                        myAddStoryTagModel.ResdataBean tag = new myAddStoryTagModel.ResdataBean();
                        tag.setTagName(resdataBean.getTagName());
                        tag.setTagId(resdataBean.getTagId());
                        tagList.add(tag);
                    }
                    tagAdapter.notifyDataChanged();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    private void onFirstClassSelected(int position) {

        // position comes from the adapter's click. Only media whose pictureToVideo type is 1 open
        // the preview at that position; other types do nothing.
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(position);
            int type = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (type) {
                case 1:
                    PicturePreviewHelper
                            .create(ActivityWriteSstory.this).preview(position, selectedMedia);
                    break;

                default:
                    break;
            }
        }
    }

    // 拍照
    private void togglePicturePopup() {

        // Works as a toggle: it opens a new popup when none is showing and otherwise dismisses the
        // current one. The dismiss listener is attached to whichever popup picturePopup then
        // holds, and it restores full window alpha.
        if (canShowPopup) {
            picturePopup = createPopup(ActivityWriteSstory.this, ActivityWriteSstory.this, rlWriteStoryLayout);
        } else {
            picturePopup.dismiss();
            canShowPopup = true;
        }
        picturePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private PhotoPickPopup createPopup(Context context, View.OnClickListener listener, View parentView) {
        // Marked as shown before the popup appears, so a second add click goes to the dismiss
        // branch.
        canShowPopup = false;
        // Dims the window to half brightness while the popup is shown. The dismiss listener set in
        // togglePicturePopup() undoes this.
        setWindowAlpha(0.5f);

        PhotoPickPopup popup = new PhotoPickPopup(context, listener);
        // Shown at the bottom of parentView's window, centred horizontally, with no offset.
        popup.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        return popup;
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    //图片上传
    private void uploadImage(String base64Image, final LocalMedia media) {

        // Each picture uploads separately, so replies can arrive in any order.
        ApiRequests.uploadImage(base64Image, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel model = (UploadImgModel) response.body();
                if (model != null && model.getRescode() == 0) {
                    imageUrl = model.getResdata().getImgurl();
                    // The URL is kept only if the picture is still selected and has no URL yet, so
                    // a reply for a picture removed in the meantime is dropped and no media gets
                    // two URLs.
                    if (selectedMedia.contains(media) && !uploadedMedia.contains(media)) {
                        imageUrlList.add(imageUrl);
                        uploadedMedia.add(media);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, keeps the previous selection and URLs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker returns the whole new selection, not an addition to it. That is
                    // why both URL lists are cleared below and every picture is uploaded again.
                    selectedMedia = PicturePreviewHelper.obtainMultipleResult(data);
                    imageAdapter.setMediaList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    if (picturePopup != null) {
                        picturePopup.dismiss();
                        canShowPopup = true;
                    }
                    imageUrlList.clear();
                    uploadedMedia.clear();
                    for (LocalMedia localMedia : selectedMedia) {
                        if (!CommonUtils.isEmpty(localMedia.getPath())) {
                            // Builds a data URI by putting the JPEG prefix before the file's
                            // base64 text. Pictures with an empty path are skipped and never get a
                            // URL.
                            String img = "data:image/jpeg;base64," + ImageUtils.imageToBase64(localMedia.getPath());
                            uploadImage(img, localMedia);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }


    private void showAddTagDialog() {
        // Each call builds a fresh dialog and views, and tagDialog and etEdit point to the newest
        // ones.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_add_action_tag, null);
        builder.setView(view);
        builder.setCancelable(true);
        etEdit = (EditText) view.findViewById(R.id.et_edit);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confrim);
        // Both buttons are handled in onClickEvent through their ids tv_confrim and tv_cancel.
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tagDialog = builder.create();
        // A transparent window background, so only the layout's own drawing shows.
        tagDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        tagDialog.show();
    }

    //发表故事
    private void publishStory(String requestNo, String Stay, String imgUrls, String spaceId, String tagIds, String customTags) {
        ApiRequests.addStory(requestNo, Stay, imgUrls, spaceId, tagIds, customTags, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // Success is the code "0". Any other code shows the server's message and keeps
                    // the screen open, and a null body or a network failure shows nothing.
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("故事发表成功");
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

}
