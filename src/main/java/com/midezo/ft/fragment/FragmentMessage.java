package com.midezo.ft.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.midezo.ft.R;
import com.midezo.ft.activity.message.ActivityEaseConversationList;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.net.AppPreferences;
import com.umeng.analytics.MobclickAgent;

/**
 * Message tab. It opens the conversation list once audio or camera permission allows it.
 */
public class FragmentMessage extends BaseFragment implements View.OnClickListener {

    private Context context2;
    private View rootView;

    private AppPreferences netManager;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // This context is used for permission checks and for starting the list, so those calls
        // rely on the fragment being attached.
        this.context2 = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FragmentMessage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMessage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The root view is inflated once and reused across view recreations.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_middle, null);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can belong to only one parent; adding it while still attached elsewhere throws
        // IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void initData() {
        netManager = AppPreferences.getInstance();
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void checkNetworkAndLoad() {
        // Permission is requested only when both are missing. If either one is already granted,
        // the list opens directly.
        if (ActivityCompat.checkSelfPermission(context2, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context2, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ) {
            // Request code 1 is the value handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1);
        } else {
            openConversationList();
        }
    }

    private void openConversationList() {
        Intent intent = new Intent(context2, ActivityEaseConversationList.class);
        context2.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // grantResults follows the requested order: [0] is RECORD_AUDIO and [1] is CAMERA.
                // Both must be granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openConversationList();
                } else {
                    Toast.makeText(context2, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

}
