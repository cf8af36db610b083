/*
 * Follows one image load started by the private-photo adapter and keeps the target view's ImageTag
 * in step with it. It shows a default avatar in the holder's image while the load runs or after it
 * fails; on success it fades the view in and marks the tag loaded, so the adapter's next getView
 * skips a reload of the same URL.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class PhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final PrivatePhotoEditAdapter adapter;
	private final PrivatePhotoHolder holder;

	PhotoLoadListener(PrivatePhotoEditAdapter photoAdapter,
			PrivatePhotoHolder privatePhotoHolder) {
		this.adapter = photoAdapter;
		this.holder = privatePhotoHolder;
	}

	@Override
	public void onLoadingStarted(String image, View view) {
		// The numeric arguments are passed through to AvatarUtil unchanged.
		AvatarUtil.setDefaultAvatar(this.holder.image, 1,
				0);

	}

	@Override
	public void onLoadingComplete(String image, View view, Bitmap bitmap) {
		ImageView iv = (ImageView) view;
		// This is the tag getView set, marked not loaded, just before it called displayImage.
		ImageTag pendingImageTag = (ImageTag) iv.getTag();
		// Fades the view in over 1000 ms.
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(iv, 1000);
		pendingImageTag.setLoaded(true);
		iv.setTag(pendingImageTag);
	}

	@Override
	public void onLoadingFailed(String image, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		AvatarUtil.setDefaultAvatar(this.holder.image, 1,
				0);
		ImageView iv = (ImageView) view;
		ImageTag pendingImageTag = (ImageTag) iv.getTag();
		// Marking the tag not loaded makes the adapter's next getView start the load again.
		pendingImageTag.setLoaded(false);
		iv.setTag(pendingImageTag);

	}

	/**
	 * A cancelled load leaves the tag not loaded, so the next getView starts it again.
	 */
	@Override
	public void onLoadingCancelled(String image, View view) {

	}

}
