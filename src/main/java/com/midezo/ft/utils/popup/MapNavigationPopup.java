/*
 * Shows a map picker popup from activity_dialog_fale and reports the chosen map to a
 * MapSelectListener as the mode string "1", "2" or "3". Tapping an option records the mode in
 * selectedMode and notifies the listener at once, but leaves the popup open. Submit sends the
 * recorded mode again and closes the popup, or asks the user to pick a map if no mode is set.
 * Cancel, or a touch released above the rl_type area, dismisses the popup.
 */
package com.midezo.ft.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivitySpaceDetails;
import com.midezo.ft.utils.CommonUtils;

public class MapNavigationPopup extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private Button btCancel, btnSubmit;
    View contentView;

    private MapSelectListener listener;
    private TextView takePhotoView;
    private TextView baiduMapView;
    private TextView tencentMapView;
    /**
     * Holds the last tapped option, "1" to "3". It is unset until an option is tapped, and Submit
     * reads it.
     */
    private String selectedMode;
    private String titleText;
    private String hintText;
    private String tagText;
    private String labelText;
    private String subtitleText;
    private String noteText;

    /**
     * Callback that receives the mode string of the chosen map.
     */
    public interface MapSelectListener {
        void onMapSelected(String mapType);
    }

    public MapNavigationPopup(Activity context, ActivitySpaceDetails listener) {

        super(context);
        this.context = context;
        // The ActivitySpaceDetails argument is stored as the MapSelectListener, so that activity
        // must implement the interface for this assignment to compile.
        this.listener = listener;
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.activity_dialog_fale, null);
        takePhotoView = (TextView) contentView.findViewById(R.id.btn_take_photo);
        baiduMapView = (TextView) contentView.findViewById(R.id.baidu_map);
        tencentMapView = (TextView) contentView.findViewById(R.id.tencent_map);

        btCancel = (Button) contentView.findViewById(R.id.btnCancel);
        btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        // Cancel and Submit go through this class's onClick, while the three map options get their
        // own listeners in bindMapOptions.
        btCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // This is the top of rl_type in contentView coordinates. A release at a y above it
                // (for example y=40 when the top is 300) lands in the area above the options and
                // closes the popup.
                int height = contentView.findViewById(R.id.rl_type).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on contentView, including touches below
                // rl_type.
                return true;
            }
        });
        bindMapOptions();
    }

    private void bindMapOptions() {
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option tap records its mode and notifies the listener immediately, so a
                // later Submit delivers the same mode a second time.
                selectedMode = "1";
                notifySelected(listener, selectedMode);
            }
        });
        baiduMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = "2";
                notifySelected(listener, selectedMode);
            }
        });
        tencentMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMode = "3";
                notifySelected(listener, selectedMode);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // Submit only notifies and closes when CommonUtils.isEmpty finds a mode. Otherwise
                // the popup stays open and a toast asks for a map.
                if (CommonUtils.isEmpty(selectedMode)) {
                    CommonUtils.showToast("请选择导航地图");
                } else {
                    notifySelected(listener, selectedMode);
                    dismiss();
                }
                break;
            default:
                break;
        }

    }

    /**
     * With a null listener, every selection is a no-op.
     */
    public void notifySelected(MapSelectListener listener, String model) {
        if (listener != null) {
            listener.onMapSelected(model);
        }
    }


}
