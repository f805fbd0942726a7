/*
 * Lets the user type a question for one club and submit it, with the club id taken from the
 * intent. Setup is split over the overridden hooks: initData sets the layout and binds the fields,
 * and initView reads the id and wires the back and save views. Pressing save checks that the text
 * is not empty and then calls ApiRequests.submitAsk with a callback. A response code of "0" closes
 * the screen, any other code shows the server message, and a failed call leaves the screen as it
 * is.
 */
package com.midezo.ft.activity.club;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.CustomToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityAskQuestion extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_new_signature)
    EditText etNewSignature;
    /**
     * Read from the "clubId" intent extra in initView and passed unchanged to the submit request;
     * null if the extra is absent.
     */
    private String clubId;
    private String titleText;
    private String tempText;
    private String tempValue;


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_ask_question);
        // Binding has to follow setContentView, because the bindings look up their views in the
        // content just set.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {

        clubId=getIntent().getStringExtra("clubId");
        // The activity itself is the click listener for both the back arrow and the save text.
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        tvBaseTitle.setText(titleText);
        tvBaseSaveOne.setVisibility(View.VISIBLE);
        tvBaseSaveOne.setText("");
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
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_base_save_one:

                // Empty input is stopped here with a toast, and no request is sent.
                if (CommonUtils.isEmpty(etNewSignature.getText().toString())) {
                    CommonUtils.showToast("");
                } else {
                    submitSignature(clubId, etNewSignature.getText().toString());
                }
                break;
            default:
                break;

        }
    }
    private void submitSignature(String clubId,String text){
        ApiRequests.submitAsk(clubId,text , new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg=(Msg)response.body();
                // A null body, as Retrofit gives for a non-success response, makes the callback do
                // nothing, and the screen stays open.
                if(msg!=null){
                    // Code "0" counts as success: confirm, close the keyboard and leave; any other
                    // code shows the server's own message and keeps the typed text for another
                    // try.
                    if(msg.getCode().equals("0")){
                        CustomToast.show(ActivityAskQuestion.this, "", 0, true);
                        CommonUtils.hideKeyboard(ActivityAskQuestion.this);
                        finish();
                    }else{
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

}
