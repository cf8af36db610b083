/*
 * Swaps the detail screen's avatar icon to a gender placeholder while an image loads or after a
 * load fails, and fades the image in once it arrives. Each load callback also records on the image
 * view's tag whether the image finished loading. The load and failure callbacks expect that tag to
 * already be an ImageTag.
 */
package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sollelix.sollelix.model.ImageTag;
import com.scr.dating.R;

class AvatarImageLoadListener implements ImageLoadingListener {
	final InputUserDetailActivity activity;
	
	AvatarImageLoadListener(InputUserDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The placeholder goes on the activity's icon view, not on the view passed in. Gender 0
		// gets the female icon and any other value gets the male one. With no current user, the
		// icon is left unchanged.
		if (activity.currentUser != null){
			if (activity.currentUser.getGender() == 0){
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.female_icon));
			} else{
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.male));
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		ImageView imageView = (ImageView) view;
		ImageTag tag = ((ImageTag) imageView.getTag());
		// Fades the newly set bitmap in over 1000 ms.
		FadeInBitmapDisplayer.animate(imageView, 1000);
		// Records the success on the view's existing tag object, so other code can tell a finished
		// image from a pending or failed one.
		tag.setLoaded(true);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// On failure the icon gets the same gender placeholder as at load start.
		if (activity.currentUser != null){
			if (activity.currentUser.getGender() == 0){
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.female_icon));
			} else{
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.male));
			}
		}
		ImageView imageView = (ImageView) view;
		ImageTag tag = ((ImageTag) imageView.getTag());
		// Clears the loaded flag so the tag does not report a stale success after a failed reload.
		tag.setLoaded(false);
		imageView.setTag(tag);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
