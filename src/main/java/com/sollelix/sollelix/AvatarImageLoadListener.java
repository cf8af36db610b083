package com.sollelix.sollelix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.a_2;
import com.c.a.b.a.d;
import com.c.a.b.c.b;
import com.sollelix.sollelix.model.ImageTag;
import com.scr.dating.R;

/**
 * Image load listener for the avatar. It shows a placeholder chosen by gender and records the load
 * state in the view's ImageTag.
 */
class AvatarImageLoadListener implements d {
	final InputUserDetailActivity activity;
	
	AvatarImageLoadListener(InputUserDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void a(String imageUri, View view) {
		// Gender 0 gets the female icon; any other value gets the male icon.
		if (activity.currentUser != null){
			if (activity.currentUser.getGender() == 0){
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.female_icon));
			} else{
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.male));
			}
		}
	}

	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
		ImageView imageView = (ImageView) view;
		// Assumes the view is an ImageView tagged with an ImageTag; otherwise it throws
		// ClassCastException or NullPointerException.
		ImageTag tag = ((ImageTag) imageView.getTag());
		b.a(imageView, 1000);
		tag.setLoaded(true);
		imageView.setTag(tag);
	}

	@Override
	public void a(String imageUri, View view, a_2 failReason) {
		if (activity.currentUser != null){
			if (activity.currentUser.getGender() == 0){
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.female_icon));
			} else{
				activity.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.male));
			}
		}
		ImageView imageView = (ImageView) view;
		ImageTag tag = ((ImageTag) imageView.getTag());
		tag.setLoaded(false);
		imageView.setTag(tag);
	}

	@Override
	public void b(String imageUri, View view) {
		
	}

}
