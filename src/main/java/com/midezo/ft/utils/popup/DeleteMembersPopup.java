/*
 * Shows a full-width bottom strip, one-eighth of the screen high, holding a horizontal list of
 * member names and a confirm button whose label carries the count. The host fills or empties the
 * list through updateMembers and resetMembers, and pressing confirm reports to the RemoveListener
 * given at construction. The window is neither focusable nor outside-touchable, and its content
 * view's touch listener consumes nothing, so the screen behind keeps working while the strip is
 * shown.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.adapter.DeleteMembersListAdapter;

import java.util.List;

public class DeleteMembersPopup extends PopupWindow implements View.OnClickListener {

    View contentView;
    private RecyclerView memberList;
    private TextView confirmButton;

    private Context context;

    private DeleteMembersListAdapter adapter;
    private RelativeLayout rootLayout;


    /**
     * Callback for the confirm button; onClick passes position 1 every time, so the argument does
     * not identify a list item.
     */
    public interface RemoveListener{
        void onFirstClassSelected(int position);
    }

    /**
     * A NameListener is never stored here; a caller hands one in on each call to notifyNameChosen.
     */
    public interface NameListener{
        void onNameSelected(String name);
    }
    private RemoveListener removeListener;

    @Override
    public void onClick(View view) {
        // Only the confirm button is given this listener in the constructor, so other ids fall
        // through with no effect.
        switch (view.getId()){
            case R.id.tv_delete_members_confirm:
                invokeRemoveListener(removeListener,1);
                break;
        }
    }

    public DeleteMembersPopup(Activity context, RemoveListener removeListener) {
        super(context);
        this.context = context;
        this.removeListener = removeListener;

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_delete_members, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_delete_members_layout);
        memberList = (RecyclerView) contentView.findViewById(R.id.rl_delete_members_info);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_delete_members_confirm);
        confirmButton.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberList.setLayoutManager(manager);
        adapter = new DeleteMembersListAdapter(context,null);
        memberList.setAdapter(adapter);


        // 设置弹出窗体的View
        this.setContentView(contentView);
        // Because the window is not focusable and not outside-touchable, touches outside the strip
        // reach the activity and do not dismiss it; nothing in this class calls dismiss, so the
        // host has to close it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(dm.heightPixels/8);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the view's normal handling, so this listener
                // neither blocks touches nor dismisses.
                return false;

            }
        });
    }

    /**
     * Null-safe dispatch: with a null listener, pressing confirm does nothing.
     */
    public void invokeRemoveListener(RemoveListener listener,int position){
        if (listener!=null){
            listener.onFirstClassSelected(position);
        }
    }

    /**
     * A non-empty list replaces the adapter items and refreshes them, while null or empty clears
     * the adapter instead. The label then shows the size, or 0 for null; for example, three names
     * give 移除（3）.
     */
    public void updateMembers(List<String> members){
        if (members!=null && members.size()>0){
            adapter.replaceItems(members);
            adapter.notifyDataSetChanged();
        }else {
            adapter.clear();
        }
        confirmButton.setText("移除（"+(members!=null ? members.size() : 0)+"）");

    }

    /**
     * Forwards name to the given listener only if it is non-null; the popup's own state is left
     * unchanged.
     */
    public void notifyNameChosen(NameListener listener,String name){
        if (listener!=null){
            listener.onNameSelected(name);
        }
    }

    /**
     * Clears the list and restores the label without any count, unlike updateMembers with an empty
     * list, which shows a count of 0.
     */
    public void resetMembers(){
        adapter.clear();
        confirmButton.setText("移除");
    }


}
