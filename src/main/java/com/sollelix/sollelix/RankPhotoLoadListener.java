package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.d;
import com.c.a.b.c.b;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;

/**
 * Same as the other rank listeners, but the default avatar goes to firstImage.
 */
class RankPhotoLoadListener implements d {
    
    final RankActivity activity;
    
    RankPhotoLoadListener(RankActivity activity) {
        this.activity = activity;
    }

    // loading started
    @Override
    public void a(String imageUri, View view) {
        AvatarUtil.setDefaultAvatar(activity.firstImage, 0, 0);
    }

    // loading failed
    @Override
    public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {
        // Clearing the loaded flag marks the view as not yet showing a loaded image.
        AvatarUtil.setDefaultAvatar(activity.firstImage, 0, 0);
        
        ImageView itemView = (ImageView)view;
        // The view must carry an ImageTag, or this cast fails.
        ImageTag tag = (ImageTag)itemView.getTag();
        tag.setLoaded(false);
        itemView.setTag(tag);
    }

    // loading complete
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ImageView itemView = (ImageView)view;
        ImageTag tag = (ImageTag)itemView.getTag();
        // Runs with 1000 before the loaded flag is set.
        b.a(itemView, 1000);
        
        tag.setLoaded(true);
        itemView.setTag(tag);
        
    }

    // loading cancelled
    @Override
    public void b(String imageUri, View view) {
        
    }
}
