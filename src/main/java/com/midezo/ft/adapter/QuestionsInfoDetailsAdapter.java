/*
 * Shows the answers to a question as a RecyclerView list, with each row's avatar and level badge
 * loaded through Glide, plus nickname, like count, time, content and a like icon chosen from the
 * answer's isLike flag. A full bind fills every view and re-attaches click listeners. A payload
 * bind with value 0 refreshes only the like count and icon, so the images are not reloaded. Avatar
 * taps report the position and user id, and like taps report the position, current like flag and
 * answer id. addAnswers swaps in new content and clearAnswers empties it.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendaskDetailModel;
import com.midezo.ft.net.ApiRequests;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionsInfoDetailsAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * When the constructor gets a non-empty list it keeps that list object itself, so addAnswers
     * and clearAnswers change the caller's list too.
     */
    private List<sendaskDetailModel.ResdataBean.AnswerBean> answers;
    private ItemClickListener itemClickListener = null;
    private HeadClickListener headClickListener = null;
    /**
     * Stays null until setLikeClickListener is called, and like taps do nothing while it is null.
     */
    private LikeClickListener likeClickListener = null;
    /**
     * Built once in the constructor and reused on every bind: centerCrop, with head_portrait as
     * both placeholder and error image.
     */
    private final RequestOptions headOptions;
    /**
     * Shows level_1 while the badge loads or when loading fails, and dontAnimate stops a fade each
     * time a recycled row is rebound.
     */
    private final RequestOptions levelOptions;

    public QuestionsInfoDetailsAdapter(Context context, List<sendaskDetailModel.ResdataBean.AnswerBean> answers) {
        this.context = context;
        if (answers != null && answers.size() > 0) {
            this.answers = answers;
        } else {
            this.answers = new ArrayList<>();
        }

        headOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        levelOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_question_details_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloadViewHolder((MyViewHolder) holder, position, payloads);
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is read and it
     * must be an Integer, because the cast throws for any other type. Only the value 0 is handled,
     * and any other number leaves the row unchanged.
     */
    public void bindPayloadViewHolder(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position);
        } else {
            int payload = (int) payloads.get(0);
            switch (payload) {
                case 0:

                    holder.likeText.setText(answers.get(position).getLikeNum());
                    // Uses the same icon rule as the full bind: "N" shows circle_like_icon and any
                    // other value shows circle_un_like_icon. The two branches must be kept in
                    // step.
                    if (answers.get(position).getIsLike().equals("N")) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_like_icon);
                        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.likeText.setCompoundDrawables(drawable, null, null, null);//只放左边
                        holder.likeText.setCompoundDrawablePadding(10);
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_un_like_icon);
                        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.likeText.setCompoundDrawables(drawable, null, null, null);//只放左边
                        holder.likeText.setCompoundDrawablePadding(10);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {

        com.bumptech.glide.Glide.with(context)
                .load(answers.get(position).getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);

        // The badge URL is built from userIndex. For example, userIndex 3 gives
        // "static/xhdpi/level_3.png", which ApiRequests.getUrl turns into the full address.
        com.bumptech.glide.Glide.with(context)
                .load(ApiRequests.getUrl("static/xhdpi/level_" + answers.get(position).getUserIndex() + ".png"))
                .apply(levelOptions)
                .into(holder.myselfIcon);

        holder.nameText.setText(answers.get(position).getNickname());
        holder.likeText.setText(answers.get(position).getLikeNum());
        holder.timeText.setText(answers.get(position).getAddTime());

        if (answers.get(position).getIsLike().equals("N")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_like_icon);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeText.setCompoundDrawables(drawable, null, null, null);//只放左边
            holder.likeText.setCompoundDrawablePadding(10);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_un_like_icon);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeText.setCompoundDrawables(drawable, null, null, null);//只放左边
            holder.likeText.setCompoundDrawablePadding(10);
        }

        // Both branches set the visibility, because a recycled holder may still show the icon from
        // an earlier row. GONE also removes the space the icon would take.
        if (answers.get(position).getUserLevel().equals("1")) {
            holder.levelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.levelIcon.setVisibility(View.GONE);
        }

        holder.questionText.setText(answers.get(position).getContent());

        // Listeners are replaced on every bind. The position used inside is the one captured when
        // the row was bound.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headClickListener != null) {
                    headClickListener.onHeadClick(position, answers.get(position).getUserId());
                }
            }
        });

        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    // The position reported is the holder's layout position at click time, while
                    // the like flag and answer id are read from the item at the position captured
                    // at bind time.
                    likeClickListener.onLikeClick(v, holder.getLayoutPosition(), answers.get(position).getIsLike(), answers.get(position).getAnswerId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return answers != null ? answers.size() : 0;
    }

    /**
     * Replaces the contents instead of appending. A null or empty list is ignored, so clearAnswers
     * is the only way to empty the list.
     */
    public void addAnswers(List<sendaskDetailModel.ResdataBean.AnswerBean> list) {
        if (list != null && list.size() > 0) {
            answers.clear();
            answers.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有数据
     */
    public void clearAnswers() {
        answers.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflation so binds can set them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView headImage;
        RelativeLayout layout;
        TextView nameText, likeText, questionText, timeText;
        ImageView levelIcon, myselfIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_question_details_head);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_question_details_layout);
            nameText = (TextView) itemView.findViewById(R.id.tv_circle_question_details_name);
            likeText = (TextView) itemView.findViewById(R.id.tv_circle_question_details_like);
            questionText = (TextView) itemView.findViewById(R.id.tv_circle_question_details_question_info);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_question_details_time);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_circle_question_details_index);
            myselfIcon = (ImageView) itemView.findViewById(R.id.tv_myself_index);
        }
    }

    public void setItemClickListener(QuestionsInfoDetailsAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHeadClickListener(QuestionsInfoDetailsAdapter.HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    public void setLikeClickListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, String titleId);
    }

    public interface HeadClickListener {
        void onHeadClick(int position, String id);
    }

    public interface LikeClickListener {
        void onLikeClick(View v, int position, String isLike, String answerId);
    }

}
