/*
 * On a tap of any list item, opens the private photos when the viewed user has at least one;
 * otherwise it shows the invite-photo toast.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.scr.dating.R;

class UserSpaceListItemClickListener implements AdapterView.OnItemClickListener {
    
    final UserSpaceActivity activity;
    
    UserSpaceListItemClickListener(UserSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // user and its photo list are dereferenced with no checks, so both must be set before the
        // list can be tapped; position and id are not used.
        if(this.activity.user.getPrivatePhotos().size() > 0){
            this.activity.openPrivatePhoto();
        }else{
            Toast.makeText(this.activity, 
                    this.activity.getResources().getString(R.string.user_space_invite_photo_suc), 
                    Toast.LENGTH_LONG).show();
        }
    }
}
