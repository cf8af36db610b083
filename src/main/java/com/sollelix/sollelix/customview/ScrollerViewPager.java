package com.sollelix.sollelix.customview;

import android.content.Context;
import android.widget.Scroller;

/**
 * The pager's scroller: page changes slide over a fixed, slower duration.
 */
public class ScrollerViewPager extends Scroller {

	/**
	 * Milliseconds; both startScroll overloads ignore any given duration and use this.
	 */
	private static final int DURATION = 600;

	public ScrollerViewPager(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}
}
