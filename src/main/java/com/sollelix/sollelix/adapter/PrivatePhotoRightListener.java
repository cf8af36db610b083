/*
 * Handles image-loader callbacks for the right cell of a PrivatePhotoRowAdapter row, matching the
 * left and middle listeners. Start and failure call AvatarUtil.setDefaultAvatar on
 * holder.rightImage with the adapter's emptyResId. Failure marks the ImageTag on the view not
 * loaded. Completion fades the image in over 1000 ms and marks it loaded, which lets getView skip
 * requesting the same URL again.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class PrivatePhotoRightListener implements ImageLoadingListener {
	private final PhotoViewHolder holder;

	final PrivatePhotoRowAdapter adapter;

	PrivatePhotoRightListener(PrivatePhotoRowAdapter adapter, PhotoViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	// loading started
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The placeholder is shown as soon as the request starts, so a recycled cell never shows
		// the previous row's photo while the new one loads.
		AvatarUtil.setDefaultAvatar(holder.rightImage, adapter.emptyResId, 0);
	}

	// loading failed
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.rightImage, adapter.emptyResId, 0);
		ImageView imageView = (ImageView) view;
		ImageTag oldUrl = (ImageTag) imageView.getTag();
		// Because loaded is now false, the URL-equals-and-loaded test in getView fails for this
		// cell, and its next bind retries the URL.
		oldUrl.setLoaded(false);
		imageView.setTag(oldUrl);
	}

	// loading cancelled
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	// loading complete: fade the image in and mark it loaded
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;

		ImageTag tag = (ImageTag) imageView.getTag();

		// Marking loaded after the fade starts records that this URL is on screen, so later binds
		// leave the cell alone.
		FadeInBitmapDisplayer.animate(imageView, 1000);

		tag.setLoaded(true);
		imageView.setTag(tag);
	}

}
