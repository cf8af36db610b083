/*
 * Tracks image loader events for one row's user avatar. The default avatar shows while loading and
 * after a failure. The ImageTag that getView stored on the view is marked loaded only on
 * completion, which lets getView skip reloading that URL on a recycled view.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class UserPhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	UserPhotoLoadListener(BodyShowListAdapter adapter, BodyShowViewHolder holder) {
    	this.adapter = adapter;
    	this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Shows the placeholder on the holder's userPhoto; isOwnProfile is read from the adapter
		// when the event fires.
		AvatarUtil.setDefaultAvatar(this.holder.userPhoto, adapter.isOwnProfile, 0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.userPhoto, adapter.isOwnProfile, 0);
		ImageView imageView = (ImageView)view;
		// Clearing the loaded flag makes the next bind with this URL try the load again.
		ImageTag imageTag = (ImageTag)imageView.getTag();
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView)view;
		ImageTag imageTag = (ImageTag)imageView.getTag();
		// Fades the bitmap in over 1000 ms before the tag is marked loaded.
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	/**
	 * Nothing is reset on cancel; the flag stays false from getView, so the URL is loaded again on
	 * the next bind.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	final BodyShowListAdapter adapter;
	private final BodyShowViewHolder holder;
}
