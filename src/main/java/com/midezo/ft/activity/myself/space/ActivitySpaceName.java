/*
 * Screen for entering a space's name and title and sending them to the server. initView reads
 * spaceId, status, tag and type from the launching Intent. loadData fetches the existing name and
 * title to prefill the inputs unless status is "show", and derives type from tag. Confirming posts
 * both texts through ApiRequests.updateSpaceName and, on success, opens ActivitySpaceDescription
 * with extras chosen from status and tag; back returns to ActivitySpaceInfo. These string fields
 * are shared by the click handler and the Retrofit callbacks, so their values decide where the
 * user goes next.
 */
package com.midezo.ft.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.spaceShowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

public class ActivitySpaceName extends   BaseActivity {

    @BindView(R.id.et_space_title)
    EditText etSpaceTitle;
    @BindView(R.id.tv_space_title)
    TextView tvSpaceTitle;
    @BindView(R.id.tv_space_name)
    TextView tvSpaceName;
    @BindView(R.id.et_space_name)
    EditText etSpaceName;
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
    /**
     * Launch mode from the Intent. "show" skips the prefill request and selects the upload branch
     * after saving.
     */
    private String status;
    /**
     * From the Intent. It decides type in loadData and the extras handed to
     * ActivitySpaceDescription after a save.
     */
    private String tag;
    /**
     * Read from the Intent but replaced in loadData from tag, then sent back as the tag extra when
     * returning to ActivitySpaceInfo.
     */
    private String type;
    private String spaceId;
    @BindView(R.id.tv_space_name_cnfrim)
    TextView tvSpaceNameCnfrim;

     @Override
     public   void  initData(Bundle  bundle){
        // Binding must happen before initView, which uses tvBaseTitle, ivBaseBack and
        // tvSpaceNameCnfrim.
        setContentView( R.layout.activity_space_name);
        ButterKnife.bind(this);
         setStatusBarVisible(false);
         setStatusBarStyle(true ,getResources().getColor(R.color.titleBar));
    }

     @Override
     public  void  initView(){
        Intent intent =   getIntent();
        spaceId=  intent.getStringExtra("spaceId");
        status=  intent.getStringExtra("status");
        tag=  intent.getStringExtra("tag");
        type=  intent.getStringExtra("type");
        tvBaseTitle.setText("房源名称");
        // Registers the activity itself as listener for the back icon and confirm button;
        // onClickEvent below switches on their ids.
        ivBaseBack.setOnClickListener(this);
         tvSpaceNameCnfrim.setOnClickListener(this);
    }

     @Override
     public   void  initListener(){}

     @Override
     public   void  loadData(){
              // With status "show" no request is made, so the inputs start empty.
              if(!status.equals("show")){
                    loadSpaceInfo(spaceId,status);

              }

                // type becomes "2" when tag is the literal "tag", otherwise a copy of tag; for
                // example, tag "3" gives type "3".
                if (tag.equals("tag"))
                {
                    type="2";
                }else {
                    type=tag;
                }

    }

     @Override
     public   void  onNetworkRestored(){}

     @Override
     public   void  onClickEvent(View  view)
             throws ParseException {
            switch (view.getId()){
                case  R.id.iv_base_back:
                      // Back opens ActivitySpaceInfo with status fixed to "2" and the derived type
                      // sent as its tag, then closes this screen.
                      Intent  intent =   new Intent(this,ActivitySpaceInfo.class);
                      intent.putExtra("spaceId",  spaceId);
                      intent.putExtra("status","2");
                      intent.putExtra("tag",type);
                      startActivity(intent);
                      finish();
                    break;
                case R.id.tv_space_name_cnfrim:
                    // Only the name is checked; the title is sent as typed, empty or not.
                    if (CommonUtils.isEmpty(etSpaceName.getText().toString())){
                        showToast("请输入名称");
                    }else{
                        saveSpaceName(spaceId,  etSpaceName.getText().toString(),  etSpaceTitle.getText().toString())  ;
                    }

                    break;
            }
    }


    private  void   saveSpaceName(String  spaceId ,final  String   name  , final String  title   )
    {
        ApiRequests.updateSpaceName(spaceId,  name, title, new Callback() {
            // Retrofit delivers this callback on the Android main thread, so views and activities
            // can be used directly. A null body leaves the screen unchanged.
            @Override
            public void onResponse(Call call, Response  response) {
                SpaceAddressModel   model= (SpaceAddressModel) response.body();
                if(model!= null)
                {
                         // Here rescode is compared as the string "0", while loadSpaceInfo reads
                         // its model's rescode as a number.
                         if(model.getRescode().equals("0")){

                              // Next-screen extras depend on status and tag. If status is not
                              // "show" and tag is "3", ActivitySpaceDescription gets status "show"
                              // and tag "tag". For tag "2" it gets status "4" and tag "2". With
                              // status "show" it gets status "show" and tag "tag". The spaceId
                              // passed on comes from the response, not the field.
                              if(!status.equals("show"))
                              {
                                  CommonUtils.showToast("房源名称修改成功");
                                  Intent intent =   new Intent(ActivitySpaceName.this,ActivitySpaceDescription.class);
                                  intent.putExtra("spaceId",  model.getResdata().getSpaceId());
                                  if(tag.equals("3"))
                                  {
                                      intent.putExtra("status","show");
                                      intent.putExtra("tag","tag");
                                  }else{
                                      intent.putExtra("status","4");
                                      intent.putExtra("tag",tag);
                                  }
                                  intent.putExtra("type","type");
                                  startActivity(intent);
                                  finish();
                              }else{
                                  CommonUtils.showToast("房源名称上传成功");
                                  Intent intent =   new Intent(ActivitySpaceName.this,ActivitySpaceDescription.class);
                                  intent.putExtra("spaceId",  model.getResdata().getSpaceId());
                                  intent.putExtra("status","show");
                                  intent.putExtra("tag","tag");
                                  intent.putExtra("type","type");
                                  startActivity(intent);
                                  finish();
                              }
                         }else{
                             CommonUtils.showToast( model.getResmsg());
                         }
                }
            }
            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }

    private void loadSpaceInfo(String  spaceId ,final String  status) {
        // The status parameter shadows the field and is forwarded to requestSpaceShow as given.
        ApiRequests.requestSpaceShow(spaceId ,status, new Callback() {
            @Override
            public void onResponse(Call call, Response  response) {
                spaceShowModel model = (spaceShowModel) response.body();
                if(model!=null)
                {
                    // On rescode 0, both inputs are overwritten with the server values; any other
                    // code shows the server message.
                    if(model.getRescode()==(0)) {
                          etSpaceName.setText(model.getResdata().getSpaceName());
                          etSpaceTitle.setText(model.getResdata().getSpaceTitle());
                    }else{
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        });
    }
}
