/*
 * Renders search suggestions of three kinds, told apart by a string typeId, and forwards a tapped
 * suggestion's ids and keyword to a listener. Each row picks its icon, title and label visibility
 * from typeId at bind time. Suggestions are swapped as a whole with replaceHints or emptied with
 * clear.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.sendcommSearchTwoModel;

import java.util.ArrayList;
import java.util.List;

public class CircleSearchHintAdapter extends RecyclerView.Adapter {
    private HintListener hintListener = null;

    private List<sendcommSearchTwoModel.ResdataBean> hints;

    private final Context context;
    private final com.bumptech.glide.request.RequestOptions imageOptions;

    /**
     * A non-empty list is kept by reference, so replaceHints and clear also change the caller's
     * list; a null or empty one is replaced by a new list.
     */
    public CircleSearchHintAdapter(Context context, List<sendcommSearchTwoModel.ResdataBean> hints) {
        this.context = context;
        if (hints != null && hints.size() > 0) {
            this.hints = hints;
        } else {
            this.hints = new ArrayList<>();
        }
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .override(50, 50)
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHint((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.adapter_search_circle_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindHint(final MyViewHolder holder, final int position) {
        // The listener is optional. Its handler passes coterieId, keyword, userId and typeId
        // together, leaving the receiver to pick the ones that match the suggestion's kind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hintListener != null)
                    hintListener.onHintSelected(position, hints.get(position).getCoterieId(),hints.get(position).getKeyword(),hints.get(position).getUserId(),hints.get(position).getTypeId());
            }
        });
        // typeId must not be null. "1" shows the circle icon with the coterie name and its
        // nickname label, and "2" shows the person icon with the user's nickname and no label. "3"
        // hides both the icon and the label and shows only the keyword. Any other value sets no
        // view at all.
        if (hints.get(position).getTypeId().equals("1")){
            holder.iconView.setImageResource(R.mipmap.my_circle_icon);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.labelView.setVisibility(View.VISIBLE);
            holder.nameView.setText(hints.get(position).getCoterieName());
            holder.labelView.setText(hints.get(position).getCoterieNickName());
        }else if (hints.get(position).getTypeId().equals("2")){
            holder.iconView.setImageResource(R.mipmap.search_person_icon);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.labelView.setVisibility(View.GONE);
            holder.nameView.setText(hints.get(position).getNickname());
        }else if (hints.get(position).getTypeId().equals("3")){
            holder.iconView.setVisibility(View.GONE);
            holder.labelView.setVisibility(View.GONE);
            holder.nameView.setText(hints.get(position).getKeyword());
        }

    }

    @Override
    public int getItemCount() {
        return hints != null ? hints.size() : 0;
    }


    public void selectHint(sendcommSearchTwoModel.ResdataBean hint) {
    }

    /**
     * A null or empty list is ignored and the current suggestions stay shown; otherwise the held
     * list is emptied and refilled in place.
     */
    public void replaceHints(List<sendcommSearchTwoModel.ResdataBean> hints) {
        if (hints != null && hints.size() > 0) {
            this.hints.clear();
            this.hints.addAll(hints);

            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list the adapter holds, which is the caller's own list when a non-empty one was
     * passed to the constructor.
     */
    public void clear() {
        hints.clear();
        notifyDataSetChanged();
    }


    public interface HintListener {
        void onHintSelected(int position, String coterieId,String keyword,String userId,String  typeId);
    }


    public void setHintListener(HintListener hintListener) {
        this.hintListener = hintListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView iconView;
        TextView nameView,labelView;
        public MyViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            labelView = (TextView) itemView.findViewById(R.id.tv_my_friend_label);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.child_item_linear);
        }
    }

}
