/*
 * Handles load callbacks for outgoing avatars: it shows a default picture while loading and on
 * failure, and fades the image in on success. It sets the view's ImageTag loaded flag to match,
 * which ChatAdapter checks before starting another load of the same URL.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Outgoing avatar callbacks; the default goes to the avatar view being loaded.
 */
class ToAvatarListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final ChatAdapter adapter;

    ToAvatarListener(ChatAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

        // Arguments 1 and 1 match those ChatAdapter uses for the outgoing avatar when there is no
        // URL.
        AvatarUtil.setDefaultAvatar((ImageView) view, 1, 1);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        AvatarUtil.setDefaultAvatar((ImageView) view, 1, 1);
        ImageView avatar = (ImageView) view;

        // Needs the ImageTag that ChatAdapter set before displayImage; a not-loaded flag makes the
        // next bind load again.
        ImageTag tag = (ImageTag)avatar.getTag();
        tag.setLoaded(false);
        avatar.setTag(tag);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        ImageView avatar = (ImageView) view;
        ImageTag tag = (ImageTag)avatar.getTag();
        // Fades the avatar in over 1000 ms, then marks the tag loaded so rebinding the same URL
        // skips the download.
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(avatar, 1000);
        tag.setLoaded(true);
        avatar.setTag(tag);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
