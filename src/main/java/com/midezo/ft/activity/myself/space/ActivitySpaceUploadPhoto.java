/*
 * Lets the user attach photos to a space in nine numbered sections, 1 for the cover through 9.
 * Each section is a three-column grid with its own LocalMedia list for display and its own URL
 * list for submission. Tapping a section's add cell stores its number in currentCategory and opens
 * a bottom popup; the popup's camera or gallery button launches the picker, whose result replaces
 * that section's media, and each compressed pick is uploaded as a base64 data URI whose returned
 * URL is appended to the section's URL list. Unless status is "show", the space's existing
 * pictures are loaded into the grids first, and the gallery types response labels and reveals
 * sections 3 to 9. Confirm serializes the nine URL lists to JSON, submits them and opens the next
 * screen on success.
 */
package com.midezo.ft.activity.myself.space;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.GridImageRoomAdapter;
import com.midezo.ft.adapter.GridImageStudyAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.SpaceAddressModel;
import com.midezo.ft.bean.SpaceGalleryTypeModel;
import com.midezo.ft.bean.SpaceImageModel;
import com.midezo.ft.bean.UploadImgModel;
import com.midezo.ft.bean.spaceShowImgModel;
import com.midezo.ft.utils.FullyGridLayoutManager;
import com.midezo.ft.utils.popup.PhotoPickPopup;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ImageUtils;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.midezo.ft.net.ApiRequests;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * onClickEvent handles the toolbar, the confirm row and the popup's camera and gallery buttons,
 * because this activity is handed to the popup as its click listener.
 */
