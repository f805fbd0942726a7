/*
 * Shows a small drop-down list of date option strings and reports the one tapped. An item click
 * goes to notifyDateSelected and then closes the window, and lifting a finger above the rl_type
 * area also closes it. The window is as wide as its content and a fixed 230 pixels high, and it
 * has no animation style.
 */
package com.midezo.ft.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.midezo.ft.R;
import com.midezo.ft.adapter.OptionDateAdapter;

import java.util.List;

public class OptionDatePopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    View contentView;

    private RecyclerView optionList;

    private DateSelectListener listener;
    private final OptionDateAdapter adapter;

    private int popupHeight;

    private  List<String> options;

    /**
     * Receives the adapter's position and the option text of the tapped row.
     */
    public interface DateSelectListener {

        void onDateSelected(int position, String date);

    }

    public OptionDatePopup(List<String> options, Activity context, DateSelectListener listener) {
        super(context);
        this.context =context;
        this.options =options;
        this.listener =listener;

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupHeight = dm.heightPixels *2/3;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.option_date_layout, null);

        optionList = (RecyclerView) contentView.findViewById(R.id.rc_specification_info);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        optionList.setLayoutManager(manager);
        // The caller's list goes straight to the adapter, and this class has no method to swap it
        // afterwards.
        adapter = new OptionDateAdapter(context,options);
        optionList.setAdapter(adapter);




        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(230);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The listener is told of the choice before dismiss runs.
        adapter.setClickListener(new OptionDateAdapter.OnDateClickListener() {
            @Override
            public void onItemClick(int pos, String time) {


                notifyDateSelected(listener,pos,time);

                dismiss();
            }
        });

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 在rl_type上方的空白处松手时关闭弹窗
                View rl_type = contentView.findViewById(R.id.rl_type);
                // The lift point in content-view coordinates is compared with rl_type's top. With
                // a top of 120, lifting at y 40 dismisses and lifting at 150 does not. All touches
                // reaching here are consumed.
                int heightOfPopupWindow = rl_type.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < heightOfPopupWindow) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Null-safe forwarding of the tapped position and text.
     */
    public void notifyDateSelected(DateSelectListener listener,int pos,String time) {

        if (listener != null) {
            listener.onDateSelected(pos, time);
        }
    }
}
