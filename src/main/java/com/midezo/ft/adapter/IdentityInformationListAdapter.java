/*
 * Binds a fixed list of field-name and answer pairs, one row each; the adapter offers no way to
 * replace the list.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.uploadActionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up form of one member, read only: one row per field with its name and the member's
 * answer.
 */
public class IdentityInformationListAdapter extends RecyclerView.Adapter<IdentityInformationListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held as given, not copied, and never reassigned, so a caller that changes it must notify the
     * adapter itself. A null list becomes empty and nothing is shown.
     */
    private final List<uploadActionModel> items;

    public IdentityInformationListAdapter(Context context, List<uploadActionModel> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<uploadActionModel>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_identity_information_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows keep no state of their own, so each bind sets both texts from the item at this
        // position.
        holder.keyText.setText(items.get(position).getKey());
        holder.valueText.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView keyText;
        TextView valueText;

        public MyViewHolder(View itemView) {
            super(itemView);
            keyText = (TextView) itemView.findViewById(R.id.tv_identity_information_key);
            valueText = (TextView) itemView.findViewById(R.id.tv_identity_information_value);
        }
    }
}
