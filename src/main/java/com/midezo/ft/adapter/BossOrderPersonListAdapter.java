/*
 * Lists the people attached to an order detail and binds each person's name and ID card number
 * into a row. A non-empty list passed to the constructor is adopted as is, and setData, clearData
 * and removeItem replace, empty or shrink it before redrawing. Select and delete listeners can be
 * registered and are kept in fields.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.sendbOrderDetailModel;

import java.util.ArrayList;
import java.util.List;

/*
    订单人员列表数据适配器
 */

public class BossOrderPersonListAdapter extends RecyclerView.Adapter<BossOrderPersonListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list; a non-empty constructor argument is kept as the same object, so setData,
     * clearData and removeItem also change the caller's list.
     */
    private List<sendbOrderDetailModel.ResdataBean.OrderItemBean> persons;
    private RequestOptions options;
    private PersonSelectListener selectListener = null;
    private PersonDeleteListener deleteListener = null;

    public BossOrderPersonListAdapter(Context context, List<sendbOrderDetailModel.ResdataBean.OrderItemBean> personList) {
        this.context = context;
        // A null or empty argument gets a fresh ArrayList, so later clear and addAll calls always
        // have a list to work on.
        if (personList != null && personList.size() > 0) {
            this.persons = personList;
        } else {
            this.persons = new ArrayList<>();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_confirm_person_item, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Only the name and ID card views are written; the holder's other views keep whatever the
     * layout defines.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //设置字体
        holder.nameText.setText(persons.get(position).getName());
        holder.identityText.setText(persons.get(position).getIdCard());
    }

    @Override
    public int getItemCount() {
        return persons != null ? persons.size() : 0;
    }

    /*
     *
     * 根据list添加数据
     *
     * */
    public void setData(List<sendbOrderDetailModel.ResdataBean.OrderItemBean> list) {
        // A null or empty list leaves the current rows in place, so setData cannot empty the list;
        // clearData does that.
        if (list != null && list.size() > 0) {
            // Clearing before addAll makes the new list replace the rows instead of extending
            // them.
            persons.clear();
            persons.addAll(list);
            notifyDataSetChanged();
        }
    }

    /*
    *
    * 清空列表
    *
    * */
    public void clearData() {
        this.persons.clear();
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        //姓名
        TextView nameText;
        //身份证号
        TextView identityText;
        //手机号
        TextView mobileText;
        //地址
        TextView addressText;
        //重要备注
        TextView extraText;
        //删除
        TextView deleteText;
        //选择
        LinearLayout layout;

        /**
         * Looks up the row layout and the name, ID, mobile and delete views; addressText and
         * extraText are not assigned here and stay null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_order_fill_person_bg);
            nameText = (TextView) itemView.findViewById(R.id.tv_order_fill_person_name);
            identityText = (TextView) itemView.findViewById(R.id.tv_order_fill_person_identity);
            mobileText = (TextView) itemView.findViewById(R.id.tv_order_fill_person_mobile);
            deleteText = (TextView) itemView.findViewById(R.id.tv_order_fill_person_delete);
        }
    }

    /*
        选择回调
     */
    public interface PersonSelectListener {
        void onSelect(int position);
    }

    public void setPersonSelectListener(PersonSelectListener listener) {
        this.selectListener = listener;
    }

    /*
        删除回调
     */
    public interface PersonDeleteListener {
        void onDelete(int position);
    }

    public void setPersonDeleteListener(PersonDeleteListener listener) {
        this.deleteListener = listener;
    }

    /*
           删除
        */
    public void removeItem(int position) {
        // Removes from the list before notifying so the item count already matches; position must
        // be within the list, or List.remove throws.
        this.persons.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
