/*
 * Collects a listing's room details and sends them to the server: sharing type, space category,
 * room layout, floor area, unit count, bed types, guest count and check-in and check-out hours.
 * Option pickers are built from in-memory lists, while space categories arrive asynchronously and
 * fill their picker when the response lands. Outside "show" status, the existing record is fetched
 * and its values fill the form. Bed types come back from a separate bed-class screen, and each
 * adds its capacity to maxPeople, which caps the guest counter; deleting a bed subtracts that
 * share again. Confirm checks each field in turn, serializes the beds with Gson and posts
 * everything, then opens the space-name screen on success.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.CustomListener;
import com.midezo.ft.R;
import com.midezo.ft.adapter.SpaceTypeListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.AddRoomAmountModel;
import com.midezo.ft.bean.BedTypeInfoModel;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.spaceClassListModel;
import com.midezo.ft.bean.spaceShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.popup.RoomAmountPopup;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for RoomAmountPopup, so the layout counts picked in that popup return
 * through onRoomAmountSelected and are kept in the six room-count fields below.
 */
public class ActivitySpaceInfo extends BaseActivity implements RoomAmountPopup.OnRoomAmountSelectedListener {
    //床型选择的请求码
    private static final int REQUEST_BED_CLASS = 1;


    /**
     * 返回键
     */
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    /**
     * 编辑图标
     */
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;

    /**
     * +号
     */
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;

    /**
     * 更多操作
     */
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;

    /**
     * 标题文字
     */
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    /**
     * 保存
     */
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;

    /**
     * 保存
     */
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;

    /**
     * 确认按钮
     */
    @BindView(R.id.tx_new_address_cnfrim)
    TextView txNewAddressCnfrim;

    @BindView(R.id.ll_new_address_cnfrim)
    LinearLayout llNewAddressCnfrim;

    /**
     * 人数
     */
    @BindView(R.id.tv_number_amount)
    TextView tvNumberAmount;

    @BindView(R.id.et_myself_newaddress_particularlocation)
    ImageView etMyselfNewaddressParticularlocation;

    @BindView(R.id.tv_myself_newaddress_particularlocation)
    TextView tvMyselfNewaddressParticularlocation;

    /**
     * 床型列表
     */
    @BindView(R.id.rl_space_bed_type_list)
    RecyclerView rlSpaceBedTypeList;

    /**
     * 房源面积
     */
    @BindView(R.id.tv_space_house_acreage)
    EditText tvSpaceHouseAcreage;

    /**
     * 房源面积提示文字
     */
    @BindView(R.id.tv_space_house_acreage_hint)
    TextView tvSpaceHouseAcreageHint;

    /**
     * 房源数量minus
     */
    @BindView(R.id.tv_room_minus)
    ImageView tvRoomMinus;

    /**
     * 房源数量display
     */
    @BindView(R.id.tv_room_amount)
    TextView tvRoomAmount;

    /**
     * 房源数量plus
     */
    @BindView(R.id.tv_room_plus)
    ImageView tvRoomPlus;

    /**
     * 新增床型
     */
    @BindView(R.id.rl_bed_class_new)
    RelativeLayout rlBedClassNew;

    /**
     * 加人数的按钮
     */
    @BindView(R.id.tv_number_plus)
    ImageView tvNumberPlus;

    /**
     * 减人数的按钮
     */
    @BindView(R.id.tv_number_minus)
    ImageView tvNumberMinus;

    /**
     * 分享类型区域
     */
    @BindView(R.id.rl_space_sharing_type)
    RelativeLayout rlSpaceSharingType;

    /**
     * 分享类型
     */
    @BindView(R.id.tv_space_sharing_type)
    TextView tvSpaceSharingType;

    /**
     * 空间类型区域
     */
    @BindView(R.id.rl_space_space_type)
    RelativeLayout rlSpaceSpaceType;

    /**
     * 空间类型
     */
    @BindView(R.id.tv_space_space_type)
    TextView tvSpaceSpaceType;

    /**
     * 房源户型区域
     */
    @BindView(R.id.rl_space_house_type)
    RelativeLayout rlSpaceHouseType;

    /**
     * 房源户型
     */
    @BindView(R.id.tv_space_house_type)
    TextView tvSpaceHouseType;

