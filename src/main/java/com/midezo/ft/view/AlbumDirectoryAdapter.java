/*
 * Backs a RecyclerView list of media folders. Each row shows a cover, the folder name, its item
 * count in parentheses, and a sign when any item in the folder is checked. Clicking a row clears
 * the checked flag on every folder, checks that one, redraws all rows, and passes its name and
 * media list to the listener. The value given to setMediaType decides whether a row shows a fixed
 * audio icon or a rounded cover loaded by Glide.
 */
package com.midezo.ft.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.ft.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumDirectoryAdapter extends RecyclerView.Adapter<AlbumDirectoryAdapter.FolderViewHolder> {
    private Context context;
    /**
     * Compared with PictureMimeType.ofAudio() in onBindViewHolder. Setting it does not redraw
     * rows; the new value is used on the next bind.
     */
    private int mediaType;
    private List<LocalMediaFolder> folders;
    private OnFolderSelectedListener folderSelectedListener;

    public AlbumDirectoryAdapter(Context context) {
        // Starts empty so getItemCount works before setFolders is called.
        this.folders = new ArrayList<LocalMediaFolder>();
        this.context = context;
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        // The caller's list is kept by reference, and the adapter works on it directly.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public List<LocalMediaFolder> getFolders() {
        // Replaces a null list with a new empty one, so callers never get null.
        if (folders == null) {
            folders = new ArrayList<LocalMediaFolder>();
        }
        return folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.picture_album_folder_item, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        String name = folder.getName();
        int imageNum = folder.getImageNum();
        String imagePath = folder.getFirstImagePath();
        boolean isChecked = folder.isChecked();
        int index = folder.getCheckedNum();
        // INVISIBLE rather than GONE keeps the sign's space, so row layout does not shift when a
        // folder becomes checked.
        holder.checkedSignView.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(isChecked);
        if (mediaType == PictureMimeType.ofAudio()) {
            holder.firstImageView.setImageResource(R.drawable.audio_placeholder);
        } else {
            // Glide applies sizeMultiplier to the target size, so the 160x160 override becomes an
            // 80x80 px center-cropped bitmap. Every loaded cover is cached on disk.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .override(160, 160);
            com.bumptech.glide.Glide
                    .with(holder.itemView.getContext())
                    .asBitmap()
                    .load(imagePath)
                    .apply(options)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.firstImageView) {
                        // Replaces the default bitmap display: the bitmap is wrapped in a drawable
                        // with 8 px rounded corners.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(8f);
                            holder.firstImageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        // For example, 12 items show as "(12)".
        holder.imageNumView.setText("(" + imageNum + ")");
        holder.folderNameView.setText(name);
        // A new listener is made on each bind, and it holds this row's folder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click changes nothing, not even the checked flags.
                if (folderSelectedListener != null) {
                    // Clearing every flag before setting one leaves exactly one folder checked.
                    for (LocalMediaFolder mediaFolder : folders) {
                        mediaFolder.setChecked(false);
                    }
                    folder.setChecked(true);
                    notifyDataSetChanged();
                    folderSelectedListener.onFolderSelected(folder.getName(), folder.getImages());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void setFolderSelectedListener(OnFolderSelectedListener folderSelectedListener) {
        this.folderSelectedListener = folderSelectedListener;
    }

    /**
     * Holds the four row views found once per inflated row.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView firstImageView;
        TextView folderNameView;
        TextView imageNumView;
        TextView checkedSignView;

        private FolderViewHolder(View itemView) {
            super(itemView);
            firstImageView = (ImageView) itemView.findViewById(R.id.first_image);
            folderNameView = (TextView) itemView.findViewById(R.id.tv_folder_name);
            imageNumView = (TextView) itemView.findViewById(R.id.image_num);
            checkedSignView = (TextView) itemView.findViewById(R.id.tv_sign);
        }
    }

    public interface OnFolderSelectedListener {
        void onFolderSelected(String folderName, List<LocalMedia> images);
    }
}
