package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The album screen's second view of the picked photo: the whole picture fitted inside the view,
 * the way it is saved when the user keeps it uncropped.
 */
public class AlbumImage extends ImageView {

	public AlbumImage(Context context) {
		super(context);
		// FIT_CENTER keeps the aspect ratio and shows the whole picture, with empty bands if
		// needed.
		setScaleType(ScaleType.FIT_CENTER);
	}

	public AlbumImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after super, so it overrides any scale type given in the XML attributes.
		setScaleType(ScaleType.FIT_CENTER);
	}
}