    /**
     * 房源面积区域
     */
    @BindView(R.id.rl_space_house_acreage)
    RelativeLayout rlSpaceHouseAcreage;

    /**
     * 房源数量区域
     */
    @BindView(R.id.rl_space_room_num)
    RelativeLayout rlSpaceRoomNum;

    /**
     * 入住时间区域
     */
    @BindView(R.id.rl_space_checkin_time)
    RelativeLayout rlSpaceCheckinTime;

    /**
     * 退房时间区域
     */
    @BindView(R.id.rl_space_checkout_time)
    RelativeLayout rlSpaceCheckoutTime;

    /**
     * 入住时间
     */
    @BindView(R.id.tv_space_checkin_time)
    TextView tvSpaceCheckinTime;

    /**
     * 退房时间
     */
    @BindView(R.id.tv_space_checkout_time)
    TextView tvSpaceCheckoutTime;

    //启动本页面时传入的状态参数
    private String status;
    /**
     * Read from the launching intent; loadData turns the literal "tag" into type "1", and any
     * other value is copied into type unchanged.
     */
    private String tag;
    /**
     * Identifies the listing. It is sent to the server on load and on save, and handed back to the
     * address screen on back.
     */
    private String spaceId;
    /**
     * Built once in initSharingTypePicker and reused on each tap.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView sharingTypePicker;
    /**
     * Built once, but its options are only supplied later by the loadSpaceClasses response.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView spaceTypePicker;
    /**
     * Rebuilt on every showTimePicker call, so this field holds the most recent time picker.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView checkTimePicker;
    //向后台传递的参数
    private String bedAmount;
    /**
     * Holds the extras of the last bed-class result; only bedAmount and peopleNum feed the
     * capacity arithmetic.
     */
    private String bedTypeId;
    private String bedTitleName;
    private String bedClass;
    private String peopleNum;
    /**
     * The child category id sent on save. It comes from the space picker selection or from the
     * loaded record's classSid.
     */
    private String spaceTypeId;
    /**
     * "0" when the sharing text is the independent-room option, "1" otherwise; set just before
     * submitting.
     */
    private String sharingTypeFlag;
    /**
     * Gson serialization of bedTypeList, rebuilt each time confirm passes validation.
     */
    private String bedTypeJson;
    /**
     * Indexed [parent][child], in step with classChildIds, so one picker position maps to both a
     * label and an id.
     */
    private ArrayList<ArrayList<String>> classChildNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> classChildIds = new ArrayList<>();
    private ArrayList<String> sharingTypes = new ArrayList<>();
    /**
     * Filled with 24 hour labels, "01:00" through "24:00"; a picker index maps directly into this
     * list.
     */
    private ArrayList<String> checkTimes = new ArrayList<>();
    /**
     * Parent category ids, kept index for index with classNames.
     */
    private ArrayList<String> classIds = new ArrayList<>();
    private RoomAmountPopup houseTypePopup;
    /**
     * One entry per roomNames element, each starting at "0", passed to the layout popup.
     */
    private List<AddRoomAmountModel> roomAmounts = new ArrayList<>();
    /**
     * Guest count shown as "N人". The minus button keeps it at 1 or more, and the plus button keeps
     * it at maxPeople or less.
     */
    private int peopleCount = 1;      //人数起始值
    /**
     * Unit count shown as "N套"; its floor is 1 and the plus button sets no ceiling.
     */
    private int roomCount = 1;        //房源数量起始值
    private String type;
    private String[] roomNames = {"卧室", "客厅", "卫生间", "厨房", "阳台", "书房"};
    private SpaceTypeListAdapter bedTypeAdapter;
    private AppPreferences spaceManager;
    /**
     * Sum of peopleNum × amount over the added beds, or the server's livable count after a load.
     * The plus button stops at this value.
     */
    private int maxPeople = 0;        //最大可容纳的人数
    private List<String> classNames = new ArrayList<>();
    /**
     * Per-bed capacity strings kept at the same index as bedTypeList and the adapter rows, so a
     * row delete can subtract the right amount.
     */
    private List<String> bedPeopleCounts = new ArrayList<>();
    private List<BedTypeInfoModel> bedTypeList = new ArrayList<BedTypeInfoModel>();
    /**
     * These six counts are set from the layout popup or from the loaded record and are sent on
     * save.
     */
    private int bedRooms = 0;            //默认卧室
    private int bathRooms = 0;           //默认卫生间
    private int livingRooms = 0;         //默认客厅
    private int kitchens = 0;            //默认厨房
    private int studies = 0;             //默认书房
    private int balconies = 0;           //默认阳台



