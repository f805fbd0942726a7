/*
 * Shows contacts, each with a checkbox, for picking members. The constructor copies both the
 * contacts and the ids that start selected. getView sets a row's box from the contact's own flag.
 * When the contact's id is in the preselected list, it also forces the box and the flag on.
 * getCheckedIds then gathers the ids of every flagged contact. As a result, a preselected contact
 * whose row was never drawn is counted only if its own flag was already set.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.PickContactInfo;

import java.util.ArrayList;
import java.util.List;

public class PickContactAdapter extends BaseAdapter {

	private Context context;
	private List<PickContactInfo> contacts = new ArrayList<>();
	/**
	 * Ids of contacts that start checked, matched against each contact's hxid when its row is
	 * bound.
	 */
	private List<String> selectedHxids = new ArrayList<>();
	public PickContactAdapter(Context context,List<PickContactInfo> contacts,List<String> selectedHxids) {
		this.context = context;
		if(contacts != null && contacts.size() >= 0){
			this.contacts.clear();
			this.contacts.addAll(contacts);
		}
		this.selectedHxids.clear();
		this.selectedHxids.addAll(selectedHxids);
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 :contacts.size();
	}

	@Override
	public Object getItem(int i) {
		return contacts.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {

		PickContactViewHolder holder;
		if(view == null) {
			holder = new PickContactViewHolder();
			view = View.inflate(context,R.layout.item_pick,null);
			holder.checkBox = (CheckBox)view.findViewById(R.id.cb_pick);
			holder.nameText = (TextView)view.findViewById(R.id.tv_pick_name);
			view.setTag(holder);
		} else {
			holder = (PickContactViewHolder)view.getTag();
		}
		PickContactInfo contact = contacts.get(i);
		holder.nameText.setText(contact.getUser().getName());
		// The box is set from the flag first, so a recycled checkbox does not keep another row's
		// state.
		holder.checkBox.setChecked(contact.isChecked());
		if(selectedHxids.contains(contact.getUser().getHxid())) {
			holder.checkBox.setChecked(true);
			contact.setIsChecked(true);
		}
		return view;
	}

	private class PickContactViewHolder {
		private CheckBox checkBox;
		private TextView nameText;
	}

	/**
	 * Ids are returned in the same order as the contacts list, and an empty list means nothing is
	 * checked.
	 */
	public List<String> getCheckedIds() {
		List<String> checkedIds = new ArrayList<>();
		for(PickContactInfo pickContactInfo : contacts) {
			if(pickContactInfo.isChecked()) {
				checkedIds.add(pickContactInfo.getUser().getHxid());
			}
		}
		return checkedIds;
	}
}
