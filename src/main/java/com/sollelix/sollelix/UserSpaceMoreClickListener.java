/*
 * Opens an ActionPopup for the viewed user as a drop-down under the activity's more button, and
 * does nothing until the user is loaded.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.ActionPopup;
import com.scr.dating.R;

class UserSpaceMoreClickListener implements View.OnClickListener {
    
    final UserSpaceActivity activity;
    
    UserSpaceMoreClickListener(UserSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.user != null){
            ActionPopup actionView = new ActionPopup(this.activity, this.activity.user.getUserId());
            // The x offset is the button width minus alert_width, e.g. a 100 px button and a 300
            // px alert width give -200, so a popup that wide ends at the button's right edge.
            actionView.showAsDropDown(this.activity.more, 
                    this.activity.more.getWidth() - (int) this.activity.getResources().getDimension(R.dimen.alert_width), 
                    0);
        }
    }
}
