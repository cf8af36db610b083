package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Image load callbacks for the head photo of a body show page: a fallback image on start and on
 * failure, a fade in on success, with the view's ImageTag tracking whether the load finished.
 */
class PageHeadPhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final BodyShowPagerAdapter parent;

    private final BodyShowPageHolder source;

    /**
     * Passed unchanged as the second argument of every AvatarUtil.setDefaultAvatar call in this
     * listener.
     */
    private final int isMe;

    PageHeadPhotoLoadListener(BodyShowPagerAdapter parent, BodyShowPageHolder source, int isMe) {
        this.parent = parent;
        this.source = source;
        this.isMe = isMe;
    }

    /**
     * Start of a load: show the default picture while the real one is fetched.
     */
    @Override
    public void onLoadingStarted(String s, View view) {

        // The default goes into source.headPhoto, the holder's view, not into the view argument.
        AvatarUtil.setDefaultAvatar(source.headPhoto, isMe, 0);
    }

    /**
     * On failure the tag is marked not loaded so the next bind tries the URL again; the view's tag
     * must already be an ImageTag.
     */
    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        AvatarUtil.setDefaultAvatar(source.headPhoto, isMe, 0);
        ImageView photo = (ImageView) view;

        ImageTag tag = (ImageTag)photo.getTag();
        tag.setLoaded(false);
        photo.setTag(tag);
    }

    /**
     * The view's tag must be the ImageTag set before loading; with no tag, setLoaded throws
     * NullPointerException.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        ImageView photo = (ImageView) view;
        ImageTag tag = (ImageTag)photo.getTag();
        // Fades the image in over 1000 ms before the tag is marked loaded.
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(photo, 1000);
        tag.setLoaded(true);
        photo.setTag(tag);
    }

    /**
     * Cancelling leaves the tag as it was, so a tag still marked not loaded stays that way.
     */
    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
