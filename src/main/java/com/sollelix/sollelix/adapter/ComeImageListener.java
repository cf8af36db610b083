/*
 * Handles load callbacks for incoming image messages: it shows a fallback picture while loading
 * and on failure, and fades the image in on success. It sets the view's ImageTag loaded flag to
 * match, so ChatAdapter reloads only pictures that have not finished.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Incoming image message callbacks; the fallback goes to the image view being loaded.
 */
class ComeImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final ChatAdapter adapter;

    ComeImageListener(ChatAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

        // The fallback goes on at once so a recycled cell does not show the previous message's
        // picture during the download.
        AvatarUtil.setDefaultAvatar((ImageView) view, 0, 0);
    }

    @Override
    public void onLoadingFailed(String s, View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        AvatarUtil.setDefaultAvatar((ImageView) view, 0, 0);
        ImageView photo = (ImageView) view;

        // Expects the ImageTag that ChatAdapter set before starting the load; marking it not
        // loaded makes the next bind retry.
        ImageTag tag = (ImageTag)photo.getTag();
        tag.setLoaded(false);
        photo.setTag(tag);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        ImageView photo = (ImageView) view;
        ImageTag tag = (ImageTag)photo.getTag();
        // Fades the picture in over 1000 ms, then marks the tag loaded so rebinding the same URL
        // skips the download.
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(photo, 1000);
        tag.setLoaded(true);
        photo.setTag(tag);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
