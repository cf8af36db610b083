package com.sollelix.sollelix.adapter;

import android.widget.TextView;

/**
 * Views of one UpPagerAdapter page; info starts null until assigned.
 */
class UpPageHolder {
	final UpPagerAdapter adapter;
	TextView info;

	UpPageHolder(UpPagerAdapter adapter) {
		this.adapter = adapter;
	}
}
