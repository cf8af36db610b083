/*
 * Tracks the load of a like card's front photo for the image loader. While the load runs, and
 * after a failure, the holder's firstImage shows the default avatar. On success the view fades in.
 * The loaded flag of the view's ImageTag records the outcome, so the view must carry an ImageTag
 * before the load starts, as LikeCardAdapter.bindCard sets it.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class CardFirstImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	private final CardViewHolder holder;
	
	CardFirstImageListener(LikeCardAdapter likeCardAdapter, CardViewHolder holder){
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		AvatarUtil.setDefaultAvatar(holder.firstImage, 0, 0);
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
		AvatarUtil.setDefaultAvatar(holder.firstImage, 0, 0);
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView.getTag();
		tag.setLoaded(false);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView.getTag();
		
		// Runs a 1000 ms fade-in on the view.
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		
		tag.setLoaded(true);
		imageView.setTag(tag);
	}

	/**
	 * A cancelled load leaves the tag's loaded flag as it was.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
