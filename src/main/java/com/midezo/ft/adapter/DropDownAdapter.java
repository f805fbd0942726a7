/*
 * Shows a list of strings as a drop-down and marks one selected row with dark text and a trailing
 * check icon. setSelectedPosition stores the index and redraws the list, and bindView compares
 * each row against it. Rows are recycled through DropDownViewHolder. getItem returns null, so
 * callers read the chosen text from their own list by index.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midezo.ft.R;

import java.util.List;

public class DropDownAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	/**
	 * Starts at 0, so the first row is marked until a caller sets another index. Setting -1 turns
	 * marking off.
	 */
	private int selectedPosition = 0;

	public DropDownAdapter(Context context,List<String> items) {
		this.context = context;
		this.items = items;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}



	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DropDownViewHolder holder;
		if(convertView != null ) {
			holder = (DropDownViewHolder)convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
			holder = new DropDownViewHolder(convertView);
			convertView.setTag(holder);
		}
		bindView(position,holder );
		return convertView;
	}

	private void bindView(final int position,DropDownViewHolder holder) {
		holder.text.setText(items.get(position));
		// -1 leaves the item styling unchanged
		if(selectedPosition != -1) {
			if (selectedPosition == position) {
				holder.text.setTextColor(context.getResources().getColor(R.color.unified_black));
				holder.text.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.mipmap.select_sel_icon),null);

			} else  {
				holder.text.setTextColor(context.getResources().getColor(R.color.colorText));
				holder.text.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			}
		}

	}

	static class DropDownViewHolder{
		TextView text;
		DropDownViewHolder(View view) {
			this.text = (TextView)view.findViewById(R.id.text);
		}
	}
}
