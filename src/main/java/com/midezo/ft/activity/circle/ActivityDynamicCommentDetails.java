/*
 * Shows one comment of an article with its replies, and lets the user reply to it or to one of its
 * replies and like either of them. initView reads articleId and commentId from the intent and
 * calls loadComment, which fills the header views and passes the reply list to the
 * CircleCommentDetailsAdapter created in initListener. The replyId field chooses the target of the
 * next sendComment: the top comment by default, or a reply picked through the adapter's reply
 * callback. Liking the top comment goes through toggleLike, which reloads everything on success.
 * Liking a reply goes through updateLike, which edits the cached list item and refreshes only that
 * row.
 */
package com.midezo.ft.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.adapter.CircleCommentDetailsAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.UserCommentInfoModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ContentResizer;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.view.CustomToast;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityDynamicCommentDetails extends BaseActivity {

    @BindView(R.id.tv_base_save_one)
    TextView      tvBaseSaveOne;
    @BindView(R.id.iv_base_backto)
    ImageView     ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView     ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView      tvBaseTitle;
    @BindView(R.id.tv_base_picture)
    TextView      tvBasePicture;
    @BindView(R.id.tv_myself_index)
    ImageView     tvCircleDetailsIndex;
    @BindView(R.id.tv_circle_details_confrim)
    TextView      tvCircleDetailsConfrim;
    @BindView(R.id.et_circle_details_comments)
    EditText      etCircleDetailsComments;
    @BindView(R.id.ll_circle_details_layout)
    RelativeLayout llCircleDetailsLayout;
    @BindView(R.id.rl_circle_details_menu)
    RelativeLayout rlCircleDetailsMenu;
    @BindView(R.id.iv_circle_comment_details_index)
    ImageView      ivCircleCommentDetailsIndex;
    @BindView(R.id.tv_circle_comment_details_name)
    TextView       tvCircleCommentDetailsName;
    @BindView(R.id.tv_circle_comment_details_time)
    TextView       tvCircleCommentDetailsTime;
    @BindView(R.id.tv_circle_comment_details_info)
    TextView       tvCircleCommentDetailsInfo;
    @BindView(R.id.tv_circle_comment_details_like)
    TextView       tvCircleCommentDetailsLike;
    @BindView(R.id.iv_circle_comment_details_head)
    RoundedImageView ivCircleCommentDetailsHead;
    @BindView(R.id.rl_circle_comment_details_layout)
    RelativeLayout rlCircleCommentDetailsLayout;
    @BindView(R.id.ll_circle_comment_details_amount)
    LinearLayout llCircleCommentDetailsAmount;
    @BindView(R.id.rl_circle_comment_details_amount)
    RecyclerView rlCircleCommentDetailsAmount;
    @BindView(R.id.sl_circle_comment_details)
    ScrollInterceptScrollView slCircleCommentDetails;
    @BindView(R.id.rl_circle_layout)
    RelativeLayout rlCircleLayout;

    /**
     * Glide manager tied to this activity, reused for the commenter's head image.
     */
    private RequestManager                           requestManager;
    /**
     * Replies of the displayed comment. Each successful load replaces this list, and updateLike
     * indexes into it by adapter position.
     */
    private List<UserCommentInfoModel.ResdataBean.CommentReplyBean> comments     = new ArrayList<>();
    private CircleCommentDetailsAdapter adapter;
    private AppPreferences              appPreferences;
    /**
     * headOptions show the head-portrait image while loading and on error, and crop to center.
     * levelOptions fall back to the level_1 badge and skip animation.
     */
    private RequestOptions                        headOptions, levelOptions;

    /**
     * replyId is the id sent with the next reply; it starts as commentId. isLiked, likeNum and
     * nickname cache the header comment's state from the last successful load, and isLiked stays
     * null until one succeeds.
     */
    private String articleId, commentId, replyId, isLiked, likeNum, nickname;

    @Override
    public void initData(final Bundle bundle) {
        // The layout is set before ButterKnife.bind because binding looks up the @BindView ids in
        // the content view just set.
        setContentView(R.layout.activity_dynamic_comment_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        this.setStatusBarStyle(true,this.getResources().getColor(R.color.titleBar));
        ContentResizer.attach(this);
    }

    @Override
    public void initView() {
        tvBaseTitle.setText("评论详情");
        appPreferences = AppPreferences.getInstance();
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        commentId = intent.getStringExtra("commentId");
        // Replies go to the top comment until the user picks a specific reply.
        replyId = commentId;
        // The four views registered here carry exactly the ids that onClickEvent switches on.
        tvCircleDetailsConfrim.setOnClickListener(this);
        tvCircleCommentDetailsLike.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        rlCircleCommentDetailsLayout.setOnClickListener(this);
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        levelOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
        requestManager = Glide.with(this);
        // Uses the intent's ids; getStringExtra gives null for a missing extra, and that null is
        // passed on unchanged.
        loadComment(articleId, commentId);
    }

    @Override
    public void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleCommentDetailsAmount.setLayoutManager(manager);
        // Created with no data; loadComment supplies the replies later through setData.
        adapter = new CircleCommentDetailsAdapter(this, null);
        rlCircleCommentDetailsAmount.setAdapter(adapter);
        // Picking a reply sends the next comment to that reply and puts its author's name in the
        // input hint.
        adapter.setOnReplyClickListener(new CircleCommentDetailsAdapter.OnReplyClickListener() {
            @Override
            public void onReply(int position, String replyId, String userName) {
                ActivityDynamicCommentDetails.this.replyId = replyId;
                etCircleDetailsComments.setHint("回复：" + userName);
                showKeyboard(etCircleDetailsComments);
            }
        });
        // isUserLike "0" means the reply is not liked yet, so the tap sends flag "1" and plays the
        // animation; any other value sends "0" to unlike. Type "2" is passed in both branches, the
        // same type the header comment's toggle uses.
        adapter.setOnLikeClickListener(new CircleCommentDetailsAdapter.OnLikeClickListener() {
            @Override
            public void onLike(View view, int position, String isUserLike, String id) {
                if (isUserLike.equals("0")) {
                    updateLike(position, id, "1", "2");
                    CommonUtils.playLikeAnimation(view);
                } else {
                    updateLike(position, id, "0", "2");
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * 点击事件监听
     * @param view  控件
     * @throws ParseException
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                // This runs right after finish, in the same click.
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.rl_circle_comment_details_layout:
                // Tapping the header comment switches the reply target back to it and drops any
                // reply picked in the list.
                replyId = commentId;
                etCircleDetailsComments.setHint("回复：" + nickname);
                showKeyboard(etCircleDetailsComments);
                break;
            case R.id.tv_circle_comment_details_like:
                // isLiked is null until loadComment succeeds, so taps before that do nothing.
                if (isLiked == null) {
                    break;
                }
                // Uses the same encoding as the replies: "0" means not liked, so the tap likes it
                // with flag "1" and plays the animation; otherwise flag "0" unlikes.
                if (isLiked.equals("0")) {
                    toggleLike(commentId, "1", "2");
                    CommonUtils.playLikeAnimation(tvCircleCommentDetailsLike);
                } else {
                    toggleLike(commentId, "0", "2");
                }
                break;
            case R.id.tv_circle_details_confrim:
                String comment = etCircleDetailsComments.getText().toString();
                // Empty input only shows a toast and returns, without sending a request.
                if (CommonUtils.isEmpty(comment)) {
                    CommonUtils.showToast("请输入评论内容");
                    return;
                }
                // Goes to replyId, which is either the header comment or the last reply chosen in
                // the list.
                sendComment(articleId, comment, replyId);
                break;
        }
    }

    /**
     * 显示键盘
     * @param view 控件
     */
    private void showKeyboard(EditText view){
        // The field is made focusable and given focus first, because showSoftInput opens the
        // keyboard only for the view that has focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * 发送评论
     * @param articleId 评论文章id
     * @param content   评论内容
     * @param replyId   被回复的评论id
     */
    private void sendComment(final String articleId, final String content, String replyId) {
        ApiRequests.sendArticleComment(articleId, content, replyId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                Msg sendCommentModel = (Msg) httpResponse.body();
                // A null body, which Retrofit returns for a non-success HTTP response, ends the
                // callback with no message.
                if (sendCommentModel == null) {
                    return;
                }
                // Code "0" means success. The input is emptied, focus is reset, the keyboard is
                // hidden and the whole comment is reloaded so the new reply appears.
                if (sendCommentModel.getCode().equals("0")) {
                    etCircleDetailsComments.setText("");
                    etCircleDetailsComments.clearFocus();
                    etCircleDetailsComments.requestFocus();
                    CommonUtils.hideKeyboard(ActivityDynamicCommentDetails.this);
                    // Reloads with the commentId field, not replyId, so the page stays on the top
                    // comment even after a reply to a reply.
                    loadComment(articleId, commentId);
                } else {
                    // On any other code, the server's message is shown.
                    CommonUtils.showToast(sendCommentModel.getMsg());
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable t) {

            }
        });
    }

    /**
     * 加载评论数据
     * @param articleId     评论文章id
     * @param commentId     评论id
     */
    private void loadComment(final String articleId, String commentId){
        ApiRequests.getCommentDetails(articleId, commentId, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                UserCommentInfoModel infoModel = (UserCommentInfoModel) httpResponse.body();
                if (infoModel != null) {
                    // rescode 0 means success. Only the first element of resdata is read, as the
                    // comment being shown.
                    if (infoModel.getRescode() == 0) {
                        comments.clear();
                        // comments now holds the server's reply list. The adapter receives it at
                        // the end, and updateLike later edits its items by position.
                        comments = infoModel.getResdata().get(0).getCommentReply();
                        nickname = infoModel.getResdata().get(0).getNickname();
                        tvCircleCommentDetailsName.setText(infoModel.getResdata().get(0).getNickname());
                        tvCircleCommentDetailsTime.setText(infoModel.getResdata().get(0).getUpdateTime());
                        tvCircleCommentDetailsInfo.setText(infoModel.getResdata().get(0).getContent());
                        requestManager.load(infoModel.getResdata().get(0).getHeadimg()).apply(headOptions).into(ivCircleCommentDetailsHead);
                        // The badge URL is built from the user index; for example, index 3 gives
                        // static/xhdpi/level_3.png, which ApiRequests.getUrl turns into a full
                        // URL.
                        Glide.with(activity).load(ApiRequests.getUrl("static/xhdpi/level_" + infoModel.getResdata().get(0).getUserIndex() + ".png")).apply(levelOptions).into(tvCircleDetailsIndex);
                        // Cached so that like taps on the header know the current state; see
                        // onClickEvent.
                        isLiked = infoModel.getResdata().get(0).getIsUserLike();
                        likeNum = infoModel.getResdata().get(0).getUserLikeNum();
                        tvCircleCommentDetailsLike.setText(likeNum);
                        // userLevel "1" shows the extra index icon, and any other value hides it.
                        if (infoModel.getResdata().get(0).getUserLevel().equals("1")) {
                            ivCircleCommentDetailsIndex.setVisibility(View.VISIBLE);
                        } else {
                            ivCircleCommentDetailsIndex.setVisibility(View.GONE);
                        }
                        // "0" (not liked) shows circle_like_icon, otherwise circle_un_like_icon.
                        // setBounds to the drawable's minimum size is needed because
                        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws
                        // nothing without bounds.
                        if (isLiked.equals("0")) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.circle_like_icon);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            tvCircleCommentDetailsLike.setCompoundDrawables(drawable,null,null,null);
                            tvCircleCommentDetailsLike.setCompoundDrawablePadding(10);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.circle_un_like_icon);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            tvCircleCommentDetailsLike.setCompoundDrawables(drawable,null,null,null);
                            tvCircleCommentDetailsLike.setCompoundDrawablePadding(10);
                        }
                        adapter.setData(comments);
                    } else {
                        // A non-zero rescode shows the server's message and leaves the current
                        // views as they are.
                        CommonUtils.showToast(infoModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable t) {

            }
        });
    }

    /**
     * 切换点赞状态
     * @param position  更新的item
     * @param commentId 评论id
     * @param flag      点赞状态
     * @param type      类型
     */
    private void updateLike(final int position, String commentId, final String flag, String type){
        ApiRequests.likeArticle(commentId, flag, type, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                Msg msg = (Msg) httpResponse.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // On success, the cached item is changed in place instead of reloading. An
                        // unlike sets "0" and lowers the count, so "12" becomes "11". A like shows
                        // the success toast, sets "1" and raises the count. The count is parsed as
                        // an int, so it must be a numeric string.
                        if (flag.equals("0")) {
                            comments.get(position).setIsUserLike("0");
                            comments.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(comments.get(position).getUserLikeNum())-1));
                        } else {
                            CustomToast.show(ActivityDynamicCommentDetails.this, CommonUtils.getLikeSuccessText(), Toast.LENGTH_SHORT, true);
                            comments.get(position).setIsUserLike("1");
                            comments.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(comments.get(position).getUserLikeNum())+1));
                        }
                        // Refreshes only that row, passing payload 0 to the adapter's partial bind
                        // rather than rebinding the whole list.
                        adapter.notifyItemChanged(position,0);
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable t) {

            }
        });
    }

    /**
     * 切换点赞状态
     * @param commentId 评论id
     * @param flag      点赞状态
     * @param type      类型
     */
    private void toggleLike(String commentId, String flag, String type){
        ApiRequests.likeArticle(commentId, flag, type, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                Msg msg = (Msg) httpResponse.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        // Success triggers a full reload, so the header's like icon and count come
                        // back from the server. The activity's commentId field is named explicitly
                        // because this method's parameter hides it.
                        loadComment(articleId, ActivityDynamicCommentDetails.this.commentId);
                    } else {
                        // On failure codes the server's message is shown and isLiked keeps its old
                        // value.
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable t) {

            }
        });
    }
}
