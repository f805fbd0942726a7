/*
 * Lets the user write a personal introduction and send it to the server. initData sets the layout
 * and binds the views. initView hides the title-bar buttons and wires the confirm text.
 * onClickEvent passes the typed text to submitIntroduction, and its Retrofit callback opens
 * ActivitySelectionInterest and closes this screen only when the server answers with code "0".
 */
package com.midezo.ft.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.activity.club.ActivitySelectionInterest;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 个人介绍完善
 * */
public class ActivitySelfIntroduction extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up each @BindView id in it;
        // the view fields stay null until then.
        setContentView(R.layout.activity_self_introduction);
        ButterKnife.bind(this);
        //更改标题栏样式
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        // Save and both back icons are hidden, so while they stay hidden the confirm text is the
        // only one of the three wired views a user can tap.
        tvBaseSave.setVisibility(View.GONE);
        ivBaseBackto.setVisibility(View.GONE);
        ivBaseBack.setVisibility(View.GONE);
        tvBaseSave.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);

    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_space_description_cnfrim:
                // The text is sent as typed, without trimming, so an empty field submits an empty
                // introduction.
                String introduction = etApplyReason.getText().toString();
                submitIntroduction(introduction);
                break;
            case R.id.tv_base_save:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 个人介绍提交
     * */
    private void submitIntroduction(String introduction) {
        ApiRequests.updatePersonalDesc(introduction, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit returns a null body for a non-2xx status, and this callback then does
                // nothing; a failed call leaves the user on this screen with no message.
                Msg repData = (Msg) response.body();
                if (repData !=null ){
                    if (repData.getCode().equals("0")){
                        Intent intent = new Intent(ActivitySelfIntroduction.this,ActivitySelectionInterest.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an ActivitySelectionInterest already in
                        // the task by clearing what sits above it, and finish() removes this
                        // screen so Back does not return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }
}
