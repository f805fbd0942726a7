/*
 * Shows the friend chain between the response's user and another user, whose id arrives as the
 * "userId" intent extra. initView stores that id and builds the shared Glide options, loadData
 * attaches the grid adapter and sends the request, and the callback picks one of four layouts by
 * the response typeid. After that branch, the callback fills the user and friend headers. Only the
 * chain case (typeid 3) fills the grid through the adapter; a null body or a non-zero rescode
 * leaves the screen untouched.
 */
package com.midezo.ft.activity.index;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.adapter.MyRelationshipAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.FriendchainModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.midezo.ft.view.RoundedCornersTransformation;
import com.makeramen.roundedimageview.RoundedImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

public class ActivityRelationship extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.iv_my_head)
    RoundedImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.rl_my_item)
    RelativeLayout rlMyItem;
    @BindView(R.id.tv_no_relationship)
    TextView tvNoRelationship;
    @BindView(R.id.iv_my_friend_head_one)
    RoundedImageView ivMyFriendHeadOne;
    @BindView(R.id.tv_my_friend_name_one)
    TextView tvMyFriendNameOne;
    @BindView(R.id.rl_my_friend_item_one)
    RelativeLayout rlMyFriendItemOne;
    @BindView(R.id.iv_my_friend_head)
    RoundedImageView ivMyFriendHead;
    @BindView(R.id.tv_my_friend_name)
    TextView tvMyFriendName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_my_friend_item)
    RelativeLayout rlMyFriendItem;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.rl_layout_more)
    RecyclerView rlLayoutMore;

    private AppPreferences api;
    private String userId;
    /**
     * Shared by all three avatar loads: center-cropped with rounded corners, and the head_portrait
     * image shown both while loading and on error.
     */
    private RequestOptions requestOptions;
    private MyRelationshipAdapter relationshipAdapter;
    /**
     * Display list for the chain grid, built only in the typeid 3 branch and handed whole to
     * replaceItems.
     */
    private ArrayList<FriendchainModel.ResdataBean.ChainBean> chainList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_relationship);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("关系链");
    }

    @Override
    public void initView() {
        api = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent, and that value is passed unchanged
        // to the request.
        userId = getIntent().getStringExtra("userId");

        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap
                .head_portrait).transform(new RoundedCornersTransformation());

    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // The adapter starts with a null list and receives items only in the typeid 3 case.
        FullyGridLayoutManager linearLayoutManager = new FullyGridLayoutManager(this,3,1,false);
        rlLayoutMore.setLayoutManager(linearLayoutManager);
        relationshipAdapter = new MyRelationshipAdapter(this, null);
        rlLayoutMore.setAdapter(relationshipAdapter);

        // Uses userId read in initView, so initView must have run before loadData.
        loadRelationship(userId);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadRelationship(String userId) {
        ApiRequests.getFriendChain(userId, new Callback<FriendchainModel>() {

            @Override
            public void onResponse(Call<FriendchainModel> call, Response<FriendchainModel> response) {
                // Retrofit returns a null body for non-2xx replies, so the null check below also
                // covers HTTP errors.
                FriendchainModel model = response.body();

                if (model != null && model.getRescode() == 0) {
                    // typeid: 0 no relation, 1 already friends, 2 one mutual friend, 3 a chain of friends
                    if (model.getResdata().getTypeid() == 0) {
                        // No relation: keep the fixed two-person layout, show the no-relationship
                        // notice, and hide both the grid and the middle friend slot.
                        rlLayout.setVisibility(View.VISIBLE);
                        rlLayoutMore.setVisibility(View.GONE);
                        rlMyFriendItemOne.setVisibility(View.GONE);
                        tvNoRelationship.setVisibility(View.VISIBLE);
                        tvHint.setText("抱歉，你和" + model.getResdata().getFriend().getNickname() + "暂时无朋友链关系");
                    } else if (model.getResdata().getTypeid() == 1) {
                        rlLayout.setVisibility(View.VISIBLE);
                        rlLayoutMore.setVisibility(View.GONE);
                        rlMyFriendItemOne.setVisibility(View.GONE);
                        tvNoRelationship.setVisibility(View.GONE);
                        tvHint.setText("你和" + model.getResdata().getFriend().getNickname() + "已是好友");
                    } else if (model.getResdata().getTypeid() == 2) {
                        // One mutual friend: the middle slot is filled from chain.get(0), so the
                        // response must carry a non-empty chain here or get(0) throws.
                        rlLayout.setVisibility(View.VISIBLE);
                        rlLayoutMore.setVisibility(View.GONE);
                        rlMyFriendItemOne.setVisibility(View.VISIBLE);
                        tvNoRelationship.setVisibility(View.GONE);
                        tvHint.setText("你和" + model.getResdata().getFriend().getNickname() + "拥有共同好友");

                        // The response can arrive after the activity has gone, and Glide.with
                        // rejects a destroyed activity; the name below is still set either way.
                        if (!CommonUtils.isActivityDestroyed(ActivityRelationship.this)){
                            Glide.with(ActivityRelationship.this)
                                    .load(model.getResdata().getChain().get(0).getHeadimg())
                                    .apply(requestOptions)
                                    .into(ivMyFriendHeadOne);
                        }
                        tvMyFriendNameOne.setText(model.getResdata().getChain().get(0).getNickname());
                    } else if (model.getResdata().getTypeid() == 3) {
                        // Longer chains swap the fixed layout for the grid; tvNoRelationship and
                        // the middle slot keep whatever visibility they had.
                        rlLayout.setVisibility(View.GONE);
                        rlLayoutMore.setVisibility(View.VISIBLE);

                        // The count is chain.size(), which covers intermediaries only. With two
                        // friends in the chain, the hint says 2 while the grid gets 4 entries:
                        // user, two friends, target.
                        tvHint.setText("恭喜!你可以通过" + model.getResdata().getChain().size() + "个朋友找到" + model.getResdata().getFriend().getNickname());

                        // List order: the user, every friend in the chain, then the target friend
                        FriendchainModel.ResdataBean.ChainBean bean = new FriendchainModel.ResdataBean.ChainBean();
                        bean.setHeadimg(model.getResdata().getUser().getHeadimg());
                        bean.setNickname(model.getResdata().getUser().getNickname());
                        chainList.add(bean);

                        // Copies only the avatar and nickname into new beans, so the grid list
                        // does not hold the response's chain objects.
                        for (int i = 0; i < model.getResdata().getChain().size(); i++) {
                            FriendchainModel.ResdataBean.ChainBean bean1 = new FriendchainModel.ResdataBean.ChainBean();
                            bean1.setHeadimg(model.getResdata().getChain().get(i).getHeadimg());
                            bean1.setNickname(model.getResdata().getChain().get(i).getNickname());
                            chainList.add(bean1);
                        }

                        FriendchainModel.ResdataBean.ChainBean bean1 = new FriendchainModel.ResdataBean.ChainBean();
                        bean1.setHeadimg(model.getResdata().getFriend().getHeadimg());
                        bean1.setNickname(model.getResdata().getFriend().getNickname());
                        chainList.add(bean1);

                        // Called once, after the user, the chain and the target have all been
                        // appended.
                        relationshipAdapter.replaceItems(chainList);
                    }


                    // Runs for every successful response, whatever the typeid (including values
                    // outside 0–3), so getUser() and getFriend() must be non-null.
                    if (!CommonUtils.isActivityDestroyed(ActivityRelationship.this)){
                        Glide.with(ActivityRelationship.this)
                                .load(model.getResdata().getUser().getHeadimg())
                                .apply(requestOptions)
                                .into(ivMyHead);
                    }
                    tvMyName.setText(model.getResdata().getUser().getNickname());

                    if (!CommonUtils.isActivityDestroyed(ActivityRelationship.this)){
                        Glide.with(ActivityRelationship.this)
                                .load(model.getResdata().getFriend().getHeadimg())
                                .apply(requestOptions)
                                .into(ivMyFriendHead);
                    }
                    tvMyFriendName.setText(model.getResdata().getFriend().getNickname());

                }
            }

            // Network errors are dropped; the screen keeps its initial layout and nothing retries
            // from here.
            @Override
            public void onFailure(Call<FriendchainModel> call, Throwable t) {
            }
        });
    }
}
