/*
 * Shows product option groups. Each group has a class name, a required or optional suffix, and a
 * flow layout with one checkbox per option. The selection state lives on each option bean:
 * renderModels rebuilds the checkboxes from it on every bind, and updateSelection writes taps back
 * to it, so a group never ends up with more than one option selected. The selection listener is
 * called after every render and every tap, and it receives the group's isNeed code.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.productModel;
import com.midezo.ft.view.SkuFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommodityModelAdapter extends RecyclerView.Adapter<CommodityModelAdapter.MyViewHolder> {

    /**
     * A non-empty constructor list is kept by reference, and selection changes are written into
     * its option beans.
     */
    private       List<productModel.ResdataBean> models;
    private final Context                          context;
    private OnModelSelectedListener onModelSelectedListener = null;
    private OnModelClickListener      onModelClickListener   = null;
    public CommodityModelAdapter(Context context, List<productModel.ResdataBean> models) {
        this.context = context;
        if (models != null && models.size() > 0) {
            this.models = models;
        }
        else {
            this.models = new ArrayList<>();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_listview_property, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The suffix is chosen by isNeed: "1" shows the required marker and any other value the
        // optional one.
        holder.typeName.setText(models.get(position).getClassName()+(models.get(position).getIsNeed().equals("1") ? "  (必选)" : "  (可选)"));
        renderModels(models.get(position).getModel(),holder.propertyLayout, models.get(position).getIsNeed());
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current groups stay.
     */
    public void replaceModels(List<productModel.ResdataBean> modelList) {
        if (modelList != null && modelList.size() > 0) {
            models.clear();
            models.addAll(modelList);
            notifyDataSetChanged();
        }
    }

    public void setOnModelSelectedListener(OnModelSelectedListener listener) {
        this.onModelSelectedListener = listener;
    }

    /**
     * The full refresh after notifyItemRemoved makes the remaining groups rebind their checkboxes.
     */
    public void removeModel(int position) {
        models.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setOnModelClickListener(OnModelClickListener listener) {
        this.onModelClickListener = listener;
    }

    public interface OnModelClickListener {
        void onModelClick(View view, String id);
    }

    public interface OnModelSelectedListener {
        void onModelSelected(String id);
    }

    private void renderModels(final List<productModel.ResdataBean.ModelBean> modelBeans, final SkuFlowLayout layout,final String isNeed) {
        // Recycled holders keep their old checkboxes, so the layout is emptied before the options
        // are added again.
        layout.removeAllViews();
        boolean hasSelection = false;
        // This first pass only checks whether any option in the group is already selected.
        for (productModel.ResdataBean.ModelBean bean : modelBeans) {
            if (bean.isSelected()) {
                hasSelection = true;
            }
        }
        // A stored selection is kept on rebind. A group with nothing selected starts with only the
        // first option checked when required, or with none when optional.
        for (int i = 0; i < modelBeans.size(); i++) {
            // The checkbox is inflated without a parent and is attached by addView at the end of
            // the loop.
            final CheckBox checkBox = (CheckBox)View.inflate(context, R.layout.item_flowlayout_bill, null);
            checkBox.setText(modelBeans.get(i).getModelName());
            if(modelBeans.get(i).isSelected()){
                checkBox.setChecked(true);
                modelBeans.get(i).setSelected(true);
            }
            else {
                checkBox.setChecked(false);
                modelBeans.get(i).setSelected(false);
            }

            // A required group with nothing selected starts with its first option checked; the
            // other options are already unchecked above.
            if (!hasSelection && isNeed.equals("1") && i == 0) {
                checkBox.setChecked(true);
                modelBeans.get(i).setSelected(true);
            }
            // The loop index is copied to a final so the click handler can capture it.
            final int index = i;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelection(layout, index, modelBeans,isNeed);
                    if (onModelSelectedListener != null) {
                        onModelSelectedListener.onModelSelected(isNeed);
                    }
                }
            });
            layout.addView(checkBox);
        }
        // The listener fires once per group on every bind even without a tap; binding 3 groups
        // gives 3 calls.
        if (onModelSelectedListener != null) {
            onModelSelectedListener.onModelSelected(isNeed);
        }
    }


    // Required groups keep the tapped option checked; optional groups toggle it
    private void updateSelection(SkuFlowLayout layout, int pos,List<productModel.ResdataBean.ModelBean> modelBeans,String isNeed) {
        // The children were added in bean order, so child i matches bean i. The checkbox has
        // already toggled itself before onClick runs, so every state is set explicitly here. In an
        // optional group with A selected, tapping A clears it; tapping B then checks B and clears
        // A. In a required group, tapping the checked option leaves it checked.
        for (int i = 0; i < layout.getChildCount(); i++) {
            CheckBox checkBox  = (CheckBox)layout.getChildAt(i);
            if (pos == i) {
                if (isNeed.equals("1")) {
                    checkBox.setChecked(true);
                    modelBeans.get(i).setSelected(true);
                } else {
                    if (modelBeans.get(i).isSelected()) {
                        checkBox.setChecked(false);
                        modelBeans.get(i).setSelected(false);
                    } else {
                        checkBox.setChecked(true);
                        modelBeans.get(i).setSelected(true);
                    }
                }
            } else {
                checkBox.setChecked(false);
                modelBeans.get(i).setSelected(false);
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        SkuFlowLayout propertyLayout;

        public MyViewHolder(View view) {
            super(view);
            typeName = view.findViewById(R.id.tv_type_name);
            propertyLayout = view.findViewById(R.id.layout_property);
        }
    }



}
