/*
 * Image-loading callbacks for the left avatar: when loading starts or fails, the activity's
 * boyIcon is given a default avatar, and a finished image fades in over 1000 ms. The outcome is
 * written into the ImageTag held as the view's tag, setting loaded to true on success and false on
 * failure.
 */
package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class LeftImageListener implements ImageLoadingListener {
	final LoveShowActivity activity;

	LeftImageListener(LoveShowActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	AvatarUtil.setDefaultAvatar(activity.boyIcon, 1, 0);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        // The view's tag must be an ImageTag set before loading starts, or this cast throws
        // ClassCastException; a null tag would fail on setLoaded.
        ImageTag imageTag = (ImageTag)(imageView.getTag());
        FadeInBitmapDisplayer.animate(imageView, 1000);
        
        imageTag.setLoaded(true);
        imageView.setTag(imageTag);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    	AvatarUtil.setDefaultAvatar(activity.boyIcon, 1, 0);
        ImageView imageView = (ImageView)view;
    	ImageTag imageTag = (ImageTag)(imageView.getTag());
        imageTag.setLoaded(false);
        imageView.setTag(imageTag);
    }
}
