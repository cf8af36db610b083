/*
 * Handles image-loader callbacks for one BodyShowAdapter tile, showing the default avatar while
 * loading and after failure and fading the bitmap in on success. It updates the loaded flag of the
 * ImageTag the adapter put on the image view, and the adapter's reuse check reads that flag.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class BodyShowImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final BodyShowAdapter owner;
	private final BodyShowHolder holder;

	BodyShowImageListener(final BodyShowAdapter owner,
			final BodyShowHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	// loading cancelled
	@Override
	public void onLoadingCancelled(final String arg0, final View arg1) {

		
	}

	// loading complete
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// arg1 is the view passed to displayImage; the tag cast needs the adapter to have set an
		// ImageTag before starting the load.
		ImageView v=(ImageView)arg1;
		ImageTag tag=(ImageTag) v.getTag();
		// Fades the bitmap in over 1000 ms.
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(v, 1000);
		// A loaded flag lets the next bind of the same URL skip the request.
		tag.setLoaded(true);
		v.setTag(tag);
		
	}

	// loading failed
	@Override
	public void onLoadingFailed(final String arg0, final View arg1,
			final com.nostra13.universalimageloader.core.assist.FailReason arg2) {
		// The placeholder goes to the holder's image of the row this listener was made for;
		// clearing the flag makes the next bind retry the URL.
		AvatarUtil.setDefaultAvatar(holder.image, 1, 0);
		ImageView v=(ImageView)arg1;
		ImageTag tag=(ImageTag) v.getTag();
		tag.setLoaded(false);
		v.setTag(tag);
	}

	// loading started
	@Override
	public void onLoadingStarted(final String arg0, final View arg1) {
		// Shows the default avatar while the request runs, so a recycled view does not keep its
		// previous bitmap.
		AvatarUtil.setDefaultAvatar(holder.image, 1, 0);
	}

}
