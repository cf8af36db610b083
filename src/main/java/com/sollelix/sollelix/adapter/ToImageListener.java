/*
 * Handles load callbacks for outgoing image messages: it shows a fallback picture while loading
 * and on failure, and fades the image in on success. It sets the view's ImageTag loaded flag to
 * match, so ChatAdapter starts a new load only when the last one has not finished.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Outgoing image message callbacks; fallback images are applied to the image view being loaded.
 */
class ToImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final ChatAdapter adapter;

    ToImageListener(ChatAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

        // Arguments 1 and 0 match the fallback that ChatAdapter uses for outgoing image rows
        // without a URL.
        AvatarUtil.setDefaultAvatar((ImageView) view, 1, 0);
    }

    @Override
    public void onLoadingFailed(String s, View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        AvatarUtil.setDefaultAvatar((ImageView) view, 1, 0);
        ImageView photo = (ImageView) view;

        // Needs the ImageTag that ChatAdapter put on the view before the load; marking it not
        // loaded makes the next bind retry.
        ImageTag tag = (ImageTag)photo.getTag();
        tag.setLoaded(false);
        photo.setTag(tag);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        ImageView photo = (ImageView) view;
        ImageTag tag = (ImageTag)photo.getTag();
        // Fades the picture in over 1000 ms, then marks the tag loaded so a later bind of the same
        // URL is skipped.
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(photo, 1000);
        tag.setLoaded(true);
        photo.setTag(tag);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
