/*
 * RecyclerView adapter for a media picker grid. bindImages supplies the media. When showCamera is
 * on, a camera cell takes position 0 and every picture position shifts by one. Each picture cell
 * loads its path through Glide and shows its check state from the selection. A tap on the check
 * box calls toggleSelection, which edits selectImages under the config's rules and reports the
 * list through ImageSelectListener. Media are matched by path, not by object, and
 * getSelectedImages returns the live list the adapter keeps editing.
 */
package com.midezo.ft.view.picture;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the album's media, optionally led by a camera cell. Each cell's box adds the media to or
 * removes it from the selection, within the config's selection mode and maximum; a tap on the
 * picture opens it.
 */
public class AlbumImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    /**
     * isCamera is read once at construction; selectionMode and maxSelectNum are read on every
     * toggle.
     */
    private final SelectionAlbumConfig config;
    private final RequestOptions options = new RequestOptions().centerCrop();
    /**
     * Changing this shifts every position, and the setter does not notify, so the caller must
     * refresh the grid afterwards.
     */
    private boolean showCamera;
    /**
     * Holds the caller's list as given by bindImages; it is not copied.
     */
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * The adapter keeps editing this list, so callers holding it from getSelectedImages see it
     * change as the user toggles.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private ImageSelectListener listener;

    public AlbumImageGridAdapter(Context context, SelectionAlbumConfig config) {
        this.context = context;
        this.config = config;
        this.showCamera = config.isCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void bindImages(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with a copy of the given list (null for none) and reports it.
     */
    public void bindSelectImages(List<LocalMedia> selected) {
        // The copy keeps later toggles from editing the caller's list.
        selectImages = selected == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selected);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selectImages);
        }
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public void setOnImageSelectListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera on, position 0 is the camera and only that; with it off, every position
        // is a picture.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the camera cell; for example, 10 media with the camera on give 11
        // items.
        return showCamera ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_CAMERA) {
            // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
            return new CameraHolder(inflater.inflate(R.layout.item_album_camera, parent, false));
        }
        return new PictureHolder(inflater.inflate(R.layout.item_album_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera lives in the screen's other tabs, so the album hands over to it.
                    if (listener != null) {
                        listener.onAlbumDismissed();
                    }
                }
            });
            return;
        }
        final PictureHolder pictureHolder = (PictureHolder) holder;
        // Removes the camera offset: with the camera shown, position 3 is media 2.
        final int index = showCamera ? position - 1 : position;
        final LocalMedia media = images.get(index);
        Glide.with(context).load(media.getPath()).apply(options).into(pictureHolder.picture);
        // Check state and listeners are set again on every bind, so a recycled holder always acts
        // on the media it now shows.
        pictureHolder.check.setChecked(indexOfSelected(media) >= 0);
        pictureHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(media);
                // The position is read at click time because the position from binding can be out
                // of date after other items move.
                notifyItemChanged(pictureHolder.getAdapterPosition());
            }
        });
        pictureHolder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(media, index);
                }
            }
        });
    }

    /**
     * In single mode a new choice replaces the old one; in multiple mode a choice past
     * maxSelectNum is ignored.
     */
    private void toggleSelection(LocalMedia media) {
        int selectedAt = indexOfSelected(media);
        if (selectedAt >= 0) {
            // A selected item can always be removed, whatever the mode or limit.
            selectImages.remove(selectedAt);
        } else if (config.selectionMode == 1) {
            selectImages.clear();
            selectImages.add(media);
            // The previous choice's cell must also redraw unchecked, so the whole grid is
            // refreshed instead of a single item.
            notifyDataSetChanged();
        } else if (selectImages.size() < config.maxSelectNum) {
            // Example: with maxSelectNum 9 and nine selected, a tenth tap leaves the list as it
            // is; the rebind that follows resets that cell's box to unchecked.
            selectImages.add(media);
        }
        // Called on every toggle, including one ignored because of the limit, and always with the
        // live list.
        if (listener != null) {
            listener.onSelectionChanged(selectImages);
        }
    }

    /**
     * Media are matched by path, since preselected ones are other objects than the loaded ones.
     */
    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            String path = selectImages.get(i).getPath();
            // A selected entry without a path never matches, and neither does a media whose path
            // is null.
            if (path != null && path.equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    static class CameraHolder extends RecyclerView.ViewHolder {
        CameraHolder(View view) {
            super(view);
        }
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        CheckBox check;

        PictureHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.iv_album_picture);
            check = (CheckBox) view.findViewById(R.id.cb_album_check);
        }
    }

    public interface ImageSelectListener {
        /**
         * The camera cell was tapped.
         */
        void onAlbumDismissed();

        /**
         * Receives the adapter's own list, which keeps changing after the call; a listener that
         * needs a snapshot must copy it.
         */
        void onSelectionChanged(List<LocalMedia> selectImages);

        /**
         * position is the media's index in getImages().
         */
        void onItemClick(LocalMedia media, int position);
    }
}
