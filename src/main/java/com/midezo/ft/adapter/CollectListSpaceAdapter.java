/*
 * Shows a paged list of spaces, each row with a name text and a Glide-loaded thumbnail, and
 * reports row taps with the position and space id. The caller adds each page through addSpaces,
 * which sets noMoreData when a page comes back shorter than pageSize. getPage works out the next
 * page index from how many items are held. clear empties the list and resets the flag so paging
 * can start again.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendcommPersonalShopModel;

import java.util.ArrayList;
import java.util.List;

public class CollectListSpaceAdapter extends RecyclerView.Adapter<CollectListSpaceAdapter.MyViewHolder> {

    private final Context               context;
    /**
     * A non-empty list passed to the constructor is kept by reference, so addSpaces and clear also
     * change the caller's list; a null or empty argument gets a new ArrayList instead.
     */
    private       List<sendcommPersonalShopModel.ResdataBean> spaces;
    private       OnSpaceClickListener spaceClickListener = null;
    /**
     * Expected length of a full page: a shorter page ends paging, and getPage divides by this
     * value.
     */
    int pageSize = 10;
    boolean                         noMoreData;
    private       com.bumptech.glide.request.RequestOptions        requestOptions;
    private       RequestManager                                     glide;
    public CollectListSpaceAdapter(Context context, List<sendcommPersonalShopModel.ResdataBean> spaces) {
        this.context = context;
        if (spaces != null && spaces.size() > 0) {
            this.spaces = spaces;
        }
        else {
            this.spaces = new ArrayList<>();
        }
        noMoreData = false;
        // Built once and shared by every row: the placeholder icon shows while an image loads and
        // also when it fails.
        requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon).centerCrop();
        // The RequestManager is bound to the constructor's context and reused for every bind
        // rather than being looked up per row.
        glide = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.space_search_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.nameView.setText(spaces.get(position).getSpaceName());
        holder.moneyView.setText(spaces.get(position).getSpaceName());
        glide.load(spaces.get(position).getThumbSrc()).apply(requestOptions).into(holder.imageView);
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets the event; the position passed is the one captured at bind time.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spaceClickListener != null) {
                    spaceClickListener.onItemClick(position, spaces.get(position).getSpaceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return spaces != null ? spaces.size() : 0;
    }

    public void addSpaces(List<sendcommPersonalShopModel.ResdataBean> spaceList) {
        if (spaceList != null && spaceList.size() > 0) {
            spaces.addAll(spaceList);
            notifyDataSetChanged();
            // With pageSize 10, a page of 7 sets noMoreData, while a page of 10 leaves it false so
            // another request may follow; a null or empty page returns early and leaves the flag
            // unchanged.
            if (spaceList.size() < pageSize) {
                noMoreData = true;
            }
        }
    }


    public void setOnSpaceClickListener(OnSpaceClickListener listener) {
        this.spaceClickListener = listener;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public interface OnSpaceClickListener {
        void onItemClick(int position, String id);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division of the held count: 25 items with pageSize 10 gives 2. A pageSize of 0 makes
     * this throw ArithmeticException.
     */
    public int getPage() {
        Log.i("qaz", "getPage: " + spaces.size() / pageSize);
        return spaces.size() / pageSize;
    }

    public void clear() {
        // Resetting the flag here lets a reload after clear fetch pages again.
        spaces.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView primaryLabel, secondaryLabel, tertiaryLabel;
        TextView nameView, moneyView;
        ImageView imageView;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.tv_supermarket_name);
            moneyView = (TextView)itemView.findViewById(R.id.tv_supermarket_money);
            imageView = (ImageView)itemView.findViewById(R.id.img_supermarket_choiceness);
            layout = itemView.findViewById(R.id.lin_supermarket_choiceness);
        }
    }
}
