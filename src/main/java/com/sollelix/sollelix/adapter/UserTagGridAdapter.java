/*
 * Shows a list of tag strings as text cells inflated from user_space_tag_grid_item_layout. Views
 * are reused through a TagGridHolder, and each bind sets the text and forces the root's width.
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

import java.util.List;

/**
 * Grid of a user's tag strings, shown without selection (TagGridAdapter is the selectable one);
 * every cell's root gets the width passed in as screenWidth.
 */
public class UserTagGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private int itemWidth;
	private List items;
	
	public UserTagGridAdapter(Activity activity,List items,
			int screenWidth) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// Stored unchanged and applied as each cell root's width; the height is left as the layout
		// defines it.
		this.itemWidth = screenWidth;
		this.items = items;
		
	}
	/**
	 * Replaces the list reference and redraws the grid; later changes to the old list no longer
	 * reach the grid.
	 */
	public void setItems(List items){
		this.items = items;
		this.notifyDataSetChanged();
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
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		TagGridHolder holder = null;
		if (convertView == null) {
			holder = new TagGridHolder(this);
			convertView = inflater.inflate(
					R.layout.user_space_tag_grid_item_layout, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.root = (LinearLayout)convertView.findViewById(R.id.root);
			convertView.setTag(holder);
		} else {
			holder = (TagGridHolder) convertView.getTag();
		}
		// String concatenation turns a null entry into the text "null" instead of throwing; a
		// non-String entry still fails at the cast.
		holder.textView.setText(""+(String) items.get(position));
		// The cast requires the cell root to carry LinearLayout.LayoutParams, as the inflated
		// layout gives it.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.root.getLayoutParams();
		params.width = itemWidth;
		
		holder.root.setLayoutParams(params);
		
		return convertView;
	}

}
