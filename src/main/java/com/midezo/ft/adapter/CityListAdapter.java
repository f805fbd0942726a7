/*
 * Backs an alphabetical city list in which each row shows a city name, and only the first row of
 * each letter group also shows a header letter. setCities must run before the list is drawn. It
 * stores the list, creates the inflater and builds letterPositions, which getPositionForLetter
 * uses to jump to a letter. bindView repeats the same neighbour comparison to decide whether a
 * header is shown, so the list is expected to be sorted by pinyin. Tapping a name sends that
 * city's name and id to the registered OnCitySelectListener.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.City;
import com.midezo.ft.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

	private List<City> cities;
	private Context context;
	private String lastLetter;
	private LayoutInflater inflater;
	private String[] letters;
	/**
	 * Maps each sort key to the index of its first city. For keys A, A, B the map holds A→0 and
	 * B→2.
	 */
	private HashMap<String, Integer> letterPositions;
	private final static int VIEW_TYPE_COUNT = 3;
	private OnCitySelectListener listener;



	public interface OnCitySelectListener {

	 void onCitySelect(String city, String id);
	}

	public CityListAdapter(Context context) {
		this.context = context;
	}


	public void setOnCitySelectListener(OnCitySelectListener listener){
		this.listener = listener;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
		inflater = LayoutInflater.from(context);
		if(cities == null){
			cities = new ArrayList<>();
		}

		final int size = cities.size();
		letterPositions = new HashMap<>();
		// Only group-start indexes get a key; every other slot stays null.
		letters = new String[size];

		for(int i=0;i<size;i++){
			String sortKey = PinyinUtils.getSortKey(cities.get(i).getPinyin());

			// The first city is compared against an empty string, so index 0 always starts a
			// group.
			String previous = i>=1?PinyinUtils.getSortKey(cities.get(i-1).getPinyin()):"";
			if(!TextUtils.equals(sortKey,previous)){
				letterPositions.put(sortKey, i);
				letters[i] = sortKey;

			}
		}
		notifyDataSetChanged();
	}

	public int getPositionForLetter(String letter){
		Integer position = letterPositions.get(letter);
		// Returns -1 when no city has this sort key, so the caller can tell a missing letter apart
		// from index 0.
		return position == null ? -1 : position;
	}

	@Override
	public int getViewTypeCount(){
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 1 each get their own type, and every later position shares type 2, which
		// gives the three types declared in VIEW_TYPE_COUNT. For example, position 5 maps to type
		// 2.
		return position >= 2 ? 2 : position;
	}


	@Override
	public int getCount() {
		return cities == null ? 0 :cities.size();
	}

	public City getCity(int position){
		return cities == null ? null :cities.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,View convertView, ViewGroup parent) {

		CityViewHolder holder;
		if(convertView != null){
			holder = (CityViewHolder)convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_city_listview,null);
			holder = new CityViewHolder(convertView);
			convertView.setTag(holder);
		}

		bindView(position,holder);
		return convertView;
	}

	private void bindView(final int position, CityViewHolder holder) {
		String city = cities.get(position).getName();
		holder.nameText.setText(city);

		final String sortKey = PinyinUtils.getSortKey(cities.get(position).getPinyin());
		final String previous = position >= 1 ? PinyinUtils.getSortKey(cities.get(position-1).getPinyin()) : "";

		// The header shows only when this row's key differs from the row above. With keys A, A, B
		// it is shown at rows 0 and 2 and hidden at row 1; GONE also hides a header left on a
		// recycled view.
		if(!TextUtils.equals(sortKey, previous)){
			holder.letterText.setVisibility(View.VISIBLE);
			holder.letterText.setText(sortKey);
		} else {
			holder.letterText.setVisibility(View.GONE);
		}

		// The click listener is replaced on every bind, so a recycled view reports the position it
		// is bound to now.
		holder.nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onCitySelect(cities.get(position).getName(),cities.get(position).getId());
				}
			}
		});
	}


	static class CityViewHolder{
		TextView letterText;
		TextView nameText;

		CityViewHolder(View view){
			letterText = (TextView)view.findViewById(R.id.tv_item_city_listview_letter);
			nameText = (TextView)view.findViewById(R.id.tv_item_city_listview_name);

		}
	}


}
