/*
 * Lists coterie entries as rows with a cover image, name, member count, the latest dynamic and a
 * join button. A tap on the join button goes to OnJoinClickListener with the coterie id and its
 * isJoin flag as read at tap time. A tap on the row goes to OnCoterieItemClickListener with the
 * coterie id. A notify carrying any payload restyles only the join button from the row's current
 * isJoin value. Rows arrive in pages through appendData, which sets lastPage on a short page, and
 * clear resets both the rows and the flag.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendcommPersonalCoterieModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCircleListAdapter extends RecyclerView.Adapter<UserCircleListAdapter.MyViewHolder> {
    /**
     * Holds the caller's list object when it is non-empty, otherwise a new empty list, so it is
     * never null.
     */
    private List<sendcommPersonalCoterieModel.ResdataBean> items;
    private final Context context;
    /**
     * Shared by the cover image and the author head image: centre crop, with head_portrait while
     * loading and on failure.
     */
    private final RequestOptions requestOptions;
    private OnJoinClickListener joinListener = null;
    private OnCoterieItemClickListener itemListener = null;
    private OnCoterieViewClickListener viewListener = null;
    /**
     * Set by appendData on a page shorter than pageSize, and cleared only by clear.
     */
    boolean lastPage;
    /**
     * Page length used both to detect the last page and as the divisor in getPageCount, so it must
     * not be zero.
     */
    int pageSize = 10;
    private long pendingId;

    public UserCircleListAdapter(Context context, List<sendcommPersonalCoterieModel.ResdataBean> items) {
        this.context = context;

        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        this.lastPage = false;

        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_find_ciecle_list_item, parent, false);
        return new MyViewHolder(view);
    }

    // With a payload only the join button is refreshed
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, so the work goes to the two-argument overload.
        // Any payload, whatever its content, updates only the join button. The cover and head
        // images are not requested again, and the text views are left untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (items.get(position).getIsJoin().equals("0")) {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.joinButton.setText("加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.joinButton.setText("已加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide.with(context).load(items.get(position).getCoterieImage()).apply(requestOptions).into(holder.coterieImage);
        holder.coterieName.setText(items.get(position).getCoterieName());
        holder.personAmount.setText(items.get(position).getCoteriePeopleNum());
        // The dynamic section is shown only when its article id is non-empty according to
        // CommonUtils.isEmpty. getDynamic must not return null on either path.
        if (!CommonUtils.isEmpty(items.get(position).getDynamic().getArticleId())){
            holder.headImage.setVisibility(View.VISIBLE);
            holder.nickName.setVisibility(View.VISIBLE);
            Glide.with(context).load(items.get(position).getDynamic().getHeadimg()).apply(requestOptions).into(holder.headImage);
            holder.nickName.setText(items.get(position).getDynamic().getNickname());
            holder.timeText.setText(items.get(position).getDynamic().getUpdateTime());
            holder.contentText.setText(items.get(position).getDynamic().getContent());
        }else {
            holder.headImage.setVisibility(View.GONE);
            holder.nickName.setVisibility(View.GONE);
            holder.timeText.setText("");
            holder.contentText.setText("");
        }

        // Same styling as the payload path in the other onBindViewHolder. Both must stay in step,
        // or a payload refresh and a full bind would draw the button differently.
        if (items.get(position).getIsJoin().equals("0")) {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.joinButton.setText("加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_false_bg));
            holder.joinButton.setText("已加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        // The coterie id and isJoin are read from the list when tapped, not when bound. The
        // listener therefore gets the flag as it stands at that moment, at the position captured
        // at bind time.
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (joinListener != null) {
                    joinListener.onJoinClick(position, items.get(position).getCoterieId(), items.get(position).getIsJoin());
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, items.get(position).getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView coterieImage;
        TextView coterieName, personAmount, joinButton, nickName, timeText, contentText;
        RelativeLayout itemLayout, replyLayout;
        ImageView extraImage;
        RoundedImageView headImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            coterieImage = (RoundedImageView) itemView.findViewById(R.id.ri_circle_list_image);
            coterieName = (TextView) itemView.findViewById(R.id.tv_circle_list_nick_name);
            personAmount = (TextView) itemView.findViewById(R.id.tv_circle_list_person_amount);
            joinButton = (TextView) itemView.findViewById(R.id.tv_circle_list_attention);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_list_layout);
            replyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_list_reply_layout);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_list_head);
            nickName = (TextView) itemView.findViewById(R.id.tv_circle_list_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_list_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_circle_list_info);

        }
    }

    /**
     * Adds a page after the current rows and redraws. Null or empty input changes nothing and
     * never sets lastPage. With pageSize 10, a page of 7 entries sets lastPage and a page of 10
     * does not.
     */
    public void appendData(List<sendcommPersonalCoterieModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();

            //判断是否加载最后一页，size 小于pageSize,就标识最后一页
            if (list.size() < pageSize) {
                lastPage = true;
            }
        }
    }

    public interface OnJoinClickListener {
        void onJoinClick(int position, String coterieId, String isJoin);
    }

    public void setOnJoinClickListener(OnJoinClickListener listener) {
        joinListener = listener;
    }

    public interface OnCoterieItemClickListener {
        void onItemClick(int position, String coterieId);
    }

    public void setOnItemClickListener(OnCoterieItemClickListener listener) {
        itemListener = listener;
    }

    public interface OnCoterieViewClickListener {
        void onViewClick(View view, String coterieId);
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Counts full pages only, using integer division. With pageSize 10, 25 items give 2 and 9
     * items give 0. The same figure is written to the log before it is returned.
     */
    public int getPageCount() {
        Log.i("qaz", "getPage: " + items.size() / pageSize);
        return items.size() / pageSize;
    }

    /**
     * Empties the rows and clears lastPage so paging can start again from the first page. A list
     * passed to the constructor is emptied as well, since the adapter holds that same object.
     */
    public void clear() {
        items.clear();
        lastPage = false;
        notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnCoterieViewClickListener listener){
        viewListener = listener;
    }
}
