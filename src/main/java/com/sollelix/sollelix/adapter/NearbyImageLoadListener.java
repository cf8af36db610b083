package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Load callbacks of the nearby rows' images: the default image shows until the bitmap arrives, and
 * only a finished load marks the view's ImageTag as loaded, so a failed image is asked for again.
 */
class NearbyImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The view must be an ImageView, or the cast throws.
		AvatarUtil.setDefaultAvatar((ImageView) view, 0, 0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		// Needs an ImageTag on the view; a missing or other tag throws.
		AvatarUtil.setDefaultAvatar((ImageView) view, 0, 0);
		((ImageTag) view.getTag()).setLoaded(false);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(view, 1000);
		((ImageTag) view.getTag()).setLoaded(true);
	}

	/**
	 * Cancelling leaves the loaded flag unchanged.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
