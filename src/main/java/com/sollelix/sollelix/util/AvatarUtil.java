/*
 * Puts a default avatar into an ImageView when there is no image to load. The choice between the
 * male and female drawables depends on both the gender argument and the gender of DataManager's
 * current topic. It falls back to the female drawable when no topic is set.
 */
package com.sollelix.sollelix.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.ImageTag;
import com.scr.dating.R;

public class AvatarUtil {
	private static void setDefaultAvatarByGender(ImageView iv, int gender){
		// The male drawable shows only when the argument is 0 and the topic's gender is 0, or when
		// the argument is nonzero and the topic's gender is 1; for example, argument 1 with topic
		// gender 0 gives female.
		if(gender == 0)
		{
			if(DataManager.getInstance().getCurrentTopic() != null)
			{
				if(DataManager.getInstance().getCurrentTopic().getGender() == 0)
					iv.setImageDrawable(SolleLixApplication.getAppContext().getResources().getDrawable(R.drawable.default_male));
				else
					iv.setImageDrawable(SolleLixApplication.getAppContext().getResources().getDrawable(R.drawable.default_female));
			}else{
				iv.setImageDrawable(SolleLixApplication.getAppContext().getResources().getDrawable(R.drawable.default_female));
			}
		}
		else{
			if(DataManager.getInstance().getCurrentTopic() != null)
			{
				if(DataManager.getInstance().getCurrentTopic().getGender() == 1)
					iv.setImageDrawable(SolleLixApplication.getAppContext().getResources().getDrawable(R.drawable.default_male));
				else
					iv.setImageDrawable(SolleLixApplication.getAppContext().getResources().getDrawable(R.drawable.default_female));
			}else{
				iv.setImageDrawable(SolleLixApplication.getAppContext().getResources().getDrawable(R.drawable.default_female));
			}
		}
}

	public static void setDefaultAvatar(ImageView iv, int gender, int small) {
		setDefaultAvatarByGender(iv, gender);
	}

	/**
	 * For a row bound to an item without an image: the view's pending load is cancelled and its
	 * ImageTag marked not loaded, so a later bind of that URL loads it again; then the default shows.
	 */
	public static void setDefaultAvatarInsteadOfLoad(ImageView iv, int gender, int small) {
		ImageLoader.getInstance().cancelDisplayTask(iv);
		// The tag must be an ImageTag when set, or the cast throws.
		if (iv.getTag() != null) ((ImageTag) iv.getTag()).setLoaded(false);
		setDefaultAvatar(iv, gender, small);
	}
}
