/*
 * Image-loading callback for one photo page: it shows the placeholder while a photo loads or after
 * it fails, fades a loaded photo in, and records success or failure in the ImageTag that
 * PhotoPagerAdapter puts on the view before loading, which the adapter checks before deciding to
 * load a URL again.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

class PhotoPageLoadListener implements ImageLoadingListener {
	final PhotoPagerAdapter owner;
	private final PhotoHolder holder;
	
	PhotoPageLoadListener(PhotoPagerAdapter owner, final PhotoHolder holder) {
		this.owner = owner;
		
		this.holder = holder;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		// Fades in over 1000 ms, then marks the tag loaded.
		FadeInBitmapDisplayer.animate(imageView, 1000);
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Shows the adapter's placeholder resource and marks the tag not loaded, so a later bind
		// loads the URL again.
		AvatarUtil.setDefaultAvatar(holder.imageView, owner.placeholderResId, 0);
		
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		AvatarUtil.setDefaultAvatar(holder.imageView, owner.placeholderResId, 0);
	}

}
