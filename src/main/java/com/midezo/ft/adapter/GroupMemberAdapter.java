/*
 * Shows group members, each with an avatar and a name, and displays at most twelve of them.
 * setMembers replaces the internal list with a copy of the given one and always refreshes; a null
 * argument keeps the old members. Each row loads the member's photo with Glide using the shared
 * RequestOptions. Tapping an avatar opens ActivityUserHomePage for that member.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivityUserHomePage;
import com.midezo.ft.bean.UserInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {

	private Context context;
	private List<UserInfo> members = new ArrayList();
	private OnGroupMemberActionListener listener;
	private boolean deletable;

	private boolean editMode;
	/**
	 * Built once in the constructor: centre-crop, with the default portrait used both as the
	 * placeholder and on a load error.
	 */
	private final RequestOptions options;


	public GroupMemberAdapter(Context context,boolean deletable,OnGroupMemberActionListener listener){
		this.context=context;
		this.deletable=deletable;
		this.listener=listener;
		this.options = new RequestOptions().centerCrop()
				.placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);

	}

	public void setMembers(List<UserInfo> members){
		if(members != null && members.size() >= 0){
			this.members.clear();
			// The list has just been cleared, so inserting at index 0 gives the same order as
			// appending.
			this.members.addAll(0,members);
		}
		notifyDataSetChanged();
	}
	
	private void addActionItems(){
		// Wraps the members in pseudo entries. "add" goes to index 0 and "delete" to the end, so
		// every real member shifts by one: [a, b] becomes [add, a, b, delete].
		UserInfo addMember = new UserInfo("add");
		UserInfo delMember = new UserInfo("delete");
		members.add(delMember);
		members.add(0,addMember);
	}
	
	public boolean getEditMode(){
		return editMode;
	}
	
	public void setEditMode(boolean mode){
		editMode = mode;
	}
	public interface OnGroupMemberActionListener{
		void onAddMember();
		void onDeleteMember(UserInfo member);
	}

	@Override
	public int getCount() {

		// Caps the row count at 12. With 20 members only the first 12 are shown; with 5 members, 5
		// are shown.
		return members == null?0:(members.size()<12?members.size():12);
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupMemberViewHolder holder;
		if(convertView==null){
			holder=new GroupMemberViewHolder();
			convertView=View.inflate(context,R.layout.item_groupdetail, null);
			holder.avatar=(RoundedImageView)convertView.findViewById(R.id.iv_group_detail_photo);
			holder.deleteButton=(ImageView)convertView.findViewById(R.id.iv_group_detail_delete);
			holder.nameText=(TextView)convertView.findViewById(R.id.tv_group_detail_name);
			convertView.setTag(holder);
		}else{
			holder=(GroupMemberViewHolder)convertView.getTag();
		}
		UserInfo member=members.get(position);

		// Visibility is reset on every bind because a recycled view may carry state from another
		// row. The delete button is hidden on every row here.
		convertView.setVisibility(View.VISIBLE);
		holder.nameText.setVisibility(View.VISIBLE);
		holder.deleteButton.setVisibility(View.GONE);
		holder.nameText.setText(member.getName());


		Glide.with(context).load(members.get(position).getPhoto()).apply(options).into(holder.avatar);

		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent it = new Intent(context, ActivityUserHomePage.class);
				// The member's nick is passed under the "userId" extra. The captured final
				// position makes the click read the member bound to this row.
				it.putExtra("userId",members.get(position).getNick());
				context.startActivity(it);
			}
		});

		return convertView;
	}
	private class GroupMemberViewHolder{
		private RoundedImageView avatar;
		private ImageView deleteButton;
		private TextView nameText;
	}
}
