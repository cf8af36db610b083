/*
 * Keeps the first-place avatar on RankActivity in step with the image loader. While a load runs,
 * and again if it fails, activity.firstImage shows the default avatar, and a finished load fades
 * the view in. The ImageTag stored on the view records the outcome: false after a failure and true
 * after success. A cancelled load leaves everything as it was.
 */
package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

class FirstRankImageListener implements ImageLoadingListener {
    
    final RankActivity activity;
    
    FirstRankImageListener(RankActivity activity) {
        this.activity = activity;
    }

    // loading started
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        AvatarUtil.setDefaultAvatar(activity.firstImage, 0, 0);
    }

    // loading failed
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        AvatarUtil.setDefaultAvatar(activity.firstImage, 0, 0);
        
        ImageView itemView = (ImageView)view;
        // The loaded view must carry an ImageTag; without one the cast yields null and setLoaded
        // throws.
        ImageTag tag = (ImageTag)itemView.getTag();
        tag.setLoaded(false);
        itemView.setTag(tag);
    }

    // loading complete
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView itemView = (ImageView)view;
        ImageTag tag = (ImageTag)itemView.getTag();
        // The image fades in over 1000 ms before the loaded flag is set.
        FadeInBitmapDisplayer.animate(itemView, 1000);
        
        tag.setLoaded(true);
        itemView.setTag(tag);
        
    }

    // loading cancelled
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        
    }
}
