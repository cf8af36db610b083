/*
 * Tracks the load of a profile picture for a UserHListAdapter row. It keeps the loaded flag of the
 * view's ImageTag in step with the result, so the flag is true after a completed load and false
 * after a failure.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Load callbacks for a profile image. Each one redraws the default avatar on holder.image with
 * arguments 0 and 1.
 */
class ProfileImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final UserHListAdapter owner;
	private final ProfileHolder holder;
	
	ProfileImageListener(UserHListAdapter userHListAdapter, ProfileHolder holder){
		owner = userHListAdapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
		AvatarUtil.setDefaultAvatar(holder.image, 0, 1);
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
		AvatarUtil.setDefaultAvatar(holder.image, 0, 1);
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView.getTag();
		// A failure clears the flag, leaving the image marked as not loaded.
		tag.setLoaded(false);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView.getTag();
		
		// Runs a 1000 ms fade-in on the view before the flag is set.
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		
		tag.setLoaded(true);
		imageView.setTag(tag);
	}

	/**
	 * A cancelled load leaves the loaded flag as it was.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
