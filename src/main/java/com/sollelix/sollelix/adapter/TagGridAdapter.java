/*
 * Shows a list of tag strings in a grid whose cells have a fixed width and switch between a
 * selected and an unselected color scheme. Selection state lives in a map from position to
 * Boolean. initSelections fills it with false for each position, setSelected changes one entry and
 * redraws the grid, and getView reads the entry to choose colors.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scr.dating.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items = null;

	/**
	 * Keys are Integer positions and values are Boolean. isSelected and getView unbox the value,
	 * so each position drawn needs an entry.
	 */
	private Map selections = new HashMap();

	private Activity activity;

	private int width;

	public TagGridAdapter(Activity a, List items, int width) {
		inflater = LayoutInflater.from(a);
		activity = a;
		this.width = width;
		this.items = items;
		initSelections();
	}

	/**
	 * Covers only positions 0 to items.size()-1 at the time of the call, and resets every one of
	 * them to false.
	 */
	public void initSelections() {
		for (int i = 0; i < items.size(); i++)
			this.selections.put(i, false);
	}

	/**
	 * Writes one entry, then triggers a full rebind so the affected cell recolors.
	 */
	public void setSelected(int index, boolean sign) {
		this.selections.put(index, sign);
		this.notifyDataSetChanged();
	}

	public boolean isSelected(int index) {
		return (Boolean) selections.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder;
		if (convertView == null) {
			holder = new TagViewHolder(this);
			convertView = inflater.inflate(R.layout.user_space_tag_grid_item_layout,
					null);

			holder.textView = (TextView) convertView.findViewById(R.id.textView1);
			holder.root = (LinearLayout) convertView.findViewById(R.id.root);

			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();

		}

		// Concatenating with "" shows a null tag as the text "null".
		holder.textView.setText(("" + (String) items.get(position)));
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
		// Only the width is forced; the height stays as the layout file sets it.
		params.width = width;
		holder.root.setLayoutParams(params);

		// Selected cells get the user_space_blue background with white text; the others get gray
		// with user_space_black text.
		if ((Boolean) selections.get(position)) {
			holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.user_space_blue));
			holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.gray));
			holder.textView.setTextColor(activity.getResources().getColor(R.color.user_space_black));
		}

		return convertView;
	}

}
