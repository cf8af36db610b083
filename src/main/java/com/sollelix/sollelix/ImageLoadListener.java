package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.UserInfo;

/**
 * Marks the Mine tab's head photo loaded once it arrives, so a refresh does not load it again.
 */
class ImageLoadListener implements ImageLoadingListener {

	final UserSpaceFragment fragment;
	final UserInfo user;

	ImageLoadListener(UserSpaceFragment fragment, UserInfo user) {
		this.fragment = fragment;
		this.user = user;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The tag must be an ImageTag set on the view beforehand, or this cast fails.
		ImageTag tag = (ImageTag) view.getTag();
		FadeInBitmapDisplayer.animate((ImageView) view, 1000);
		// The photo is marked loaded only on success. A failure clears the mark, so a later
		// refresh loads the photo again.
		tag.setLoaded(true);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ImageTag) view.getTag()).setLoaded(false);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
