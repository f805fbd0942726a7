/*
 * Shows a form with one labelled text field per uploadActionModel. The item's key is the title and
 * is part of the hint, and its value fills the field. Each holder keeps one TextWatcher that
 * writes typed text back into the model at its bound position. Because a non-empty list passed to
 * the constructor is kept by reference, the caller's objects hold whatever the user has typed.
 * replaceItems and clear change that same list and refresh every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.uploadActionModel;

import java.util.ArrayList;
import java.util.List;

public class FillInformationListAdapter extends RecyclerView.Adapter<FillInformationListAdapter.MyViewHolder> {
    private final Context context;
    private List<uploadActionModel> items;
    private OnInformationChangeListener listener = null;
    private final com.bumptech.glide.request.RequestOptions avatarOptions;
    private final com.bumptech.glide.request.RequestOptions levelOptions;

    public interface OnInformationChangeListener {
        void onInformationChanged(int position, String key, String value, String action, String id);
    }

    /**
     * @Description: 构造函数
     */
    public FillInformationListAdapter(Context context, List<uploadActionModel> itemsData) {
        this.context = context;

        // A null or empty list becomes a new ArrayList, so replaceItems and clear always have a
        // list to modify.
        if (itemsData == null || itemsData.size() <= 0) {
            items = new ArrayList<>();
        } else {
            items = itemsData;
        }

        avatarOptions = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        levelOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fill_information_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull FillInformationListAdapter.MyViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getKey());

        holder.inputEdit.setHint("请输入" + items.get(position).getKey() + "信息");
        // typed text is written straight back into the item's value
        if (holder.textWatcher != null) {
            // The old watcher must be removed before setText. Otherwise, on a recycled view,
            // setText would fire the previous row's watcher and write this row's value into the
            // previous row's item.
            holder.inputEdit.removeTextChangedListener(holder.textWatcher);
        }
        // No watcher is attached at this point, so loading the stored value does not write it
        // back.
        holder.inputEdit.setText(items.get(position).getValue());
        // A new watcher is made for each bind and captures this position. It is kept on the holder
        // so the next bind of that view can remove it.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("qaz",s.toString());
                // Updates the model after every change, so the item holds the field's current text
                // without any separate save step.
                items.get(position).setValue(s.toString());
            }
        };
        holder.inputEdit.addTextChangedListener(holder.textWatcher);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        EditText inputEdit;
        /**
         * Null until the holder's first bind, which is why bindItem checks it before removing.
         */
        TextWatcher textWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_fill_information_title);
            inputEdit = itemView.findViewById(R.id.et_fill_information_message);

        }
    }

    /**
     * A null or empty replacement is ignored and the current fields stay; use clear to empty the
     * form.
     */
    public void replaceItems(List<uploadActionModel> replacementLingerList) {
        if (replacementLingerList == null || replacementLingerList.size() <= 0) {
            return;
        }

        items.clear();
        items.addAll(replacementLingerList);

        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnInformationChangeListener listener) {
        this.listener = listener;
    }
}
