/*
 * Adapts a list of values to single-text popup rows, highlighting the row at the selected
 * position. Rows are recycled through a PopupItemHolder stored as the view tag, and
 * setSelectedPosition redraws the list so the highlight moves.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.scr.dating.R;

import java.util.List;

public class PopupListAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity activity;
	private int selectedPosition;
	
	public PopupListAdapter(Activity act, List items, int selectedPosition) {
		inflater = LayoutInflater.from(act);
		this.activity = act;
		this.selectedPosition = selectedPosition;
		this.items = items;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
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
		PopupItemHolder holder = null;
		
		// A new row is inflated and its holder attached only when there is no recycled view to
		// reuse.
		if(convertView == null) {
			holder = new PopupItemHolder(this);
			convertView = inflater.inflate(R.layout.popup_list_item_layout, null);
			holder.textView = (TextView)convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (PopupItemHolder)convertView.getTag();
		}
		
		// Both colours are set on every bind because a recycled row may still carry the pink
		// highlight of an earlier position.
		if (selectedPosition == position) {
			holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.back_pink));
		} else {
			holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
		holder.textView.setTextColor(activity.getResources().getColor(R.color.dark_gray));
		// String concatenation turns any item into its text, and a null item into "null".
		holder.textView.setText(""+items.get(position));
		
		return convertView;
	}
}
