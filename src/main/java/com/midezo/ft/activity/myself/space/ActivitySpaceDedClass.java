/*
 * Lets the user pick a bed in three steps: a class, a size within that class, and a count from 1
 * to 10. It then hands the choice back to the calling screen. The class and size data come from
 * the bedClassList.json asset and are flattened into parallel lists indexed by class position.
 * Each selection callback from the three adapters stores its part of the choice in fields and,
 * where needed, resets the steps below it. The save button checks that a size and a count were
 * picked and returns them with result code 1.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.BedClassListOneAdapter;
import com.midezo.ft.adapter.BedClassListThreeAdapter;
import com.midezo.ft.adapter.BedClassListTwoAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.BedClassModel;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.JsonAssetReader;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;

public class ActivitySpaceDedClass extends BaseActivity implements BedClassListOneAdapter.OnFirstClassSelectListener, BedClassListThreeAdapter.OnThirdClassSelectListener, BedClassListTwoAdapter.OnSecondClassSelectListener {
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
    @BindView(R.id.tv_ded_class_one)
    TextView tvDedClassOne;
    @BindView(R.id.tv_ded_class_two)
    TextView tvDedClassTwo;
    @BindView(R.id.tv_ded_class_three)
    TextView tvDedClassThree;
    @BindView(R.id.rl_ded_class_list_one)
    RecyclerView rlDedClassListOne;
    @BindView(R.id.rl_ded_class_list_two)
    RecyclerView rlDedClassListTwo;
    @BindView(R.id.rl_ded_class_list_three)
    RecyclerView rlDedClassListThree;

    /**
     * The outer index is the class position and the inner index is the size position within that
     * class. typeIds and peopleNums have the same shape, so one pair of indices reads a matching
     * name, id and occupancy.
     */
    private ArrayList<ArrayList<String>> listTwo = new ArrayList<>(); //二级床型名称
    /**
     * Count labels shared by every size, filled once in loadBedClassData.
     */
    private ArrayList<String> listThree = new ArrayList<>();//床型数量
    private ArrayList<ArrayList<String>> typeIds = new ArrayList<>();//床型id
    private ArrayList<ArrayList<String>> peopleNums = new ArrayList<>();//床型入住人数

    private BedClassListOneAdapter classOneAdapter;
    private BedClassListTwoAdapter classTwoAdapter;
    private BedClassListThreeAdapter classThreeAdapter;
    /**
     * Empty until a size is picked, and reset to empty whenever a new class is picked; save
     * refuses to continue while it is empty.
     */
    private String selectedTypeId;//选择后的typeId
    private ArrayList<String> listOne = new ArrayList<>();
    private ArrayList<String> idList = new ArrayList<>();

    /**
     * Bed count picked in the third list, stored as position plus one. It stays 0 until a count is
     * picked, and save rejects 0.
     */
    private int cout;
    private String titleName;
    private String bedClass;
    private String bedTypeLabel;
    private String peopleNum;


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_space_ded_class);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("床型");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // All three adapters start with no data and must exist before loadBedClassData runs,
        // because that method fills the first list and clears the second through them.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlDedClassListOne.setLayoutManager(layoutManager1);
        classOneAdapter = new BedClassListOneAdapter(this, null);
        rlDedClassListOne.setAdapter(classOneAdapter);
        classOneAdapter.addListener(this);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rlDedClassListTwo.setLayoutManager(layoutManager2);
        classTwoAdapter = new BedClassListTwoAdapter(this, null, null, null);
        rlDedClassListTwo.setAdapter(classTwoAdapter);
        classTwoAdapter.addListener(this);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rlDedClassListThree.setLayoutManager(layoutManager3);
        classThreeAdapter = new BedClassListThreeAdapter(this, null);
        rlDedClassListThree.setAdapter(classThreeAdapter);
        classThreeAdapter.addListener(this);
        loadBedClassData();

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
            case R.id.tv_base_save_one: //保存床型
                if (CommonUtils.isEmpty(selectedTypeId)) {
                    CommonUtils.showToast("请选择床型尺寸");
                    break;
                }
                if (cout <= 0) {
                    CommonUtils.showToast("请选择床型数量");
                    break;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Every value goes back as a string, the count included.
                bundle.putString("amount", String.valueOf(cout));
                bundle.putString("typeId", selectedTypeId);
                bundle.putString("titleName", titleName);
                bundle.putString("bedClass", bedClass);
                bundle.putString("peopleNum", peopleNum);
                intent.putExtras(bundle);
                setResult(1, intent);
                finish();
                break;

        }
    }

    //解析床型列表数据
    private ArrayList<BedClassModel> parseBedClassList(String json) {
        // Each array element is serialised back to text and mapped to BedClassModel by Gson. Any
        // exception ends the loop and returns the models parsed before it, possibly an empty list.
        // This includes a null json, or an element that is not an object, for which optJSONObject
        // gives null.
        ArrayList<BedClassModel> lists = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                String string = array.optJSONObject(i).toString();
                BedClassModel model = gson.fromJson(string, BedClassModel.class);
                lists.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    private void loadBedClassData() {
        JsonAssetReader assetReader = new JsonAssetReader();
        String json = assetReader.read(this, "bedClassList.json");
        ArrayList<BedClassModel> list = parseBedClassList(json);
        // Example: two classes with three sizes and one size give a listOne of size 2 and a
        // listTwo of [[a,b,c],[d]], with typeIds and peopleNums in the same shape.
        for (int i = 0; i < list.size(); i++) {
            listOne.add(list.get(i).getClassname());
            idList.add(list.get(i).getClassid());
            ArrayList<String> listTwos = new ArrayList<>();
            ArrayList<String> idLists = new ArrayList<>();
            ArrayList<String> peoples = new ArrayList<>();
            for (int j = 0; j < list.get(i).getChildlist().size(); j++) {
                String name = list.get(i).getChildlist().get(j).getName();//二级床型
                String typeId = list.get(i).getChildlist().get(j).getId();//二级床型typeId
                String peopleName = list.get(i).getChildlist().get(j).getPeopleNum();//二级床型入住人数
                listTwos.add(name);
                idLists.add(typeId);
                peoples.add(peopleName);
            }
            listTwo.add(listTwos);
            typeIds.add(idLists);
            peopleNums.add(peoples);
        }

        // Builds the ten labels 1张 through 10张; position p in this list means p + 1 beds.
        for (int i = 1; i < 11; i++) {
            listThree.add(String.valueOf(i) + "张");
        }
        classOneAdapter.setData(listOne);
        // The size list stays empty until a class is picked.
        classTwoAdapter.clearData();
    }

    @Override
    public void onFirstClassSelected(int position) { //一级分类
        tvDedClassOne.setText(listOne.get(position));
        bedClass = listOne.get(position);
        // Picking a class drops any size picked under the previous class, so the save check on
        // selectedTypeId forces a new size choice.
        classTwoAdapter.setSelectedIndex(-1);
        selectedTypeId = "";       //清空选中的typeId
        titleName = "";
        peopleNum = "";
        tvDedClassTwo.setText("请选择");
        classTwoAdapter.clearData();
        // The three lists for the chosen class are passed together so the adapter can report the
        // name, id and occupancy for a size position.
        classTwoAdapter.setData(listTwo.get(position), typeIds.get(position), peopleNums.get(position));


    }


    @Override
    public void onSecondClassSelected(int position, String name, String selectedTyId, String peopleName) { //二级分类
        tvDedClassTwo.setText(name);
        // The count list is reloaded and its highlight cleared each time a size is picked; cout
        // keeps its previous value.
        classThreeAdapter.setData(listThree);
        classThreeAdapter.setSelectedIndex(-1);
        selectedTypeId = selectedTyId;
        titleName = name;
        peopleNum = peopleName;

    }

    @Override
    public void onThirdClassSelected(int position) { //三级分类
        tvDedClassThree.setText(listThree.get(position));

        // Example: the first row (position 0) gives a count of 1 and the last row (position 9)
        // gives 10.
        cout = position + 1;
    }
}
