/*
 * Shows a list of media full screen in a ViewPager and, when the caller passed a selection list,
 * lets the user put the shown picture into it or take it out. onCreate picks the source list and
 * the selection from the Intent, wires the views and the adapter, and then calls showPosition.
 * showPosition keeps the "n/total" title and the check box in step with the page, and the page
 * listener updates position before it calls showPosition. toggleSelection edits selectImages in
 * place and posts every change, and the done button posts the whole selection before closing.
 */
package com.midezo.ft.view.picture;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to swipe through, starting at extra "position". With "bottom_preview" the
 * pictures come from extra "previewSelectList", otherwise from the list the album saved in
 * ImagesObservable. When a selection is passed in "selectList", a box adds the shown picture to it
 * or removes it, and done hands the selection back; the album hears both through RxBus (events
 * 2774 and 2771).
 */
public class AlbumPreviewActivity extends Activity implements View.OnClickListener {

    /**
     * Starts empty, so a missing list still gives a pager with no pages and a "1/0" title instead
     * of a null dereference.
     */
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Null when the screen only shows pictures.
     */
    private List<LocalMedia> selectImages;
    /**
     * Index of the shown page, first taken from the Intent and then from the page listener; an
     * out-of-range extra can leave it at or past images.size(), which showPosition and
     * toggleSelection check for.
     */
    private int position;
    private TextView titleView;
    private CheckBox checkView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        // Defaults to the first page when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        // The cast trusts that the Serializable extra is a List<LocalMedia>; without
        // "bottom_preview" the list cached by the album is read instead.
        List<LocalMedia> list = getIntent().getBooleanExtra("bottom_preview", false)
                ? (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList")
                : ImagesObservable.getInstance().readLocalMedias();
        // Keeps images non-null, so getCount and the title never have to check it.
        if (list != null) {
            images = list;
        }
        // Read from its own extra whatever the source of the pictures; toggleSelection edits this
        // list object and sends it out in its events.
        selectImages = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");

        titleView = (TextView) findViewById(R.id.tv_album_preview_title);
        checkView = (CheckBox) findViewById(R.id.cb_album_preview_check);
        findViewById(R.id.tv_album_preview_back).setOnClickListener(this);
        // The box and done get listeners only when there is a selection, so the done branch in
        // onClick never runs with selectImages null.
        if (selectImages == null) {
            findViewById(R.id.ll_album_preview_bottom).setVisibility(View.GONE);
        } else {
            checkView.setOnClickListener(this);
            findViewById(R.id.tv_album_preview_ok).setOnClickListener(this);
        }

        ViewPager pager = (ViewPager) findViewById(R.id.vp_album_preview);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                showPosition();
            }
        });
        // When the start page is already the current one, the listener does not fire; the direct
        // call below fills the title and the box in every case.
        pager.setCurrentItem(position);
        showPosition();
    }

    private void showPosition() {
        // Shown 1-based: position 2 of 5 pictures gives "3/5".
        titleView.setText((position + 1) + "/" + images.size());
        // The box is only synced when there is a selection and the index points at a real picture.
        if (selectImages != null && position < images.size()) {
            checkView.setChecked(indexOfSelected(images.get(position)) >= 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_album_preview_back) {
            finish();
        } else if (id == R.id.cb_album_preview_check) {
            toggleSelection();
        } else if (id == R.id.tv_album_preview_ok) {
            // An empty selection sends no done event, but the screen still closes.
            if (selectImages.size() > 0) {
                EventEntity done = new EventEntity(2771);
                done.medias = selectImages;
                RxBus.getDefault().post(done);
            }
            finish();
        }
    }

    /**
     * Same rules as the album grid: single mode replaces the choice, multiple mode stops at
     * maxSelectNum.
     */
    private void toggleSelection() {
        // Ignores the click when position lies past the list, as it can after an out-of-range
        // "position" extra.
        if (position >= images.size()) {
            return;
        }
        LocalMedia media = images.get(position);
        SelectionAlbumConfig config = SelectionAlbumConfig.getInstance();
        // With selectionMode 1 and [A] chosen, clicking B clears the list and gives [B]; with
        // maxSelectNum 9 and 9 chosen in multiple mode, a tenth is refused and the list stays as
        // it is.
        int selectedAt = indexOfSelected(media);
        if (selectedAt >= 0) {
            selectImages.remove(selectedAt);
        } else if (config.selectionMode == 1) {
            selectImages.clear();
            selectImages.add(media);
        } else if (selectImages.size() < config.maxSelectNum) {
            selectImages.add(media);
        }
        // Read back from the list rather than trusted from the click, so a refused add at the
        // limit leaves the box unchecked.
        checkView.setChecked(indexOfSelected(media) >= 0);
        // The update is posted even when nothing changed, carrying the current list and page.
        EventEntity update = new EventEntity(2774);
        update.medias = selectImages;
        update.position = position;
        RxBus.getDefault().post(update);
    }

    /**
     * Matches by path, so a different LocalMedia object with the same path counts as selected;
     * entries with a null path never match.
     */
    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            String path = selectImages.get(i).getPath();
            if (path != null && path.equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a new ImageView for each page and removes it again when the pager drops that page.
     */
    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the page's view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide's load is tied to this activity, so it follows the screen's lifecycle.
            Glide.with(AlbumPreviewActivity.this).load(images.get(index).getPath()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
