/*
 * Shows a half-screen comment sheet for one video: it fetches the comment list through
 * ApiRequests, fills an OrdinaryCommentAdapter and lets the user reply from an input box. The
 * adapter's like, more-replies and avatar callbacks are forwarded to the constructor's listeners
 * through null-checked dispatch methods. A tap on a comment stores the reply target in
 * selectedIndex, selectedCommentId and selectedArticleId. The confirm button hands that target and
 * the typed text to ReplyListener, and reloadComments fetches the list again.
 */
package com.midezo.ft.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.adapter.OrdinaryCommentAdapter;
import com.midezo.ft.bean.UserCommentModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FocusScrollHelper;
import com.midezo.ft.utils.ScrollInterceptScrollView;

public class VideoCommentPopup extends PopupWindow implements View.OnClickListener {

    private String videoId;
    View rootView;
    private RecyclerView commentList;
    private ImageView closeButton;
    private EditText commentInput;
    private TextView confirmButton, emptyView;
    private OrdinaryCommentAdapter commentAdapter;
    /**
     * The reply target starts as an empty comment id and the video id. A reply sent before any
     * comment is tapped therefore goes out with commentId "", articleId equal to the video id, and
     * selectedIndex 0.
     */
    private String selectedCommentId = "";
    private String selectedArticleId;
    private ReplyListener replyListener;
    private ItemClickListener itemClickListener;
    private ItemActionListener itemActionListener;
    private int selectedIndex;
    private Context context;
    private RelativeLayout commentLayout, parentLayout, typeLayout;
    private int commentIndexUnused;
    private CommentSelectListener commentSelectListener;
    private CommentCountListener commentCountListener;
    private ScrollInterceptScrollView scrollView;

