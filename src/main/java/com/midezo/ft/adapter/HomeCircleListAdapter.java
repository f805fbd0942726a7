/*
 * Builds the circle list: a header row with a button that opens the find-circle screen, one row
 * per circle, and a footer with a load-more button once there are more than ten circles.
 * getItemViewType and getItemCount decide which of three layouts each position gets. createHolder
 * inflates that layout, and bindItem wires only the views it holds. Circle taps and load-more taps
 * go to listeners the host sets, and setData and clearData replace the shared list and redraw
 * everything.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityFindCircle;
import com.midezo.ft.bean.sendCommChannelCoterieModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeCircleListAdapter extends RecyclerView.Adapter{
    private final Context context;
    private List<sendCommChannelCoterieModel.ResdataBean> coteries;
    private final RequestOptions options;
    private HomeCircleListAdapter.CoterieClickListener coterieClickListener = null;
    private long timestamp;
    private LoadMoreListener loadMoreListener = null;


    public HomeCircleListAdapter(Context context, List<sendCommChannelCoterieModel.ResdataBean> coteries) {
        this.context = context;
        if(coteries != null && coteries.size() > 0 ){
            this.coteries = coteries;
        }else{
            this.coteries = new ArrayList<>();
        }
        // One set of image options is built once and shared by every circle row. The default image
        // covers both loading and failure.
        this.options = new RequestOptions().centerCrop().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder)holder, position);
    }

    /**
     * The viewType comes from getItemViewType: 0 for the header, 1 for a circle row and 2 for the
     * footer. The holder looks up every id in whichever layout was inflated, so fields not in that
     * layout stay null, and bindItem only touches the fields its branch needs.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType){
            case 0:
                // inflate the layout
                view = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_circle_header_item, parent,false);
                break;
            case 1:
                view = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_circle_item_two, parent,false);
                break;
            case 2:
                view = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_circle_footer_item, parent,false);
                break;
        }
        return new HomeCircleListAdapter.MyViewHolder(view);
    }

    public void bindItem(final MyViewHolder holder, final int position){
        // These branches must match getItemViewType, because each one uses only the views of its
        // own layout.
        if(position == 0){
            holder.findIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, ActivityFindCircle.class);
                    intent.putExtra("myChannel", "recommend");
                    context.startActivity(intent);
                }
            });
        }
        else if(position+1 == coteries.size()+1 && coteries.size() > 10){
            holder.footerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(loadMoreListener != null){
                        // Passes the holder's current layout position, which is the footer's index
                        // at click time.
                        loadMoreListener.onLoadMore(holder.getLayoutPosition());
                    }
                }
            });
        }
        else{
            // 用Glide框架的对象，将网络地址传递，并加载到imageView中
            Glide.with(this.context)
                    .load(coteries.get(position).getCoterieImage()).apply(options)
                    .into(holder.imageView);
            // The row index is used directly as the list index, so row n shows the fields of
            // coteries.get(n).
            holder.nameView.setText(coteries.get(position).getCoterieName());
            holder.amountView.setText(coteries.get(position).getJoinCoterieNum());
            // The tap reports the bind-time position and that circle's id, and does nothing
            // without a listener.
            holder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(coterieClickListener != null){
                        coterieClickListener.onCoterieClick(position, coteries.get(position).getCoterieId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
            // Example with 11 circles: position 0 gives 0, positions 1 to 10 give 1, and position
            // 11 gives 2. With ten or fewer circles the footer test never holds, because size must
            // exceed ten.
            return position == 0? 0: position+1 == coteries.size()+1 && coteries.size() > 10 ? 2 : 1;
    }

    @Override
    public int getItemCount(){
        // More than ten circles adds one slot for the footer. Otherwise the count equals the list
        // size, so the header takes the place of a row instead of adding one. The constructor
        // never leaves coteries null.
        int number=0;
        if(coteries.size() > 10){
            if(coteries != null){
                number=coteries.size()+1;
            }
        }else{
            if(coteries != null){
                number=coteries.size();
            }
        }
        return number;
    }

    /**
     * A null or empty list is ignored. A non-empty one is copied into the existing list, which the
     * constructor may share with the caller.
     */
    public void setData(List<sendCommChannelCoterieModel.ResdataBean> list){
        if(list != null && list.size() > 0){
            coteries.clear();
            coteries.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        coteries.clear();
        notifyDataSetChanged();
    }

    // 视图
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        TextView nameView, amountView;
        RelativeLayout layoutView;
        ImageView findIcon,footerIcon,typeIcon;
        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ri_home_circle_image);
            nameView = view.findViewById(R.id.tv_home_circle_name);
            typeIcon= view.findViewById(R.id.iv_home_circle_type);
            layoutView=view.findViewById(R.id.ll_home_circle_layout);
            amountView= view.findViewById(R.id.tv_home_circle_amount);
            findIcon = view.findViewById(R.id.ri_home_circle_find);
            footerIcon = view.findViewById(R.id.ri_home_circle_footer);
        }
    }

    public interface CoterieClickListener {
        void onCoterieClick(int position, String coterieId);
    }

    public void setCoterieClickListener(HomeCircleListAdapter.CoterieClickListener coterieClickListener) {
        this.coterieClickListener = coterieClickListener;
    }

    //回调函数加载更多圈子
    public interface LoadMoreListener {
        void onLoadMore(int position);
    }

    public void setLoadMoreListener(HomeCircleListAdapter.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
