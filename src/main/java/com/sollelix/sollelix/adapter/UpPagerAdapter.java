/*
 * Builds one ViewPager page per UpItem. instantiateItem inflates a fresh view and destroyItem
 * removes it, so no page view is reused. getItemPosition always returns POSITION_NONE, so after
 * setItems the pager drops and rebuilds every page. Each page view carries its item's type as its
 * tag and its position as its id.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollelix.sollelix.model.UpItem;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class UpPagerAdapter extends android.support.v4.view.PagerAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();
	private Activity activity;
	/**
	 * Overwritten on every instantiateItem, so it refers to the page built most recently, which
	 * need not be the page on screen.
	 */
	UpPageHolder currentHolder = null;

	public UpPagerAdapter(Activity activity, List items) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items.clear();
		// Items are copied into the adapter's own list, so the caller's list can change without
		// affecting the pages.
		for (int i = 0; i < items.size(); i++) {
			this.items.add((UpItem) items.get(i));
		}

	}

	/**
	 * Replaces all items and calls notifyDataSetChanged so the pager refreshes.
	 */
	public void setItems(List items) {
		this.items.clear();
		for (int i = 0; i < items.size(); i++) {
			this.items.add((UpItem) items.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public Object instantiateItem(View container, final int position) {
		View view = inflater.inflate(R.layout.up_page_item_layout, null);
		currentHolder = new UpPageHolder(this);
		currentHolder.info = (TextView) view.findViewById(R.id.info);
		// type 3 carries its text after a ';'
		if (((UpItem) items.get(position)).getType() != 3) {
			currentHolder.info.setText(((UpItem) items.get(position)).getInfo());
		} else {
			// Only the text after the first ';' is shown, e.g. "a;b" shows "b"; with no ';' the
			// whole info string is shown.
			String[] ss = ((UpItem) items.get(position)).getInfo().split("[;]");
			if (ss.length >= 2) {
				currentHolder.info.setText(ss[1]);
			} else {
				currentHolder.info.setText(((UpItem) items.get(position)).getInfo());
			}
		}
		// The page's tag holds the item type and its id the position, so the page can be
		// identified from the view alone.
		view.setTag(((UpItem) items.get(position)).getType());
		((ViewPager) container).addView(view);
		view.setId(position);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem(View, int) is the view itself.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Returning null, together with the empty restoreState, means no pager state is kept
		// across save and restore.
		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		// position none: pages are always rebuilt on data change
		return POSITION_NONE;
	}

}
