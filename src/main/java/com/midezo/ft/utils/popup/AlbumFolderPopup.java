/*
 * Shows a full-screen dimmed popup that lists media folders and animates the list in and out. The
 * owner builds it with a media-type index, supplies folders through setFolders, registers a
 * folder-click listener that is stored on the adapter, and shows it under an anchor with
 * showAsDropDown. updateCheckedNums recomputes every folder's checked count from the current
 * selection and hands the same list back to the adapter. Closing goes through the isDismissing
 * flag, so the closing animation plays once before the real PopupWindow dismissal runs in the
 * animation's end callback.
 */
package com.midezo.ft.utils.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.view.AlbumDirectoryAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.Iterator;
import java.util.List;

public class AlbumFolderPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private LinearLayout rootLayout;
    private Context context;
    /**
     * Both animations play on the folder list, not on the whole window: showAnimation on each
     * showAsDropDown and dismissAnimation on each guarded dismiss.
     */
    private Animation showAnimation, dismissAnimation;
    private RecyclerView folderList;
    private AlbumDirectoryAdapter folderAdapter;
    /**
     * Not used as a list position here: it is passed to the adapter as its media type on every
     * setFolders call.
     */
    private int selectedIndex;
    /**
     * True from the start of the closing animation until it ends; while it is set, further dismiss
     * calls do nothing, so repeated taps cannot restart the animation.
     */
    private boolean isDismissing = false;
    private Drawable upArrowDrawable, downArrowDrawable;
    private TextView titleView;

    /**
     * The window takes the full screen with a black background at alpha 123 of 255, which dims
     * whatever lies behind the list. Both animations are loaded once here and reused on every show
     * and dismiss.
     */
    public AlbumFolderPopup(Context context, int selectedIndex) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.picture_window_folder, null);
        // 设置PopupWindow的View
        this.setContentView(contentView);
        this.setWidth(ScreenUtils.getScreenWidth(context));
        this.setHeight(ScreenUtils.getScreenHeight(context));
        this.setAnimationStyle(R.style.WindowStyle);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(123, 0, 0, 0)));
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_album_show);
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.photo_album_dismiss);

        initViews();
    }

    public void setTitleView(TextView v) {
        this.titleView = v;
    }

    /**
     * Caps the list at 60% of the screen height, for example 1152 px on a 1920 px screen, which
     * leaves part of the root layout uncovered where a tap can close the popup. The divider is 0
     * dp thick and transparent.
     */
    private void initViews() {
        rootLayout = (LinearLayout) contentView.findViewById(R.id.id_ll_root);
        folderAdapter = new AlbumDirectoryAdapter(context);
        folderList = (RecyclerView) contentView.findViewById(R.id.folder_list);
        folderList.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context) * 0.6);
        folderList.addItemDecoration(new RecycleViewDivider(context,
                LinearLayoutManager.HORIZONTAL,
                ScreenUtils.dip2px(context, 0), ContextCompat.getColor(context, R.color.transparent)));
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setAdapter(folderAdapter);
        rootLayout.setOnClickListener(this);
    }

    /**
     * The folder list stays with the adapter, and updateCheckedNums later reads that same list
     * back from it.
     */
    public void setFolders(List<LocalMediaFolder> folders) {
        folderAdapter.setMediaType(selectedIndex);
        folderAdapter.setFolders(folders);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android 7.0 and later the height becomes the display height minus the anchor's
        // visible bottom edge, so the window fills only the space below the anchor: a 1920 px
        // display with an anchor ending at 200 px gives 1720 px. Any exception while showing is
        // printed and swallowed, so the caller does not crash.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
            super.showAsDropDown(anchor);
            isDismissing = false;
            folderList.startAnimation(showAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter exists once the constructor has run initViews, so this can be called at any time
     * after construction.
     */
    public void setOnFolderClickListener(AlbumDirectoryAdapter.OnFolderSelectedListener listener) {
        folderAdapter.setFolderSelectedListener(listener);
    }

    @Override
    public void dismiss() {
        // The real PopupWindow dismissal waits for the end of the closing animation, and the end
        // callback also clears isDismissing. On API 16 and lower it is posted through
        // dismissWithoutAnimation; on newer versions it runs directly inside the callback.
        if (!isDismissing) {
            isDismissing = true;
            folderList.startAnimation(dismissAnimation);
            dismiss();
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDismissing = false;
                    if (Build.VERSION.SDK_INT <= 16) {
                        dismissWithoutAnimation();
                    } else {
                        AlbumFolderPopup.super.dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * A Handler created here is bound to the calling thread's looper, so the posted dismissal runs
     * only after the current callback has returned.
     */
    private void dismissWithoutAnimation() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AlbumFolderPopup.super.dismiss();
            }
        });
    }

    /**
     * Works in two passes: first every folder's count is set to 0; then, only when something is
     * selected, each image in each folder is compared by path with every selected item, and each
     * match raises that folder's count. A folder holding a.jpg, b.jpg and c.jpg, with a.jpg and
     * c.jpg selected, ends at 2. A selected item that appears twice counts twice. Any exception,
     * such as a null selection list or a null image path, is printed and the list is not handed
     * back to the adapter.
     */
    public void updateCheckedNums(List<LocalMedia> selectedImages) {
        try {
            List<LocalMediaFolder> folders = this.folderAdapter.getFolders();
            Iterator folderIterator = folders.iterator();

            while (folderIterator.hasNext()) {
                LocalMediaFolder folder = (LocalMediaFolder) folderIterator.next();
                folder.setCheckedNum(0);
            }

            if (selectedImages.size() > 0) {
                folderIterator = folders.iterator();

                while (folderIterator.hasNext()) {
                    LocalMediaFolder folder = (LocalMediaFolder) folderIterator.next();
                    int num = 0;
                    Iterator imageIterator = folder.getImages().iterator();

                    while (imageIterator.hasNext()) {
                        LocalMedia media = (LocalMedia) imageIterator.next();
                        String path = media.getPath();
                        Iterator selectedIterator = selectedImages.iterator();

                        while (selectedIterator.hasNext()) {
                            LocalMedia sMedia = (LocalMedia) selectedIterator.next();
                            if (path.equals(sMedia.getPath())) {
                                ++num;
                                folder.setCheckedNum(num);
                            }
                        }
                    }
                }
            }

            this.folderAdapter.setFolders(folders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // The root layout is the only view given this listener in initViews, so this case fires on
        // taps on the area around the folder list.
        switch (v.getId()) {
            case R.id.id_ll_root:
                dismiss();
                break;
        }
    }
}
