/*
 * Bottom popup where the user sets how many of six room types a space has, one list row per type.
 * The adapter reports each change with a type label and an amount; the popup parses the amount
 * into the matching count field and marks that row. Submit sends all six counts to the host
 * activity and closes, and Cancel only closes. The host activity is stored as the listener, so it
 * must implement OnRoomAmountSelectedListener.
 */
package com.midezo.ft.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.midezo.ft.R;
import com.midezo.ft.activity.myself.space.ActivitySpaceInfo;
import com.midezo.ft.adapter.AddRoomAmountAdapter;
import com.midezo.ft.bean.AddRoomAmountModel;
import com.google.gson.Gson;

import java.util.List;

public class RoomAmountPopup extends PopupWindow implements View.OnClickListener {
    private OnRoomAmountSelectedListener callback;
    private final Context context;
    private final List<AddRoomAmountModel> roomList;

    private RecyclerView recyclerView;
    private AddRoomAmountAdapter amountAdapter;

    private Button cancelButton;
    private Button submitButton;
    /**
     * All six counts start at 0 and change only through the adapter callback, so any room type the
     * user never touches is submitted as 0.
     */
    private int bedroomCount = 0;
    private int bathroomCount = 0;
    private int livingRoomCount = 0;
    private int kitchenCount = 0;
    private int studyCount = 0;
    private int balconyCount = 0;

    private View contentView;

    /**
     * Interface for the callback after selecting room amounts
     */
    public interface OnRoomAmountSelectedListener {
        void onRoomAmountSelected(int bedroomCount, int bathroomCount, int livingRoomCount,
                                  int kitchenCount, int studyCount, int balconyCount);
    }

    /**
     * When roomList is null no adapter is built, but the popup still opens and Submit still
     * reports the counts, all zero.
     */
    public RoomAmountPopup(Activity activity, List<AddRoomAmountModel> roomList, ActivitySpaceInfo callback) {
        super(activity);
        this.context = activity;
        this.roomList = roomList;
        this.callback = callback;

         new Gson();

        // Calculate maximum height (2/3 of screen)
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
         int maxHeight = dm.heightPixels * 2 / 3;

        // Inflate the content view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.add_room_amount_layout, null);

        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        submitButton = (Button) contentView.findViewById(R.id.btnSubmit);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Initialize RecyclerView
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rl_add_room_amount);

        // Set up RecyclerView with data if provided
        if (roomList != null) {
            setupRecyclerView(roomList);
        }

        // Configure the pop-up window
        setBackgroundDrawable(new ColorDrawable(0x0000));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Overrides the WRAP_CONTENT from the previous line, so the height is fixed at half the
        // display height.
        setHeight(dm.heightPixels / 2);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);

        // Handle outside touch to dismiss
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(R.id.rl_type).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    // Initialize RecyclerView and set up adapter
    private void setupRecyclerView(List<AddRoomAmountModel> roomList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        amountAdapter = new AddRoomAmountAdapter(context, roomList);
        recyclerView.setAdapter(amountAdapter);
        // Set up the adapter's listener for count changes
        amountAdapter.setListener(new AddRoomAmountAdapter.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(int position, String type, String amount) {
                // Update individual counts based on the type
                if (type.equals("卧室")) {
                    bedroomCount = Integer.parseInt(amount);
                } else if (type.equals("卫生间")) {
                    bathroomCount = Integer.parseInt(amount);
                } else if (type.equals("客厅")) {
                    livingRoomCount = Integer.parseInt(amount);
                } else if (type.equals("厨房")) {
                    kitchenCount = Integer.parseInt(amount);
                } else if (type.equals("书房")) {
                    studyCount = Integer.parseInt(amount);
                } else if (type.equals("阳台")) {
                    balconyCount = Integer.parseInt(amount);
                }
                // Set the selected position in the adapter
                amountAdapter.setSelectedPosition(position);
                amountAdapter.notifyDataSetChanged();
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
                // Pass the counts to the callback
                notifyCallback(callback, bedroomCount, bathroomCount, livingRoomCount,
                        kitchenCount, studyCount, balconyCount);
                dismiss();
                break;
        }
    }

    /**
     * Helper method to notify the callback with the selected counts.
     */
    private void notifyCallback(OnRoomAmountSelectedListener callback, int bedroomCount,
                                int bathroomCount, int livingRoomCount, int kitchenCount,
                                int studyCount, int balconyCount) {
        // With a null callback, Submit only closes the popup.
        if (callback != null) {
            callback.onRoomAmountSelected(bedroomCount, bathroomCount, livingRoomCount,
                    kitchenCount, studyCount, balconyCount);
        }
    }
}
