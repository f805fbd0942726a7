/*
 * Entry screen for publishing a listing, with two image buttons. One opens ActivityNewAddress with
 * status "show", and the other opens ActivitySpaceCopy. This screen does not finish when moving
 * forward, so back from either screen returns here, while its own back arrow simply closes it.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;

import java.text.ParseException;

public class ActivityRentalSpace extends BaseActivity {

    @BindView(R.id.iv_base_backto)
            ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
            ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
            TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
            TextView tvBaseSave;
    @BindView(R.id.view)
            View view;
    /**
     * Bound as an ImageView here, while the same id is a RelativeLayout in ActivityPaymentTerm;
     * the type must match this screen's layout.
     */
    @BindView(R.id.ll_space_description_cnfrim)
            ImageView llSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_copy)
            ImageView llSpaceDescriptionCopy;

    private String isReal;

    @Override
    public void initData(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_rental_space);

        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("发布房源");
    }

    @Override
    public void initView() {
        isReal=getIntent().getStringExtra("mIsReal");
        llSpaceDescriptionCnfrim.setOnClickListener(this);
        llSpaceDescriptionCopy.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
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
        switch (v.getId()){
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_space_description_cnfrim:
                Intent intent1 = new Intent(ActivityRentalSpace.this, ActivityNewAddress.class);
                intent1.putExtra("status","show");
                startActivity(intent1);
                break;
            case R.id.ll_space_description_copy:
                startActivity(new Intent(ActivityRentalSpace.this, ActivitySpaceCopy.class));
                break;
        }
    }
}
