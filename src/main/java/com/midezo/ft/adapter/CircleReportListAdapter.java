/*
 * Lists report reasons as checkable rows, tracks which reason type ids are checked and reports
 * each toggle to a listener. Checked state lives in a set keyed by type id rather than in the
 * views, so it survives row recycling and list refreshes. The listener must be set before the user
 * can toggle any box.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendreportTypeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CircleReportListAdapter extends RecyclerView.Adapter {
    private ReportListener reportListener = null;
    public interface ReportListener {
        void onReportChecked(int position, String id, boolean voted);
    }
    private List<sendreportTypeModel.ResdataBean> reports;
    /**
     * Holds the type ids of checked rows; neither clear nor replaceReports touches it, so checks
     * persist across list changes.
     */
    private final Set<String> checkedTypeIds = new HashSet<>();

    private final Context context;
    private final com.bumptech.glide.request.RequestOptions imageOptions;

    /**
     * A non-empty list is kept by reference, so replaceReports, clear and removeItem also change
     * the caller's list.
     */
    public CircleReportListAdapter(Context context, List<sendreportTypeModel.ResdataBean> reports) {
        this.context = context;
        if (reports != null && reports.size() > 0) {
            this.reports = reports;
        } else {
            this.reports = new ArrayList<>();
        }
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindReport((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.adapter_circle_report_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindReport( final MyViewHolder holder,final  int position) {
        holder.nameView.setText(reports.get(position).getTypeName());
        // The old listener is detached before the box is restored from the set. Otherwise
        // setChecked on a recycled holder would fire the previous row's handler and add or remove
        // the wrong type id.
        holder.selectBox.setOnCheckedChangeListener(null);
        holder.selectBox.setChecked(checkedTypeIds.contains(reports.get(position).getTypeId()));
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedTypeIds.add(reports.get(position).getTypeId());
                } else {
                    checkedTypeIds.remove(reports.get(position).getTypeId());
                }
                // Called without a null check. The position passed is the holder's current adapter
                // position, while the type id comes from the position captured at bind time.
                reportListener.onReportChecked(holder.getAdapterPosition(), reports.get(position).getTypeId(), isChecked);
            }
        });

        holder.selectBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return reports != null ? reports.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current rows stay shown.
     */
    public void replaceReports( List<sendreportTypeModel.ResdataBean> reports) {
        if (reports != null && reports.size() > 0) {
            this.reports.clear();
            this.reports.addAll(reports);

            notifyDataSetChanged();
        }
    }

    public void clear() {
        reports.clear();
        notifyDataSetChanged();
    }




    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CheckBox selectBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_report_name);

            selectBox = (CheckBox) itemView.findViewById(R.id.cb_report_select);
        }
    }
    /**
     * The full refresh after the removal notice rebinds the rows after the removed one, so their
     * handlers read the right entries.
     */
    public void removeItem(int position) {
        reports.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

}
