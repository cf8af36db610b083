/*
 * Handles image-loader callbacks for one ShadowPhotoAdapter cell. It shows the adapter's
 * defaultImage while a load runs and again if it fails. On success it fades the image in over 1000
 * ms and marks the view's ImageTag as loaded, so that getView will not fetch that URL again for
 * this view.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class ShadowPhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener{
	final ShadowPhotoAdapter adapter;
	private final ShadowPhotoHolder holder;
	ShadowPhotoLoadListener(ShadowPhotoAdapter adapter,ShadowPhotoHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

		// adapter.defaultImage is read when the callback runs, not when the listener is built.
		AvatarUtil.setDefaultAvatar(holder.image, adapter.defaultImage, 0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

		AvatarUtil.setDefaultAvatar(holder.image, adapter.defaultImage, 0);
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView
				.getTag();
		// Clearing the flag makes the next bind of this URL retry the load.
		tag.setLoaded(false);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView
				.getTag();
		// Starts a 1000 ms fade-in on the view; the tag is then marked loaded so rebinds keep the
		// bitmap.
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		tag.setLoaded(true);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	
};
