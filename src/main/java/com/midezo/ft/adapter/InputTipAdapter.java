/*
 * Lists search input tips, each row showing the tip's name and, when one is present, its district
 * underneath. The adapter keeps the caller's list reference rather than a copy, so changes to that
 * list appear once notifyDataSetChanged is called. A null list gives zero rows and null items.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.midezo.ft.R;

import java.util.List;

public class InputTipAdapter extends BaseAdapter {

	private Context context;
	private List<Tip> tips;

	public InputTipAdapter(Context context,List<Tip> tips) {
		this.context = context;
		this.tips = tips;
	}

	@Override
	public int getCount() {
		return tips != null ? tips.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return tips != null ? tips.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		InputTipViewHolder holder;

		if(view == null) {
			holder = new InputTipViewHolder();

			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_inputtips,null);
			holder.nameText = (TextView)view.findViewById(R.id.name);
			holder.addressText = (TextView)view.findViewById(R.id.address);

			view.setTag(holder);
		} else {
			holder = (InputTipViewHolder)view.getTag();
		}

		if(tips != null) {
			holder.nameText.setText(tips.get(i).getName());
			String district = tips.get(i).getDistrict();

			// A null or empty district hides the address line instead of leaving a blank gap. The
			// else branch sets it VISIBLE again because a recycled view may have hidden it.
			if(district == null || district.equals("")) {
				holder.addressText.setVisibility(View.GONE);
			} else {
				holder.addressText.setVisibility(View.VISIBLE);
				holder.addressText.setText(district);
			}
		}
		return view;
	}

	class InputTipViewHolder {
		TextView nameText;
		TextView addressText;
	}
}
