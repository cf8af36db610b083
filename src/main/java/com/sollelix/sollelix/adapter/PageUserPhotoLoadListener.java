/*
 * Handles image loader callbacks for the userPhoto view of a BodyShowPageHolder. The default
 * picture, chosen by the isMe value given at construction, is applied on start and on failure. The
 * ImageTag on the view the loader reports is marked loaded on success and not loaded on failure,
 * so that tag must be on that view before the load begins.
 */
package com.sollelix.sollelix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Same callback pattern as PageHeadPhotoLoadListener, but for the poster's avatar on the page.
 */
class PageUserPhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final BodyShowPagerAdapter parent;

    private final BodyShowPageHolder source;

    /**
     * Passed unchanged as the first argument of AvatarUtil.setDefaultAvatar; the second argument
     * here is always 0.
     */
    private final int isMe;

    PageUserPhotoLoadListener(BodyShowPagerAdapter parent, BodyShowPageHolder source, int isMe) {
        this.parent = parent;
        this.source = source;
        this.isMe = isMe;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

        // Targets the holder's userPhoto field directly rather than the view argument the loader
        // passes in.
        AvatarUtil.setDefaultAvatar(source.userPhoto, isMe, 0);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        AvatarUtil.setDefaultAvatar(source.userPhoto, isMe, 0);
        ImageView avatar = (ImageView) view;

        ImageTag tag = (ImageTag)avatar.getTag();
        tag.setLoaded(false);
        avatar.setTag(tag);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        ImageView avatar = (ImageView) view;
        ImageTag tag = (ImageTag)avatar.getTag();
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(avatar, 1000);
        // Marking the tag loaded lets a later bind of the same URL recognise the finished load and
        // skip it.
        tag.setLoaded(true);
        avatar.setTag(tag);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
