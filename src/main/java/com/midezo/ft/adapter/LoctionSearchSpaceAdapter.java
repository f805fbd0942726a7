/*
 * Shows a drop-down list of class names, one per sendCommClubClassModel.ResdataBean, and marks the
 * selected entry with dark text and the select icon on the right. The host sets the chosen row
 * with setSelectedPosition, which refreshes all rows, and learns of taps through
 * OnItemClickListener, which receives the class name and class id. replaceData swaps in a new set
 * of classes, while initialPosition is only stored and returned for the host.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommClubClassModel;

import java.util.ArrayList;
import java.util.List;

public class LoctionSearchSpaceAdapter extends RecyclerView.Adapter {

    private List<sendCommClubClassModel.ResdataBean> dataList;
    private final Context context;
    private OnItemClickListener onItemClickListener = null;
    /**
     * 0 means the first row starts out marked, and -1 turns the marking off entirely in
     * bindViewHolder.
     */
    private int selectedPosition = 0;//默认选中第一项
    private int initialPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((MyViewHolder) viewHolder, i);
    }

    public LoctionSearchSpaceAdapter(Context context, List<sendCommClubClassModel.ResdataBean> dataList) {
        this.context = context;
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
    }

    /**
     * Refreshes every row so both the old and the new selection are redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public MyViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        inflate = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameView.setText(dataList.get(position).getClassName());
        // With selectedPosition -1 neither branch runs, so a recycled view keeps the color and
        // icon from its last bind.
        if(selectedPosition != -1){
            // The selected row gets the unified_black color and the select icon as its right
            // drawable. Every other row goes back to colorText with no drawable.
            if (selectedPosition == position) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.unified_black));
                Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.select_sel_icon);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            }else{
                holder.nameView.setTextColor(context.getResources().getColor(R.color.colorText));
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            // Reports the layout position at click time, while the name and id come from the
            // position captured at bind.
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition(),dataList.get(position).getClassName(),dataList.get(position).getCoterieClassId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * 数据替换
     *
     * @param list
     */
    public void replaceData(List<sendCommClubClassModel.ResdataBean> list) {
        // Null or empty input is ignored. selectedPosition is kept as is, so the same index is
        // marked in the new list.
        if (list != null && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清楚数据
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position,String name ,String id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    /**
     * Only stored. Nothing in this adapter reads it besides getInitialPosition.
     */
    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }
}
