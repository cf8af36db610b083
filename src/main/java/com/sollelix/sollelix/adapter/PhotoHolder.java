package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.ZoomImageView;

/**
 * The zoomable image of one PhotoPagerAdapter page.
 */
class PhotoHolder {
	/**
	 * The view that PhotoPageLoadListener draws the placeholder into.
	 */
	ZoomImageView imageView;

	final PhotoPagerAdapter owner;

	PhotoHolder(PhotoPagerAdapter owner) {
		this.owner = owner;
	}
}
