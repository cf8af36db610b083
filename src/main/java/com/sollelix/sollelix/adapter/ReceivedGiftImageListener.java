/*
 * Handles image-loader callbacks for the gift image in a ReceivedGiftAdapter row. On start and on
 * failure it calls AvatarUtil.setDefaultAvatar on holder.giftImage. Failure marks the view's
 * ImageTag not loaded. Completion fades the image in over 1000 ms and marks it loaded, so a rebind
 * of the same gift URL skips the request.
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

class ReceivedGiftImageListener implements ImageLoadingListener {
	private final ReceivedGiftHolder holder;

	final ReceivedGiftAdapter adapter;

	ReceivedGiftImageListener(ReceivedGiftAdapter adapter, ReceivedGiftHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	// loading started
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The holder's giftImage is the view the adapter passed to displayImage for this gift, not
		// the avatar view.
		AvatarUtil.setDefaultAvatar(holder.giftImage, 0, 0);
	}

	// loading failed
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.giftImage, 0, 0);
		ImageView imageView = (ImageView) view;
		ImageTag oldUrl = (ImageTag) imageView.getTag();
		// The cast needs the ImageTag the adapter set just before loading. Clearing loaded sends
		// the next bind down the reload path.
		oldUrl.setLoaded(false);
		imageView.setTag(oldUrl);
	}

	// loading cancelled
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	// loading complete: fade the image in and mark it loaded
	@Override
	public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

		ImageView imageView = (ImageView) view;

		ImageTag tag = (ImageTag) imageView.getTag();

		// A cancelled load never reaches here, so its tag stays not loaded and the gift is
		// requested again on rebind.
		FadeInBitmapDisplayer.animate(imageView, 1000);

		tag.setLoaded(true);
		imageView.setTag(tag);
	}
}
