/*
 * Shows one question with its answers, lets the user post an answer and like answers, and opens
 * the profile of the author or of an answerer. initView reads the question id from the "askId"
 * intent extra and starts loadQuestionDetails. That callback fills the header views, stores the
 * author id and the answer list, and hands the answers to QuestionsInfoDetailsAdapter. Posting or
 * deleting an answer ends by reloading the details, while a like edits the matching entry in
 * answers by position and refreshes only that row. Head taps go to ActivityMineHomePage when the
 * id equals the logged-in user's id, and to ActivityUserHomePage otherwise.
 */
package com.midezo.ft.activity.circle;

import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.adapter.QuestionsInfoDetailsAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.askZanModel;
import com.midezo.ft.bean.sendaskDetailModel;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ContentResizer;
import com.midezo.ft.view.CustomToast;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityQuestionDetails extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.rl_circle_layout)
    RelativeLayout rlCircleLayout;
    @BindView(R.id.iv_question_details_head)
    RoundedImageView ivQuestionDetailsHead;
    @BindView(R.id.iv_question_details_index)
    ImageView ivQuestionDetailsIndex;
    @BindView(R.id.rl_question_details_head)
    RelativeLayout rlQuestionDetailsHead;
    @BindView(R.id.tv_question_details_name)
    TextView tvQuestionDetailsName;
    @BindView(R.id.tv_question_details_time)
    TextView tvQuestionDetailsTime;
    @BindView(R.id.tv_question_details_info)
    TextView tvQuestionDetailsInfo;
    @BindView(R.id.rl_question_details_layout)
    RelativeLayout rlQuestionDetailsLayout;
    @BindView(R.id.iv_circle_questions_question_layout_icon)
    ImageView ivCircleQuestionsQuestionLayoutIcon;
    @BindView(R.id.tv_question_details_question_info)
    TextView tvQuestionDetailsQuestionInfo;
    @BindView(R.id.rl_question_details_answer_amount)
    RecyclerView rlQuestionDetailsAnswerAmount;
    @BindView(R.id.ll_question_details_answer_amount)
    LinearLayout llQuestionDetailsAnswerAmount;
    @BindView(R.id.sl_question_details_details)
    ScrollInterceptScrollView slQuestionDetailsDetails;
    @BindView(R.id.et_question_details_answer_comments)
    EditText etQuestionDetailsAnswerComments;
    @BindView(R.id.tv_question_details_answer_confirm)
    TextView tvQuestionDetailsAnswerConfirm;
    /**
     * Holds the author's level badge, which loadQuestionDetails loads from a URL built from the
     * user index.
     */
    @BindView(R.id.tv_myself_index)
    ImageView tvCircleDetailsIndex;
    @BindView(R.id.tv_question_details_empty_info)
    TextView tvQuestionEmptyConfirm;
    @BindView(R.id.rl_question_details_answer_menu)
    RelativeLayout rlQuestionDetailsAnswerMenu;
    @BindView(R.id.ll_question_details_layout)
    RelativeLayout llQuestionDetailsLayout;

    /**
     * authorId stays null until a detail load succeeds. type comes from the "type" extra, and the
     * value "1" opens the keyboard on entry.
     */
    private String authorId, type;
    /**
     * Taken from the "askId" extra and reused by deleteAnswer's reload; addComment reloads with
     * the id it was given instead.
     */
    private String questionId;
    private RequestManager glideManager;
    private QuestionsInfoDetailsAdapter answersAdapter;
    /**
     * Points at the list from the latest successful detail response; toggleLike reads and edits
     * its entries by row position.
     */
    private List<sendaskDetailModel.ResdataBean.AnswerBean> answers = new ArrayList<>();
    /**
     * Supplies the logged-in user id that decides which profile screen a head tap opens.
     */
    private AppPreferences userSession;
    /**
     * Head images fall back to a default portrait and are center-cropped; level badges fall back
     * to the first level image and load without animation.
     */
    private RequestOptions headOptions, levelOptions;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because the bound fields are looked
        // up in the views that setContentView installs.
        setContentView(R.layout.activity_question_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ContentResizer.attach(this);
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("问答详情");
        userSession = AppPreferences.getInstance();
        Intent intent = getIntent();
        // The "askId" extra is the only source of questionId on this screen.
        questionId = intent.getStringExtra("askId");
        type = intent.getStringExtra("type");

        ivBaseBack.setOnClickListener(this);
        tvQuestionDetailsAnswerConfirm.setOnClickListener(this);
        ivQuestionDetailsHead.setOnClickListener(this);
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        levelOptions = new RequestOptions().placeholder(R.mipmap.level_1)
                .error(R.mipmap.level_1)
                .dontAnimate();
        glideManager = Glide.with(this);

        // The intent must carry a "type" extra, since equals is called on it; only "1" focuses the
        // answer box and opens the keyboard at start.
        if (type.equals("1")) {//显示软键盘
            showInputMethod(etQuestionDetailsAnswerComments);
        }
        // The response arrives asynchronously, and its handler calls answersAdapter, which
        // initListener creates.
        loadQuestionDetails(questionId);
    }

    @Override
    protected void initListener() {
        // Answers are laid out in a vertical list; the adapter starts with null data and is filled
        // by loadQuestionDetails.
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(ActivityQuestionDetails.this);
        topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlQuestionDetailsAnswerAmount.setLayoutManager(topLayoutManager);
        answersAdapter = new QuestionsInfoDetailsAdapter(ActivityQuestionDetails.this, null);
        rlQuestionDetailsAnswerAmount.setAdapter(answersAdapter);
        answersAdapter.setHeadClickListener(new QuestionsInfoDetailsAdapter.HeadClickListener() {
            @Override
            public void onHeadClick(int pos, String id) {
                // The user's own answers open the own-profile screen and any other id opens the
                // public profile, both with the id as the "userId" extra.
                if (id.equals(userSession.getUserId())) {
                    Intent intent = new Intent(ActivityQuestionDetails.this, ActivityMineHomePage.class);
                    intent.putExtra("userId", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityQuestionDetails.this, ActivityUserHomePage.class);
                    intent.putExtra("userId", id);
                    startActivity(intent);
                }
            }
        });
        answersAdapter.setLikeClickListener(new QuestionsInfoDetailsAdapter.LikeClickListener() {
            @Override
            public void onLikeClick(View v, int position, String isLike, String answerId) {
                // position must be a valid index into answers, since toggleLike updates that row in
                // place.
                toggleLike(position, answerId, v);
            }
        });
    }

    /**
     * Left empty; the first detail load is started from initView instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Does nothing, so the details are not reloaded when the connection returns.
     */
    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        // Dispatches by view id for the back arrow, the author's head image and the send button,
        // the three views registered in initView.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                // finish only schedules the close, so the keyboard can still be hidden from this
                // activity afterwards.
                CommonUtils.hideKeyboard(this);
                break;
            case R.id.iv_question_details_head:
                // authorId is filled only by a successful detail load, so a tap on the head image
                // before that does nothing.
                if (authorId == null) {
                    break;
                }
                if (authorId.equals(userSession.getUserId())) {
                    Intent intent = new Intent(this, ActivityMineHomePage.class);
                    intent.putExtra("userId", authorId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ActivityUserHomePage.class);
                    intent.putExtra("userId", authorId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_question_details_answer_confirm:
                String answerComment = etQuestionDetailsAnswerComments.getText().toString();
                // Input that CommonUtils.isEmpty rejects shows a prompt toast and sends nothing.
                if (CommonUtils.isEmpty(answerComment)) {
                    CommonUtils.showToast("请输入评论内容");
                    return;
                }
                addComment(questionId, answerComment);
                break;
        }
    }

    /**
     * 显示输入软键盘
     */
    private void showInputMethod(EditText view) {
        // The view is made focusable and given focus first, because showSoftInput opens the
        // keyboard for the view that currently has focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    /**
     * 添加回复
     */
    private void addComment(final String id, String comment) {
        // Posts the answer text for question id. Code "0" clears the box, hides the keyboard and
        // reloads the details so the new answer appears. Any other code shows the server's
        // message, and a null body or a failed call leaves the screen as it was.
        ApiRequests.sendAskAnswer(id, comment, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg entities = response.body();
                if (entities == null) {
                    return;
                }
                if (entities.getCode().equals("0")) {
                    etQuestionDetailsAnswerComments.setText("");
                    // Clearing and then requesting focus leaves focus on the now empty box while
                    // the keyboard is hidden.
                    etQuestionDetailsAnswerComments.clearFocus();
                    etQuestionDetailsAnswerComments.requestFocus();
                    CommonUtils.hideKeyboard(ActivityQuestionDetails.this);
                    loadQuestionDetails(id);
                } else {
                    CommonUtils.showToast(entities.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });
    }

    /**
     * 获取问答详情
     */
    private void loadQuestionDetails(String questionId) {
        // On rescode "0" it refills every header view and the answer area; any other code shows
        // resmsg. A null body or a failed call changes nothing, so the previous content stays.
        ApiRequests.getAskDetail(questionId, new Callback<sendaskDetailModel>() {
            @Override
            public void onResponse(Call<sendaskDetailModel> call, Response<sendaskDetailModel> response) {
                sendaskDetailModel entities = response.body();
                if (entities != null) {
                    if (entities.getRescode().equals("0")) {
                        // The previous list is emptied before the field is pointed at the
                        // response's list.
                        if (answers != null) {
                            answers.clear();
                        }
                        answers = entities.getResdata().getAnswer();
                        authorId = entities.getResdata().getUserId();
                        tvQuestionDetailsName.setText(entities.getResdata().getNickname());
                        tvQuestionDetailsTime.setText(entities.getResdata().getAddTime());
                        tvQuestionDetailsQuestionInfo.setText(entities.getResdata().getContent());
                        glideManager.load(entities.getResdata().getHeadimg())
                                .apply(headOptions)
                                .into(ivQuestionDetailsHead);
                        // The badge URL is built from the user index. For example, index "3" gives
                        // "static/xhdpi/level_3.png", which is passed to ApiRequests.getUrl.
                        Glide.with(ActivityQuestionDetails.this)
                                .load(ApiRequests.getUrl("static/xhdpi/level_" + entities.getResdata().getUserIndex() + ".png"))
                                .apply(levelOptions)
                                .into(tvCircleDetailsIndex);
                        // The small marker next to the head image shows only when userLevel is
                        // "1".
                        if (entities.getResdata().getUserLevel().equals("1")) {
                            ivQuestionDetailsIndex.setVisibility(View.VISIBLE);
                        } else {
                            ivQuestionDetailsIndex.setVisibility(View.GONE);
                        }
                        // A null or empty answer list shows the empty-state text and hides the
                        // answer container. Otherwise the answers go to the adapter and the
                        // container is shown.
                        if (entities.getResdata().getAnswer() != null && entities.getResdata().getAnswer().size() > 0) {
                            answersAdapter.addAnswers(entities.getResdata().getAnswer());
                            tvQuestionEmptyConfirm.setVisibility(View.GONE);
                            llQuestionDetailsAnswerAmount.setVisibility(View.VISIBLE);
                        } else {
                            tvQuestionEmptyConfirm.setVisibility(View.VISIBLE);
                            llQuestionDetailsAnswerAmount.setVisibility(View.GONE);
                        }

                    } else {
                        CommonUtils.showToast(entities.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<sendaskDetailModel> call, Throwable t) {

            }
        });
    }

    /**
     * 内容点赞
     */
    private void toggleLike(final int pos, final String answerId, final View clickView) {
        // The server reports the resulting state: action "N" means the like was removed, and any
        // other action means it was added. The stored count is parsed and moved by one, so likeNum
        // "5" becomes "4" on "N" and "6" otherwise, and likeNum must hold an integer string.
        ApiRequests.likeAnswer(answerId, new Callback<askZanModel>() {
            @Override
            public void onResponse(Call<askZanModel> call, Response<askZanModel> response) {
                askZanModel entities = response.body();
                if (entities != null) {
                    if (entities.getRescode().equals("0")) {
                        if (entities.getResdata().getAction().equals("N")) {
                            answers.get(pos).setIsLike("N");
                            answers.get(pos).setLikeNum(String.valueOf(Integer.parseInt(answers.get(pos).getLikeNum()) - 1));
                        } else {
                            // The extra toast appears only when answerId is "1". The animation plays for
                            // every like.
                            if (answerId.equals("1")) {
                                CustomToast.show(ActivityQuestionDetails.this, CommonUtils.getLikeSuccessText(), 0, true);
                            }
                            CommonUtils.playLikeAnimation(clickView);
                            answers.get(pos).setIsLike("Y");
                            answers.get(pos).setLikeNum(String.valueOf(Integer.parseInt(answers.get(pos).getLikeNum()) + 1));
                        }
                        // Only the touched row is refreshed; the non-null payload is passed on to
                        // the adapter's onBindViewHolder payload list.
                        answersAdapter.notifyItemChanged(pos, 0);
                    } else {
                        CommonUtils.showToast(entities.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<askZanModel> call, Throwable t) {

            }
        });

    }

    /**
     * 删除回复
     */
    private void deleteAnswer(final String noticeId, final String noticeType, final String UserId) {
        // Sends the three identifiers to the delete call. Code "0" reloads the details for the
        // screen's questionId so the list drops the answer, and other codes show the server's
        // message.
        ApiRequests.deleteAnswer(noticeId, noticeType, UserId, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg entity = response.body();
                if (entity != null) {
                    if (entity.getCode().equals("0")) {
                        loadQuestionDetails(questionId);
                    } else {
                        CommonUtils.showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
