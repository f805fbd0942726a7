/*
 * Keeps its own copy of the image URLs and loads each into a cell with Glide, center-cropped, with
 * a solid colour while loading or on failure. replaceItems is the only way to change what is
 * shown. A tap hands the listener the cell's position and image view, so the caller can open that
 * image.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a post: one cell per image URL. A tap reports the cell's position, which is the
 * image's index in the list given to replaceItems.
 */
public class GridImageCircleDetailsAdapter extends RecyclerView.Adapter<GridImageCircleDetailsAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter: replaceItems copies the given URLs in, so later changes to the
     * caller's list do not show until replaceItems runs again.
     */
    private final List<String> images = new ArrayList<>();
    private final RequestOptions options;
    private OnPictureClickListener pictureClickListener = null;

    public GridImageCircleDetailsAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().centerCrop().placeholder(R.color.address_divide).error(R.color.address_divide);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_details_image_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Glide.with(context).load(images.get(position)).apply(options).into(holder.imageView);
        // Set on every bind because holders are reused for other positions; the position itself is
        // taken at tap time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pictureClickListener != null) {
                    pictureClickListener.onPictureClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Shows these images in place of the current ones. A null or empty list keeps the current
     * cells.
     */
    public void replaceItems(List<String> items) {
        if (items != null && items.size() > 0) {
            images.clear();
            images.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        this.pictureClickListener = listener;
    }

    public interface OnPictureClickListener {
        void onPictureClick(int position, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_circle_details_image);
        }
    }
}