public class ActivitySpaceUploadPhoto extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in initView and stay null until that call, so
     * nothing may use them earlier.
     */
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    /**
     * The confirm row; tapping it serializes the URL lists and submits them.
     */
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.rl_space_pictures_cover)
    RecyclerView rlSpacePicturesCover;
    @BindView(R.id.rl_space_pictures_facade)
    RecyclerView rlSpacePicturesFacade;
    /**
     * Sections 3 to 9 each have a label, a container and a grid. loadGalleryTypes makes a
     * container visible when the server lists its id, and loadSpaceImages does the same for
     * sections 3 to 6, 8 and 9 when they already hold pictures.
     */
    @BindView(R.id.tv_space_pictures_room)
    TextView tvSpacePicturesRoom;
    @BindView(R.id.ll_space_pictures_room)
    LinearLayout llSpacePicturesRoom;
    @BindView(R.id.rl_space_pictures_room)
    RecyclerView rlSpacePicturesRoom;
    @BindView(R.id.tv_space_pictures_living_room)
    TextView tvSpacePicturesLivingRoom;
    @BindView(R.id.ll_space_pictures_living_room)
    LinearLayout llSpacePicturesLivingRoom;
    @BindView(R.id.rl_space_pictures_living_room)
    RecyclerView rlSpacePicturesLivingRoom;
    @BindView(R.id.tv_space_pictures_kitchen)
    TextView tvSpacePicturesKitchen;
    @BindView(R.id.ll_space_pictures_kitchen)
    LinearLayout llSpacePicturesKitchen;
    @BindView(R.id.rl_space_pictures_kitchen)
    RecyclerView rlSpacePicturesKitchen;
    @BindView(R.id.tv_space_pictures_balcony)
    TextView tvSpacePicturesBalcony;
    @BindView(R.id.ll_space_pictures_balcony)
    LinearLayout llSpacePicturesBalcony;
    @BindView(R.id.rl_space_pictures_balcony)
    RecyclerView rlSpacePicturesBalcony;
    @BindView(R.id.tv_space_pictures_other)
    TextView tvSpacePicturesOther;
    @BindView(R.id.ll_space_pictures_other)
    LinearLayout llSpacePicturesOther;
    @BindView(R.id.rl_space_pictures_other)
    RecyclerView rlSpacePicturesOther;
    @BindView(R.id.tv_space_pictures_bath_room)
    TextView tvSpacePicturesBathRoom;
    @BindView(R.id.ll_space_pictures_bath_room)
    LinearLayout llSpacePicturesBathRoom;
    @BindView(R.id.rl_space_pictures_bath_room)
    RecyclerView rlSpacePicturesBathRoom;
    @BindView(R.id.tv_space_pictures_study)
    TextView tvSpacePicturesStudy;
    @BindView(R.id.ll_space_pictures_study)
    LinearLayout llSpacePicturesStudy;
    @BindView(R.id.rl_space_pictures_study)
    RecyclerView rlSpacePicturesStudy;
    /**
     * Root layout, used as the parent view that the photo popup is shown over.
     */
    @BindView(R.id.rl_activity_main)
    RelativeLayout activityMain;


    /**
     * One adapter per section. Only the study section uses GridImageStudyAdapter, which has its
     * own listener interfaces of the same shape.
     */
    private GridImageRoomAdapter coverAdapter;
    private GridImageRoomAdapter facadeAdapter;
    private GridImageRoomAdapter roomAdapter;
    private GridImageRoomAdapter livingRoomAdapter;
    private GridImageRoomAdapter kitchenAdapter;
    private GridImageRoomAdapter balconyAdapter;
    private GridImageRoomAdapter otherAdapter;
    private GridImageRoomAdapter bathRoomAdapter;
    private GridImageStudyAdapter studyAdapter;
    /**
     * The camera/gallery popup most recently shown; popupDismissed tells whether it is currently
     * up.
     */
    private PhotoPickPopup selectPopup;

    /**
     * Picker limit, written just before each launch: 1 for the cover (category 1), 9 for every
     * other section.
     */
    private int maxSelectCount = 9;
    /**
     * Grid contents per section. onActivityResult replaces a section's list object with the
     * picker's result and hands the new object to the adapter, so a reference to the old list goes
     * stale after a pick.
     */
    private List<LocalMedia> coverMedia = new ArrayList<>();
    private List<LocalMedia> facadeMedia = new ArrayList<>();
    private List<LocalMedia> roomMedia = new ArrayList<>();
    private List<LocalMedia> livingRoomMedia = new ArrayList<>();
    private List<LocalMedia> kitchenMedia = new ArrayList<>();
    private List<LocalMedia> balconyMedia = new ArrayList<>();
    private List<LocalMedia> otherMedia = new ArrayList<>();
    private List<LocalMedia> bathRoomMedia = new ArrayList<>();
    private List<LocalMedia> studyMedia = new ArrayList<>();
    /**
     * Alias of the active section's media list, refreshed by updateCurrentMedia; passed to the
     * picker as the preselection and to the previewer.
     */
    private List<LocalMedia> currentMedia = new ArrayList<>();
    /**
     * The list walked for uploads after a pick; it becomes the same object as the section's new
     * media list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Section number from 1 to 9 in the order cover, facade, room, living room, kitchen, balcony,
     * other, bathroom, study, matching the typeId strings that get submitted. It starts at 0,
     * which no branch handles.
     */
    private int currentCategory;
    private int pictureMimeType = PictureMimeType.ofImage();
    /**
     * Picker theme resource, set in initView and passed to theme() in both picker launches.
     */
    private int pictureStyle;
    /**
     * Scratch list for the submit payload, filled and then cleared on each confirm tap.
     */
    private ArrayList<SpaceImageModel> spaceImages = new ArrayList<>();
    private String imagesJson;
    /**
     * Read from the launching intent. equals is called on status and tag in initRequest and after
     * submitting, so both extras must be present. type is overwritten in initRequest.
     */
    private String spaceId, status, tag, type;
    /**
     * True while no popup is showing; openSelectPopup uses it to decide between showing and
     * dismissing.
     */
    private boolean popupDismissed = true;
    /**
     * Holds only the most recent uploaded URL; each successful upload response writes it and then
     * appends it to one section list.
     */
    private String imageUrl;
    /**
     * One URL list per section; these, not the grids' media lists, make up the submitted JSON.
     * loadSpaceImages may replace each one with the list object taken from the server response.
     */
    private List<String> coverImages = new ArrayList<>(), facadeImages = new ArrayList<>(), roomImages = new ArrayList<>(), livingRoomImages = new ArrayList<>(),
            kitchenImages = new ArrayList<>(), balconyImages = new ArrayList<>(), otherImages = new ArrayList<>(), bathRoomImages = new ArrayList<>(), studyImages = new ArrayList<>();


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_space_upload_photo);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("上传房源照片");

        // Theme for the picker screens opened by pickPhoto and openCamera.
        pictureStyle = R.style.picture_default_style;
    }

    @Override
    public void initListener() {
        // initRequest reads spaceId, status and tag, so it relies on these extras having been read
        // here first.
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");
        // The activity itself is the listener; onClickEvent tells the back icon and the confirm
        // row apart by view id.
        ivBaseBack.setOnClickListener(this);
        llSpaceDescriptionCnfrim.setOnClickListener(this);
    }

    /**
     * Gives all nine sections the same three-column grid and three callbacks: a tap on a picture
     * previews it, the add cell opens the photo popup, and a removal drops the URL at the same
     * position from that section's URL list. Only the section number, the lists and the adapter
     * differ between blocks.
     */
    @Override
    public void initData() {
        //设置图片选择框的开启数量和位置，并绑定图片adapter
        //cover
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Cover section, category 1.
        rlSpacePicturesCover.setLayoutManager(gridLayoutManager);
        coverAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        coverAdapter.setMediaList(coverMedia);
        rlSpacePicturesCover.setAdapter(coverAdapter);
        coverAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                // The category is set before the call because onFirstClassSelected chooses which
                // list to preview through updateCurrentMedia.
                currentCategory = 1;
                onFirstClassSelected(position);
            }
        });
        coverAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                // Set before the popup opens because the popup buttons and the later picker result
                // both read currentCategory, to choose the limit and the target section.
                currentCategory = 1;
                openSelectPopup();
            }
        });
        coverAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                // Grid positions and coverImages indexes are taken to line up. If the grid shows 2
                // pictures but only 1 URL has come back, removing position 1 finds a size of 1,
                // which is not greater than 1, so only the toast appears.
                if (coverImages.size() > position) {
                    coverImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //facade
        FullyGridLayoutManager facadeGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Facade section, category 2, wired the same way on facadeMedia and facadeImages.
        rlSpacePicturesFacade.setLayoutManager(facadeGridLayoutManager);
        facadeAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        facadeAdapter.setMediaList(facadeMedia);
        rlSpacePicturesFacade.setAdapter(facadeAdapter);
        facadeAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 2;
                onFirstClassSelected(position);
            }
        });
        facadeAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 2;
                openSelectPopup();
            }
        });
        facadeAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (facadeImages.size() > position) {
                    facadeImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //room
        FullyGridLayoutManager roomGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Room section, category 3.
        rlSpacePicturesRoom.setLayoutManager(roomGridLayoutManager);
        roomAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        roomAdapter.setMediaList(roomMedia);
        rlSpacePicturesRoom.setAdapter(roomAdapter);
        roomAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 3;
                onFirstClassSelected(position);
            }
        });
        roomAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 3;
                openSelectPopup();
            }
        });
        roomAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (roomImages.size() > position) {
                    roomImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //living room
        FullyGridLayoutManager livingRoomGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Living room section, category 4.
        rlSpacePicturesLivingRoom.setLayoutManager(livingRoomGridLayoutManager);
        livingRoomAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        livingRoomAdapter.setMediaList(livingRoomMedia);
        rlSpacePicturesLivingRoom.setAdapter(livingRoomAdapter);
        livingRoomAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 4;
                onFirstClassSelected(position);
            }
        });
        livingRoomAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 4;
                openSelectPopup();
            }
        });
        livingRoomAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (livingRoomImages.size() > position) {
                    livingRoomImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //Kitchen
        FullyGridLayoutManager kitchenGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Kitchen section, category 5.
        rlSpacePicturesKitchen.setLayoutManager(kitchenGridLayoutManager);
        kitchenAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        kitchenAdapter.setMediaList(kitchenMedia);
        rlSpacePicturesKitchen.setAdapter(kitchenAdapter);
        kitchenAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 5;
                onFirstClassSelected(position);
            }
        });
        kitchenAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 5;
                openSelectPopup();
            }
        });
        kitchenAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (kitchenImages.size() > position) {
                    kitchenImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //Balcony
        FullyGridLayoutManager balconyGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Balcony section, category 6.
        rlSpacePicturesBalcony.setLayoutManager(balconyGridLayoutManager);
        balconyAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        balconyAdapter.setMediaList(balconyMedia);
        rlSpacePicturesBalcony.setAdapter(balconyAdapter);
        balconyAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 6;
                onFirstClassSelected(position);
            }
        });
        balconyAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 6;
                openSelectPopup();
            }
        });
        balconyAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (balconyImages.size() > position) {
                    balconyImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //Other
        FullyGridLayoutManager otherGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Other section, category 7.
        rlSpacePicturesOther.setLayoutManager(otherGridLayoutManager);
        otherAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        otherAdapter.setMediaList(otherMedia);
        rlSpacePicturesOther.setAdapter(otherAdapter);
        otherAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 7;
                onFirstClassSelected(position);
            }
        });
        otherAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 7;
                openSelectPopup();
            }
        });
        otherAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (otherImages.size() > position) {
                    otherImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //BathRoom
        FullyGridLayoutManager bathRoomGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Bathroom section, category 8.
        rlSpacePicturesBathRoom.setLayoutManager(bathRoomGridLayoutManager);
        bathRoomAdapter = new GridImageRoomAdapter(ActivitySpaceUploadPhoto.this);
        bathRoomAdapter.setMediaList(bathRoomMedia);
        rlSpacePicturesBathRoom.setAdapter(bathRoomAdapter);
        bathRoomAdapter.setItemChildClickListener(new GridImageRoomAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 8;
                onFirstClassSelected(position);
            }
        });
        bathRoomAdapter.setAddClickListener(new GridImageRoomAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 8;
                openSelectPopup();
            }
        });
        bathRoomAdapter.setRemoveListener(new GridImageRoomAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (bathRoomImages.size() > position) {
                    bathRoomImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
        //Study
        FullyGridLayoutManager studyGridLayoutManager = new FullyGridLayoutManager(ActivitySpaceUploadPhoto.this, 3, GridLayoutManager.VERTICAL, false);
        // Study section, category 9, built on GridImageStudyAdapter and its own listener types.
        rlSpacePicturesStudy.setLayoutManager(studyGridLayoutManager);
        studyAdapter = new GridImageStudyAdapter(ActivitySpaceUploadPhoto.this);
        studyAdapter.setMediaList(studyMedia);
        rlSpacePicturesStudy.setAdapter(studyAdapter);
        studyAdapter.setItemChildClickListener(new GridImageStudyAdapter.ItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, View view) {
                currentCategory = 9;
                onFirstClassSelected(position);
            }
        });
        studyAdapter.setAddClickListener(new GridImageStudyAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                currentCategory = 9;
                openSelectPopup();
            }
        });
        studyAdapter.setRemoveListener(new GridImageStudyAdapter.RemoveListener() {
            @Override
            public void onRemove(int position) {
                if (studyImages.size() > position) {
                    studyImages.remove(position);
                } else {
                    CommonUtils.showToast("显示异常，请重新选择图片");
                }
            }
        });
    }

    @Override
    public void initRequest() {
        // A status of "show" skips loading existing pictures; any other status fetches them with
        // spaceId and status.
        if (!status.equals("show")) {
            loadSpaceImages(spaceId, status);
        }
        // type becomes "5" when tag is the literal "tag" and otherwise takes tag's value. The back
        // button passes type on as the next screen's tag extra.
        if (tag.equals("tag")) {
            type = "5";
        } else {
            type = tag;
        }
        // Gallery types are requested in every case; they set the labels and visibility of
        // sections 3 to 9.
        loadGalleryTypes(spaceId);
    }

    @Override
    public void afterInit() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            // Back opens ActivitySpaceSetPrice with status "7" and this screen's type as tag, then
            // finishes this activity instead of only closing it.
            case R.id.iv_base_back:
                Intent intent = new Intent(ActivitySpaceUploadPhoto.this, ActivitySpaceSetPrice.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", "7");
                intent.putExtra("tag", type);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_space_description_cnfrim:
                //上传页面
                if (coverImages != null && coverImages.size() > 0) {
                    // Builds one model per section in order 1 to 9, empty sections included, so
                    // the JSON always has nine entries. Each typeId string equals the category
                    // number used everywhere else, and each model is handed the section's URL list
                    // object itself.
                    for (int i = 1; i < 10; i++) {
                        SpaceImageModel model = new SpaceImageModel();
                        if (i == 1) {
                            model.setImage(coverImages);
                            model.setTypeId("1");
                            spaceImages.add(model);
                        } else if (i == 2) {
                            model.setImage(facadeImages);
                            model.setTypeId("2");
                            spaceImages.add(model);
                        } else if (i == 3) {
                            model.setImage(roomImages);
                            model.setTypeId("3");
                            spaceImages.add(model);
                        } else if (i == 4) {
                            model.setImage(livingRoomImages);
                            model.setTypeId("4");
                            spaceImages.add(model);
                        } else if (i == 5) {
                            model.setImage(kitchenImages);
                            model.setTypeId("5");
                            spaceImages.add(model);
                        } else if (i == 6) {
                            model.setImage(balconyImages);
                            model.setTypeId("6");
                            spaceImages.add(model);
                        } else if (i == 7) {
                            model.setImage(otherImages);
                            model.setTypeId("7");
                            spaceImages.add(model);
                        } else if (i == 8) {
                            model.setImage(bathRoomImages);
                            model.setTypeId("8");
                            spaceImages.add(model);
                        } else if (i == 9) {
                            model.setImage(studyImages);
                            model.setTypeId("9");
                            spaceImages.add(model);
                        }
                    }
                    //生成json
                    imagesJson = new Gson().toJson(spaceImages);
                    // Cleared once serialized; without this a second confirm tap would send
                    // eighteen entries, and a third twenty-seven.
                    spaceImages.clear();
                    Log.i("qaz", "onClickEvent: " + imagesJson);
                    // submitSpaceImages handles navigation, so this screen stays open until a
                    // success response arrives.
                    submitSpaceImages(spaceId, imagesJson);
                } else {
                    CommonUtils.showToast("封面照片为空");
                }
                break;
            // Popup camera button. The limit comes from the section chosen when the popup opened;
            // the camera flow then starts, possibly after a permission prompt, and the popup is
            // closed either way.
            case R.id.btn_take_photo:
                if (currentCategory == 1) {
                    maxSelectCount = 1;
                } else {
                    maxSelectCount = 9;
                }
                checkCameraPermission();
                if (selectPopup != null) {
                    selectPopup.dismiss();
                    popupDismissed = true;
                }
                break;
            // Popup gallery button: same limit rule, then the gallery picker opens without a
            // permission check here, and the popup is closed.
            case R.id.btn_pick_photo:
                if (currentCategory == 1) {
                    maxSelectCount = 1;
                } else {
                    maxSelectCount = 9;
                }
                pickPhoto();
                if (selectPopup != null) {
                    selectPopup.dismiss();
                    popupDismissed = true;
                }
                break;

        }
    }

    /**
     * Uses request code 1, the only code onRequestPermissionsResult handles. If permission is
     * already granted, the camera opens at once.
     */
    private void checkCameraPermission() {
        /**
         * 检查权限
         */
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with CHOOSE_REQUEST is handled. Cancelling the picker leaves the
        // section's grid and URL list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // A fresh list that the matching branch below soon points at the section's new
                    // media list.
                    selectedMedia = new ArrayList<>();
                    // Pictures loaded from the server come back uncompressed, with their URL as
                    // path, and are not uploaded again; their URLs stay if they are still picked.
                    List<String> pickedPaths = new ArrayList<>();
                    // Collects the path of every returned item so that each section's URL list can
                    // be cut down to the server pictures still chosen.
                    for (LocalMedia picked : PicturePreviewHelper.obtainMultipleResult(data)) {
                        pickedPaths.add(picked.getPath());
                    }
                    // The target section is whatever currentCategory holds when the result
                    // arrives, which is the section whose add cell opened the popup.
                    if (currentCategory == 1) {
                        coverMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        // The adapter is given the new list object before notifyDataSetChanged,
                        // because the list it held was replaced, not modified.
                        coverAdapter.setMediaList(coverMedia);
                        coverAdapter.notifyDataSetChanged();
                        selectedMedia = coverMedia;
                        // The section's URL list keeps only the server pictures still picked and
                        // is refilled by the uploads below. Every item in the returned list that
                        // has a compressed file is uploaded again, including any picture that was
                        // already uploaded before, if the picker returns it.
                        coverImages.retainAll(pickedPaths);
                    } else if (currentCategory == 2) {
                        // Example: facadeImages holds URLs A and B, and the returned paths are A
                        // and a local file. retainAll keeps only A, and the local file's upload
                        // later appends its URL after A.
                        facadeMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        facadeAdapter.setMediaList(facadeMedia);
                        facadeAdapter.notifyDataSetChanged();
                        selectedMedia = facadeMedia;
                        facadeImages.retainAll(pickedPaths);
                    } else if (currentCategory == 3) {
                        roomMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        roomAdapter.setMediaList(roomMedia);
                        roomAdapter.notifyDataSetChanged();
                        selectedMedia = roomMedia;
                        roomImages.retainAll(pickedPaths);
                    } else if (currentCategory == 4) {
                        livingRoomMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        livingRoomAdapter.setMediaList(livingRoomMedia);
                        livingRoomAdapter.notifyDataSetChanged();
                        selectedMedia = livingRoomMedia;
                        livingRoomImages.retainAll(pickedPaths);
                    } else if (currentCategory == 5) {
                        kitchenMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        kitchenAdapter.setMediaList(kitchenMedia);
                        kitchenAdapter.notifyDataSetChanged();
                        selectedMedia = kitchenMedia;
                        kitchenImages.retainAll(pickedPaths);
                    } else if (currentCategory == 6) {
                        balconyMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        balconyAdapter.setMediaList(balconyMedia);
                        balconyAdapter.notifyDataSetChanged();
                        selectedMedia = balconyMedia;
                        balconyImages.retainAll(pickedPaths);
                    } else if (currentCategory == 7) {
                        otherMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        otherAdapter.setMediaList(otherMedia);
                        otherAdapter.notifyDataSetChanged();
                        selectedMedia = otherMedia;
                        otherImages.retainAll(pickedPaths);
                    } else if (currentCategory == 8) {
                        bathRoomMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        bathRoomAdapter.setMediaList(bathRoomMedia);
                        bathRoomAdapter.notifyDataSetChanged();
                        selectedMedia = bathRoomMedia;
                        bathRoomImages.retainAll(pickedPaths);
                    } else if (currentCategory == 9) {
                        studyMedia = PicturePreviewHelper.obtainMultipleResult(data);
                        studyAdapter.setMediaList(studyMedia);
                        studyAdapter.notifyDataSetChanged();
                        selectedMedia = studyMedia;
                        studyImages.retainAll(pickedPaths);
                    }
                    // Closes the popup if it is still open, and resets the flag so the next add
                    // tap shows it again.
                    if (selectPopup != null) {
                        selectPopup.dismiss();
                        popupDismissed = true;
                    }
                    for (final LocalMedia media : selectedMedia) {
                        // Items without a path are skipped silently. Items with a path but no
                        // compressed file get a toast and are not uploaded, so unless they are
                        // server pictures kept above they appear in the grid with no URL behind
                        // them.
                        if (!CommonUtils.isEmpty(media.getPath())) {
                            // isCompressed() and getCompressPath() come from the picker's own
                            // compression, which both launches switch on with compress(true).
                            if (media.isCompressed()) {
                                // Copied into a final local so that the upload callback writes
                                // into the section chosen now, even if the user switches sections
                                // before the response arrives.
                                final int category = currentCategory;
                                // The data URI prefix says JPEG for every file, and the base64
                                // text is read from the compressed copy, not from the original
                                // path.
                                uploadImage(category, "data:image/jpeg;base64," + ImageUtils.imageToBase64(media.getCompressPath()));
                            } else {
                                CommonUtils.showToast("图片压缩异常");
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 弹出相册选择界面
     */
    private void pickPhoto() {
        // Points currentMedia at the section's list so the gallery opens with those items
        // preselected, capped by maxSelectCount and set to multiple selection. The result returns
        // to onActivityResult under CHOOSE_REQUEST.
        updateCurrentMedia();
        PicturePreviewHelper.create(ActivitySpaceUploadPhoto.this)
                .openGallery(pictureMimeType)
                .theme(pictureStyle)
                .maxSelectNum(maxSelectCount)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .showCropToolbar(false)
                .enableCrop(false)
                .isZoomAnim(false)
                .compress(true)
                .isCamera(true)
                .previewVideo(true)
                .isZoomAnim(true)
                .checkStoragePermission(false)
                .openClickSound(false)
                .selectionMedia(currentMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 相机拍摄
     */
    private void openCamera() {
        // Same setup as pickPhoto but starting from the camera, with overrideSize(160, 160). Both
        // launches report under CHOOSE_REQUEST, so onActivityResult treats them alike.
        updateCurrentMedia();
        PicturePreviewHelper.create(ActivitySpaceUploadPhoto.this)
                .openCamera(pictureMimeType)
                .theme(pictureStyle)
                .maxSelectNum(maxSelectCount)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .showCropToolbar(false)
                .enableCrop(false)
                .isZoomAnim(true)
                .compress(true)
                .isCamera(true)
                .previewVideo(true)
                .isZoomAnim(false)
                .overrideSize(160, 160)
                .checkStoragePermission(false)
                .openClickSound(false)
                .selectionMedia(currentMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker's cache directory when the screen goes away. Each compressed file has
        // already been read into base64 in onActivityResult right after it was picked.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    private void openSelectPopup() {
        // Works as a toggle: shows a new popup when none is up, otherwise dismisses the current
        // one.
        if (popupDismissed) {
            selectPopup = showSelectPopup(this, this, activityMain);
        } else {
            // popupDismissed is false only after showSelectPopup has run, so selectPopup is set
            // here.
            selectPopup.dismiss();
            popupDismissed = true;
        }
        // The listener also catches dismissals from outside taps, restoring full window opacity
        // and the flag. It is set again on every call, on whichever popup selectPopup now holds.
        selectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                popupDismissed = true;
            }
        });
    }

    private void onFirstClassSelected(int position) {
        updateCurrentMedia();
        // An empty section does nothing. Otherwise position comes from the same grid and is
        // expected to lie within currentMedia.
        if (currentMedia.size() > 0) {
            LocalMedia media = currentMedia.get(position);
            // Only type 1 from pictureToVideo leads to a preview; any other value falls out of the
            // switch and does nothing.
            int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (pictureType) {
                case 1:
                    // 预览图片
                    PicturePreviewHelper.create(ActivitySpaceUploadPhoto.this).preview(position, currentMedia);
                    break;
            }
        }
    }

    /**
     * Makes currentMedia the same list object as the section's media list, not a copy. For
     * category 0, or any value outside 1 to 9, it keeps whatever list it held before.
     */
    private void updateCurrentMedia() {
        if (currentCategory == 1) {
            currentMedia = coverMedia;
        } else if (currentCategory == 2) {
            currentMedia = facadeMedia;
        } else if (currentCategory == 3) {
            currentMedia = roomMedia;
        } else if (currentCategory == 4) {
            currentMedia = livingRoomMedia;
        } else if (currentCategory == 5) {
            currentMedia = kitchenMedia;
        } else if (currentCategory == 6) {
            currentMedia = balconyMedia;
        } else if (currentCategory == 7) {
            currentMedia = otherMedia;
        } else if (currentCategory == 8) {
            currentMedia = bathRoomMedia;
        } else if (currentCategory == 9) {
            currentMedia = studyMedia;
        }
    }

    private PhotoPickPopup showSelectPopup(Context context, View.OnClickListener itemsOnClick, View parentView) {
        // The flag is cleared and the window dimmed before the popup is shown at the bottom of
        // parentView, centred horizontally.
        popupDismissed = false;
        setWindowAlpha(0.5f);

        PhotoPickPopup menuWindow = new PhotoPickPopup(context, itemsOnClick);
        menuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        return menuWindow;
    }


    /**
     * 设置窗口透明度
     *
     * @param value
     */
    private void setWindowAlpha(float value) {
        // 0.5 dims the window while the popup is up; 1.0, set from the dismiss listener, restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = value;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置房源图片
     *
     * @param spaceId
     * @param json
     */
    private void submitSpaceImages(String spaceId, String json) {
        // Sends the JSON for spaceId. On success it opens ActivityShareTime with the spaceId from
        // the response and finishes this screen.
        ApiRequests.setSpaceImages(spaceId, json, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // A null body and a network failure both end silently, leaving the user on this
                // screen to tap confirm again.
                SpaceAddressModel model = (SpaceAddressModel) response.body();
                if (model != null) {
                    // This model's result code is compared as the string "0"; any other code shows
                    // the server's message.
                    if (model.getRescode().equals("0")) {
                        // Edit flow, where status is not "show": a tag of "6" sends status "show"
                        // and tag "tag" onward, and any other tag sends status "6" and passes the
                        // tag through.
                        if (!status.equals("show")) {
                            CommonUtils.showToast("房源图片修改成功");
                            Intent intent = new Intent(ActivitySpaceUploadPhoto.this, ActivityShareTime.class);
                            intent.putExtra("spaceId", model.getResdata().getSpaceId());
                            if (tag.equals("6")) {
                                intent.putExtra("status", "show");
                                intent.putExtra("tag", "tag");
                            } else {
                                intent.putExtra("status", "6");
                                intent.putExtra("tag", tag);
                            }
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        } else {
                            // First-upload flow, where status is "show": always sends status
                            // "show" and tag "tag". In both flows the type extra is the literal
                            // "type".
                            CommonUtils.showToast("房源图片上传成功");
                            Intent intent = new Intent(ActivitySpaceUploadPhoto.this, ActivityShareTime.class);
                            intent.putExtra("spaceId", model.getResdata().getSpaceId());
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * @param fileBase64Data 图片的base64数据
     */
    private void uploadImage(final int category, final String fileBase64Data) {
        // One dialog show call is made per picture. Both overrides below call dismiss.
        LoadingDialog.displayLoading(ActivitySpaceUploadPhoto.this);
        ApiRequests.uploadImage(fileBase64Data, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel model = (UploadImgModel) response.body();
                // Hidden before the body is examined, so every response path closes the dialog;
                // onFailure does the same.
                LoadingDialog.hideLoading();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        //存下链接，关闭loading并将链接返回给图片管理界面
                        imageUrl = model.getResdata().getImgurl();
                        if (category == 1) {
                            coverImages.add(imageUrl);
                        } else if (category == 2) {
                            facadeImages.add(imageUrl);
                        } else if (category == 3) {
                            roomImages.add(imageUrl);
                        } else if (category == 4) {
                            livingRoomImages.add(imageUrl);
                        } else if (category == 5) {
                            kitchenImages.add(imageUrl);
                        } else if (category == 6) {
                            balconyImages.add(imageUrl);
                        } else if (category == 7) {
                            otherImages.add(imageUrl);
                        } else if (category == 8) {
                            bathRoomImages.add(imageUrl);
                        } else if (category == 9) {
                            studyImages.add(imageUrl);
                        }
                    } else {
                        // A non-zero code adds no URL, so the picture stays in the grid with
                        // nothing submitted for it.
                        CommonUtils.showToast(model.getResmsg());
                    }
                } else {
                    CommonUtils.showToast("图片上传失败，请重新选择图片");
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hideLoading();
                CommonUtils.showToast("图片上传失败，请重新选择图片");
            }
        });
    }

    /**
     * Fetches the space's existing pictures and rebuilds each section's grid and URL list from
     * them. Each URL becomes a LocalMedia whose path is the URL and whose type is JPEG.
     */
    private void loadSpaceImages(String spaceId, String status) {
        ApiRequests.getSpaceImages(spaceId, status, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                spaceShowImgModel model = (spaceShowImgModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // Beans are matched on typeId "1" to "9"; a bean with any other id is
                        // skipped.
                        for (spaceShowImgModel.ResdataBean bean : model.getResdata()) {
                            if (bean.getTypeId().equals("1")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    for (final String path : bean.getImage()) {
                                        // The section's URL list becomes the response's own list
                                        // object, reassigned with the same value for every URL.
                                        // Later add, remove and retainAll calls change that list.
                                        coverImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        // With isCompressed() false, onActivityResult sends this
                                        // item to its toast branch instead of uploading it, if the
                                        // picker returns it unchanged.
                                        media.setCompressed(false);
                                        coverMedia.add(media);
                                    }
                                    coverAdapter.setMediaList(coverMedia);
                                    coverAdapter.notifyDataSetChanged();
                                }
                                // Set even when the section has no pictures, so after the loop
                                // selectedMedia and currentMedia point at the last section in the
                                // response.
                                selectedMedia = coverMedia;
                                currentMedia = coverMedia;
                            } else if (bean.getTypeId().equals("2")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    for (final String path : bean.getImage()) {
                                        facadeImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        facadeMedia.add(media);
                                    }
                                    facadeAdapter.setMediaList(facadeMedia);
                                    facadeAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = facadeMedia;
                                currentMedia = facadeMedia;
                            } else if (bean.getTypeId().equals("3")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    // Sections 3 to 6, 8 and 9 are revealed here when they have
                                    // pictures; sections 1, 2 and 7 are never toggled by this
                                    // method.
                                    llSpacePicturesRoom.setVisibility(View.VISIBLE);
                                    for (final String path : bean.getImage()) {
                                        roomImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        roomMedia.add(media);
                                    }
                                    roomAdapter.setMediaList(roomMedia);
                                    roomAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = roomMedia;
                                currentMedia = roomMedia;
                            } else if (bean.getTypeId().equals("4")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    llSpacePicturesLivingRoom.setVisibility(View.VISIBLE);
                                    for (final String path : bean.getImage()) {
                                        livingRoomImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        livingRoomMedia.add(media);
                                    }
                                    livingRoomAdapter.setMediaList(livingRoomMedia);
                                    livingRoomAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = livingRoomMedia;
                                currentMedia = livingRoomMedia;
                            } else if (bean.getTypeId().equals("5")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    llSpacePicturesKitchen.setVisibility(View.VISIBLE);
                                    for (final String path : bean.getImage()) {
                                        kitchenImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        kitchenMedia.add(media);
                                    }
                                    kitchenAdapter.setMediaList(kitchenMedia);
                                    kitchenAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = kitchenMedia;
                                currentMedia = kitchenMedia;
                            } else if (bean.getTypeId().equals("6")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    llSpacePicturesBalcony.setVisibility(View.VISIBLE);
                                    for (final String path : bean.getImage()) {
                                        balconyImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        balconyMedia.add(media);
                                    }
                                    balconyAdapter.setMediaList(balconyMedia);
                                    balconyAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = balconyMedia;
                                currentMedia = balconyMedia;
                            } else if (bean.getTypeId().equals("7")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    for (final String path : bean.getImage()) {
                                        otherImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        otherMedia.add(media);
                                    }
                                    otherAdapter.setMediaList(otherMedia);
                                    otherAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = otherMedia;
                                currentMedia = otherMedia;
                            } else if (bean.getTypeId().equals("8")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    llSpacePicturesBathRoom.setVisibility(View.VISIBLE);
                                    for (final String path : bean.getImage()) {
                                        bathRoomImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        bathRoomMedia.add(media);
                                    }
                                    bathRoomAdapter.setMediaList(bathRoomMedia);
                                    bathRoomAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = bathRoomMedia;
                                currentMedia = bathRoomMedia;
                            } else if (bean.getTypeId().equals("9")) {
                                if (bean.getImage() != null && bean.getImage().size() > 0) {
                                    llSpacePicturesStudy.setVisibility(View.VISIBLE);
                                    for (final String path : bean.getImage()) {
                                        studyImages = bean.getImage();
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(path);
                                        media.setPictureType("image/jpeg");
                                        media.setCompressed(false);
                                        studyMedia.add(media);
                                    }
                                    studyAdapter.setMediaList(studyMedia);
                                    studyAdapter.notifyDataSetChanged();
                                }
                                selectedMedia = studyMedia;
                                currentMedia = studyMedia;
                            }
                        }

                    } else {
                        // A non-zero code shows the server message. A null body or a failed call
                        // changes nothing.
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Labels and shows the sections the server lists. Ids "3" to "9" get the server's name as
     * their label and their container made visible; ids "1", "2" and any others are ignored, and a
     * non-zero code or failed call leaves the layout as it is.
     */
    private void loadGalleryTypes(String spaceId) {
        ApiRequests.requestGalleryTypes(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceGalleryTypeModel model = (SpaceGalleryTypeModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        for (SpaceGalleryTypeModel.ResdataBean bean : model.getResdata()) {
                            // Logs each returned id under the tag "qaz".
                            Log.i("qaz", "id: " + bean.getId());
                            if (bean.getId().equals("3")) {
                                tvSpacePicturesRoom.setText(bean.getName());
                                llSpacePicturesRoom.setVisibility(View.VISIBLE);
                            } else if (bean.getId().equals("4")) {
                                tvSpacePicturesLivingRoom.setText(bean.getName());
                                llSpacePicturesLivingRoom.setVisibility(View.VISIBLE);
                            } else if (bean.getId().equals("5")) {
                                tvSpacePicturesKitchen.setText(bean.getName());
                                llSpacePicturesKitchen.setVisibility(View.VISIBLE);
                            } else if (bean.getId().equals("6")) {
                                tvSpacePicturesBalcony.setText(bean.getName());
                                llSpacePicturesBalcony.setVisibility(View.VISIBLE);
                            } else if (bean.getId().equals("7")) {
                                tvSpacePicturesOther.setText(bean.getName());
                                llSpacePicturesOther.setVisibility(View.VISIBLE);
                            } else if (bean.getId().equals("8")) {
                                tvSpacePicturesBathRoom.setText(bean.getName());
                                llSpacePicturesBathRoom.setVisibility(View.VISIBLE);
                            } else if (bean.getId().equals("9")) {
                                tvSpacePicturesStudy.setText(bean.getName());
                                llSpacePicturesStudy.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
