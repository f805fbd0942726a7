/*
 * Lets the user edit a two-part channel list shown in a four-column grid, backed by a local
 * ChannelCache holding the lists "myChannel" and "moreChannel". loadData reads both lists, tags
 * each chosen channel with a tab type and hands them to ChannelAdapter; the tagging in
 * loadChannels uses the tabPosition that initView read from the intent. On every pause the chosen
 * channels' tids go to the server as a JSON array and both lists are written back to the cache.
 * Leaving through the back icon or the Back key returns the index of the channel with tab type 0
 * under result code 888.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.ChannelAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.ProjectChannelBean;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.channel.GridItemDecoration;
import com.midezo.ft.utils.ChannelCache;
import com.google.gson.Gson;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 版面管理
 */
public class ActivityChannelManager extends BaseActivity {
    /**
     * Result code passed to setResult in backWithResult; the new index travels with it in the
     * extra "NewTabPostion".
     */
    private static final int RESULT_CODE = 888;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.id_tab_recycler_view)
    RecyclerView mRecyclerView;
    private List<ProjectChannelBean> myChannels;
    private List<ProjectChannelBean> moreChannels;
    private ChannelAdapter adapter;
    private ChannelCache channelStore;
    /**
     * Reusable buffer of channel tids, cleared and rebuilt on each onPause just before the upload.
     */
    private List<String> channelIds = new ArrayList<>();
    /**
     * Index of the selected tab: read from the "tabPosition" extra, used by loadChannels to give
     * that channel tab type 0, and recomputed from the edited list in backWithResult.
     */
    private int tabPosition;


    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_channel_manager);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the starting intent has no extras, so callers must supply
        // "tabPosition"; a bundle without that key yields 0.
        tabPosition = bundle.getInt("tabPosition");

        ivBaseBackto.setBackground(getResources().getDrawable(R.mipmap.close));
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        channelStore = new ChannelCache(this, "channel");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // View types 0 and 2 take all four spans and so fill a whole row; every other type takes
        // one span, so those items sit four to a row. The lookup reads adapter when it is called,
        // so it only works once the adapter has been assigned.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isSameViewType = adapter.getItemViewType(position) == 0
                        || adapter.getItemViewType(position) == 2;
                return (isSameViewType) ? 4 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridItemDecoration(5));
        // Must run before the adapter is built, because the adapter is handed the two list objects
        // created here.
        loadChannels();
        adapter = new ChannelAdapter(this, mRecyclerView, myChannels, moreChannels, 1, 1);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back://返回
                backWithResult();
                break;
            default:
                break;
        }
    }

    private void backWithResult() {
        // Edit mode is closed first so the list is in its final state before the selected index is
        // searched.
        adapter.exitEditMode(mRecyclerView);
        // Keeps the last channel with tab type 0; if none has it, tabPosition keeps its earlier
        // value. Example: tab types [1,1,2,0,2] give 3.
        for (int i = 0; i < myChannels.size(); i++) {
            if (myChannels.get(i).getTabType() == 0) {
                tabPosition = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("NewTabPostion", tabPosition);
        setResult(RESULT_CODE, intent);
        finish();
    }

    private void loadChannels() {
        myChannels = new ArrayList<>();
        List<ProjectChannelBean> myChannelBeans = channelStore.getList("myChannel", ProjectChannelBean.class);
        for (int i = 0; i < myChannelBeans.size(); i++) {
            ProjectChannelBean bean = myChannelBeans.get(i);
            // The channel at tabPosition gets 0 even in slot 0 or 1; otherwise slots 0 and 1 get 1
            // and the rest get 2. Example: tabPosition 1 over four channels gives [1,0,2,2].
            if (i == tabPosition) {
                bean.setTabType(0);
            } else if (i == 0 || i == 1) {
                bean.setTabType(1);
            } else {
                bean.setTabType(2);
            }
            myChannels.add(bean);
        }
        // Unlike myChannels, the other list is copied over without any tab type being set.
        moreChannels = new ArrayList<>();
        List<ProjectChannelBean> moreChannelBeans = channelStore.getList("moreChannel", ProjectChannelBean.class);
        for (ProjectChannelBean bean : moreChannelBeans) {
            moreChannels.add(bean);
        }
    }


    @Override
    public void onPause() {
        // Every chosen channel's edit status is reset to 0 before the list is cached, so the next
        // load does not start with an edit state.
        for (ProjectChannelBean bean : myChannels) {
            bean.setEditStatus(0);
        }
        channelIds.clear();
        for (ProjectChannelBean bean : myChannels) {
            channelIds.add(bean.getTid());
        }
        // Gives a JSON array of tids in the current display order.
        String strCircleNet = new Gson().toJson(channelIds);
        // The upload runs on every pause, not only when leaving, and the cache writes below do not
        // wait for its reply.
        uploadChannels(strCircleNet);
        channelStore.putList("myChannel", myChannels);
        channelStore.putList("moreChannel", moreChannels);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through backWithResult so the caller receives the new index; true is returned
        // for every key, so no key press reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backWithResult();
        }
        return true;
    }

    private void uploadChannels(String strFields) {
        ApiRequests.saveMyChannels(strFields, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {

                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

}
