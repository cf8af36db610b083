/*
 * Shows the user_space_invite_photo_suc toast on a click, without sending any request or changing
 * state.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.Toast;

import com.scr.dating.R;

class UserSpaceClickListener implements View.OnClickListener {
    
    final UserSpaceActivity activity;
    
    UserSpaceClickListener(UserSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.activity, 
                this.activity.getResources().getString(R.string.user_space_invite_photo_suc), 
                Toast.LENGTH_LONG).show();
    }
}
