/*
 * Handles image-loader callbacks for the left cell of a PrivatePhotoRowAdapter row. On start and
 * on failure it hands holder.leftImage and the adapter's emptyResId to
 * AvatarUtil.setDefaultAvatar. Failure clears the view's ImageTag loaded flag. Completion fades
 * the image in over 1000 ms and sets the flag, which the adapter reads to decide whether to
 * request the URL again.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class PrivatePhotoLeftListener implements ImageLoadingListener {
	private final PhotoViewHolder holder;

	final PrivatePhotoRowAdapter adapter;

	PrivatePhotoLeftListener(PrivatePhotoRowAdapter adapter, PhotoViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	// loading started
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// This is the same emptyResId the adapter passes for a photo with no URL, read through the
		// adapter field so both paths use one resource.
		AvatarUtil.setDefaultAvatar(holder.leftImage, adapter.emptyResId, 0);
	}

	// loading failed
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.leftImage, adapter.emptyResId, 0);
		ImageView imageView = (ImageView) view;
		ImageTag oldUrl = (ImageTag) imageView.getTag();
		// With loaded false, the adapter's next bind of this cell treats the URL as not shown and
		// starts a fresh request.
		oldUrl.setLoaded(false);
		imageView.setTag(oldUrl);
	}

	// loading cancelled
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	// loading complete: fade the image in and mark it loaded
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;

		ImageTag tag = (ImageTag) imageView.getTag();

		// The tag is flipped only after a bitmap has arrived, so a cancelled load keeps the false
		// the adapter set and is retried on the next bind.
		FadeInBitmapDisplayer.animate(imageView, 1000);

		tag.setLoaded(true);
		imageView.setTag(tag);
	}

}
