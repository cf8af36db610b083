package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of list rows and photos.
 */
public class DrawImageView extends ImageView {

	public DrawImageView(Context context) {
		super(context);
	}

	public DrawImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
