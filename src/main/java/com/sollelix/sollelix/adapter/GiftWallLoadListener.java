/*
 * Handles load events for one gift wall cell. It shows a placeholder while the image loads and
 * after a failure, and fades a loaded bitmap in over 1000 ms. Both outcomes write the loaded flag
 * in the view's ImageTag, which GiftWallAdapter.getView compares before it starts another load.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Load callbacks for GiftWallAdapter; they use the adapter's placeholderType for its
 * placeholders.
 */
class GiftWallLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	private final GiftWallHolder holder;
	final GiftWallAdapter adapter;

	GiftWallLoadListener(GiftWallAdapter adapter,
			GiftWallHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// placeholderType is read from the adapter when each callback runs, not copied when the
		// listener is built.
		AvatarUtil.setDefaultAvatar(holder.image, adapter.placeholderType, 0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		AvatarUtil.setDefaultAvatar(holder.image, adapter.placeholderType, 0);
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		// Leaving loaded false makes the next bind with this url retry the load.
		imageTag.setLoaded(false);
		imageView.setTag(imageTag);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		ImageTag imageTag = (ImageTag) imageView.getTag();
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 1000);
		// Marking the tag loaded lets later binds with the same url skip the request.
		imageTag.setLoaded(true);
		imageView.setTag(imageTag);
	}

	/**
	 * A cancelled load leaves the tag at loaded false, so the next bind requests the url again.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