    /**
     * 初次加载布局
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_space_info);
        // Binding must follow setContentView, since the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("房源信息");
    }

    /**
     * 初始化各种控件
     */
    @Override
    public void initView() {
        // Reads the launch extras; status and tag are dereferenced later in loadData and
        // submitSpace, so the screen expects both to be supplied.
        spaceManager = AppPreferences.getInstance();
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        //status传递过来，主要为了判断进入编辑状态还是新建状态
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");
        // Each control registers the activity itself as listener; onClickEvent switches on these
        // same view ids.
        ivBaseBack.setOnClickListener(this);
        rlSpaceSharingType.setOnClickListener(this);
        rlSpaceSpaceType.setOnClickListener(this);
        rlSpaceHouseType.setOnClickListener(this);
        rlSpaceCheckinTime.setOnClickListener(this);
        rlSpaceCheckoutTime.setOnClickListener(this);
        tvNumberPlus.setOnClickListener(this);
        tvNumberMinus.setOnClickListener(this);
        txNewAddressCnfrim.setOnClickListener(this);
        rlBedClassNew.setOnClickListener(this);
        tvRoomMinus.setOnClickListener(this);
        tvRoomPlus.setOnClickListener(this);
    }

    /**
     * 初始化选项数据和选择器
     */
    @Override
    public void initListener() {
        sharingTypes.add("独立房间");
        sharingTypes.add("整套分享");

        // Zero-pads single digits: i = 9 gives "09:00" and i = 10 gives "10:00". The list ends at
        // "24:00" and has no "00:00".
        for (int i = 1; i <= 24; i++) {
            if (i < 10) {
                checkTimes.add("0" + i + ":00");
            } else {
                checkTimes.add(i + ":00");
            }
        }

        // Creates one popup row per room name, in roomNames order, each with count "0".
        for (int k = 0; k < roomNames.length; k++) {
            AddRoomAmountModel addRoomAmountModel = new AddRoomAmountModel();
            addRoomAmountModel.setRoomname(roomNames[k]);
            addRoomAmountModel.setRoomamount("0");
            roomAmounts.add(addRoomAmountModel);
        }

        // The popup gets the shared roomAmounts list and reports selections back through this
        // activity.
        houseTypePopup = new RoomAmountPopup(this, roomAmounts, this);

        //加载空间类型列表
        loadSpaceClasses();
        //分享类型选择器
        initSharingTypePicker();
        //空间类型选择器
        initSpaceTypePicker();

    }

    /**
     * 填充各种初始化的数据
     */
    @Override
    public void loadData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceBedTypeList.setLayoutManager(linearLayoutManager);
        // Starts with no rows; addBedType later pushes the whole bedTypeList through setData.
        bedTypeAdapter = new SpaceTypeListAdapter(this, null);
        rlSpaceBedTypeList.setAdapter(bedTypeAdapter);
        // "show" is the path for a new listing (the save toast then reads as an upload). Any other
        // status loads the existing record for editing.
        if (!status.equals("show")) {
            loadSpaceInfo(spaceId, status);
        }
        if (tag.equals("tag")) {
            type = "1";
        } else {
            type = tag;
        }

        // 删除床型时更新可住人数
        bedTypeAdapter.setOnItemClickListener(new SpaceTypeListAdapter.OnBedTypeClickListener() {
            @Override
            public void onBedTypeClick(int position) {
                int bedAmount = Integer.parseInt(bedPeopleCounts.get(position));
                maxPeople = maxPeople - bedAmount;
                bedPeopleCounts.remove(position);
                // With no capacity left, the display falls back to 1 guest and the minus button is
                // greyed.
                if (maxPeople == 0) {
                    tvNumberAmount.setText("1人");
                    peopleCount = 1;
                    tvNumberMinus.setImageResource(R.mipmap.minus_icon_cannot);
                } else {
                    peopleCount = maxPeople;
                    tvNumberAmount.setText(peopleCount + "人");
                }
                // bedPeopleCounts, bedTypeList and the adapter drop the same position so the three
                // stay aligned.
                bedTypeList.remove(position);
                bedTypeAdapter.removeItem(position);
            }
        });

