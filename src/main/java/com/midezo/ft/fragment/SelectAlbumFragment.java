/*
 * Runs a media picker screen: it loads local media into a four-column grid, lets the user switch
 * folders through a drop-down popup, and returns the chosen items to the host activity.
 * Initialisation is split across createView, which inflates or reuses the root view, and initData,
 * which reads the shared SelectionAlbumConfig singleton, builds the popup and adapter, and starts
 * loading. Selection changes come back from AlbumImageGridAdapter through onSelectionChanged, and
 * from preview screens through RxBus events handled in onEventMessage. Confirming a selection goes
 * either through compressImages and onCompressed, or straight to returnResult, which sets the
 * activity result and finishes the activity.
 */
package com.midezo.ft.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.utils.popup.AlbumFolderPopup;
import com.midezo.ft.view.AlbumDirectoryAdapter;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.picture.AlbumImageGridAdapter;
import com.midezo.ft.view.picture.AlbumPreviewActivity;
import com.midezo.ft.view.picture.PictureVideoPlayActivity;
import com.midezo.ft.view.picture.SelectionAlbumConfig;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 用于选择图库
 */
public class SelectAlbumFragment extends BaseFragment implements
        View.OnClickListener, AlbumDirectoryAdapter.OnFolderSelectedListener,AlbumImageGridAdapter.ImageSelectListener{

    /**
     * 显示图像数量
     */
    private TextView imageNumView;
    /**
     * 预览
     */
    private TextView previewView;
    /**
     * 确定信息
     */
    private TextView okTextView;
    /**
     * 标题
     */
    private TextView titleView;

    private TextView folderNameView;
    private RelativeLayout titleBarLayout;
    private ImageView backView;

    private LinearLayout okLayout;
    /**
     * 显示空数据 RecyclerView
     */
    private TextView emptyView;
    /**
     * 是否完成样式
     */
    private boolean isDoneStyle = true;

    private TextView durationTextView;
    private TextView sizeTextView;
    private TextView countHintView;
    private TextView bottomTextView;
    private TextView hintTextView;
    private RecyclerView recyclerView;
    private AlbumImageGridAdapter gridAdapter;
    /**
     * Items that were already selected when the picker opened, taken from the config; returnResult
     * can merge them back into the result.
     */
    protected List<LocalMedia> extraMedias;

    /**
     * Media of the folder currently shown in the grid; loadMedia replaces it with the first loaded
     * folder, and the title click only opens the folder popup when it is non-empty.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Entry animation for the selection counter; updateDoneText sets it to null in done style and
     * loads R.anim.modal_in otherwise.
     */
    private Animation inAnimation = null;
    private LocalMediaLoader mediaLoader;
    private int screenHeight;

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    /**
     * Set by event 2774 to whether the preview screen reported any selection; in the non-done
     * style, updateDoneButton animates the counter in only while this is false, then clears it.
     */
    private boolean hasSelected =false;


    /**
     * Shared singleton, so its flags (isCompress, isCamera) are read and overwritten here and by
     * other users of the same instance.
     */
    private SelectionAlbumConfig albumConfig ;

    private AlbumFolderPopup folderPopupWindow;
    /**
     * 结果码
     */
    private int resultCode = 3;

    /**
     * Kept across view recreation so createView can hand back the same inflated hierarchy instead
     * of inflating again.
     */
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectAlbumFragment");
        // The guard stops a second registration, because onResume runs each time the fragment
        // returns to the foreground; the only unregistration is in onDestroy.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectAlbumFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventEntity entity) {
        // Event codes come from preview screens that share this RxBus; codes other than the two
        // below are ignored.
        switch (entity.what) {
            // 更新选中列表并刷新对应条目
            case 2774:
                List<LocalMedia> obUpdateSelects = entity.medias;
                // Records whether the preview screen still holds any selection, for the counter
                // animation in updateDoneButton.
                hasSelected = obUpdateSelects.size() > 0;
                int position = entity.position;
                gridAdapter.bindSelectImages(obUpdateSelects);
                // Only the changed cell is rebound, and change animations are disabled in
                // initData, so the cell redraws without a cross-fade.
                gridAdapter.notifyItemChanged(position);
                break;
            case 2771:
                List<LocalMedia> medias = entity.medias;
                // An empty list does nothing; otherwise the first item's type decides the whole
                // batch, so a list starting with an image is compressed in full.
                if (medias.size() > 0) {
                    LocalMedia media = medias.get(0);
                    String pictureType = media.getPictureType();
                    if (albumConfig.isCompress && pictureType.startsWith("image")) {
                        compressImages(medias);
                    } else {
                        returnResult(medias);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Reusing rootView keeps the grid and its state when the view is recreated.
        if(rootView ==null){
            rootView =  inflater.inflate(R.layout.fragment_select_album,null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A View can have only one parent, so the reused root is detached from its old container
        // before it is returned for re-attachment.
        if(parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_picture_title_s);
        backView = (ImageView) rootView.findViewById(R.id.picture_left_back_s);
        titleView = (TextView) rootView.findViewById(R.id.picture_title_s);
        okTextView = (TextView) rootView.findViewById(R.id.picture_tv_ok_s);
        previewView = (TextView) rootView.findViewById(R.id.picture_id_preview_s);
        imageNumView = (TextView) rootView.findViewById(R.id.picture_tv_img_num_s);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.picture_recycler_s);
        okLayout = (LinearLayout) rootView.findViewById(R.id.id_ll_ok_s);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_s);

        albumConfig = SelectionAlbumConfig.getInstance();

        // Forces compression on in the shared config, so event 2771 always compresses batches that
        // start with an image.
        albumConfig.isCompress =true;


        updateDoneText(isDoneStyle);
        // For audio the preview button is hidden for good; otherwise it is hidden only when
        // mimeType equals 2.
        if (albumConfig.mimeType == PictureMimeType.ofAudio()) {
            previewView.setVisibility(View.GONE);
            screenHeight = ScreenUtils.getScreenHeight(getContext())+ ScreenUtils.getStatusBarHeight(getContext());
        } else {
            previewView.setVisibility(albumConfig.mimeType == 2
                    ? View.GONE : View.VISIBLE);
        }
        String title = albumConfig.mimeType == PictureMimeType.ofAudio() ?
                getString(R.string.picture_all_audio) : getString(R.string.picture_camera_roll);
        titleView.setText(title);


        folderPopupWindow = new AlbumFolderPopup(getContext(), albumConfig.mimeType);
        folderPopupWindow.setTitleView(titleView);
        folderPopupWindow.setOnFolderClickListener(this);
        recyclerView.setHasFixedSize(true);
        // Four columns with 2dp gaps; the decoration's column count must match the
        // GridLayoutManager span below, or the spacing misaligns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(getContext(), 2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mediaLoader = new LocalMediaLoader(getActivity(), 0, albumConfig.isGif, albumConfig.videoMaxSecond, albumConfig.videoMinSecond);
        extraMedias = albumConfig.selectionMedias;
        // gridAdapter is assigned only after this call, so a load that completes before then
        // leaves binding to the later bindImages calls.
        loadMedia();

        emptyView.setText(albumConfig.mimeType == PictureMimeType.ofAudio() ?
                getString(R.string.picture_audio_empty) : getString(R.string.picture_empty));
        StringUtils.tempTextFont(emptyView, albumConfig.mimeType);
        gridAdapter = new AlbumImageGridAdapter(getActivity(), albumConfig);
        gridAdapter.setOnImageSelectListener(this);

        // Pre-selects the items passed in through the config before the adapter is attached.
        gridAdapter.bindSelectImages(extraMedias);
        recyclerView.setAdapter(gridAdapter);

        String titleText = titleView.getText().toString().trim();
        // Camera support stays on only when the title text passes StringUtils.isCamera, so the
        // config flag can only be turned off here, never on.
        if (albumConfig.isCamera) {
            boolean camera = StringUtils.isCamera(titleText) ;
            albumConfig.isCamera = camera;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {
        backView.setOnClickListener(this);
        okLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        previewView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_left_back_s:
                // Back closes the folder popup first if it is open, and finishes the activity only
                // when no popup is showing.
                if (folderPopupWindow.isShowing()) {
                    folderPopupWindow.dismiss();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.picture_title_s:
                if (folderPopupWindow.isShowing()) {
                    folderPopupWindow.dismiss();
                } else {
                    // The popup opens only once media has loaded; its per-folder checked counts
                    // are then refreshed from the current grid selection.
                    if (images != null && images.size() > 0) {
                        folderPopupWindow.showAsDropDown(titleBarLayout);
                        List<LocalMedia> selectedImages = gridAdapter.getSelectedImages();

                        folderPopupWindow.updateCheckedNums(selectedImages);
                    }
                }
                break;
            case R.id.id_ll_ok_s:
                List<LocalMedia> selectedImages = gridAdapter.getSelectedImages();
                // With no selection, pictureType is empty, eqImage is false, and an empty list is
                // returned to the caller.
                LocalMedia image = selectedImages.size() > 0
                        ? selectedImages.get(0) : null;
                String pictureType = image != null ? image.getPictureType() : "";
                int size = selectedImages.size();
                boolean eqImage = pictureType.startsWith("image");

                // The minimum applies only when selectionMode is 2 and minSelectNum is positive;
                // for example, with minSelectNum 2 and one item selected, the click does nothing.
                if (albumConfig.minSelectNum > 0
                        && albumConfig.selectionMode == 2
                        && size < albumConfig.minSelectNum) {
                    break;
                }

                // Unlike event 2771, this path ignores albumConfig.isCompress and compresses
                // whenever the first selected item is an image.
                if (eqImage) {
                    compressImages(selectedImages);
                } else {
                    returnResult(selectedImages);
                }
                break;

            case R.id.picture_id_preview_s:
                List<LocalMedia> selectImages=gridAdapter.getSelectedImages();
                // The preview gets two lists: a separate copy under previewSelectList and the
                // adapter's own selection list under selectList.
                List<LocalMedia> imagess = new ArrayList<>();
                for (LocalMedia localMedia : selectImages) {
                    imagess.add(localMedia);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("previewSelectList", (Serializable) imagess);
                bundle.putSerializable("selectList", (Serializable) selectImages);
                bundle.putBoolean("bottom_preview", true);
                Intent intent = new Intent();
                intent.setClass(getContext(), AlbumPreviewActivity.class);
                intent.putExtras(bundle);
                // The request code depends only on selectionMode: 69 when it is 1, 609 otherwise.
                startActivityForResult(intent,albumConfig.selectionMode == 1 ? 69 : 609);
                getActivity().overridePendingTransition(R.anim.a5, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Sets the done label to "0 of limit", where the limit is 1 in selectionMode 1 and
     * maxSelectNum otherwise; for example, with maxSelectNum 9 the formatted counts are 0 and 9.
     * When disabled, it shows the please-select text and loads the counter animation instead.
     */
    private void updateDoneText(boolean isEnabled) {
        int min = albumConfig.selectionMode == 1
                ? 1 : albumConfig.maxSelectNum;

        okTextView.setText(isEnabled
                ? getString(R.string.picture_done_front_num, 0, min) : getString(R.string.picture_please_select));

        if (!isEnabled) {
            inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        }

        inAnimation = isEnabled ? null : AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);

    }


    protected void loadMedia() {
            mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
                @Override
                public void loadComplete(List<LocalMediaFolder> folders) {
                    // Only the first folder is used and marked checked; its list replaces images
                    // only if it holds at least as many items as the current list, and only then
                    // are the folders given to the popup.
                    if (folders.size() > 0) {
                        LocalMediaFolder folder = folders.get(0);
                        folder.setChecked(true);
                        List<LocalMedia> localImg = folder.getImages();
                        if (localImg.size() >= images.size()) {
                            images = localImg;
                            folderPopupWindow.setFolders(folders);
                        }
                    }
                    if (gridAdapter != null) {
                        if (images == null) {
                            images = new ArrayList<>();
                        }
                        gridAdapter.bindImages(images);
                        // The empty message becomes visible only when the bound list has no items;
                        // INVISIBLE otherwise keeps its layout space.
                        emptyView.setVisibility(images.size() > 0
                                ? View.INVISIBLE : View.VISIBLE);

                    }
                }
            });

    }

    @Override
    public void onFolderSelected(String folderName, List<LocalMedia> images) {

        // The camera cell shows only when the config still allows the camera and the chosen folder
        // name passes StringUtils.isCamera.
        boolean camera = StringUtils.isCamera(folderName) ;
        boolean isRepeatCamera = false;
        if (albumConfig.isCamera) {
            isRepeatCamera = camera;
        }

        gridAdapter.setShowCamera(isRepeatCamera);

        titleView.setText(folderName);
        // Rebinds the grid to the chosen folder's list; the images field is not updated, so it
        // still holds the list from loadMedia.
        gridAdapter.bindImages(images);
        folderPopupWindow.dismiss();
    }

    @Override
    public void onAlbumDismissed() {

    }

    @Override
    public void onSelectionChanged(List<LocalMedia> selectImages) {

        updateDoneButton(selectImages);
    }

    @Override
    public void onItemClick(LocalMedia media, int position) {
        // The position is passed unchanged, so it must index into the adapter's current list as
        // openPreview expects.
        openPreview(gridAdapter.getImages(),position);

    }

    public void updateDoneButton(List<LocalMedia> selectedImages) {

        LocalMedia image = selectedImages.size() > 0
                ? selectedImages.get(0) : null;
        String pictureType = image != null ? image.getPictureType() : "";

        // Preview visibility follows the first selected item: it is hidden for audio config, for
        // mimeType 2, or when the first item is a video.
        if (albumConfig.mimeType == PictureMimeType.ofAudio()) {
            previewView.setVisibility(View.GONE);
        } else {
            boolean eqVideo = PictureMimeType.isVideo(pictureType);
            boolean isHide = (albumConfig.mimeType == 2
                    || eqVideo);
            previewView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }

        // Any non-empty selection enables the OK area, the preview button and the OK label
        // together; an empty selection disables all of them.
        boolean enable = selectedImages.size() != 0;

        if (enable) {

                okLayout.setEnabled(true);
                previewView.setEnabled(true);
                previewView.setSelected(true);
                okTextView.setEnabled(true);

            if(isDoneStyle) {//完成样式
                // Shows "selected of limit", e.g. 3 selected with maxSelectNum 9 in multi-select
                // gives 3 and 9; in selectionMode 1 the limit is 1.
                okTextView.setText(getString(R.string.picture_done_front_num, selectedImages.size(),
                        albumConfig.selectionMode == 1 ?
                                1 : albumConfig.maxSelectNum));
            }else{
                // The counter animates in only on the first selection after hasSelected was
                // cleared; the flag is then reset to false.
                if (!hasSelected) {
                    imageNumView.startAnimation(inAnimation);
                }
                imageNumView.setVisibility(View.VISIBLE);
                imageNumView.setText(String.valueOf(selectedImages.size()));
                okTextView.setText(getString(R.string.picture_completed));
                hasSelected =false;

            }

            } else {

            okLayout.setEnabled(false);
            previewView.setEnabled(false);
            previewView.setSelected(false);
            okTextView.setEnabled(false);

            // Resets the label to zero of the limit, matching the initial text set by
            // updateDoneText.
            if(isDoneStyle) {//完成样式
                okTextView.setText(getString(R.string.picture_done_front_num, 0,
                        albumConfig.selectionMode == 1 ?
                                1 : albumConfig.maxSelectNum));
            }else{
                imageNumView.setVisibility(View.INVISIBLE);
                okTextView.setText(getString(R.string.picture_please_select));
            }
        }


    }


    public void openPreview(List<LocalMedia> data, int postion) {
        // postion must be a valid index into data; getPictureType of that item chooses between
        // image preview and the video branch.
        LocalMedia media = data.get(postion);
        String mediaType = media.getPictureType();
        Bundle bundle = new Bundle();
        List<LocalMedia> images = new ArrayList<>();
        switch (PictureMimeType.isPictureType(mediaType)) {
            case 1:

                List<LocalMedia> selectedImages=gridAdapter.getSelectedImages();
                // The full list reaches the preview through the ImagesObservable singleton, while
                // the bundle carries only the current selection and the start position.
                ImagesObservable.getInstance().saveLocalMedia(data);
                bundle.putSerializable("selectList", (Serializable) selectedImages);

                bundle.putInt("position", postion);

                Intent intent = new Intent();
                intent.setClass(getContext(), AlbumPreviewActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, albumConfig.selectionMode == 1 ?
                        69 : 609);

                break;
            case 2:
                // In selectionMode 1, tapping a video returns it at once as a one-item result; in
                // other modes it only plays through PictureVideoPlayActivity and is not selected.
                if (albumConfig.selectionMode == 1) {
                    images.add(media);
                    returnResult(images);
                } else {
                    bundle.putString("video_path", media.getPath());
                    Intent intent1 = new Intent();
                    intent1.setClass(getContext(), PictureVideoPlayActivity.class);
                    intent1.putExtras(bundle);
                    startActivity(intent1);

                }

                break;
            default:
                break;
        }
    }


    protected void compressImages(final List<LocalMedia> result) {
        // Every path through this method, success or failure, ends in returnResult, which finishes
        // the activity.
        LoadingDialog.displayLoading(getActivity());
        if (albumConfig.syncCompress) {
            // The map step runs Luban on the io scheduler and the result is observed on the main
            // thread, so onCompressed can safely touch views and the activity.
            Flowable.just((Object) result).observeOn(Schedulers.io())
                    .map(new Function() {
                        @Override
                        public Object apply(@NonNull Object o) throws Exception {
                            List<File> files = Luban.with(getContext())
                                    .setTargetDir(albumConfig.compressSavePath)
                                    .ignoreBy(90)
                                    .loadLocalMedia((List<LocalMedia>) o).get();
                            // A null result becomes an empty list; onCompressed then sees a size
                            // mismatch and returns the original items without compress paths.
                            if (files == null) {
                                files = new ArrayList<>();
                            }
                            return files;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            onCompressed(result, (List<File>) o);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable e) throws Exception {
                            // On failure the uncompressed originals are returned, so the caller
                            // still gets a result.
                            LoadingDialog.hideLoading();
                            RxBus.getDefault().post(
                                    new EventEntity(2770));
                            returnResult(result);
                        }
                    });

        } else {
            // The listener path lets Luban build the list of compressed items itself and returns
            // that list instead of the input.
            Luban.with(getContext())
                    .loadLocalMedia(result).ignoreBy(90)
                    .setTargetDir(albumConfig.compressSavePath)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<LocalMedia> list) {

                            RxBus.getDefault().post(
                                    new EventEntity(2770));
                            LoadingDialog.hideLoading();
                            returnResult(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in the synchronous path, an error falls back to returning the
                            // uncompressed input.
                            LoadingDialog.hideLoading();
                            RxBus.getDefault().post(
                                    new EventEntity(2770));
                            returnResult(result);
                        }
                    }).launch();
        }
    }

    protected void returnResult(List<LocalMedia> images) {



        // Previously selected items are merged only when appendSelected is set and selectionMode
        // is 2. They go before the last new item: with 3 new items the extras are inserted at
        // index 2, and with none at index 0.
        if (albumConfig.appendSelected && albumConfig.selectionMode == 2) {
            if(extraMedias != null) {
                int startPosition = images.size() > 0 ? images.size() - 1 : 0;
                images.addAll(startPosition, extraMedias);
            }
        }

        Intent intent = new Intent();
        // The list is put into the intent whole under extra_result_media, so LocalMedia must be
        // serializable for this to work.
        intent.putExtra("extra_result_media", (Serializable) images);
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }


    private void onCompressed(List<LocalMedia> images, List<File> files) {
        // Files are matched to items by index, so compress paths are written only when both lists
        // have the same length; otherwise items keep their previous compress state.
        if (files.size() == images.size()) {
            for (int i = 0, j = images.size(); i < j; i++) {
                String path = files.get(i).getPath();
                LocalMedia image = images.get(i);

                boolean http = PictureMimeType.isHttp(path);
                // A path that is non-empty and counts as http marks the item uncompressed with an
                // empty compress path; any other path marks it compressed with that file's path.
                boolean flag = !TextUtils.isEmpty(path) && http;
                image.setCompressed(flag?false:true);
                image.setCompressPath(flag ? "" : path);
            }
        }
        RxBus.getDefault().post(
                new EventEntity(2770));
        returnResult(images);
    }
}
