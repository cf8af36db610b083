package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.d;
import com.c.a.b.c.b;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Load listener for the right avatar; a start or failure puts the default avatar with arguments 0,
 * 0 on girlIcon.
 */
class RightImageListener implements d {
	final LoveShowActivity activity;

	RightImageListener(LoveShowActivity activity) {
		this.activity= activity;
	}

    @Override
    public void a(String imageUri, View view) {
    	AvatarUtil.setDefaultAvatar(activity.girlIcon, 0, 0);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // Unlike the left listener, success does not mark the ImageTag as loaded, so only failure
        // changes its flag.
        b.a((ImageView) view, 1000);
    }

    @Override
    public void b(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {
    	AvatarUtil.setDefaultAvatar(activity.girlIcon, 0, 0);
        ImageView imageView = (ImageView)view;
    	// The view's tag must be an ImageTag; any other tag fails the cast, and a null tag fails
    	// on setLoaded.
    	ImageTag imageTag = (ImageTag)(imageView.getTag());
        imageTag.setLoaded(false);
        imageView.setTag(imageTag);
    }
}
