package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Image load callbacks for a bounty photo: a fallback image on start and on failure, a fade in on
 * success, with the view's ImageTag tracking whether the load finished.
 */
class BountyImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final BodyShowPagerAdapter parent;

    private final ImageSource source;

    private final int position;

    BountyImageListener(BodyShowPagerAdapter parent, ImageSource source, int position) {
        this.parent = parent;
        this.source = source;
        this.position = position;
    }

    /**
     * Start of a load: show the default picture while the real one is fetched.
     */
    @Override
    public void onLoadingStarted(String s, View view) {

        AvatarUtil.setDefaultAvatar(source.headPhoto, position, 0);
    }

    /**
     * On failure the tag is marked not loaded so the next bind tries the URL again; the view's tag
     * must already be an ImageTag.
     */
    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        AvatarUtil.setDefaultAvatar(source.headPhoto, position, 0);
        ImageView photo = (ImageView) view;

        ImageTag tag = (ImageTag)photo.getTag();
        tag.setLoaded(false);
        photo.setTag(tag);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        ImageView photo = (ImageView) view;
        ImageTag tag = (ImageTag)photo.getTag();
        // Fades the image in over 1000 ms before the tag is marked loaded.
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(photo, 1000);
        tag.setLoaded(true);
        photo.setTag(tag);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
