/*
 * Shows category names in a column and keeps one selected index. The selected row gets the accent
 * colour and the selected view state; the rest get the plain text colour. A tap moves the
 * selection, redraws only the two affected rows and reports the new category. setItems starts over
 * with the first row selected. That first selection is never reported, so the caller loads the
 * first category's content itself.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendCommClubClassModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Left column of circle categories. One row is selected at a time, the first one at the start; a
 * tap selects another row and reports its category id.
 */
public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.MyViewHolder> {

    private final Context context;
    private List<sendCommClubClassModel.ResdataBean> items;
    /**
     * Index of the highlighted row, reset to 0 by setItems. With an empty list it points at no
     * row, which is harmless since nothing binds.
     */
    private int selectedPosition = 0;
    private OnLeftMenuSelectListener leftMenuSelectListener = null;

    public LeftMenuAdapter(Context context, List<sendCommClubClassModel.ResdataBean> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<sendCommClubClassModel.ResdataBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_left_menu_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getClassName());
        boolean selected = position == selectedPosition;
        holder.nameView.setSelected(selected);
        holder.nameView.setTextColor(context.getResources().getColor(selected ? R.color.essential_colour : R.color.blackText));
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A tap on the row that is already selected is ignored and not reported, as is a
                // tap during a pending removal.
                if (position == RecyclerView.NO_POSITION || position == selectedPosition) {
                    return;
                }
                int previous = selectedPosition;
                selectedPosition = position;
                // Both rows must rebind. Moving from 0 to 3 clears row 0's highlight and sets row
                // 3's, without redrawing the whole list.
                notifyItemChanged(previous);
                notifyItemChanged(position);
                if (leftMenuSelectListener != null) {
                    // Reported only after the highlight has moved, with the row index and that
                    // row's category id.
                    leftMenuSelectListener.onLeftMenuSelected(position, items.get(position).getCoterieClassId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows these categories with the first one selected. */
    public void setItems(List<sendCommClubClassModel.ResdataBean> list) {
        this.items = list != null ? list : new ArrayList<sendCommClubClassModel.ResdataBean>();
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setOnLeftMenuSelectListener(OnLeftMenuSelectListener listener) {
        this.leftMenuSelectListener = listener;
    }

    public interface OnLeftMenuSelectListener {
        void onLeftMenuSelected(int position, String classId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_left_menu_name);
        }
    }
}
