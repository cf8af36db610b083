/*
 * On a click, opens the viewed user's private photos when there is at least one, and otherwise
 * shows the invite-photo toast.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.Toast;

import com.scr.dating.R;

class UserSpaceOnClickListener implements View.OnClickListener {
    
    final UserSpaceActivity activity;
    
    UserSpaceOnClickListener(UserSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Requires activity.user to be loaded, since it is read with no null check.
        if(this.activity.user.getPrivatePhotos().size() > 0){
            this.activity.openPrivatePhoto();
        }else{
            Toast.makeText(this.activity, 
                    this.activity.getResources().getString(R.string.user_space_invite_photo_suc), 
                    Toast.LENGTH_LONG).show();
        }
    }
}
