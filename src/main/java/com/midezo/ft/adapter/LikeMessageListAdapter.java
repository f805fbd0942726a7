/*
 * Shows a list of like notifications in a RecyclerView, one row per MessageModel.ResdataBean, and
 * supports loading page by page. The host appends each fetched page through addData, which sets
 * noMoreData once a page comes back shorter than pageSize, and reads hasNoMoreData and
 * getPageCount to decide whether and which page to request next. Binding picks the row style from
 * the item's typeId, and a row tap reports the item's type and ids to the OnItemActionListener
 * registered through setOnItemActionListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.MessageModel;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LikeMessageListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for all rows. The constructor stores the caller's list when it is non-empty, so
     * later addData, removeItem and clearData change that same list object.
     */
    private List<MessageModel.ResdataBean> dataList;
    private final Context context;
    private final AppPreferences apiClient;
    private OnItemActionListener actionListener = null;
    private OnCommentClickListener commentListener = null;
    private final RequestOptions headOptions;
    private RequestOptions levelOptions;
    /**
     * Set by addData when a page is shorter than pageSize, and reset only by clearData.
     */
    boolean noMoreData;
    /**
     * Expected rows per page, used both to detect the last page in addData and to compute
     * getPageCount.
     */
    int pageSize = 10;

    public LikeMessageListAdapter(Context context, List<MessageModel.ResdataBean> dataList) {
        this.context = context;
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        noMoreData = false;
        // Shared by the avatar and the row picture, so both show the head portrait image while
        // loading or on error.
        headOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        levelOptions = new RequestOptions()
                .placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        apiClient = AppPreferences.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindViewHolder((MyViewHolder) viewHolder, i);
    }

    /**
     * Every row inflates the same layout, and the view type argument is not consulted.
     */
    public MyViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        inflate = LayoutInflater.from(context).inflate(R.layout.adapter_like_meaasge_list_item, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    /**
     * Chooses one of three row styles from typeId. Every branch sets the visibility of the
     * picture, title and answer views explicitly, because recycled holders keep whatever the
     * previous row left.
     */
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        //名字
        holder.nameView.setText(dataList.get(position).getNickname());
        //时间
        holder.timeView.setText(dataList.get(position).getTime());
        //头像
        Glide.with(context).load(dataList.get(position).getHeadimg()).apply(headOptions).into(holder.headImage);
        //按类型显示
        if (dataList.get(position).getTypeId().equals("3")) {
            //动态
            holder.indexView.setText("赞了你的动态");
            // Type "3" (post) shows only the picture, loaded from getMediaUrl.
            holder.picImage.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.answerView.setVisibility(View.GONE);
            Glide.with(context).load(dataList.get(position).getMediaUrl()).apply(headOptions).into(holder.picImage);
        } else if (dataList.get(position).getTypeId().equals("12")) {
            //回答
            holder.picImage.setVisibility(View.GONE);
            // Type "12" (answer) puts the question in titleView and the answer text in answerView,
            // with no picture.
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(dataList.get(position).getAsk());
            holder.answerView.setVisibility(View.VISIBLE);
            holder.answerView.setText(dataList.get(position).getAnswer());
            holder.indexView.setText("赞了你的回答");
        } else {
            //评论
            Glide.with(context).load(dataList.get(position).getMediaUrl()).apply(headOptions).into(holder.picImage);
            // Any other typeId lands here as a comment like, so getMyComment() must return a
            // non-null object for such items.
            holder.answerView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.picImage.setVisibility(View.VISIBLE);
            holder.answerView.setText(dataList.get(position).getMyComment().getContent());
            holder.indexView.setText("赞了你的评论");
        }
        //item
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionListener must be set before any row can be tapped, since it is called
                // without a null check. The position passed is the holder's position at click
                // time. The ids come from the position captured when the row was bound.
                actionListener.onItemAction(holder.getAdapterPosition(), dataList.get(position).getTypeId(), dataList.get(position).getParams().getArticleId(),dataList.get(position).getParams().getAskId(),dataList.get(position).getParams().getCommentId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Appends a fetched page and refreshes the whole list. With pageSize 10, a page of 7 sets
     * noMoreData and a page of 10 leaves it false. A null or empty page changes nothing, so it
     * does not mark the end either.
     */
    public void addData(List<MessageModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Removes the row at position. The position must be within 0..size-1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public boolean hasNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Takes effect from the next addData call. A value of 0 makes getPageCount throw
     * ArithmeticException from the division.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division by pageSize: with pageSize 10, 19 rows give 1 and 20 rows give 2.
     */
    public int getPageCount() {
        return dataList.size() / pageSize;
    }

    /**
     * Empties the list and resets noMoreData, so paging can start again from the first page.
     */
    public void clearData() {
        dataList.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.commentListener = listener;
    }



    /**
     * Receives the tapped row's adapter position, its typeId, and the article, ask and comment ids
     * read from getParams().
     */
    public interface OnItemActionListener {
        void onItemAction(int position, String typeId, String  articleId, String  askId, String commentId);
    }

    public interface OnCommentClickListener{
        void onCommentClick(View v, String reply_id);
    }

    /**
     * Holds the row's views, looked up once by id when the holder is created and reused for every
     * later bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;
        RoundedImageView picImage;
        TextView nameView;
        TextView timeView;
        TextView indexView;
        TextView titleView;
        TextView answerView;
        RelativeLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_questions_message_head);
            picImage = (RoundedImageView) itemView.findViewById(R.id.rv_questions_message_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_questions_message_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_questions_message_title);
            answerView = (TextView) itemView.findViewById(R.id.tv_questions_message_answer);
            timeView = (TextView) itemView.findViewById(R.id.tv_questions_message_time);
            indexView = (TextView) itemView.findViewById(R.id.tv_questions_message_index);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_questions_message_layout);
        }
    }
}
