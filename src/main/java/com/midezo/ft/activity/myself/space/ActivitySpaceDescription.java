/*
 * Lets the host edit a listing's description: a story text, up to three feature tags, a set of
 * selectable requirements, a remark and a service phone number. The status extra decides what is
 * loaded. "show" fetches the requirement list for a new description, and any other value fetches
 * the saved description for editing. Loaded features and user-added tags both go through
 * addFeatureTag, which keeps featureNames, tagCount and the tag row in step. Saving serialises the
 * selected requirement ids and the feature names as JSON, sends them with the text fields, and on
 * success opens ActivitySpaceSetPrice; back opens ActivitySpaceName.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.SpaceDescriptionAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.spaceRequireModel;
import com.midezo.ft.bean.spaceShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FocusScrollHelper;
import com.midezo.ft.utils.ScrollInterceptScrollView;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

//房源描述
public class ActivitySpaceDescription extends BaseActivity implements SpaceDescriptionAdapter.RequireSelectListener {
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
    @BindView(R.id.tet_commodity_evaluation_text)
    EditText tetCommodityEvaluationText;
    @BindView(R.id.tv_space_lable)
    TextView tvSpaceLable;
    @BindView(R.id.tv_space_button)
    TextView tvSpaceButton;
    @BindView(R.id.ll_space_characteristics)
    LinearLayout llSpaceCharacteristics;
    @BindView(R.id.rl_space_require)
    RecyclerView rlSpaceRequire;
    @BindView(R.id.et_space_remark)
    EditText etSpaceRemark;
    @BindView(R.id.myself_info_phone)
    EditText myselfInfoPhone;
    @BindView(R.id.layout)
    LinearLayout Layout;
    @BindView(R.id.sl_space_description)
    ScrollInterceptScrollView SlspaceDescription;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.tv_space_characteristics)
    TextView tvSpaceCharacteristics;
    @BindView(R.id.tv_space_characteristics_amount)
    TextView tvSpaceCharacteristicsAmount;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.tv_space_remark)
    TextView tvSpaceRemark;
    private SpaceDescriptionAdapter descriptionAdapter;
    private LayoutInflater inflater;

    /**
     * Source of the requirement ids sent on save. In show mode it is replaced by the server list;
     * in edit mode it is appended to from the saved flags.
     */
    private List<spaceRequireModel.ResdataBean.RequireBean> requireBeans = new ArrayList<>();
    private AlertDialog tagDialog; //标签弹出框

    /**
     * Rises by one with each addFeatureTag call and never falls; the add button refuses a new tag
     * once it is above 2.
     */
    private int tagCount = 0; //当前已添加标签个数

    private String spaceId;
    /**
     * Rebuilt from scratch on every save press, so repeated presses do not repeat ids.
     */
    private ArrayList<String> selectedIds = new ArrayList<>(); //我的要求内容
    private String selectedIdsJson; //我的要求内容
    private String featureJson;//我的特征标签集合
    private String status;
    private String tag;
    /**
     * Read from the intent, then replaced in loadData based on tag; used only as the tag extra
     * when navigating back.
     */
    private String type;
    private LinearLayout characteristicItem;
    private EditText tagNameInput;
    private TextView tagContentText;
    private TextView tagCancelText;
    private TextView tagConfirmText;
    private List<spaceRequireModel.ResdataBean.RequireBean> requireBeanCache;
    /**
     * Names of every feature tag shown, in the order added, serialised as they are on save.
     */
    private ArrayList<String> featureNames = new ArrayList<>(); //我的特征内容
    private List<spaceRequireModel.ResdataBean.RequireBean> pendingRequireBeans = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_space_description);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("房源描述");
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        // status and tag must be present in the intent, because loadData calls equals on both.
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");
        ivBaseBack.setOnClickListener(this);
        tvSpaceButton.setOnClickListener(this);
        llSpaceDescriptionCnfrim.setOnClickListener(this);
        tetCommodityEvaluationText.clearFocus();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        inflater = LayoutInflater.from(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceRequire.setLayoutManager(layoutManager);
        // The adapter starts empty, and the server callbacks fill it later through replaceItems.
        descriptionAdapter = new SpaceDescriptionAdapter(this,null);
        rlSpaceRequire.setAdapter(descriptionAdapter);
        descriptionAdapter.setListener(this);

        if(status.equals("show")){
            loadRequireList(spaceId);
        }else {
            // Any status other than "show" is sent to the server with the id when loading the
            // saved description.
            loadSpaceDetail(spaceId, status);
        }

        // Example: a tag extra of "tag" gives type "3", and a tag of "4" gives type "4".
        if (tag.equals("tag")) {
            type = "3";
        } else {
            type = tag;
        }

        // When the phone field gains focus, the root layout and the scroll view are handed to
        // FocusScrollHelper to keep the field above the keyboard.
        myselfInfoPhone.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v,boolean hasFocus)
            {
                if (hasFocus)
                {
                    FocusScrollHelper.keepViewAboveKeyboard(ActivitySpaceDescription.this,Layout,SlspaceDescription);
                }
            }
        });
    }



    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // Back opens the name screen with status "3" and the type derived in loadData,
                // then closes this screen, rather than just returning.
                Intent intent = new Intent(this,ActivitySpaceName.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", "3");
                intent.putExtra("tag",type);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_space_description_cnfrim:  //保存
                selectedIds.clear();
                // Only beans whose isselector flag is set are sent, as their ids in string form.
                for (int i = 0; i < requireBeans.size(); i++) {
                    if (requireBeans.get(i).isselector()) {
                        selectedIds.add(String.valueOf(requireBeans.get(i).getId()));
                    }
                }
                Gson gson = new Gson();
                // Example: selected ids 2 and 5 become ["2","5"], and no selection or no tags give
                // []. This happens before validation, so a failed check still updates these two
                // fields.
                selectedIdsJson = gson.toJson(selectedIds);
                featureJson = gson.toJson(featureNames);
                // The story and phone number are required; the remark may be empty.
                if(CommonUtils.isEmpty(tetCommodityEvaluationText.getText().toString())){
                    CommonUtils.showToast("请输入我的房源故事");
                    break;
                }

                if(CommonUtils.isEmpty(myselfInfoPhone.getText().toString())){
                    CommonUtils.showToast("请输入客服电话");
                    break;
                }
                submitSpaceDescription(spaceId, tetCommodityEvaluationText.getText().toString(), selectedIdsJson, featureJson, etSpaceRemark.getText().toString(),myselfInfoPhone.getText().toString());
                break;
            case R.id.tv_confrim: //标签dialog确认按钮
                // tagNameInput exists only after showTagDialog has run, which is also the only
                // place this button gets its listener. An empty name keeps the dialog open.
                CommonUtils.hideKeyboard(this);
                if(CommonUtils.isEmpty(tagNameInput.getText().toString())){
                    CommonUtils.showToast("请输入标签名称");
                    break;
                }
                addFeatureTag(tagNameInput.getText().toString());
                if (tagDialog != null && tagDialog.isShowing()) {
                    tagDialog.dismiss();
                }
                break;
            case R.id.tv_space_button: //添加房源特征
                // A tagCount above 2 means three tags already exist, which is the limit.
                if(tagCount > 2){
                    CommonUtils.showToast("最多添加三个标签");
                }else {
                    showTagDialog();
                }
                break;
            case R.id.tv_cancel://标签dialog取消按钮
                CommonUtils.hideKeyboard(this);
                if (tagDialog != null && tagDialog.isShowing()) {
                    tagDialog.dismiss();
                }
                break;

            default:
                break;
        }
    }

    //获取房源要求数据
    private void loadRequireList(final String spaceId) {
        ApiRequests.getSpaceRequire(spaceId, new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceRequireModel requireModel = (spaceRequireModel) response.body();
                if (requireModel != null) {
                    // This model's result code is compared as a string, unlike the numeric check
                    // in loadSpaceDetail.
                    if (requireModel.getRescode().equals("0")) {
                        // A non-empty feature field is added as one single tag.
                        String feature = requireModel.getResdata().getFeature();
                        if (!CommonUtils.isEmpty(feature)) {
                            addFeatureTag(feature);
                        }
                        // The adapter and requireBeans both get the server's list, and save scans
                        // requireBeans for the isselector flags.
                        descriptionAdapter.replaceItems(requireModel.getResdata().getRequire());
                        requireBeans = requireModel.getResdata().getRequire();
                    } else {
                        CommonUtils.showToast(requireModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    //房源要求单选
    @Override
    public void onRequireSelected(int position, spaceRequireModel.ResdataBean.RequireBean bean) {
    }

    //添加特征标签
    private void addFeatureTag(String featureName){
        // The three-tag limit is not checked here, so every feature loaded from the server is
        // added whatever the count.
        featureNames.add(featureName);
        tagCount++;
        // Example: adding the third tag shows 3/3.
        tvSpaceCharacteristicsAmount.setText(String.valueOf(tagCount)+"/3");
        // Inflated with no parent, then appended at the end of the tag row; inflater is set in
        // loadData, which must run before any tag is added.
        characteristicItem = (LinearLayout) inflater.inflate(R.layout.add_space_characteristics_item,null);
        TextView itemText = (TextView) characteristicItem.findViewById(R.id.tv_space_lable);
        itemText.setText(featureName);
        llSpaceCharacteristics.addView(characteristicItem);
    }

    //输入标签弹出框
    private void showTagDialog() {
        // Each call builds a new dialog and new view references, and the fields point at the
        // latest ones, which the confirm and cancel clicks read.
        android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogWindow = View.inflate(this, R.layout.dialog_add_action_tag, null);
        //获取控件id，并设置监听
        builder.setView(dialogWindow);
        builder.setCancelable(true);
        tagNameInput = (EditText) dialogWindow.findViewById(R.id.et_edit);
        tagContentText = (TextView) dialogWindow.findViewById(R.id.tv_content);
        tagCancelText = (TextView) dialogWindow.findViewById(R.id.tv_cancel);
        tagConfirmText = (TextView) dialogWindow.findViewById(R.id.tv_confrim);
        // The activity handles both buttons itself, so their clicks arrive in onClickEvent under
        // tv_confrim and tv_cancel.
        tagConfirmText.setOnClickListener(this);
        tagCancelText.setOnClickListener(this);
        tagDialog = builder.create();
        // Replaces the default dialog window background with the transparent colour resource.
        tagDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        tagDialog.show();
    }

    //房源描述提交
    private void submitSpaceDescription(final String spaceId,String description,String interestList,String features,String remark,String mobile) {
        // The API call takes the features before the requirement list, the reverse of this
        // method's parameter order.
        ApiRequests.updateSpaceDescription(spaceId,description,features,interestList,remark,mobile, new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceAddressModel descriptionSubmitModel = (SpaceAddressModel) response.body();
                if (descriptionSubmitModel != null) {
                    if (descriptionSubmitModel.getRescode().equals("0")) {
                        // After an edit, tag "4" opens the price screen in show mode with tag
                        // "tag", and any other tag goes on with status "7". For example, tag "2"
                        // opens it with status "7" and tag "2".
                        if(!status.equals("show")) {
                            CommonUtils.showToast("房源描述修改成功");
                            Intent intent = new Intent(ActivitySpaceDescription.this, ActivitySpaceSetPrice.class);
                            // The space id for the next screen comes from the response, not from
                            // the id this screen was opened with.
                            intent.putExtra("spaceId", descriptionSubmitModel.getResdata().getSpaceId());
                            if(tag.equals("4")){
                                intent.putExtra("status", "show");
                                intent.putExtra("tag","tag");
                            }else {
                                intent.putExtra("status", "7");
                                intent.putExtra("tag",tag);
                            }
                            intent.putExtra("type","type");
                            startActivity(intent);
                            finish();
                        }else {
                            CommonUtils.showToast("房源描述上传成功");
                            Intent intent = new Intent(ActivitySpaceDescription.this, ActivitySpaceSetPrice.class);
                            intent.putExtra("spaceId", descriptionSubmitModel.getResdata().getSpaceId());
                            // In show mode the price screen is always opened with status "show"
                            // and tag "tag".
                            intent.putExtra("status", "show");
                            intent.putExtra("tag","tag");
                            intent.putExtra("type","type");
                            startActivity(intent);
                            finish();
                        }


                    } else {
                        CommonUtils.showToast(descriptionSubmitModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    //获取修改房源数据
    private void loadSpaceDetail(final String spaceId,String status) {
        ApiRequests.requestSpaceShow(spaceId, status, new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceShowModel spaceModels = (spaceShowModel) response.body();
                if (spaceModels != null) {
                    // Here the result code is numeric.
                    if (spaceModels.getRescode() == 0) {
                        tetCommodityEvaluationText.setText(spaceModels.getResdata().getSpaceDesc());
                        // Focus and selection are cleared after the text is filled in, so the
                        // story field is not left active.
                        tetCommodityEvaluationText.clearFocus();
                        tetCommodityEvaluationText.setSelected(false);
                        myselfInfoPhone.setText(spaceModels.getResdata().getMobile());
                        etSpaceRemark.setText(spaceModels.getResdata().getRequireMore());
                        // Each saved feature goes through addFeatureTag, so tagCount and the n/3
                        // label match the loaded tags.
                        for (String feature : spaceModels.getResdata().getFeature()) {
                            addFeatureTag(feature);
                        }
                        for(spaceShowModel.ResdataBean.RequireIdBean requireId : spaceModels.getResdata().getRequireId()){
                            spaceRequireModel.ResdataBean.RequireBean bean = new spaceRequireModel.ResdataBean.RequireBean();
                            // A flag of "1" marks a requirement as already chosen, and any other
                            // value leaves it unselected.
                            if(requireId.getFlag().equals("1")){
                                bean.setIsselector(true);
                            }else {
                                bean.setIsselector(false);
                            }
                            bean.setName(requireId.getName());
                            bean.setId(requireId.getId());
                            // Beans are appended to the existing list, which is empty on first
                            // load, and that same list is given to the adapter.
                            requireBeans.add(bean);
                        }
                        descriptionAdapter.replaceItems(requireBeans);

                    } else {
                        CommonUtils.showToast(spaceModels.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
