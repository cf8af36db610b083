package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the blessing list rows.
 */
public class MyTextView2 extends TextView {

	public MyTextView2(Context context) {
		super(context);
	}

	/**
	 * Layout inflation uses this two-argument constructor for list rows.
	 */
	public MyTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
