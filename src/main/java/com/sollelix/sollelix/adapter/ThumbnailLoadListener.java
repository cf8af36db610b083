/*
 * Image-loading callback for a user photo in a BodyShowCommentAdapter row: it shows the default
 * avatar (AvatarUtil with arguments 1 and 0) while loading or after failure, fades a loaded image
 * in, and stores the outcome in the view's ImageTag.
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

class ThumbnailLoadListener implements ImageLoadingListener {
	final BodyShowCommentAdapter owner;
	private final CommentHolder holder;
	
	ThumbnailLoadListener(
			BodyShowCommentAdapter bodyadapter, final CommentHolder holder) {
		owner = bodyadapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		// The cast needs an ImageTag set on the view before loading began; marking it loaded
		// records that this URL's image is in place.
		ImageTag imageTag = (ImageTag) imageView.getTag();
		FadeInBitmapDisplayer.animate(imageView, 1000);
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.userPhoto, 1, 0);
		
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		// A failed load is marked not loaded, so the URL is not treated as shown.
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		AvatarUtil.setDefaultAvatar(holder.userPhoto, 1, 0);
	}

}
