/*
 * Lists UpItem entries as cards, keeping at most one item per type. It shows types 0, 1, 3 and 4
 * in that order and drops closed items and any other type. The constructor and updateItems rebuild
 * the shown list through itemMap in the same way, and updateItems then calls notifyDataSetChanged.
 * getView sets the text, picks a tag icon by type and a background by position, and attaches an
 * UpCrossClickListener built from this adapter and the position.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.widget.OnUpdateListener;
import com.sollelix.sollelix.model.UpItem;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The filtered, ordered list that getCount and getView read; it holds at most four items.
	 */
	ArrayList items = new ArrayList();
	/**
	 * Keyed by type; put overwrites, so with two type-1 items only the later one is kept.
	 */
	@SuppressLint("UseSparseArrays")
	private Map itemMap = new HashMap();
	Activity activity;
	OnUpdateListener callback;

	public UpListAdapter(Activity activity, List items,
			OnUpdateListener callback) {
		itemMap.clear();
		for (int i = 0; i < items.size(); i++) {
			this.itemMap.put(((UpItem) items.get(i)).getType(),
					(UpItem) items.get(i));
		}
		// items are listed by type in the order 0, 1, 3, 4, closed ones left out
		this.items.clear();
		// For input types 4, 0, 2 and a closed 1, the list becomes 0 then 4, because type 2 has no
		// branch and the closed 1 is skipped.
		if (this.itemMap.containsKey(0)) {
			UpItem item = (UpItem) this.itemMap.get(0);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}
		if (this.itemMap.containsKey(1)) {
			UpItem item = (UpItem) this.itemMap.get(1);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}
		if (this.itemMap.containsKey(3)) {
			UpItem item = (UpItem) this.itemMap.get(3);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}
		if (this.itemMap.containsKey(4)) {
			UpItem item = (UpItem) this.itemMap.get(4);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}

		this.callback = callback;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	/**
	 * Rebuilds the map and the shown list from the new input by the same rules as the constructor;
	 * the passed list itself is not kept.
	 */
	public void updateItems(List items) {
		itemMap.clear();
		for (int i = 0; i < items.size(); i++) {
			this.itemMap.put(((UpItem) items.get(i)).getType(),
					(UpItem) items.get(i));
		}
		this.items.clear();
		if (this.itemMap.containsKey(0)) {
			UpItem item = (UpItem) this.itemMap.get(0);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}
		if (this.itemMap.containsKey(1)) {
			UpItem item = (UpItem) this.itemMap.get(1);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}
		if (this.itemMap.containsKey(3)) {
			UpItem item = (UpItem) this.itemMap.get(3);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}
		if (this.itemMap.containsKey(4)) {
			UpItem item = (UpItem) this.itemMap.get(4);
			if (!item.isClosed()) {
				this.items.add(item);
			}
		}

		// Tells the list view to call getView again, since positions and backgrounds may have
		// shifted.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UpViewHolder holder;
		// A card is inflated only when no recycled view is offered; otherwise the holder comes
		// back from the view's tag.
		if (convertView == null) {
			holder = new UpViewHolder(this);
			convertView = inflater.inflate(R.layout.up_page_item_layout_2, null);
			holder.upCross = (ImageView) convertView.findViewById(R.id.up_cross);
			holder.upTag = (ImageView) convertView.findViewById(R.id.up_tag);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.upRoot = (RelativeLayout) convertView.findViewById(R.id.up_root);
			convertView.setTag(holder);
		} else {
			holder = (UpViewHolder) convertView.getTag();
		}
		// type 3 carries its text after a ';'
		if (((UpItem) items.get(position)).getType() != 3) {
			holder.info.setText(((UpItem) items.get(position)).getInfo());
		} else {
			// The second piece after splitting on ';' is shown; "a;b;c" shows "b", while "a;"
			// splits to just "a" because Java's split drops trailing empty strings, so the full
			// "a;" is shown.
			String[] ss = ((UpItem) items.get(position)).getInfo().split("[;]");
			if (ss.length >= 2) {
				holder.info.setText(ss[1]);
			} else {
				holder.info.setText(((UpItem) items.get(position)).getInfo());
			}
		}
		// Types 1 and 3 share the same tag icon; other types never reach here because the list was
		// filtered.
		switch (((UpItem) items.get(position)).getType()) {
		case 0:
			holder.upTag.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.up_tag_two));
			break;
		case 1:
			holder.upTag.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.up_tag_one));
			break;
		case 3:
			holder.upTag.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.up_tag_one));
			break;
		case 4:
			holder.upTag.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.up_tag_three));
			break;
		default:
			break;
		}
		// The background depends on position, not type, so if type 0 is closed, the type-1 item
		// gets up_one; positions above 3 cannot occur with at most four items.
		switch (position) {
		case 0:
			holder.upRoot.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.up_one));
			break;
		case 1:
			holder.upRoot.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.up_two));
			break;
		case 2:
			holder.upRoot.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.up_three));
			break;
		case 3:
			holder.upRoot.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.up_four));
			break;

		default:
			break;
		}
		// A new listener on every bind replaces the one on a recycled cross view, so a click
		// always carries the current position.
		holder.upCross.setOnClickListener(new UpCrossClickListener(this, position));
		return convertView;
	}

}
