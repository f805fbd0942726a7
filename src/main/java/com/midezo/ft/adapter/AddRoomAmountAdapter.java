/*
 * Lists rooms with a quantity stepper, where each row shows a room name and an amount between
 * minus and plus buttons. bindHolder wires the buttons so that each click reads the shown amount
 * and changes it by one. The new value is written to the room model and to the text view, then
 * reported to the OnAmountChangeListener if one is set. A non-empty room list is kept by
 * reference, so these changes appear in the caller's list too.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.AddRoomAmountModel;
import com.midezo.ft.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddRoomAmountAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<AddRoomAmountModel> rooms;
    private OnAmountChangeListener listener = null;
    /**
     * Starts at -1, meaning nothing is selected. Only setSelectedPosition changes it, and binding
     * never reads it.
     */
    private int selectedPosition = -1; // 当前选中的位置

    public AddRoomAmountAdapter(Context context, List<AddRoomAmountModel> rooms) {
        this.context = context;
        if (rooms != null && rooms.size() > 0) {
            this.rooms = rooms;
        } else {
            this.rooms = new ArrayList<>();
        }
    }

    public MyViewHolder createHolder(ViewGroup holder, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_room_amount_item, holder, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(final MyViewHolder holder, final int position) {
        if (rooms != null) {
            holder.roomNameText.setText(rooms.get(position).getRoomname());
            holder.amountText.setText(rooms.get(position).getRoomamount());
            // The click handler is replaced on every bind, so a recycled holder always acts on the
            // room at its current position.
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current count comes from the displayed text, not the model, so the view
                    // and model must stay in step. Text that is not an integer makes parseInt
                    // throw NumberFormatException.
                    int count = Integer.parseInt(holder.amountText.getText().toString());
                    // Zero is the floor. For example, 1 becomes 0 and "0" is reported, while a
                    // click at 0 changes nothing and calls no listener.
                    if (count > 0) {
                        count--;
                        rooms.get(position).setRoomamount(String.valueOf(count));
                        holder.amountText.setText("" + String.valueOf(count));
                        // Without a listener, the model and view still update; only the callback
                        // is skipped, and a log line is written instead.
                        if (listener != null) {
                            listener.onAmountChanged(position, rooms.get(position).getRoomname(), String.valueOf(count));
                        } else {
                            CommonUtils.log("空指针");
                        }
                    }
                }
            });
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.parseInt(holder.amountText.getText().toString());
                    // There is no upper bound; each click adds one, so 3 becomes 4 and the
                    // listener receives "4".
                    count++;
                    rooms.get(position).setRoomamount(String.valueOf(count));
                    holder.amountText.setText("" + String.valueOf(count));
                    if (listener != null) {
                        listener.onAmountChanged(position, rooms.get(position).getRoomname(), String.valueOf(count));
                    } else {
                        CommonUtils.log("空指针");
                    }
                }
            });
        }
    }



    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    // 类型转换方法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    /**
     * Appends to the existing rooms instead of replacing them, so amounts already changed are
     * kept. Null or empty input changes nothing.
     */
    public void addData(List<AddRoomAmountModel> passData) {
        if (passData != null && passData.size() > 0) {
            rooms.addAll(passData);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place. Because a non-empty constructor argument is kept by reference,
     * the caller's list is emptied too.
     */
    public void clearData() {
        rooms.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(int position, String roomname, String roomamount);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView roomNameText;
        ImageView minusButton;
        TextView amountText;
        ImageView plusButton;

        /**
         * Private, but the outer adapter can still call it, so only createHolder builds holders.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            roomNameText = (TextView) itemView.findViewById(R.id.tv_room_name);
            minusButton = (ImageView) itemView.findViewById(R.id.tv_number_minus);
            amountText = (TextView) itemView.findViewById(R.id.tv_number_amount);
            plusButton = (ImageView) itemView.findViewById(R.id.tv_number_plus);
        }
    }
}
