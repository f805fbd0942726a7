/*
 * Lists the user's own questions in swipeable rows. Each row shows the question text and answer
 * count, and tapping it opens ActivityQuestionDetails for that askId. Swiping left reveals a
 * delete button, which closes the menu and reports the position and askId to the registered
 * ClickEventListener. Paging state sits beside the list: appendItems adds a page and sets
 * loadedAll when the page is short, getPageCount gives the next page number, and clearItems resets
 * both the rows and loadedAll for a fresh load.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.circle.ActivityQuestionDetails;
import com.midezo.ft.bean.sendaskIndexModel;
import com.midezo.ft.utils.SwipeMenuLayout.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsListAdapter extends RecyclerView.Adapter<MyQuestionsListAdapter.MyViewHolder> {


    private long lastUpdateTime;
    /**
     * When the constructor gets a non-empty list, this is the caller's own list object, so later
     * appends and removals change it too.
     */
    private List<sendaskIndexModel.ResdataBean> questions;

    /**
     * Becomes true once a page shorter than pageSize is appended; only clearItems sets it back to
     * false.
     */
    boolean loadedAll;
    /**
     * Used both for the short-page test in appendItems and for the division in getPageCount;
     * defaults to 10.
     */
    int pageSize = 10;
    private Context context;

    private OnQuestionClickListener questionClickListener = null;
    private OnQuestionActionListener actionListener = null;
    private OnAnswerClickListener answerListener = null;
    /**
     * Called by the delete button without a null check, so register it through setDeleteListener
     * before rows can be deleted.
     */
    private com.midezo.ft.utils.listener.ClickEventListener deleteListener;

    private RequestOptions glideOptions;
    private RequestManager glideManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView infoText,timeText,amountText;
        LinearLayout itemLayout;
        Button deleteButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.tv_my_questions_question_layout_info);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_my_questions_question_layout);
            timeText = (TextView) itemView.findViewById(R.id.tv_my_questions_time);
            amountText = (TextView) itemView.findViewById(R.id.tv_my_questions_amount);
            deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
        }
    }

    public MyQuestionsListAdapter(Context context, List<sendaskIndexModel.ResdataBean> list) {
        this.context = context;
        if (list != null && list.size() > 0) {
            this.questions = list;
        } else {
            this.questions = new ArrayList<>();
        }
        loadedAll = false;
        glideOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon);
        glideManager = Glide.with(context);
    }

    @Override
    public MyQuestionsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_questions_item, parent, false);
        MyQuestionsListAdapter.MyViewHolder holder = new MyQuestionsListAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyQuestionsListAdapter.MyViewHolder holder, final int position) {
        // The row's root view is cast to SwipeMenuLayout, so the item layout's root must be that
        // class or the cast throws ClassCastException.
        final SwipeMenuLayout itemView = (SwipeMenuLayout)holder.itemView;
        itemView.setIos(false).setLeftSwipe(true);
        holder.infoText.setText(questions.get(position).getContent());
        // The count is joined directly to the suffix, e.g. commentNum 5 shows "5回答".
        holder.amountText.setText(questions.get(position).getCommentNum()+"回答");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends askId plus a fixed type extra of "2" to the details screen.
                Intent intent=new Intent(context, ActivityQuestionDetails.class);
                intent.putExtra("askId",questions.get(position).getAskId());
                intent.putExtra("type","2");
                context.startActivity(intent);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the host is told about the delete, so the row is
                // shut when the listener runs.
                itemView.quickClose();
                deleteListener.onItemClick(position, questions.get(position).getAskId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }



    /**
     * With pageSize 10, appending 10 items leaves loadedAll false and appending 4 sets it true. A
     * null or empty page changes nothing, including loadedAll.
     */
    public void appendItems(List<sendaskIndexModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            questions.addAll(list);
            notifyDataSetChanged();

            if (list.size() < pageSize) {
                loadedAll = true;
            }

        }
    }

    /**
     * Resetting loadedAll lets paging start again from the first page after a refresh.
     */
    public void clearItems() {
        questions.clear();
        loadedAll = false;
        notifyDataSetChanged();
    }

    public boolean isLoadedAll() {
        return loadedAll;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division plus one, e.g. 20 questions with pageSize 10 gives 3 and 15 gives 2; a
     * pageSize of 0 would throw ArithmeticException.
     */
    public int getPageCount() {
        return (questions.size() / pageSize) + 1;
    }


    public interface OnQuestionClickListener {
        void onQuestionClick(int position, String askId);

    }

    public interface OnQuestionActionListener {
        void onQuestionAction(int position, String askId, String productId, String productUrl, String author);
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(int position, String adoptId, String id);
    }

    public void setQuestionClickListener(OnQuestionClickListener listener) {
        this.questionClickListener = listener;
    }

    public void setActionListener(OnQuestionActionListener listener) {
        this.actionListener = listener;
    }

    public void setAnswerListener(OnAnswerClickListener listener) {
        this.answerListener = listener;
    }

    /**
     * pos must be a valid index or List.remove throws IndexOutOfBoundsException; the rows after it
     * move up by one.
     */
    public void removeItem(int pos) {
        questions.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    public void setDeleteListener(com.midezo.ft.utils.listener.ClickEventListener listener) {
        this.deleteListener = listener;
    }

}
