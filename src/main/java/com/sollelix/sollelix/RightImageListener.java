/*
 * Image-loading callbacks for the right avatar: when loading starts or fails, the activity's
 * girlIcon is given a default avatar, and a finished image fades in over 1000 ms. Only failure
 * touches the view's ImageTag, marking it as not loaded.
 */
package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class RightImageListener implements ImageLoadingListener {
	final LoveShowActivity activity;

	RightImageListener(LoveShowActivity activity) {
		this.activity= activity;
	}

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	AvatarUtil.setDefaultAvatar(activity.girlIcon, 0, 0);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        FadeInBitmapDisplayer.animate((ImageView) view, 1000);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    	AvatarUtil.setDefaultAvatar(activity.girlIcon, 0, 0);
        ImageView imageView = (ImageView)view;
    	// The view's tag must be an ImageTag set before loading starts, or this cast throws; a
    	// null tag fails on setLoaded.
    	ImageTag imageTag = (ImageTag)(imageView.getTag());
        imageTag.setLoaded(false);
        imageView.setTag(imageTag);
    }
}
