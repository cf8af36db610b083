/*
 * Reports the load of a message avatar back to its row. The holder's image shows the default
 * avatar while loading and after a failure, and the view fades in for 1000 ms when the bitmap
 * arrives. The loaded flag of the view's ImageTag records the outcome, and MessageAdapter.getView
 * reads it to avoid reloading the same URL. The view needs an ImageTag before the load starts.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class MessageImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	private final MessageViewHolder holder;
	final MessageAdapter owner;
	
	MessageImageListener(MessageAdapter messageAdapter, MessageViewHolder holder){
		owner = messageAdapter;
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
		ImageTag tag = (ImageTag) imageView.getTag();
		tag.setLoaded(false);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag tag = (ImageTag) imageView.getTag();
		
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		
		tag.setLoaded(true);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
