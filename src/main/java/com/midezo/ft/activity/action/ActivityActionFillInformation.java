/*
 * Shows a sign-up form for a team group. It reads a group id and a serialized list of option
 * entries from the launching intent, shows the entries in a vertical list, and sends them as JSON
 * when the submit area is tapped. initData inflates and binds the views, initView reads the extras
 * and wires the clicks, and loadData builds the list from what initView read, so initView must run
 * first. A reply with rescode 0 opens the group invite screen with the returned data and closes
 * this one; otherwise the server message or a network error is shown as a toast.
 */
package com.midezo.ft.activity.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.message.ActivityGroupInvite;
import com.midezo.ft.adapter.FillInformationListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendTeamGroupSignUpModel;
import com.midezo.ft.bean.uploadActionModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

public class ActivityActionFillInformation extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.rl_fill_information_info)
    RecyclerView rlFillInformationInfo;
    @BindView(R.id.rl_fill_information_menus)
    RelativeLayout rlFillInformationMenus;
    /**
     * Read from the "teamGroupId" extra and sent unchanged with the sign-up request.
     */
    private String teamGroupId;
    /**
     * Read from the "tagOptions" extra, shown by the adapter, and serialized whole as the request
     * body on submit.
     */
    private List<uploadActionModel> tagOptions;


    private FillInformationListAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_action_fill_information);
        // Binding must come after setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));

    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("立即报名");
        // The activity listens to both views; onClickEvent tells them apart by view id.
        ivBaseBack.setOnClickListener(this);
        rlFillInformationMenus.setOnClickListener(this);
        Intent intent = getIntent();
        teamGroupId = intent.getStringExtra("teamGroupId");
        // Unchecked cast: the caller must put a Serializable List of uploadActionModel under this
        // key.
        tagOptions = (List<uploadActionModel>) intent.getSerializableExtra("tagOptions");
        Log.i("qaz", "initView: " + tagOptions.size());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlFillInformationInfo.setLayoutManager(manager);

        // The adapter starts with no items; the list arrives through replaceItems just after.
        adapter = new FillInformationListAdapter(this, null);
        rlFillInformationInfo.setAdapter(adapter);
        adapter.replaceItems(tagOptions);
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View view) throws ParseException {
        switch (view.getId()){
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_fill_information_menus:
                Gson g = new Gson();
                // The whole option list becomes one string, so a two-entry list is sent as a JSON
                // array of two objects.
                String s = g.toJson(tagOptions);
                Log.i("qaz", "onClickEvent: " + s);
                submitSignUp(teamGroupId, s);

                break;
        }
    }
    /**
     * Runs asynchronously; the result arrives in onResponse or onFailure.
     */
    private void submitSignUp(String teamGroupId, String dataContent) {
        ApiRequests.signUpTeamGroup(teamGroupId, dataContent, new Callback<sendTeamGroupSignUpModel>() {

            @Override
            public void onResponse(Call<sendTeamGroupSignUpModel> call, Response<sendTeamGroupSignUpModel> response) {
                sendTeamGroupSignUpModel model = response.body();
                // With no body, as for an HTTP error status, nothing happens and no message is
                // shown.
                if(model!=null){
                    // A rescode of 0 counts as success; any other code shows the server's resmsg.
                    if(model.getRescode()==0){
                        Intent intent = new Intent(ActivityActionFillInformation.this, ActivityGroupInvite.class);
                        intent.putExtra("resdata",model.getResdata());
                        startActivity(intent);
                        // Finishing here means going back from the invite screen skips the form.
                        finish();
                    }else{
                        CommonUtils.showToast(model.getResmsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<sendTeamGroupSignUpModel> call, Throwable error) {
                // Reached when the call cannot complete, such as when there is no connection or
                // the reply cannot be parsed.
                CommonUtils.showToast("报名失败，请检查网络后重试");
            }
        });
    }
}
