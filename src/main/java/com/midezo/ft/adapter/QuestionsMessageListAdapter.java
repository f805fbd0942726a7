/*
 * Shows a paged list of question messages, each row with nickname, question, answer, time and an
 * avatar loaded through Glide. Tapping a row sends its adapter position and ask id to the item
 * listener. Pages arrive through addMessages, which appends them and sets noMoreData once a page
 * is shorter than pageSize. clearMessages resets both the list and that flag for a fresh load.
 * getPageCount gives the number of full pages currently held.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionsMessageListAdapter extends RecyclerView.Adapter {

    private final AppPreferences appPreferences;
    private final Context context;
    private List<MessageModel.ResdataBean> messages;
    private ItemClickListener itemClickListener = null;
    private ViewClickListener viewClickListener = null;
    /**
     * Starts false and becomes true when a short page arrives. Only clearMessages sets it back to
     * false.
     */
    boolean noMoreData;
    /**
     * Used both to detect the last page and to count pages. It must stay positive, because
     * getPageCount divides by it.
     */
    int pageSize = 10;
    private final RequestOptions headOptions;

    public QuestionsMessageListAdapter(Context context, List<MessageModel.ResdataBean> messages) {
        this.context = context;
        if (messages != null && messages.size() > 0) {
            this.messages = messages;
        } else {
            this.messages = new ArrayList<>();
        }
        this.noMoreData = false;
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        // Held as a field but not read anywhere in this class.
        appPreferences = AppPreferences.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_questions_meaasge_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(final QuestionsMessageListAdapter.MyViewHolder holder, final int position) {

        holder.nameText.setText(messages.get(position).getNickname());
        holder.titleText.setText(messages.get(position).getAsk());
        holder.answerText.setText(messages.get(position).getAnswer());
        holder.timeText.setText(messages.get(position).getTime());

        com.bumptech.glide.Glide.with(context)
                .load(messages.get(position).getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);

        // The item listener is called without a null check, so setItemClickListener must be called
        // before any row can be tapped.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken from getAdapterPosition at click time, while the ask id
                // comes from the item at the position captured at bind time.
                itemClickListener.onItemClick(holder.getAdapterPosition(), messages.get(position).getParams().getAskId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * With pageSize 10, a page of 10 leaves noMoreData false and a page of 7 sets it true. An
     * empty or null page is ignored, so it never sets the flag.
     */
    public void addMessages(List<MessageModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            messages.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    /**
     * 设置item点击监听
     *
     * @param itemClickListener 监听
     */
    public void setItemClickListener(QuestionsMessageListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 移除item
     *
     * @param position 位置
     */
    public void removeMessage(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list. The item is removed
        // before RecyclerView is notified.
        messages.remove(position);
        this.notifyItemRemoved(position);
        this.notifyDataSetChanged();
    }

    /**
     * 判断recyclerView是否已经加载完数据
     */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Integer division by pageSize. For example, with pageSize 10, 25 messages give 2.
        return messages.size() / pageSize;
    }

    /**
     * 清除所有数据
     */
    public void clearMessages() {
        // Also resets noMoreData so that paging can start again from the first page.
        messages.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    /**
     * 设置控件点击监听
     *
     * @param viewClickListener 监听
     */
    public void setViewClickListener(QuestionsMessageListAdapter.ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Caches the row's views so each bind can set text and images without searching the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView headImage;
        RelativeLayout layout;
        TextView nameText, titleText, answerText, timeText;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_questions_message_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_questions_message_name);
            titleText = (TextView) itemView.findViewById(R.id.tv_questions_message_title);
            answerText = (TextView) itemView.findViewById(R.id.tv_questions_message_answer);
            timeText = (TextView) itemView.findViewById(R.id.tv_questions_message_time);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_questions_message_layout);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, String id);
    }

    public interface ViewClickListener {
        void onViewClick(View v, String id);
    }

}
