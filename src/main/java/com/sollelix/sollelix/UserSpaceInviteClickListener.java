/*
 * Handles the invite button in a user's space. If the viewed user has any private photos, it opens
 * them through the activity. Otherwise it only shows a long toast with the
 * user_space_invite_photo_suc text.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.Toast;

import com.scr.dating.R;

class UserSpaceInviteClickListener implements View.OnClickListener{
	
	final UserSpaceActivity activity;
	
	UserSpaceInviteClickListener(final UserSpaceActivity thisActivity){
		activity = thisActivity;
	}

	@Override
	public void onClick(View view) {
		if(activity.user.getPrivatePhotos().size()>0)
			activity.openPrivatePhoto();
		else
			Toast.makeText(activity,
					activity.getResources().getString(R.string.user_space_invite_photo_suc), Toast.LENGTH_LONG).show();
	}

}
