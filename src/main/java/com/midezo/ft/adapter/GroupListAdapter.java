/*
 * Lists group names. setGroups copies a non-null list into the adapter's own list, so later edits
 * to the caller's list do not show until setGroups runs again. A null list keeps the current
 * contents and skips the refresh. getView inflates a row once, caches its name view in
 * GroupViewHolder, and rebinds the group name on each call.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midezo.ft.R;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The adapter owns this list, and it starts empty, so getCount returns 0 before the first
	 * setGroups.
	 */
	private List<EMGroup> groups = new ArrayList<>();

	public GroupListAdapter(Context context) {
		this.context = context;
	}

	public void setGroups(List<EMGroup> list) {
		if(list != null && list.size()>=0){
			groups.clear();
			groups.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		GroupViewHolder holder;

		if(view == null) {
			holder = new GroupViewHolder();

			view = View.inflate(context, R.layout.item_grouplist, null);
			holder.nameText = (TextView)view.findViewById(R.id.tv_grouplist_name);

			view.setTag(holder);
		} else {
			holder = (GroupViewHolder)view.getTag();
		}

		EMGroup group = groups.get(i);
		holder.nameText.setText(group.getGroupName());

		return view;
	}

	private class GroupViewHolder {
		TextView nameText;
	}
}
