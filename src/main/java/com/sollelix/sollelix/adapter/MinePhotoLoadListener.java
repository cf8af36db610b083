/*
 * Receives load events for one MinePrivatePhotoAdapter cell. It draws the kind-1 placeholder while
 * loading and after a failure, and fades a loaded bitmap in over 1000 ms. The loaded flag in the
 * view's ImageTag records the outcome, and the adapter reads it to decide whether a rebind must
 * reload.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class MinePhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	private final MinePhotoHolder holder;
	final MinePrivatePhotoAdapter adapter;

	MinePhotoLoadListener(MinePrivatePhotoAdapter adapter, MinePhotoHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		AvatarUtil.setDefaultAvatar(holder.image, 1, 0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.image, 1, 0);
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		// Loaded stays false after a failure, so the next bind of this url tries again.
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		// With loaded true, later binds of the same url skip the request.
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	/**
	 * A cancelled load keeps loaded false, so a later bind reloads.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
