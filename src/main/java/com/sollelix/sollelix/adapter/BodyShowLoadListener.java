/*
 * Receives image-load events for one BodyShowHListAdapter cell. It draws the kind-0 placeholder
 * while loading and after a failure, and fades a loaded bitmap in over 1000 ms. Success and
 * failure both record their outcome in the ImageTag stored on the view, which the adapter checks
 * to decide whether a rebind needs a new load.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class BodyShowLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	private final BodyShowHListHolder holder;
	final BodyShowHListAdapter adapter;

	BodyShowLoadListener(BodyShowHListAdapter adapter, BodyShowHListHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		AvatarUtil.setDefaultAvatar(holder.image, 0, 0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.image, 0, 0);
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		// Leaving loaded false makes the next bind with the same url request it again.
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		// Setting loaded true lets later binds with the same url skip the request.
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	/**
	 * A cancelled load leaves the tag at loaded false as the adapter set it, so a later bind
	 * reloads.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
