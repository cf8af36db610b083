/*
 * Receives image loader events for one row's head photo and keeps the ImageTag that getView stored
 * on the ImageView up to date. The default avatar shows while loading and after a failure. The
 * tag's loaded flag becomes true only on completion, which lets getView skip a repeat load of that
 * URL.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class HeadPhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
	HeadPhotoLoadListener(BodyShowListAdapter adapter, BodyShowViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
		// The placeholder stays until the bitmap arrives; isOwnProfile is read from the adapter
		// when the event fires.
		AvatarUtil.setDefaultAvatar(this.holder.headPhoto, adapter.isOwnProfile, 0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
	{
		AvatarUtil.setDefaultAvatar(this.holder.headPhoto, adapter.isOwnProfile, 0);
		ImageView imageView = (ImageView) view;
		// The tag read here is the one getView set before calling displayImage.
		ImageTag imageTag = (ImageTag) imageView.getTag();
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		// Fades the bitmap in over 1000 ms, then marks the tag loaded.
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	/**
	 * A cancelled load leaves the flag false, as getView set it, so the next bind with this URL
	 * starts the load again.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
	}

	final BodyShowListAdapter adapter;
	private final BodyShowViewHolder holder;
}
