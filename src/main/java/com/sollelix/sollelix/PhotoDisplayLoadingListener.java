package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Marks the shown photo loaded; a failed load shows the default picture.
 */
class PhotoDisplayLoadingListener implements ImageLoadingListener {

	final PhotoDisplayActivity activity;

	PhotoDisplayLoadingListener(PhotoDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	/**
	 * Every view given to this listener must carry an ImageTag, or the cast throws.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		((ImageTag) view.getTag()).setLoaded(true);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ImageTag) view.getTag()).setLoaded(false);
		// A failed view keeps its loaded flag false and shows the activity's default picture in
		// place of the photo.
		AvatarUtil.setDefaultAvatar((ImageView) view, activity.defaultImageRes, 0);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
