/*
 * Shows a paged list of questions. Each row has the question text and an answer count, plus the
 * first answer's text when the question has answers, and two tap targets open the question details
 * screen. The caller builds the adapter with a first page, then adds later pages through
 * appendQuestions and checks isLastPage to know when to stop. clear resets both the rows and that
 * flag for a fresh load. Rows read the question list by the position they were bound with, so
 * removals go through removeItem, which rebinds every row.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;
import com.midezo.ft.bean.sendaskIndexModel;

import java.util.ArrayList;
import java.util.List;

public class CircleQuestionsListAdapter extends RecyclerView.Adapter {
    private QuestionListener questionListener = null;
    private CommentListener commentListener = null;
    /**
     * Expected batch size; a batch shorter than this marks the last page.
     */
    int pageSize = 10;
    boolean lastPage;

    public interface QuestionListener {
        void onQuestionSelected(int position, String questionId);
    }

    public interface CommentListener {
        void onComment(int position, String questionId, String forumId, String pariseStatus, String numb);
    }
    private long sessionId;
    private List<sendaskIndexModel.ResdataBean> questions;

    private Context context;
    private com.bumptech.glide.request.RequestOptions imageOptions;
    private RequestManager glideManager;
    private DataListener dataListener = null;

    /**
     * A non-empty list is kept by reference, so later appends, clears and removals also change the
     * caller's list. A null or empty list is replaced by a new one.
     */
    public CircleQuestionsListAdapter(Context context, List<sendaskIndexModel.ResdataBean> questions) {
        this.context = context;
        if (questions != null && questions.size() > 0) {
            this.questions = questions;
        } else {
            this.questions = new ArrayList<>();
        }
        lastPage = false;
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon);
        glideManager = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindQuestion((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.adapter_circle_questions_item, parent, false);
        return new MyViewHolder(view);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView contentView, answerView, answerLink, amountView;
        RelativeLayout answerLayout;
        LinearLayout roomLayout;
        public MyViewHolder(View itemView) {
            super(itemView);

            contentView = (TextView) itemView.findViewById(R.id.tv_circle_questions_question_layout_info);
            answerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_questions_answer_layout);
            roomLayout = (LinearLayout) itemView.findViewById(R.id.ll_my_stay_single_room_layout);
            answerView = (TextView) itemView.findViewById(R.id.tv_circle_questions_answer_layout_info);
            answerLink = (TextView) itemView.findViewById(R.id.tv_circle_questions_answer);
            amountView = (TextView) itemView.findViewById(R.id.tv_circle_questions_amount);
        }
    }

    /**
     * Click handlers are rebuilt on every bind and close over the position passed in here, not the
     * holder's later position.
     */
    public void bindQuestion(MyViewHolder holder, final int position) {
        holder.contentView.setText(questions.get(position).getContent());
        // The count arrives as a string and must not be null; only the exact text "0" counts as
        // unanswered and hides the answer block.
        if (questions.get(position).getCommentNum().equals("0")) {
            holder.amountView.setText("暂无回答");
            holder.answerLayout.setVisibility(View.GONE);
        } else {
            holder.amountView.setText(questions.get(position).getCommentNum() + "回答");
            holder.answerLayout.setVisibility(View.VISIBLE);
            // When the count is not "0", the answer list needs at least one entry, since its first
            // element is read here.
            holder.answerView.setText(questions.get(position).getAnswer().get(0).getContent());
        }
        // Both tap targets open the same screen with the question's askId and differ only in the
        // type extra, "1" here and "2" below.
        holder.answerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityQuestionDetails.class);
                intent.putExtra("askId", questions.get(position).getAskId());//问题id
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        holder.roomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityQuestionDetails.class);
                intent.putExtra("askId", questions.get(position).getAskId());
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }
    public interface DataListener {
        void onData(int position, String index, String commentId);
    }
    /**
     * Example with pageSize 10: a batch of 10 leaves lastPage false and a batch of 7 sets it. A
     * null or empty batch changes nothing, not even lastPage, and only clear sets lastPage back to
     * false.
     */
    public void appendQuestions(List<sendaskIndexModel.ResdataBean> questions) {
        if (questions != null && questions.size() > 0) {
            this.questions.addAll(questions);
            notifyDataSetChanged();

            if (questions.size() < pageSize) {
                lastPage = true;
            }
        }
    }
    public void clear() {
        this.questions.clear();
        lastPage = false;
        notifyDataSetChanged();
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
     * Integer division plus one: with pageSize 10, 0 rows give 1, 10 rows give 2 and 25 rows give
     * 3.
     */
    public int getPageCount() {
        return questions.size() / pageSize + 1;
    }


    public void setQuestionListener(QuestionListener questionListener) {
        this.questionListener = questionListener;
    }
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }
    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The full refresh after the removal notice rebinds the remaining rows, so their click
     * handlers capture their new positions.
     */
    public void removeItem(int position) {
        questions.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

}
