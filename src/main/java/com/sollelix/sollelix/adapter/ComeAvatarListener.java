/*
 * Handles load callbacks for incoming avatars: it shows a default picture while loading and on
 * failure, and fades the image in on success. It sets the view's ImageTag loaded flag to match, so
 * a later ChatAdapter bind of the same URL can skip the load.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Incoming avatar callbacks; the default is applied to the avatar view being loaded.
 */
class ComeAvatarListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final ChatAdapter adapter;

    ComeAvatarListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

        // Showing the default at once stops a recycled view from keeping the previous row's avatar
        // during the download.
        AvatarUtil.setDefaultAvatar((ImageView) view, 0, 1);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        AvatarUtil.setDefaultAvatar((ImageView) view, 0, 1);
        ImageView avatar = (ImageView) view;

        // Relies on ChatAdapter having put an ImageTag on the view before displayImage; without
        // one, setLoaded is called on null.
        ImageTag tag = (ImageTag)avatar.getTag();
        tag.setLoaded(false);
        avatar.setTag(tag);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        ImageView avatar = (ImageView) view;

        ImageTag tag = (ImageTag)avatar.getTag();
        // Fades the view's current image in over 1000 ms before the load is marked finished.
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(avatar, 1000);
        tag.setLoaded(true);
        avatar.setTag(tag);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
