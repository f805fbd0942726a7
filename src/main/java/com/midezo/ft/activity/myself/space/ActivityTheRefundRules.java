/*
 * Lets the user choose a refund rule, made of a number of days before and a refund percentage, and
 * returns it to the calling screen. initListener fills the day and ratio option lists, loadData
 * builds a single-wheel picker for each, and tapping either field opens its picker. Each picker's
 * own finish button copies the wheel's selection into its field, and the day picker also records
 * the day count. Confirm returns both values with result code 1, or closes without a result when
 * no day was picked.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;

import java.text.ParseException;
import java.util.ArrayList;

/*
 ************************************************************************
 *                       退款规则
 *************************************************************************
 */

public class ActivityTheRefundRules extends BaseActivity {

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
    @BindView(R.id.et_space_name)
    TextView etSpaceName;
    @BindView(R.id.et_space_title)
    TextView etSpaceTitle;
    @BindView(R.id.tv_space_name_cnfrim)
    TextView tvSpaceNameCnfrim;



    /**
     * Built in loadData; onClickEvent calls show on them, so they must exist before either field
     * is tapped.
     */
    private OptionsPickerView dayPicker, ratioPicker;
    /**
     * Labels for the day wheel; each label's index is the day count it stands for.
     */
    private ArrayList<String> dayOptions = new ArrayList<>();
    /**
     * Percentages offered; the chosen label text itself is what gets returned.
     */
    private ArrayList<String> ratioOptions = new ArrayList<>();
    /**
     * Null until the day picker confirms a choice, which is what the confirm branch tests.
     */
    private String refundDay;
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_the_refund_rules);
        ButterKnife.bind(ActivityTheRefundRules.this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        tvBaseTitle.setText("退款规则");
        ivBaseBack.setOnClickListener(this);
        // These three TextViews act as buttons: confirm, the day field and the ratio field.
        tvSpaceNameCnfrim.setOnClickListener(this);
        etSpaceName.setOnClickListener(this);
        etSpaceTitle.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        dayOptions.add("当天");
        dayOptions.add("前1天");
        dayOptions.add("前2天");
        dayOptions.add("前3天");
        dayOptions.add("前4天");

        dayOptions.add("前5天");
        dayOptions.add("前6天");
        dayOptions.add("前7天");
        dayOptions.add("前8天");
        dayOptions.add("前9天");
        dayOptions.add("前10天");


        ratioOptions.add("0%");
        ratioOptions.add("20%");
        ratioOptions.add("50%");
        ratioOptions.add("100%");
    }

    @Override
    public void loadData() {
        // Expects initListener to have filled both option lists, since each picker shows the list
        // it is given.
        initDayPicker();
        initRatioPicker();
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
            case R.id.tv_space_name_cnfrim:
                // refundDay is the picked rule's number of days, set by the day picker. With no
                // day picked the screen closes without a result, as back does.
                if (refundDay == null) {
                    finish();
                    break;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // refund_per is the ratio field's current text, so if no ratio was picked it is
                // whatever the layout shows there. The caller reads result code 1 together with
                // these two extras.
                bundle.putString("refund_day",refundDay);
                bundle.putString("refund_per",etSpaceTitle.getText().toString());
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
                break;
            case R.id.et_space_name:
                dayPicker.show();
                break;
            case R.id.et_space_title:
                ratioPicker.show();
                break;
        }
    }

    /**
     * Builds the day picker on the custom layout activity_dialog_percentage_type, whose tv_finish
     * view confirms. setPicker gets only one list, so only options1 carries a position.
     */
    private void initDayPicker() {
        dayPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = dayOptions.get(options1);
                etSpaceName.setText(tx);
                // The position is the number of days: "当天" 0, "前10天" 10.
                refundDay = String.valueOf(options1);
            }
        })
                .setLayoutRes(R.layout.activity_dialog_percentage_type, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect above with the current wheel
                                // position. Dismissing without it would leave the field and
                                // refundDay unchanged.
                                dayPicker.returnData();
                                dayPicker.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();
        dayPicker.setPicker(dayOptions);
    }

    /**
     * Same as the day picker, except that a selection only sets the ratio field's text; the value
     * returned later is read from that field.
     */
    private void initRatioPicker() {
        ratioPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = ratioOptions.get(options1);
                etSpaceTitle.setText(tx);
            }
        })
                .setLayoutRes(R.layout.activity_dialog_percentage_type, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delivers the wheel position to onOptionsSelect, then closes the
                                // picker.
                                ratioPicker.returnData();
                                ratioPicker.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .build();
        ratioPicker.setPicker(ratioOptions);
    }
}
