package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.d;
import com.c.a.b.c.b;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Load listener for the left avatar; a start or failure puts the default avatar with arguments 1,
 * 0 on boyIcon.
 */
class LeftImageListener implements d {
	final LoveShowActivity activity;

	LeftImageListener(LoveShowActivity activity) {
		this.activity = activity;
	}

    @Override
    public void a(String imageUri, View view) {
    	AvatarUtil.setDefaultAvatar(activity.boyIcon, 1, 0);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        ImageTag imageTag = (ImageTag)(imageView.getTag());
        // Fades in the loaded image over 1000 ms.
        b.a(imageView, 1000);
        
        // The tag is marked loaded only here, so a later failure on the same view flips it back to
        // false.
        imageTag.setLoaded(true);
        imageView.setTag(imageTag);
    }

    @Override
    public void b(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {
    	// The default avatar is always set on boyIcon, whichever view the failure is for.
    	AvatarUtil.setDefaultAvatar(activity.boyIcon, 1, 0);
        ImageView imageView = (ImageView)view;
    	ImageTag imageTag = (ImageTag)(imageView.getTag());
        imageTag.setLoaded(false);
        imageView.setTag(imageTag);
    }
}
