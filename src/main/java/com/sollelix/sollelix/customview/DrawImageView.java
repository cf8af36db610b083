package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of photos and avatars across the app.
 */
public class DrawImageView extends ImageView {

	public DrawImageView(Context context) {
		super(context);
	}

	public DrawImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Lets a style attribute supply defaults, as for any ImageView.
	 */
	public DrawImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
