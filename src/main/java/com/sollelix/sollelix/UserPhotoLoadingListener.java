/*
 * Image-loading callbacks for the body-show screen's user photo. When a load starts, it puts the
 * default avatar into the activity's userPhoto view, chosen by the activity's isSelf flag. When
 * the load completes, it fades the loaded view in over 1000 ms. Failures and cancellations do
 * nothing here.
 */
package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sollelix.sollelix.util.AvatarUtil;

class UserPhotoLoadingListener implements ImageLoadingListener{
	
	final BodyShowActivity activity;

	UserPhotoLoadingListener(BodyShowActivity thisActivity){
		activity= thisActivity;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
		AvatarUtil.setDefaultAvatar(activity.userPhoto, activity.isSelf,0);
	}

	@Override
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		FadeInBitmapDisplayer.animate(view, 1000);
		
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
		
	}

}
