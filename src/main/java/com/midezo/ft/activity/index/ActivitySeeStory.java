/*
 * Lists the stories for one space, whose id comes from the "spaceId" intent extra. initView stores
 * the id and wires the back button, and initListener attaches a vertical RecyclerView with an
 * adapter created on null data. loadData then fetches the stories and passes the result to that
 * adapter. loadData depends on both earlier steps having run, since it reads spaceId and the
 * adapter field.
 */
package com.midezo.ft.activity.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.HomeDetailsStoryAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.HomeDetailsStoryModel;
import com.midezo.ft.net.ApiRequests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivitySeeStory extends BaseActivity {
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
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.rl_see_story_list)
    RecyclerView rlSeeStoryList;

    /**
     * Null if the extra is absent; passed unchanged to the request.
     */
    private String spaceId;
    private HomeDetailsStoryAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_see_story);

        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("入住故事");
    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        spaceId = getIntent().getStringExtra("spaceId");

    }

    @Override
    public void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlSeeStoryList.setLayoutManager(layoutManager);
        // Must exist before the response returns, because loadStory's callback calls setData on
        // this field.
        adapter = new HomeDetailsStoryAdapter(this, null);
        rlSeeStoryList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadStory(spaceId);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Only the back arrow is registered with this listener, so no other id reaches here.
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }


    private void loadStory(String spaceId) {
        ApiRequests.getHomeDetailsStory(spaceId, new Callback<HomeDetailsStoryModel>() {
            @Override
            public void onResponse(Call<HomeDetailsStoryModel> call, Response<HomeDetailsStoryModel> response) {
                // A null body (a non-2xx reply) or a non-zero rescode is ignored, and the list
                // keeps its current contents.
                HomeDetailsStoryModel model = response.body();

                if (model != null && model.getRescode() == 0) {
                    adapter.setData(model.getResdata());
                }
            }

            // Failures are dropped; the list stays as it was.
            @Override
            public void onFailure(Call<HomeDetailsStoryModel> call, Throwable t) {
            }
        });
    }
}
