/*
 * Reports the answer to an invite-photo request from the user space screen. It shows a fixed
 * success toast, or the server's message on failure, and changes nothing else.
 */
package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

class UserSpaceInvitePhotoCallback extends ResultCallback {
    
    final UserSpaceActivity activity;
    
    UserSpaceInvitePhotoCallback(UserSpaceActivity activity) {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onResult(boolean result, String msg) {
        if(result) {
            Toast.makeText(this.activity, 
                    this.activity.getResources().getString(R.string.user_space_invite_photo_suc), 
                    Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}
