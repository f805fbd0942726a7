/*
 * Lists point-of-interest results as text rows, each showing a PoiItem title. A click reports the
 * position, title and LatLonPoint to the listener set through setItemClickListener. The
 * RecyclerView callbacks delegate creation and binding to createItemViewHolder and bindItem, which
 * share the adapter's poiItems list. replaceItems swaps the whole contents and clear empties it,
 * and each then calls notifyDataSetChanged so the rows are rebuilt.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.midezo.ft.R;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicLocationInfoAdapter extends RecyclerView.Adapter<ReleaseDynamicLocationInfoAdapter.MyViewHolder> {

    /**
     * A non-empty list from the caller is kept as is, so replaceItems and clear edit that same
     * list rather than a copy.
     */
    private List<PoiItem> poiItems;
    private Context context;

    private OnLocationClickListener itemClickListener=null;

    public interface OnLocationClickListener{
        public void onLocationClick(int position, String locationName, LatLonPoint point);
    }

    public ReleaseDynamicLocationInfoAdapter(Context context,List<PoiItem> poiItems){

        this.context=context;

        if(poiItems == null || poiItems.size() <= 0){
            this.poiItems=new ArrayList<>();
        }else {
            this.poiItems=poiItems;
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // parent is still passed so the inflater can build the row's layout params from it.
        View view= LayoutInflater.from(context)
                .inflate(R.layout.adapter_dynamic_info_item,parent,false);
        MyViewHolder holder=new MyViewHolder(view);

        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView=(TextView)itemView.findViewById(R.id.tv_dynamic_info_text);
        }
    }

    public void bindItem(MyViewHolder holder, final int position) {

        holder.textView.setText(poiItems.get(position).getTitle());

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){

                    // The title and coordinates are read from the list when the click happens, not
                    // copied at bind time.
                    itemClickListener.onLocationClick(position,poiItems.get(position).getTitle(),poiItems.get(position).getLatLonPoint());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return poiItems == null ? 0 : poiItems.size();

    }
    public void setItemClickListener(OnLocationClickListener clickListener){

        this.itemClickListener=clickListener;
    }

    public void replaceItems(List<PoiItem> addList){
        // A null or empty result set leaves the current rows untouched.
        if(addList != null&&addList.size()>0){
            this.poiItems.clear();
            this.poiItems.addAll(addList);
            notifyDataSetChanged();
        }

    }

    public void clear(){
        poiItems.clear();
        notifyDataSetChanged();

    }
}