    public VideoCommentPopup(String videoId, Activity context, ItemActionListener itemActionListener,
                             ReplyListener replyListener, ItemClickListener itemClickListener,
                             CommentSelectListener commentSelectListener,
                             CommentCountListener commentCountListener) {
        super(context);
        this.context = context;
        this.videoId = videoId;
        this.itemActionListener = itemActionListener;
        this.replyListener = replyListener;
        this.itemClickListener = itemClickListener;
        this.commentSelectListener = commentSelectListener;
        this.commentCountListener = commentCountListener;
        // Screen metrics, used below to set the popup height to half the display.
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        selectedArticleId = videoId;
        rootView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_video_comment, null);
        commentList = (RecyclerView) rootView.findViewById(R.id.rl_video_comment_info);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_video_comment_close);
        commentInput = (EditText) rootView.findViewById(R.id.et_video_comment_comments);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_video_comment_confirm);
        emptyView = (TextView) rootView.findViewById(R.id.tv_no_comments_layout);
        commentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_comment_layout);
        scrollView = (ScrollInterceptScrollView) rootView.findViewById(R.id.sc_video_comment_layout);
        parentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_parent_layout);
        typeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_type);
        closeButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        // The adapter starts with no data, and loadComments fills it through replaceItems once a
        // response arrives.
        commentAdapter = new OrdinaryCommentAdapter(context, null);
        commentList.setAdapter(commentAdapter);
        // Fetching starts at construction, so the list may already be filled by the time the popup
        // is shown.
        loadComments(videoId, "");
        commentAdapter.setOnLikeClickListener(new OrdinaryCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isLike, String commentId) {
                dispatchItemClick(itemClickListener, position, isLike, commentId, view);
            }
        });
        commentAdapter.setOnMoreRepliesListener(new OrdinaryCommentAdapter.OnMoreRepliesListener() {
            @Override
            public void onMoreRepliesClick(int index, String articleId, String commentId) {
                dispatchItemAction(itemActionListener, index, articleId, commentId);
            }
        });
        commentAdapter.setOnCommentClickListener(new OrdinaryCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int index, String commentId, String articleId, String nickname) {
                // Tapping a comment makes it the reply target and opens the keyboard with a hint
                // naming its author. The next confirm sends the reply to this comment.
                selectedIndex = index;
                selectedCommentId = commentId;
                selectedArticleId = articleId;
                selectedIndex = index;
                commentInput.setHint("回复：" + nickname);
                showKeyboard(commentInput);
            }
        });
        commentAdapter.setOnHeadClickListener(new OrdinaryCommentAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick(View view, String userId) {
                // An avatar tap reports the user id and closes the popup right after.
                dispatchCommentSelected(commentSelectListener, userId);
                dismiss();
            }
        });
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setContentView(rootView);
        this.setFocusable(true);
        // The window is focusable so the EditText can receive keyboard input, and outside touches
        // are not treated as a reason to dismiss.
        this.setOutsideTouchable(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height, for example 960 px on a display 1920 px tall.
        this.setHeight(metric.heightPixels / 2);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 消费弹出框内的所有触摸事件
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Log.i("qaz", "onFocusChange: ");
                    // This runs only when the input gains focus, not when it loses it, so both
                    // showKeyboard and the refocus after confirm trigger the helper.
                    FocusScrollHelper.keepViewAboveKeyboard(context, parentLayout, scrollView);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_video_comment_confirm:
                // Blank input, as judged by CommonUtils.isEmpty, only shows a toast and leaves the
                // reply target unchanged.
                if (CommonUtils.isEmpty(commentInput.getText().toString())) {
                    CommonUtils.showToast("请输入评论内容");
                } else {
                    // The reply target is not reset after sending, so consecutive replies go to
                    // the same comment until another one is tapped.
                    dispatchReplyClick(replyListener, selectedIndex, selectedCommentId, selectedArticleId, commentInput.getText().toString());
                    commentInput.setText("");
                    // Clearing focus and then requesting it fires the focus listener again with
                    // hasFocus true, which re-runs the keyboard adjustment for the emptied input.
                    commentInput.clearFocus();
                    commentInput.requestFocus();
                }
                break;
            case R.id.iv_video_comment_close:
                dismiss();
                break;
        }
    }

    /**
     * Forwards a more-replies request from the adapter. As in the other dispatch methods, a null
     * listener makes this a no-op.
     */
    public void dispatchItemAction(ItemActionListener listener, int index, String articleId, String commentId) {
        if (listener != null) {
            listener.onItemAction(index, articleId, commentId);
        }
    }

    /**
     * Passes the reply target and text to the caller. This class sends nothing to the server
     * itself.
     */
    public void dispatchReplyClick(ReplyListener listener, int index, String commentId, String articleId, String content) {
        if (listener != null) {
            listener.onReply(index, commentId, articleId, content);
        }
    }

    /**
     * Forwards a like tap with the like state given by the adapter, the row index and the tapped
     * view.
     */
    public void dispatchItemClick(ItemClickListener listener, int index, String isLike, String commentId, View view) {
        if (listener != null) {
            listener.onItemClick(index, isLike, commentId, view);
        }
    }

    public void dispatchCommentSelected(CommentSelectListener listener, String userId) {
        if (listener != null) {
            listener.onSelect(userId);
        }
    }

    /**
     * Making the field focusable in touch mode before requestFocus lets it take focus from code.
     * showSoftInput then opens the keyboard for the focused view, and gaining focus also triggers
     * the focus listener.
     */
    private void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    /**
     * Fetches again using the video id stored at construction, through this.videoId, with an empty
     * user id.
     */
    public void reloadComments(String videoId) {
        loadComments(this.videoId, "");
    }

    private void loadComments(String videoId, String userId) {
        ApiRequests.getArticleComments(videoId, userId, new retrofit2.Callback() {

            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                // A null body, such as from an error response, skips every branch and leaves the
                // list as it is.
                UserCommentModel model = (UserCommentModel) response.body();
                if (null != model) {
                    // Rescode 0 is treated as success. Any other code shows resmsg as a toast and
                    // changes nothing else.
                    if (model.getRescode() == 0) {
                        // A non-empty list replaces the adapter's items, shows the list, hides the
                        // empty view and reports commentNum. A null or empty list shows the empty
                        // view instead and reports no count.
                        if (model.getResdata().getComment() != null && model.getResdata().getComment().size() > 0) {
                            commentAdapter.replaceItems(model.getResdata().getComment());
                            commentList.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            dispatchCountChanged(commentCountListener, model.getResdata().getCommentNum());
                        } else {
                            commentList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {

            }
        });
    }

    /**
     * Reports the count string from the response unchanged.
     */
    public void dispatchCountChanged(CommentCountListener listener, String count) {
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }

    /**
     * Receives the index, comment id, article id and text of a reply entered in the popup.
     */
    public interface ReplyListener {
        void onReply(int index, String commentId, String articleId, String content);
    }

    /**
     * Receives a like tap with its row index, like state, comment id and view.
     */
    public interface ItemClickListener {
        void onItemClick(int index, String isLike, String commentId, View view);
    }

    public interface ItemActionListener {
        void onItemAction(int index, String articleId, String commentId);
    }

    /**
     * Receives the user id of a tapped avatar.
     */
    public interface CommentSelectListener {
        void onSelect(String userId);
    }

    /**
     * Receives the comment count after a successful load that returned a non-empty list.
     */
    public interface CommentCountListener {
        void onCountChanged(String count);
    }
}
