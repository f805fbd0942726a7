/*
 * Shows a 300-pixel-wide drop-down of sort options, each carrying a show flag that marks the
 * chosen one. A tap clears every flag in sortItems, sets the tapped one, redraws the list, reports
 * the choice to the circle list activity through notifySortSelected, and closes the window.
 * updateSortItems swaps in new options. Lifting a finger above rl_type also closes the window.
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
import com.midezo.ft.activity.circle.ActivityMyCircleList;
import com.midezo.ft.adapter.OptionSortAdapter;
import com.midezo.ft.bean.SortDataModel;

import java.util.List;

public class OptionSortPopup2 extends PopupWindow implements View.OnClickListener {
    private Context context;
    View contentView;

    private RecyclerView optionList;



    /**
     * Passed to notifySortSelected as a SortSelectListener, so ActivityMyCircleList has to
     * implement that interface.
     */
    private ActivityMyCircleList circleActivity;

    private int popupHeight;

    private List<SortDataModel> sortItems;



    public interface SortSelectListener{

       void onSortSelected(int position, String item);

    }

    public OptionSortPopup2(List<SortDataModel> items, Activity context, ActivityMyCircleList circleActivity) {
        super(context);
        this.context =context;
        this.sortItems = items;
        this.circleActivity =circleActivity;

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupHeight = dm.heightPixels *2/3;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.option_sort_layout, null);

        optionList = (RecyclerView) contentView.findViewById(R.id.rc_specification_info);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        optionList.setLayoutManager(manager);
        // The adapter starts empty, and its options arrive through replaceItems below.
        adapter = new OptionSortAdapter(context,null);
        optionList.setAdapter(adapter);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The click handler changes flags on sortItems, which updateSortItems replaces with
        // the list it is given.
        adapter.replaceItems(sortItems);


        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(300);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        adapter.setClickListener(new OptionSortAdapter.OnSortClickListener() {
            @Override
            public void onItemClick(int pos, String item) {

                // Single selection: with options A, B and C and B shown, a tap on position 2
                // leaves only C shown. pos indexes sortItems, so sortItems must be non-null and
                // must match the list the adapter shows.
                for (SortDataModel model : sortItems){
                    model.setShow(false);
                }

                sortItems.get(pos).setShow(true);

                // The flags live on the SortDataModel objects, so the mark stays in place if this
                // popup is shown again.
                adapter.notifyDataSetChanged();

                notifySortSelected(circleActivity,pos,item);
                dismiss();
            }
        });


        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 在rl_type上方的空白处松手时关闭弹窗
                View rl_type = contentView.findViewById(R.id.rl_type);
                // The lift point in content-view coordinates is compared with rl_type's top. With
                // a top of 80, lifting at y 30 dismisses and lifting at 200 does not. All touches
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
     * Null-safe dispatch of the tapped position and item text.
     */
    public void notifySortSelected(SortSelectListener listener, int pos, String item){
        if (listener !=null) {
            listener.onSortSelected(pos, item);
        }
    }

    /**
     * Final and assigned once in the constructor, before replaceItems and the click listener use
     * it.
     */
    private final OptionSortAdapter adapter;

    /**
     * sortItems is set to items here, so clicks change the flags of the shown list. A null or
     * empty list keeps the current options, as the adapter does.
     */
    public void updateSortItems(List<SortDataModel> items){
        if (items != null && items.size() > 0) {
            this.sortItems = items;
        }
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();

    }
}
