/*
 * Shows the media picked for a room listing as a grid of tiles, followed by an add tile while
 * fewer than maxSize items are held. RecyclerView's count and view-type queries depend only on the
 * size of mediaList. bindItem fills one shared tile layout either as the add tile or as a media
 * tile. The delete button removes the entry from mediaList itself before telling the remove
 * listener the position, so the listener sees the list already shortened. Each media bind also
 * writes the compressed file size and both paths to the log.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布房间图片
 */
public class GridImageRoomAdapter extends RecyclerView.Adapter {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_ITEM = 2;


    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the media in tile order. setMediaList stores the caller's list reference, so deletions
     * made here also shorten the caller's list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Cap on media tiles; once the list reaches it, the add tile is no longer counted.
     */
    private int maxSize = 9; //最多选张

    private AddClickListener addClickListener;
    private RemoveListener removeListener;
    protected ItemChildClickListener itemChildClickListener;

    public GridImageRoomAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below the cap. With maxSize 9, 4 items give 5
        // slots, while 9 items give 9 slots and no add tile.
        return mediaList.size() < maxSize ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? TYPE_ADD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((ViewHolder) holder), position);
    }

    public interface RemoveListener {
        void onRemove(int pos);
    }

    public interface AddClickListener {
        void onAddClick();
    }

    public interface ItemChildClickListener {
        void onItemChildClick(int position, View childItemView);
    }

    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * Both branches of the ternary yield mediaList.size(), so the add tile is the slot right after
     * the last media item: position 3 with 3 items, and position 0 with none. With a full list
     * that index lies past getItemCount and is never bound.
     */
    private boolean isAddPosition(int position) {
        int listSize = mediaList.size();
        return position == (listSize == 0 ? 0 : listSize);
    }

    /**
     * Holders are recycled between the add and media kinds, so each branch sets the delete
     * button's visibility explicitly rather than relying on the layout default.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ADD) {
            holder.imageView.setImageResource(R.mipmap.addimg_icon);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the position captured at bind
                    // time can be stale after earlier removals. NO_POSITION means the holder has
                    // no current adapter position.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // If the position is past the end of the list, nothing is removed and a
                        // toast asks the user to choose the images again.
                        if (mediaList.size() > position) {
                            // The count is sampled before the removal so a drop can be detected
                            // afterwards. With maxSize 9, a full list of 9 has 9 slots, and after
                            // one removal 8 items plus the returning add tile still give 9. So
                            // notifyItemRemoved is sent only when the slot count actually fell.
                            int itemCount = getItemCount();
                            mediaList.remove(position);
                            removeListener.onRemove(position);
                            if (getItemCount() < itemCount) {
                                notifyItemRemoved(position);
                            }
                            // Rebinds mediaList.size() slots starting at the removed position, so
                            // the tiles that shifted up show their new items.
                            notifyItemRangeChanged(position, mediaList.size());
                        } else {
                            CommonUtils.showToast("显示异常，请重新选择图片");
                        }
                    }
                }
            });

            LocalMedia media = mediaList.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Compressed items are displayed from their compressed path, and others from their
            // original path.
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            //压缩地址::
            if (media.isCompressed()) {
                // Logs the compressed file's size in whole kilobytes by integer division; for
                // example, 2,500 bytes logs "2k". File.length returns 0 when the file does not
                // exist.
                File nukeFile = new File(media.getCompressPath());
                Log.i("compress image result:", nukeFile.length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            //原图地址::
            Log.i("原图地址::", media.getPath());
            // The duration label starts visible only when the library's picture-type check returns
            // 2. Audio then forces it visible below.
            int chooseModel = PictureMimeType.isPictureType(media.getPictureType());
            long duration = media.getDuration();
            holder.durationView.setVisibility(chooseModel == 2 ? View.VISIBLE : View.GONE);

            // Audio gets the audio icon beside the duration and everything else gets the video
            // icon. The text is the duration formatted by DateUtils.timeParse.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            }
            holder.durationView.setText(DateUtils.timeParse(duration));


            // Audio shows a fixed placeholder. Other media are loaded by Glide, center-cropped,
            // with a color placeholder while loading and DiskCacheStrategy.ALL caching both the
            // source and the transformed image.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.address_divide)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.imageView);
            }
            // Wired only when a listener was set before this bind. It reports the holder's
            // position at click time and the clicked view.
            if (itemChildClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemChildClickListener.onItemChildClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    /**
     * Caches the tile's image, delete button and duration label lookups once for each inflated
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteLayout;
        TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
