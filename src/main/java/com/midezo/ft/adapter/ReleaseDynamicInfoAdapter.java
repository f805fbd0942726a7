/*
 * Shows a list of coterie entries as single text rows, each displaying the coterie name. Clicking
 * a row reports its position, name and id to a listener registered with setItemClickListener.
 * RecyclerView drives onCreateViewHolder and onBindViewHolder, which delegate to
 * createItemViewHolder and bindItem, and both read the one backing list. replaceItems and clear
 * change that list in place and then call notifyDataSetChanged.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommFindCoterieModel;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicInfoAdapter extends RecyclerView.Adapter<ReleaseDynamicInfoAdapter.MyViewHolder> {

    /**
     * Never null after construction. When the caller passes a non-empty list, that same list
     * object is kept, so replaceItems and clear also change the caller's list.
     */
    private List<sendCommFindCoterieModel.ResdataBean> coterieList;
    private Context context;

    private OnCoterieClickListener itemClickListener=null;

    public interface OnCoterieClickListener{
        public void onItemClick(int position,String coterieName,String coterieId);
    }

    public ReleaseDynamicInfoAdapter(Context context,List<sendCommFindCoterieModel.ResdataBean> coterieList){

        this.context=context;

        // A null or empty argument is replaced by a fresh ArrayList, so later clear and addAll
        // calls work on a list of the adapter's own.
        if(coterieList == null || coterieList.size() <= 0){
            this.coterieList=new ArrayList<>();
        }else {
            this.coterieList=coterieList;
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

        holder.textView.setText(coterieList.get(position).getCoterieName());

        // The listener field is read when the click happens, so a listener registered after
        // binding still receives clicks from rows already on screen.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){

                    itemClickListener.onItemClick(position,coterieList.get(position).getCoterieName(),coterieList.get(position).getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return coterieList == null ? 0 : coterieList.size();

    }
    public void setItemClickListener(OnCoterieClickListener clickListener){

        this.itemClickListener=clickListener;
    }

    public void replaceItems(List<sendCommFindCoterieModel.ResdataBean> addList){
        // Null or empty input is ignored and the old rows stay; call clear to empty the list.
        if(addList != null&&addList.size()>0){
            this.coterieList.clear();
            this.coterieList.addAll(addList);
            notifyDataSetChanged();
        }

    }

    public void clear(){
        coterieList.clear();
        notifyDataSetChanged();

    }
}
