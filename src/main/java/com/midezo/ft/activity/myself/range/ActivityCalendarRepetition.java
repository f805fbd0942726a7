/*
 * Lets the user choose how an item repeats: not at all, daily, weekly on ticked weekdays, or
 * monthly on ticked days. Intent extras supply a product id, a starting hint text, the current
 * type code and the ids already chosen. loadData builds both tick lists from them, builds the
 * options picker, and sets the label and list visibility for the type. List taps and picker
 * choices rebuild the shared repeatIds from the ticks and refresh the hint. Save turns the label
 * into a type code, collapses a full set of days into daily, and posts the result, closing the
 * screen when the server answers code 0.
 */
package com.midezo.ft.activity.myself.range;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.midezo.ft.R;
import com.midezo.ft.adapter.CalendarRepetitionMonthAdapter;
import com.midezo.ft.adapter.CalendarRepetitionWeekAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.CalendarRepetitionMonthModel;
import com.midezo.ft.bean.CalendarRepetitionWeekModel;
import com.midezo.ft.bean.sendForwardingModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.LoadingDialog;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe：选期重复页面
 */

public class ActivityCalendarRepetition extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_calendar_repetition_title)
    TextView tvCalendarRepetitionTitle;
    @BindView(R.id.tv_calendar_repetition_amount)
    TextView tvCalendarRepetitionAmount;
    @BindView(R.id.rl_calendar_repetition_week)
    RecyclerView rlCalendarRepetitionWeek;
    @BindView(R.id.rl_calendar_repetition_month)
    RecyclerView rlCalendarRepetitionMonth;
    @BindView(R.id.tv_calendar_repetition_hint)
    TextView tvCalendarRepetitionHint;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;

    private CalendarRepetitionWeekAdapter weekAdapter;
    private CalendarRepetitionMonthAdapter monthAdapter;
    /**
     * Index 0 is 周日, and weekday ids are these indices, so id "1" means 周一.
     */
    private String weekNames[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Models behind the two tick lists; the adapters are given these same lists, and the join
     * methods read their show flags.
     */
    private List<CalendarRepetitionWeekModel> weekModels = new ArrayList<>();
    private List<CalendarRepetitionMonthModel> monthModels = new ArrayList<>();
    /**
     * Label last chosen in the picker; only the picker callback sets it.
     */
    private String selectedAmount;
    /**
     * Built in initAmountPicker() during loadData. It must exist before the amount label is clicked.
     */
    private OptionsPickerView pickerView;//选择查看，没有，天，周，月
    private List<String> amountOptions = new ArrayList<>();
    private String productId;//商品ID
    private String repeatNumber;
    private String repeatType;//类型
    /**
     * Chosen ids as strings, shared by the list builders, the join methods and save. initView
     * replaces this empty list with the intent's list.
     */
    private ArrayList<String> repeatIds = new ArrayList<>();//选择的周期
    private List<String> repeatDays = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_calendar_repetition);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        repeatNumber = intent.getStringExtra("repeatNumber");
        repeatType = intent.getStringExtra("repeatType");
        repeatIds = intent.getStringArrayListExtra("repeatId");
        tvBaseSave.setVisibility(View.VISIBLE);
        tvBaseTitle.setText("重复");
        // The hint first shows the text passed in, until a picker choice or a list tap rewrites
        // it.
        tvCalendarRepetitionHint.setText(repeatNumber);
        tvCalendarRepetitionAmount.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
        // 星期列表
        LinearLayoutManager weekManager = new LinearLayoutManager(this);//竖向
        weekManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCalendarRepetitionWeek.setLayoutManager(weekManager);
        // Both adapters start with no data; initWeekModels and initMonthModels hand them their
        // lists.
        weekAdapter = new CalendarRepetitionWeekAdapter(this, null);
        rlCalendarRepetitionWeek.setAdapter(weekAdapter);

        // 日期列表
        LinearLayoutManager monthtManager = new GridLayoutManager(this, 7); // 七天
        monthtManager.setOrientation(LinearLayoutManager.VERTICAL);//竖向
        rlCalendarRepetitionMonth.setLayoutManager(monthtManager);
        monthAdapter = new CalendarRepetitionMonthAdapter(this, null);
        rlCalendarRepetitionMonth.setAdapter(monthAdapter);

        amountOptions.add("天");
        amountOptions.add("周");
        amountOptions.add("月");
        amountOptions.add("无");

        // Both builders read repeatType and repeatIds, which initView has already filled from the
        // intent.
        initWeekModels();//星期初始化
        initMonthModels();//月初始化
        // amountOptions must already hold its four labels, because initAmountPicker() hands the list to
        // the picker.
        initAmountPicker();//选择查看，没有，天，周，月

        // Type code to label: 0 is 无, 1 is 天, 2 is 周, and any other code is treated as 月. For 0
        // the lists keep the visibility the layout gives them. With no type passed, the label is
        // left as the layout sets it.
        if (!CommonUtils.isEmpty(repeatType)) {
            if (repeatType.equals("0")) {
                tvCalendarRepetitionAmount.setText("无");
            } else if (repeatType.equals("1")) {
                tvCalendarRepetitionAmount.setText("天");
                rlCalendarRepetitionMonth.setVisibility(View.GONE);
                rlCalendarRepetitionWeek.setVisibility(View.GONE);
            } else if (repeatType.equals("2")) {
                tvCalendarRepetitionAmount.setText("周");
                rlCalendarRepetitionMonth.setVisibility(View.GONE);
                rlCalendarRepetitionWeek.setVisibility(View.VISIBLE);
            } else {
                tvCalendarRepetitionAmount.setText("月");
                rlCalendarRepetitionMonth.setVisibility(View.VISIBLE);
                rlCalendarRepetitionWeek.setVisibility(View.GONE);
            }
        }

        //星期回调
        weekAdapter.setWeekItemListener(new CalendarRepetitionWeekAdapter.WeekItemListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap rebuilds repeatIds from every ticked weekday, so ids taken from the
                // month list never carry over.
                tvCalendarRepetitionHint.setText("每周的"+joinSelectedWeekdays());
            }
        });

        //月回调
        monthAdapter.setMonthItemListener(new CalendarRepetitionMonthAdapter.MonthItemListener() {
            @Override
            public void onItemClick(int position) {
                // Same for the month list: the ids become the indices of the ticked days.
                tvCalendarRepetitionHint.setText("每月的"+joinSelectedMonthDays());
            }
        });

    }

    @Override
    protected void onNetworkRestored() {
    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_calendar_repetition_amount://选择重复周期
                pickerView.show();
                break;
            case R.id.tv_base_save://保存
                // Maps the label back to a type code, "无" to "0". Any other text keeps the
                // repeatType that came in.
                if (!CommonUtils.isEmpty(tvCalendarRepetitionAmount.getText().toString())) {
                    // Daily always saves the single id "0", whatever was ticked before.
                    if (tvCalendarRepetitionAmount.getText().toString().equals("天")) {
                        repeatIds.clear();
                        repeatIds.add("0");
                        repeatType="1";
                    } else if (tvCalendarRepetitionAmount.getText().toString().equals("周")) {
                        repeatType="2";
                    }else if (tvCalendarRepetitionAmount.getText().toString().equals("月")) {
                        repeatType="3";
                    }else if (tvCalendarRepetitionAmount.getText().toString().equals("无")) {
                        repeatType="0";
                    }

                    /**如果选择了七天或31天，默认为每天*/
                    if (("2".equals(repeatType) && repeatIds.size()==7) || ("3".equals(repeatType) && repeatIds.size()==31)){
                        repeatIds.clear();
                        repeatIds.add("0");
                        repeatType="1";
                    }

                    // ArrayList.toString sends the ids as text such as "[1, 3]".
                    submitRepetition(productId, repeatType, repeatIds.toString());
                }
                break;
            case R.id.iv_base_back://返回
                finish();
                break;
        }
    }

    /**
     * @describe 选择每周的星期几？选择每月的几号（包含天，周，月，无）
     */
    private void initAmountPicker() {
        // options1 indexes amountOptions, so the label order added in loadData decides what each
        // row means. Picking 周 or 月 takes the ids from the days ticked in its list, so ticks kept
        // from before are saved as shown. Picking 无 hides both lists and clears the ids.
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row chosen in the single column.
                selectedAmount = amountOptions.get(options1);
                tvCalendarRepetitionAmount.setText(selectedAmount);

                if (selectedAmount.equals("天")) {
                    // Clearing the ids here means save sends only the "0" it adds for 天.
                    tvCalendarRepetitionHint.setText("每天");

                    rlCalendarRepetitionMonth.setVisibility(View.GONE);
                    rlCalendarRepetitionWeek.setVisibility(View.GONE);
                    repeatIds.clear();
                } else if (selectedAmount.equals("周")) {

                    rlCalendarRepetitionMonth.setVisibility(View.GONE);
                    rlCalendarRepetitionWeek.setVisibility(View.VISIBLE);
                    // With no weekday ticked, the hint reads just 每周的.
                    tvCalendarRepetitionHint.setText("每周的"+joinSelectedWeekdays());
                } else if (selectedAmount.equals("月")) {

                    rlCalendarRepetitionMonth.setVisibility(View.VISIBLE);
                    rlCalendarRepetitionWeek.setVisibility(View.GONE);
                    tvCalendarRepetitionHint.setText("每月的"+joinSelectedMonthDays());

                } else {
                    // For 无 the hint text is left unchanged.
                    rlCalendarRepetitionMonth.setVisibility(View.GONE);
                    rlCalendarRepetitionWeek.setVisibility(View.GONE);
                    repeatIds.clear();
                }


            }

        }).setLayoutRes(R.layout.activity_dialog_calendar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // In the custom layout, tv_finish confirms: returnData hands the current row to
                // the listener above, then dismiss closes the picker.
                TextView submitBtn = (TextView) v.findViewById(R.id.tv_finish);
                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

            }
        }).isDialog(false).build();
        // One column of four labels, so amountOptions must be filled before this call.
        pickerView.setPicker(amountOptions);
    }

    /*
    *  拼接选中的星期，并记录其下标
    */
    private String joinSelectedWeekdays() {
        // Clearing first makes repeatIds match exactly the ticked rows of this list.
        repeatIds.clear();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < weekModels.size(); i++) {
            if (weekModels.get(i).getShow()) {
                sb.append(weekModels.get(i).getName()+"、");
                repeatIds.add(String.valueOf(i));
            }
        }
        // Example: ticks at 1 and 3 give "周一、周三" and ids ["1", "3"]. deleteCharAt drops only the
        // trailing 、, and no ticks give an empty string.
        if (sb.length()>0) {
            return String.valueOf(sb.deleteCharAt(sb.length() - 1));
        }else {
            return "";
        }
    }

    /*
     *  拼接选中的日期，并记录其下标
     */
    private String joinSelectedMonthDays() {
        repeatIds.clear();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < monthModels.size(); i++) {
            if (monthModels.get(i).getShow()) {
                sb.append(monthModels.get(i).getName()+"日、");
                repeatIds.add(String.valueOf(i));
            }
        }
        // Example: ticks at 5 and 12 give "5日、12日" and ids ["5", "12"]. Only the final 、 is
        // removed, so the last 日 stays.
        if (sb.length()>0) {
            return String.valueOf(sb.deleteCharAt(sb.length() - 1));
        }else {
            return "";
        }
    }


    /**
     * @describe 星期初始化
     */
    private void initWeekModels() {
        // Clearing first stops repeat calls from doubling the list. With no repeatType nothing is
        // built and the adapter is never given data.
        weekModels.clear();
        if (!CommonUtils.isEmpty(repeatType)) {
            for (int i = 0; i < 7; i++) {
                CalendarRepetitionWeekModel model = new CalendarRepetitionWeekModel();
                // Ticks are restored only when the incoming type is weekly. A matching id ticks
                // row i, and other rows keep the state the model is constructed with.
                if (repeatType.equals("2")) {
                    for (String repeatId: repeatIds){
                        if (repeatId.equals(String.valueOf(i))){
                            model.setShow(true);
                        }
                    }
                }else {
                    model.setShow(false);
                }

                model.setName(weekNames[i]);
                weekModels.add(model);
            }
            weekAdapter.setData(weekModels);
        }
    }

    /**
     * @describe 月初始化
     */
    private void initMonthModels() {
        monthModels.clear();
        if (!CommonUtils.isEmpty(repeatType)) {
            // 32 models with indices 0 to 31, each named by its index, so a month id equals the
            // number shown before 日.
            for (int i = 0; i < 32; i++) {
                CalendarRepetitionMonthModel model = new CalendarRepetitionMonthModel();
                // Ticks are restored only for incoming type 3.
                if (repeatType.equals("3")) {
                    for (String repeatId: repeatIds){
                        if (repeatId.equals(String.valueOf(i))){
                            model.setShow(true);
                        }
                    }
                }else {
                    model.setShow(false);
                }
                model.setName(String.valueOf(i));
                monthModels.add(model);
            }
            monthAdapter.setData(monthModels);
        }
    }

    //设置日历(重复)
    private void submitRepetition(String strId, String repeatType, String repeatId) {
        // Hidden on failure and on any response.
        LoadingDialog.displayLoading(this);//显示
        // Posts to Shop/repeatType with the product id, the type code and the id text; the empty
        // strings fill the remaining arguments.
        ApiRequests.forwardRequest("Shop/repeatType",
                strId,
                "",
                repeatType,
                repeatId,
                "",
                "", new Callback() {
                    @Override
                    public void onResponse(Call call, Response o) {
                        // Retrofit gives a null body for an unsuccessful response, and in that
                        // case only the dialog is hidden.
                        sendForwardingModel checkModel = (sendForwardingModel) o.body();
                        LoadingDialog.hideLoading();
                        if (checkModel != null) {
                            CommonUtils.showToast(checkModel.getResmsg());
                            // Code 0 closes the screen; any other code only shows the message and
                            // keeps the screen open.
                            if (checkModel.getRescode() == 0) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A failed call shows no message and keeps the screen open, so the user
                        // can save again.
                        LoadingDialog.hideLoading();

                    }
                });
    }

}
