package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of a body-show list row, holding its ChildScrollView.
 */
public class ParentRelativeLayout extends RelativeLayout {

	public ParentRelativeLayout(Context context) {
		super(context);
	}

	/**
	 * Layout inflation uses this two-argument constructor.
	 */
	public ParentRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
