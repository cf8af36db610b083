package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view inside a list row or pager page that holds one body show.
 */
public class ChildScrollView extends ScrollView {

	public ChildScrollView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation uses this two-argument constructor.
	 */
	public ChildScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
