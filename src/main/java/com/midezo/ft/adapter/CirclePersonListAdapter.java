/*
 * Lists circle members as rows with an avatar, nickname, level badge, follow-state button, founder
 * tag and a selection checkbox that appears in edit mode. Tapping the avatar or name passes the
 * view and the user ID to the name-click listener. The follow button passes the holder's adapter
 * position together with the user ID and the relation. Checking a box writes isDelete back to the
 * member model and then notifies the check listener. Binds that carry payloads change nothing, so
 * only full binds refresh a row, and clear resets both the list and the end-of-paging flag.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.commCoterieMemberModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

//人员列表
public class CirclePersonListAdapter extends RecyclerView.Adapter<CirclePersonListAdapter.MyViewHolder> {

    /**
     * These are filled only through their setters; the follow button calls relationClickListener
     * without a null check, so it must be set before any follow button is tapped.
     */
    private OnRelationClickListener relationClickListener = null;
    private OnNameClickListener nameClickListener = null;
    private OnCheckListener checkListener = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;   //头像
        TextView nameText;             //名称
        TextView sendMessageButton;    //关注按钮
        TextView labelText;            //标签
        ImageView indexIcon;           //等级
        TextView masterText;           //管理
        TextView founderText;          //创始人
        ImageView roleIcon;            //身份
        CheckBox selectBox;    //编辑是否选择

        public MyViewHolder(View view) {
            super(view);
            headImage = (RoundedImageView) view.findViewById(R.id.iv_my_friend_head);
            nameText = (TextView) view.findViewById(R.id.tv_my_friend_name);
            sendMessageButton = (TextView) view.findViewById(R.id.tv_my_friend_send_message);
            labelText = (TextView) view.findViewById(R.id.tv_my_friend_label);

            indexIcon = (ImageView) view.findViewById(R.id.tv_my_index);

            masterText = (TextView) view.findViewById(R.id.tv_circle_home_info_master);
            founderText = (TextView) view.findViewById(R.id.tv_circle_home_info_founder);
            roleIcon = (ImageView) view.findViewById(R.id.tv_circle_home_info_role);

            selectBox = (CheckBox) view.findViewById(R.id.cb_report_select);

        }
    }

    private final Context context;
    private List<commCoterieMemberModel.ResdataBean.CoterieMemberBean> items;
    private final RequestOptions headRequestOptions;
    boolean endReached;
    int pageSize = 10;
    /**
     * Singleton that supplies the current user's ID, which is compared with each member's ID on
     * bind.
     */
    private final AppPreferences userManager;
    private RequestOptions levelRequestOptions;

    public CirclePersonListAdapter(Context context, List<commCoterieMemberModel.ResdataBean.CoterieMemberBean> items) {
        this.context = context;
        // A null or empty argument falls back to a new list, so items is never null.
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        endReached = false;

        // Avatars are center-cropped, with head_portrait shown while loading and on failure; level
        // badges use level_1 and no animation.
        headRequestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        levelRequestOptions = new RequestOptions().placeholder(R.mipmap.level_1).error(R.mipmap.level_1).dontAnimate();
        userManager = AppPreferences.getInstance();
    }

    @Override
    public CirclePersonListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_interest_list_item, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // A bind with payloads does nothing, so notifyItemChanged with a payload leaves the row as
        // it was; an empty payload list falls back to the full bind.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getNickname());
        // The avatar and the nickname behave the same way: when a name-click listener is set, it
        // receives the tapped view and the member's user ID, read at the bind-time position.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameClickListener != null) {
                    nameClickListener.onNameClick(v, items.get(position).getUserId());
                }
            }
        });
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameClickListener != null) {
                    nameClickListener.onNameClick(v, items.get(position).getUserId());
                }
            }
        });

        Glide.with(context).load(items.get(position).getHeadimg()).apply(headRequestOptions).into(holder.headImage);

        // The badge path is "static/xhdpi/level_" plus the user index plus ".png", resolved
        // through ApiRequests.getUrl; index 5 gives level_5.png, and a failed load shows level_1.
        Glide.with(context).load(ApiRequests.getUrl("static/xhdpi/level_" + items.get(position).getUserIndex() + ".png"))
                .apply(levelRequestOptions)
                .into(holder.indexIcon);

        //等级显示
        holder.indexIcon.setVisibility(View.VISIBLE);

        //当前用户
        if(items.get(position).getUserId().equals(userManager.getUserId())){
            //关注隐藏
            holder.sendMessageButton.setVisibility(View.GONE);
        }else{
            // The follow button is hidden on the row whose user ID equals the logged-in user's ID
            // from AppPreferences, and shown on every other row.
            holder.sendMessageButton.setVisibility(View.VISIBLE);
        }

        //判断是否在编辑状态
        if (items.get(position).getEditStatus()==1){
            // Edit status 1 shows the checkbox; any other value hides it.
            holder.selectBox.setVisibility(View.VISIBLE);
        }else {
            holder.selectBox.setVisibility(View.GONE);
        }

        //圈主
        if (items.get(position).getIsCoterieOwner().equals("1")){
            // Owner flag "1" shows the founder tag; the master tag is hidden in both branches.
            holder.masterText.setVisibility(View.GONE);
            holder.founderText.setVisibility(View.VISIBLE);
        }else{
            holder.masterText.setVisibility(View.GONE);
            holder.founderText.setVisibility(View.GONE);
        }

        //关注按钮
        if (items.get(position).getRelation().equals("1")) {                //已关注
            // Relation "1" shows the followed style and "0" the follow style in the essential
            // colour; any other value shows "互相关注" in the followed style.
            holder.sendMessageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.sendMessageButton.setText("已关注");
            holder.sendMessageButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        } else if (items.get(position).getRelation().equals("0")) {          //未关注（可以关注）
            holder.sendMessageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_attention_true_bg));
            holder.sendMessageButton.setText("关注");
            holder.sendMessageButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.sendMessageButton.setBackground(context.getResources().getDrawable(R.drawable.overall_situation_fans_bg));
            holder.sendMessageButton.setText("互相关注");
            holder.sendMessageButton.setTextColor(context.getResources().getColor(R.color.attention_bg_color));
        }
        holder.sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position comes from getAdapterPosition at click time, while the
                // user ID and relation are read at the position captured on bind.
                relationClickListener.onRelationClick(holder.getAdapterPosition(), items.get(position).getUserId(),items.get(position).getRelation());
            }
        });

        // Detaching the listener first stops setChecked from firing the callback left by the row
        // this holder showed before, which would otherwise overwrite that row's isDelete flag.
        holder.selectBox.setOnCheckedChangeListener(null);
        // The box is checked exactly when the member's isDelete is 1.
        holder.selectBox.setChecked(items.get(position).getIsDelete() == 1);
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // Storing the choice on the model lets it survive recycling, because the next
                    // bind restores the box from isDelete.
                    items.get(position).setIsDelete(1);
                }else{
                    items.get(position).setIsDelete(0);
                }

                // The listener receives only the new checked state, not the position.
                if(checkListener != null){
                    checkListener.onCheck(b);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addItems(List<commCoterieMemberModel.ResdataBean.CoterieMemberBean> list) {
        // Null or empty pages are ignored; with pageSize 10, a page of 6 rows sets endReached,
        // while a page of 10 leaves it false.
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                endReached = true;
            }
        }
    }

    public void setRelationClickListener(OnRelationClickListener listener) {
        this.relationClickListener = listener;
    }

    //删除
    public void removeItem(int position) {
        // A full refresh follows the removal notice so that visible rows rebind and their
        // listeners capture the shifted positions.
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public interface OnNameClickListener {
        void onNameClick(View v, String ueserId);
    }

    //点击监听
    public interface OnRelationClickListener {
        void onRelationClick(int position, String userId, String relation);
    }

    //是否选中监听
    public interface OnCheckListener {
        void onCheck(boolean b);
    }


    public boolean isEndReached() {
        return endReached;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // A value of zero makes getPageCount throw ArithmeticException; the value also sets the
        // short-page threshold used in addItems.
        this.pageSize = pageSize;
    }

    /**
     * Integer division by pageSize. For example, with pageSize 10, 22 items give 2 and 10 items
     * give 1.
     */
    public int getPageCount() {
        return items.size() / pageSize;
    }

    public void clear() {
        // Empties the list in place and reopens paging for a fresh load.
        items.clear();
        endReached = false;
        notifyDataSetChanged();
    }

    //点击头像或者名称
    public void setNameClickListener(OnNameClickListener listener){
        this.nameClickListener = listener;
    }

    //多选监听
    public void setCheckListener(OnCheckListener listener){
        this.checkListener = listener;
    }
}
