/*
 * Feeds a list view with blessing rows, each showing a name, a relative time and a comment. The
 * adapter keeps its own element-by-element copy of the given items, so adding or removing entries
 * in the caller's list has no effect until replaceItems recopies them and notifies the view.
 * getView reuses recycled rows through a holder kept in each row's tag.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollelix.sollelix.customview.MyTextView2;
import com.sollelix.sollelix.model.BlessingItem;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BlessingListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Owned copy of the rows; it is refilled in place and never replaced, so the adapter never
	 * holds the caller's list itself.
	 */
	private List<BlessingItem> items = new ArrayList<BlessingItem>();
	
	public BlessingListAdapter(Activity activity, List<BlessingItem> items) {
		
		this.items.clear();
		for (int i = 0; i < items.size(); i++) {
			this.items.add(items.get(i));
		}
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public void replaceItems(List<BlessingItem> items) {
		
		this.items.clear();
		for (int i = 0; i < items.size(); i++) {
			this.items.add(items.get(i));
		}
		notifyDataSetChanged();
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position serves as the row id, so an id does not follow its item after replaceItems
		// reorders or removes rows.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The holder caches the three text views once per inflated row, so a recycled row skips
		// findViewById on each bind.
		BlessingHolder holder = null;
		
		if (convertView == null) {
			
			holder = new BlessingHolder(this);
			
			convertView = inflater.inflate(R.layout.love_show_bless_list_item_layout, null);
			
			holder.name = (MyTextView2) convertView.findViewById(R.id.name);
			holder.time = (MyTextView2) convertView.findViewById(R.id.time);
			holder.comment = (MyTextView2) convertView.findViewById(R.id.comment);
			
			convertView.setTag(holder);
			
		} else {
			
			holder = (BlessingHolder) convertView.getTag();
			
		}
		
		holder.name.setText(items.get(position).getName());
		// timeAgo gets the clock at bind time, so the relative text changes only when the row is
		// bound again.
		holder.time.setText(DateUtil.timeAgo(items.get(position).getTime(), new Date()));
		holder.comment.setText(items.get(position).getComment());
		
		return convertView;
		
	}

}
