/*
 * Shows paged notifications about activity on the user's posts. Each row has a nickname, time,
 * avatar and media thumbnail, and a body chosen by type id: "1" is a comment on a post, and any
 * other value is a reply that shows both the user's own comment and the reply. A tap on the row
 * sends the type, article id and comment id to the reply listener. addMessages appends pages and
 * sets noMoreData when a page is short, and getPage divides the held count by pageSize.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageListAdapter extends RecyclerView.Adapter<CommentMessageListAdapter.MyViewHolder> {

    private final Context                         context;
    private final com.bumptech.glide.request.RequestOptions        requestOptions;
    /**
     * A non-empty constructor list is kept by reference, so adding, removing and clearing here
     * also change the caller's list.
     */
    private       List<MessageModel.ResdataBean> messages;
    private       OnReplyClickListener onReplyClickListener = null;
    private       OnViewClickListener  onViewClickListener  = null;
    boolean                         noMoreData;
    private final AppPreferences                      apiClient;
    int pageSize = 10;

    public CommentMessageListAdapter(Context context, List<MessageModel.ResdataBean> messages) {
        this.context = context;
        if (messages != null && messages.size() > 0) {
            this.messages = messages;
        }
        else {
            this.messages = new ArrayList<>();
        }
        noMoreData = false;
        // The same head-portrait placeholder options serve both the avatar and the media
        // thumbnail.
        requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        // The preferences singleton is fetched once, when the adapter is built.
        apiClient = com.midezo.ft.net.AppPreferences.getInstance();
    }

    @Override
    public CommentMessageListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_comment_meaasge_list_item, parent, false);
        return new CommentMessageListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentMessageListAdapter.MyViewHolder holder, final int position) {
        holder.nameView.setText(messages.get(position).getNickname());
        holder.timeView.setText(messages.get(position).getTime());
        com.bumptech.glide.Glide.with(context).load(messages.get(position).getHeadimg()).apply(requestOptions).into(holder.headImage);
        com.bumptech.glide.Glide.with(context).load(messages.get(position).getMediaUrl()).apply(requestOptions).into(holder.titleImage);
        // Type "1" labels the row as a comment on the post, hides the quoted-comment block and
        // shows the subtitle. Any other type labels it as a reply and fills both texts from
        // getMyComment and getComment, so those must be non-null for such rows.
        if(messages.get(position).getTypeId().equals("1")){
            holder.indexView.setText("评论了你的动态");
            holder.commentLayout.setVisibility(View.GONE);
            holder.answerView.setText(messages.get(position).getSubtitle());
        }else {
            holder.indexView.setText("回复了你的动态");
            // Both text fields are set on every bind, because a recycled row may still hold text
            // from an earlier message of either type.
            holder.commentInfoView.setText(messages.get(position).getMyComment().getContent());
            holder.answerView.setText(messages.get(position).getComment().getContent());
            holder.commentLayout.setVisibility(View.VISIBLE);
        }
        holder.questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets getAdapterPosition, the row's current index at tap time, while
                // the type and ids come from the bind-time position captured in the closure.
                onReplyClickListener.onReplyClick(holder.getAdapterPosition(),messages.get(position).getTypeId(), messages.get(position).getParams().getArticleId(),messages.get(position).getParams().getCommentId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * With pageSize 10, a page of 4 messages sets noMoreData. A null or empty page changes
     * nothing.
     */
    public void addMessages(List<MessageModel.ResdataBean> messageList) {
        if (messageList != null && messageList.size() > 0) {
            messages.addAll(messageList);
            notifyDataSetChanged();
            if (messageList.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.onReplyClickListener = listener;
    }

    /**
     * The index must be within 0..size-1 or remove throws. The full refresh after
     * notifyItemRemoved rebinds the remaining rows, so their click closures capture the shifted
     * positions.
     */
    public void removeItem(int position) {
        messages.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * For example, 30 messages with pageSize 10 gives page 3.
     */
    public int getPage() {
        return messages.size() / pageSize;
    }

    public void clear() {
        // Clearing also resets noMoreData so a fresh load can page again.
        messages.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public interface OnReplyClickListener {
        void onReplyClick(int position,String typeId, String articleId, String commentId);
    }
    public interface OnViewClickListener {
        void onViewClick(View view,String id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView answerView;
        TextView commentInfoView;
        TextView indexView;
        RoundedImageView headImage;
        RoundedImageView titleImage;
        RelativeLayout questionLayout;
        RelativeLayout commentLayout;

        public MyViewHolder(View view) {
            super(view);
            headImage = view.findViewById(R.id.iv_questions_message_head);
            nameView = view.findViewById(R.id.tv_questions_message_name);
            titleImage = view.findViewById(R.id.tv_questions_message_title);
            answerView = view.findViewById(R.id.tv_questions_message_answer);
            timeView = view.findViewById(R.id.tv_questions_message_time);
            commentInfoView = view.findViewById(R.id.tv_comment_message_info);
            indexView = view.findViewById(R.id.tv_questions_message_index);
            questionLayout = view.findViewById(R.id.rl_questions_message_layout);
            commentLayout = view.findViewById(R.id.rl_comment_message_layout);
        }
    }
}