        // Highlights the area hint while the field has focus. On blur, the hint label's own text
        // decides whether it turns grey or stays black.
        tvSpaceHouseAcreage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvSpaceHouseAcreageHint.setTextColor(getResources().getColor(R.color.blackText));
                } else {
                    if (CommonUtils.isEmpty(tvSpaceHouseAcreageHint.getText().toString())) {
                        tvSpaceHouseAcreageHint.setTextColor(getResources().getColor(R.color.colorText));
                    } else {
                        tvSpaceHouseAcreageHint.setTextColor(getResources().getColor(R.color.blackText));
                    }
                }
            }
        });
    }


    /**
     * Nothing is reloaded or retried here when connectivity returns.
     */
    @Override
    public void onNetworkRestored() {

    }

    /**
     * 控件点击了，所需要处理的事件
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {

            // Goes back to the address step with status "1" and the current type, then finishes so
            // this screen leaves the back stack.
            case R.id.iv_base_back://返回
                Intent intent = new Intent(ActivitySpaceInfo.this, ActivityNewAddress.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("tag", type);
                intent.putExtra("status", "1");
                startActivity(intent);
                finish();
                break;
            // Checks fields in screen order. The first empty one shows its own toast and nothing
            // is sent.
            case R.id.tx_new_address_cnfrim://确认
                if (CommonUtils.isEmpty(tvSpaceSharingType.getText().toString())) {
                    CommonUtils.showToast("请选择分享类型");
                } else if (CommonUtils.isEmpty(tvSpaceSpaceType.getText().toString())) {
                    CommonUtils.showToast("请选择空间类型");
                } else if (CommonUtils.isEmpty(tvSpaceHouseType.getText().toString())) {
                    CommonUtils.showToast("请选择房源户型");
                } else if (CommonUtils.isEmpty(tvSpaceHouseAcreage.getText().toString())) {
                    CommonUtils.showToast("请输入房源面积");
                } else if (bedTypeList == null || bedTypeList.size() <= 0) {
                    CommonUtils.showToast("请选择床型");
                } else if (CommonUtils.isEmpty(tvSpaceCheckinTime.getText().toString())) {
                    CommonUtils.showToast("请选择入住时间");
                } else if (CommonUtils.isEmpty(tvSpaceCheckoutTime.getText().toString())) {
                    CommonUtils.showToast("请选择退房时间");
                } else {
                    // bedTypeList becomes a JSON array of the BedTypeInfoModel objects built in
                    // addBedType.
                    Gson gson = new Gson();
                    bedTypeJson = gson.toJson(bedTypeList);
                    // The flag follows the displayed text: the independent-room label maps to "0"
                    // and any other label to "1".
                    if (tvSpaceSharingType.getText().toString().equals("独立房间")) {
                        sharingTypeFlag = "0";
                    } else {
                        sharingTypeFlag = "1";
                    }
                    // Guest and unit counts travel as strings, the six room counts as ints, and
                    // the area exactly as typed.
                    submitSpace(spaceId, String.valueOf(peopleCount), spaceTypeId, bedTypeJson, sharingTypeFlag,
                            String.valueOf(roomCount), bedRooms, bathRooms, livingRooms,
                            kitchens, studies, balconies, tvSpaceHouseAcreage.getText().toString(),
                            String.valueOf(roomCount), tvSpaceCheckinTime.getText().toString(),
                            tvSpaceCheckoutTime.getText().toString());
                }
                break;
            case R.id.rl_space_sharing_type:

                sharingTypePicker.show();

                break;
            case R.id.rl_space_space_type:

                spaceTypePicker.show();
                break;
            case R.id.rl_space_house_type:

                showHouseTypePopup();
                break;

            // The chosen bed returns through onActivityResult under REQUEST_BED_CLASS.
            case R.id.rl_bed_class_new:

                Intent bedClassintent = new Intent(ActivitySpaceInfo.this, ActivitySpaceDedClass.class);
                startActivityForResult(bedClassintent, REQUEST_BED_CLASS);

                break;
            case R.id.tv_number_minus:

                // Floor of 1: going from 2 to 1 greys the minus icon and re-enables plus.
                if (peopleCount > 1) {
                    peopleCount--;
                    tvNumberAmount.setText(peopleCount + "人");
                    tvNumberPlus.setImageResource(R.mipmap.plus_icon);
                    if (peopleCount <= 1) {
                        tvNumberMinus.setImageResource(R.mipmap.minus_icon_cannot);
                    }
                }
                break;
            case R.id.tv_number_plus:

                // Ceiling of maxPeople. With no beds, maxPeople is 0 and the tap does nothing.
                if (peopleCount < maxPeople) {
                    peopleCount++;
                    tvNumberMinus.setImageResource(R.mipmap.minus_icon);
                    tvNumberAmount.setText(peopleCount + "人");
                    if (peopleCount >= maxPeople) {
                        tvNumberPlus.setImageResource(R.mipmap.plus_icon_cannot);
                    }
                }
                break;
            // showTimePicker reads "2" as check-in and "1" as check-out.
            case R.id.rl_space_checkin_time:

                showTimePicker("2");
                break;
            case R.id.rl_space_checkout_time:

                showTimePicker("1");
                break;
            case R.id.tv_room_minus:

                // Floor of 1 unit, with the same icon greying as the guest counter.
                if (roomCount > 1) {
                    roomCount--;
                    tvRoomAmount.setText(roomCount + "套");
                    if (roomCount <= 1) {
                        tvRoomMinus.setImageResource(R.mipmap.minus_icon_cannot);
                    }
                }
                break;
            // No upper bound; each tap adds a unit and re-enables minus.
            case R.id.tv_room_plus:
                roomCount++;
                tvRoomMinus.setImageResource(R.mipmap.minus_icon);
                tvRoomAmount.setText(roomCount + "套");
                break;
        }
    }

    /**
     * 显示房源户型弹窗
     */
    private void showHouseTypePopup() {

        RotateAnimation anim = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        // Anchored on the house-type row's window at the bottom edge.
        houseTypePopup.showAtLocation(rlSpaceHouseType, Gravity.BOTTOM, 0, 0);
        //设置背景半透明
        setWindowAlpha(0.5f);
        // Setting the listener on every show replaces the previous one, and dismissal restores
        // full opacity.
        houseTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popwindow消失监听方法
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 设置窗口的透明度
     *
     * @param alpha 透明度
     */
    private void setWindowAlpha(float alpha) {
        // The alpha change takes effect only once the modified params are set back on the window.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }


    /**
     * 时间选择器
     */
    private void showTimePicker(final String timeType) {
        //条件选择器
        checkTimePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes checkTimes directly, so wheel position 0 yields "01:00". A
                // timeType other than "1" or "2" writes nothing.
                String checkTime = checkTimes.get(options1);
                if (timeType.equals("1")) {
                    tvSpaceCheckoutTime.setText(checkTime);
                } else if (timeType.equals("2")) {
                    tvSpaceCheckinTime.setText(checkTime);
                }
            }
        }).setLayoutRes(R.layout.activity_dialog_selsct_time, new CustomListener() {

            // The custom layout's finish button drives delivery: returnData passes the current
            // wheel position to the select listener above, and dismiss then closes the picker.
            @Override
            public void customLayout(View v) {
                TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkTimePicker.returnData();
                        checkTimePicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        // Only the first level is filled, so options2 and options3 carry no meaning here.
        checkTimePicker.setPicker(checkTimes);
        checkTimePicker.show();

    }

    //分享类型选择器
    private void initSharingTypePicker() {

        sharingTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Index 0 is the independent-room label and index 1 the whole-unit label; confirm
                // later compares this text to derive sharingTypeFlag.
                String sharingType = sharingTypes.get(options1);
                tvSpaceSharingType.setText(sharingType);
            }
        }).setLayoutRes(R.layout.activity_dialog_sharing_type, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without returnData the selection would never reach onOptionsSelect; the
                        // button would only close the picker.
                        sharingTypePicker.returnData();
                        sharingTypePicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        sharingTypePicker.setPicker(sharingTypes);
    }

    //空间类型选择器
    private void initSpaceTypePicker() {
        //条件选择器
        spaceTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The label joins parent and child names. For example, options1 = 0 and options2 =
                // 1 shows classNames[0] + classChildNames[0][1] and stores classChildIds[0][1] as
                // the id.
                String classType = classNames.get(options1) + classChildNames.get(options1).get(options2);
                spaceTypeId = classChildIds.get(options1).get(options2);
                tvSpaceSpaceType.setText(classType);
            }
        }).setLayoutRes(R.layout.activity_dialog_space_type, new CustomListener() {

            // Same finish-button pattern as the other pickers. No options are set here; they
            // arrive with the category response.
            @Override
            public void customLayout(View v) {
                TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spaceTypePicker.returnData();
                        spaceTypePicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
    }

    /**
     * 加载空间类型列表，填充空间类型选择器
     */
    private void loadSpaceClasses() {

        ApiRequests.getSpaceClassList(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                // A null body is ignored, and so is any non-zero rescode, which leaves the space
                // picker without options.
                spaceClassListModel model = (spaceClassListModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {

                        if (model.getResdata().getClassList().size() > 0) {
                            if (model.getResdata().getClassList() != null) {
                                // For each parent, its name and id are appended and its children
                                // are copied into paired name and id lists, keeping [i][j] aligned
                                // across all four lists.
                                for (int i = 0; i < model.getResdata().getClassList().size(); i++) {
                                    classNames.add(model.getResdata().getClassList().get(i).getClassName());
                                    classIds.add(model.getResdata().getClassList().get(i).getId());
                                    ArrayList<String> list2 = new ArrayList<String>();
                                    ArrayList<String> list3 = new ArrayList<String>();
                                    for (int j = 0; j < model.getResdata().getClassList().get(i).getChildlist().size(); j++) {
                                        String className = model.getResdata().getClassList().get(i).getChildlist().get(j).getClassName();
                                        String id = model.getResdata().getClassList().get(i).getChildlist().get(j).getId();
                                        list2.add(className);
                                        list3.add(id);
                                    }
                                    classChildNames.add(list2);
                                    classChildIds.add(list3);
                                    // The picker is given the name lists; the id lists stay
                                    // aligned index for index, so a selection maps back to an id.
                                    spaceTypePicker.setPicker(classNames, classChildNames);

                                }
                            }
                        }
                    }
                }
            }

            // Failures are silent and the space picker stays empty.
            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理携带的数据
        if (resultCode == 1 && requestCode == REQUEST_BED_CLASS) {
            if (data != null) {
                bedAmount = data.getStringExtra("amount");
                bedTypeId = data.getStringExtra("typeId");
                bedTitleName = data.getStringExtra("titleName");
                bedClass = data.getStringExtra("bedClass");
                peopleNum = data.getStringExtra("peopleNum");
                // The capacity is peopleNum × amount; "2" and "3" record "6", raise maxPeople by 6
                // and set the guest count to the new maximum. Non-numeric extras make parseInt
                // throw.
                bedPeopleCounts.add(Integer.parseInt(peopleNum) * Integer.parseInt(bedAmount) + "");
                maxPeople = maxPeople + Integer.parseInt(peopleNum) * Integer.parseInt(bedAmount);
                peopleCount = maxPeople;
                tvNumberAmount.setText(peopleCount + "人");
                // The count now sits at the cap, so plus is greyed and minus enabled.
                tvNumberPlus.setImageResource(R.mipmap.plus_icon_cannot);
                tvNumberMinus.setImageResource(R.mipmap.minus_icon);

                // The row label is bedClass, titleName and amount joined, followed by "张".
                addBedType(bedAmount, bedClass + bedTitleName + bedAmount + "张", bedTypeId);
            }

        }
    }

    /**
     * Appends one bed row and refreshes the adapter. Callers must add the matching capacity to
     * bedPeopleCounts themselves to keep positions aligned.
     */
    private void addBedType(String bedAmount, String bedTitleName, String bedTypeId) {

        BedTypeInfoModel bedTypeInfoModel = new BedTypeInfoModel();
        bedTypeInfoModel.setBed(bedTitleName);
        bedTypeInfoModel.setAmount(bedAmount);
        bedTypeInfoModel.setTypeId(bedTypeId);
        bedTypeList.add(bedTypeInfoModel);

        // Hands the same list instance to the adapter, which then shows every added bed.
        bedTypeAdapter.setData(bedTypeList);
    }

    private void submitSpace(String id, String peopleCount, String spaceTypeId, String bedTypeJson, String sharingTypeFlag,
                             String amount, int bedRooms, int bathRooms, int livingRooms, int kitchens, int studies, int balconies,
                             String acreage, String houseType, final String checkIn, final String checkOut) {

        // Forwards each value unchanged; the response drives navigation in the callback.
        ApiRequests.saveSpaceInfo(id, peopleCount, spaceTypeId, bedTypeJson, sharingTypeFlag, amount, bedRooms, bathRooms, livingRooms,
                kitchens, studies, balconies, acreage, houseType, checkIn, checkOut, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        SpaceAddressModel model = (SpaceAddressModel) response.body();
                        if (model != null) {
                            // This model's rescode is compared as the string "0", while the load
                            // responses test an int 0.
                            if (model.getRescode().equals("0")) {
                                // Stores 1 in preferences for a whole-unit share and the bedroom
                                // count otherwise.
                                if (sharingTypeFlag.equals("1")) {
                                    spaceManager.setRoomAmount(1);
                                } else {
                                    spaceManager.setRoomAmount(bedRooms);
                                }

                                // Edit path: when tag is "2" the next screen opens in new-listing
                                // mode ("show", "tag"); any other tag opens it with status "3" and
                                // the original tag.
                                if (!status.equals("show")) {
                                    CommonUtils.showToast("房源信息修改成功");
                                    //跳转到空间名称
                                    Intent addressIntent = new Intent(ActivitySpaceInfo.this, ActivitySpaceName.class);
                                    addressIntent.putExtra("spaceId", model.getResdata().getSpaceId());
                                    addressIntent.putExtra("type", "type");
                                    if (tag.equals("2")) {
                                        addressIntent.putExtra("status", "show");
                                        addressIntent.putExtra("tag", "tag");
                                    } else {
                                        addressIntent.putExtra("status", "3");
                                        addressIntent.putExtra("tag", tag);
                                    }
                                    startActivity(addressIntent);
                                    finish();
                                } else {
                                    CommonUtils.showToast("房源信息上传成功");
                                    //跳转到空间名称
                                    Intent addressIntent = new Intent(ActivitySpaceInfo.this, ActivitySpaceName.class);
                                    addressIntent.putExtra("spaceId", model.getResdata().getSpaceId());
                                    addressIntent.putExtra("status", "show");
                                    addressIntent.putExtra("tag", "tag");
                                    addressIntent.putExtra("type", "type");
                                    startActivity(addressIntent);
                                    finish();
                                }
                            } else {
                                // A non-success code shows the server's message and keeps the user
                                // on this screen.
                                CommonUtils.showToast(model.getResmsg());
                            }
                        }


                    }

                    // Network failures are silent; the form stays as it is for another try.
                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                    }
                });
    }

    private void loadSpaceInfo(String spaceId, String status) {

        ApiRequests.requestSpaceShow(spaceId, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                spaceShowModel spaceShowModel = (spaceShowModel) response.body();
                if (spaceShowModel != null) {
                    if (spaceShowModel.getRescode() == 0) {
                        // isWhole "0" selects the independent-room label and any other non-null
                        // value the whole-unit label; null leaves the field blank.
                        if (spaceShowModel.getResdata().getIsWhole() != null) {
                            if (spaceShowModel.getResdata().getIsWhole().equals("0")) {
                                tvSpaceSharingType.setText("独立房间");
                            } else {
                                tvSpaceSharingType.setText("整套分享");
                            }
                        }
                        // Restoring classSid lets confirm resend the category without reopening
                        // the picker.
                        spaceTypeId = spaceShowModel.getResdata().getClassSid();
                        tvSpaceSpaceType.setText(spaceShowModel.getResdata().getClassPname() + spaceShowModel.getResdata().getClassSname());
                        tvRoomAmount.setText(spaceShowModel.getResdata().getAmount() + "套");
                        // Unit count, guest count and capacity are parsed from strings;
                        // non-numeric values throw NumberFormatException.
                        roomCount = Integer.parseInt(spaceShowModel.getResdata().getAmount());
                        peopleCount = Integer.parseInt(spaceShowModel.getResdata().getPeopleNumber());
                        maxPeople = Integer.parseInt(spaceShowModel.getResdata().getLivablePeople());
                        // Greys plus when the loaded guest count already meets or exceeds the
                        // capacity.
                        if (peopleCount >= maxPeople) {
                            tvNumberPlus.setImageResource(R.mipmap.plus_icon_cannot);
                        } else {
                            tvNumberPlus.setImageResource(R.mipmap.plus_icon);
                        }
                        tvNumberAmount.setText(spaceShowModel.getResdata().getPeopleNumber() + "人");
                        // The minus icons are enabled only above 1; otherwise they keep their
                        // layout default.
                        if (roomCount > 1) {
                            tvRoomMinus.setImageResource(R.mipmap.minus_icon);
                        }
                        if (peopleCount > 1) {
                            tvNumberMinus.setImageResource(R.mipmap.minus_icon);
                        }
                        tvSpaceHouseAcreage.setText(spaceShowModel.getResdata().getArea());
                        tvSpaceCheckoutTime.setText(spaceShowModel.getResdata().getCotime());
                        tvSpaceCheckinTime.setText(spaceShowModel.getResdata().getCitime());
                        tvSpaceHouseType.setText(spaceShowModel.getResdata().getHouseType());


                        // Loaded room counts are kept so a save without reopening the layout popup
                        // sends them back unchanged.
                        bedRooms = Integer.parseInt(spaceShowModel.getResdata().getBedRoom());            //卧室
                        bathRooms = Integer.parseInt(spaceShowModel.getResdata().getBathRoom());          //卫生间
                        livingRooms = Integer.parseInt(spaceShowModel.getResdata().getLivingRoom());      //客厅
                        kitchens = Integer.parseInt(spaceShowModel.getResdata().getKitchen());            //厨房
                        studies = Integer.parseInt(spaceShowModel.getResdata().getStudy());               //书房
                        balconies = Integer.parseInt(spaceShowModel.getResdata().getBalcony());           //阳台

                        // Capacities already recorded in bedPeopleCounts, from beds added before
                        // this response arrived, are added on top of the server's livable count.
                        for (String s : bedPeopleCounts) {
                            int bedMaxPeople = Integer.parseInt(s);
                            maxPeople += bedMaxPeople;
                        }
                        // Each loaded bed enters bedTypeList, the adapter and bedPeopleCounts at
                        // the same position, so deleting it later subtracts peopleNum × amount
                        // from maxPeople.
                        for (spaceShowModel.ResdataBean.BedTypeBean bedTypeBean : spaceShowModel.getResdata().getBedType()) {
                            addBedType(bedTypeBean.getAmount(), bedTypeBean.getBed(), bedTypeBean.getTypeId());
                            int peopleNumber = Integer.parseInt(bedTypeBean.getPeopleNum());
                            int bedSheets = Integer.parseInt(bedTypeBean.getAmount());
                            bedPeopleCounts.add(peopleNumber * bedSheets + "");
                        }
                    } else {
                        // A non-zero rescode shows the server message and leaves the form empty.
                        CommonUtils.showToast(spaceShowModel.getResmsg());
                    }
                }

            }

            // Failures are silent and the edit form stays blank.
            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }

    @Override
    public void onRoomAmountSelected(int bedrooms, int bathrooms, int livingrooms, int kitchens, int studies, int balconies) {

        bedRooms = bedrooms;
        bathRooms = bathrooms;
        livingRooms = livingrooms;
        this.kitchens = kitchens;
        this.studies = studies;
        this.balconies = balconies;
        // Builds the layout label in the order bedrooms, living rooms, bathrooms, kitchens,
        // studies, balconies; counts 2,1,1,1,0,1 read "2室1厅1卫1厨0书房1阳台".
        String roomInformation = bedrooms + "室" + livingrooms + "厅" + bathrooms + "卫" + kitchens + "厨" + studies + "书房" + balconies + "阳台";
        tvSpaceHouseType.setText(roomInformation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so its window does not outlive the activity, then drops the
        // reference.
        if (houseTypePopup != null && houseTypePopup != null) {
            houseTypePopup.dismiss();
            houseTypePopup = null;
        }
    }
}
