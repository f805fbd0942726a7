/*
 * Shows editable action tags followed by one trailing add-tag cell. getItemViewType marks the
 * final position as TYPE_ADD_TAG, createItemViewHolder inflates a separate layout for it, and
 * bindItem uses the same last-position test to decide which views to wire. Tapping a tag flips its
 * isSelect flag between "1" and "0" on the shared model and notifies OnTagSelectListener. The
 * first two tags only show a toast when tapped. Tapping the add cell notifies
 * OnAddTagClickListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.ActionTagModel;
import com.midezo.ft.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RichReleaseDynamicInfoAdapter extends RecyclerView.Adapter<RichReleaseDynamicInfoAdapter.MyViewHolder> {

    public static final int TYPE_NONE=0;
    public static final int TYPE_ADD_TAG=1;
    public static final int TYPE_TAG=2;
    /**
     * Holds only real tags and has no entry for the add cell. For every position below
     * getItemCount()-1, the adapter position equals the list index.
     */
    private List<ActionTagModel> tagList;
    private Context context;

    private OnTagSelectListener tagSelectListener=null;
    private OnAddTagClickListener addTagListener=null;

    public interface OnTagSelectListener{
        public void onTagSelected(int position);
    }
    public interface OnAddTagClickListener{
        public void onAddTagClick(int position);
    }

    public RichReleaseDynamicInfoAdapter(Context context,List<ActionTagModel> tagList){

        this.context=context;

        if(tagList == null || tagList.size() <= 0){
            this.tagList=new ArrayList<>();
        }else {
            this.tagList=tagList;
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
        View view=null;
        // viewType always comes from getItemViewType, which returns only TYPE_ADD_TAG or TYPE_TAG,
        // so only these two cases occur.
        switch (viewType){
            case TYPE_ADD_TAG:
                view= LayoutInflater.from(context)
                        .inflate(R.layout.adapter_action_add_tag_item,parent,false);
                break;
            case TYPE_TAG:
                view= LayoutInflater.from(context)
                        .inflate(R.layout.adapter_action_tag_item,parent,false);
                break;
        }
        MyViewHolder holder=new MyViewHolder(view);

        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Both views are looked up for every layout. bindItem uses addTagText only for the add
         * cell and tagNameText only for tag rows.
         */
        TextView tagNameText;
        TextView addTagText;
        public MyViewHolder(View itemView) {
            super(itemView);
            tagNameText=(TextView)itemView.findViewById(R.id.tv_action_tag_name);
            addTagText=(TextView)itemView.findViewById(R.id.tv_action_add_tag);
        }
    }

    public void bindItem(MyViewHolder holder, final int position) {

        // Example: with three tags getItemCount is 4, so position 3 is the add cell and positions
        // 0 to 2 read tagList.
        if(position == getItemCount()-1){
            holder.addTagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(addTagListener != null){
                        addTagListener.onAddTagClick(position);
                    }
                    CommonUtils.showToast("增加标签");
                }
            });
        }else {

            holder.tagNameText.setText(tagList.get(position).getName());

            // Only the exact string "1" counts as selected. Any other value gets the unselected
            // background and text colour.
            if(tagList.get(position).getIsSelect().equals("1")){

                holder.tagNameText.setBackground(context.getResources().getDrawable(R.drawable.overall_commodity_spec_true_bg));
                holder.tagNameText.setTextColor(context.getResources().getColor(R.color.unified_black));
            }else {
                holder.tagNameText.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
                holder.tagNameText.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
            }

            holder.tagNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first two tags are fixed: tapping them shows a toast and never changes
                    // their flag or notifies the listener.
                    if(position == 0 || position ==1){
                        CommonUtils.showToast("必选项");
                    }else {

                        // The flag is changed on the model object itself, but styling is applied
                        // only in bindItem, so the new look appears once the row is bound again.
                        if(tagList.get(position).getIsSelect().equals("1")){
                            tagList.get(position).setIsSelect("0");
                        }else {
                            tagList.get(position).setIsSelect("1");
                        }

                        if(tagSelectListener != null){
                            tagSelectListener.onTagSelected(position);
                        }

                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // one extra slot at the end for the "add tag" item
        return tagList == null ? 0 : tagList.size()+1;

    }
    public void setTagSelectListener(OnTagSelectListener clickListener){

        this.tagSelectListener=clickListener;
    }
    public void setAddTagListener(OnAddTagClickListener addListener){

        this.addTagListener=addListener;
    }

    public void replaceTags(List<ActionTagModel> addList){
        // Null or empty input is ignored, so the previous tags and the add cell stay as they were.
        if(addList != null&&addList.size()>0){
            Log.i("qaz", "addList: "+addList.size());
            this.tagList.clear();
            this.tagList.addAll(addList);
            Log.i("qaz", "addList: "+this.tagList.size());
            notifyDataSetChanged();
        }

    }

    public void clear(){
        tagList.clear();
        notifyDataSetChanged();

    }

    /**
     * Must agree with the last-position test in bindItem. For example, with an empty tag list the
     * count is 1 and position 0 is the add cell.
     */
    @Override
    public int getItemViewType(int position) {

        return position == getItemCount()-1 ? TYPE_ADD_TAG : TYPE_TAG;

    }
}
