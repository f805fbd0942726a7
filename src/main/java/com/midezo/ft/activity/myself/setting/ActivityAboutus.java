/*
 * Shows an about screen whose only changing content is the installed app's version name.
 * BaseActivity drives the hooks: initData inflates the layout and binds views, initView sets the
 * title and the back action, and loadData reads the package version and writes it into
 * tvSettingCode. The version name travels through the static appVersionName field, so
 * getVersionCode must run before the label text is built.
 */
package com.midezo.ft.activity.myself.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;

import java.text.ParseException;

public class ActivityAboutus extends BaseActivity{
    /**
     * Filled only as a side effect of getVersionCode. If the package lookup fails it keeps its
     * earlier value, which is null on first use, and string concatenation then prints "null" after
     * the prefix.
     */
    private static String appVersionName;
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
    @BindView(R.id.tv_setting_code)
    TextView tvSettingCode;
    @BindView(R.id.rl_myself_setting_update)
    RelativeLayout rlMyselfSettingUpdate;
    @BindView(R.id.rl_myself_setting_aboutus)
    RelativeLayout rlMyselfSettingAboutus;
    @BindView(R.id.tv_setting_clear_cahhe)
    TextView tvSettingClearCahhe;
    @BindView(R.id.rl_myself_setting_cache)
    RelativeLayout rlMyselfSettingCache;
    @BindView(R.id.rl_myself_setting_suggest)
    RelativeLayout rlMyselfSettingSuggest;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aboutus);
        // Must follow setContentView, because the @BindView ids are looked up in the inflated
        // layout; the view fields stay null until this call.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        // The back arrow is the only control given a click action here; the other bound views are
        // never touched by this class.
        tvBaseTitle.setText("关于我们");
        ivBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Only the side effect on appVersionName is used; the returned version code is ignored.
        getVersionCode(this);
        tvSettingCode.setText("当前版本号:"+appVersionName);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
    }

    /**
     * Asks the PackageManager for this app's own PackageInfo with flags 0, returns its versionCode
     * and stores versionName in the static field. On NameNotFoundException it prints the trace and
     * returns 0, leaving appVersionName unchanged.
     */
    private static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        int versioncode = 0;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = packageInfo.versionCode;
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

}
