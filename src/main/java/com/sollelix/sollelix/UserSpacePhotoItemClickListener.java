/*
 * Opens the body-show pager at the tapped photo of the viewed user, or shows the invite-photo
 * toast when that position holds no show.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sollelix.sollelix.model.BodyShowItem;
import com.scr.dating.R;

class UserSpacePhotoItemClickListener implements AdapterView.OnItemClickListener {
    
    final UserSpaceActivity activity;
    
    UserSpacePhotoItemClickListener(UserSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Checks both the bounds and the entry itself, so a position past the list or a null entry
        // falls through to the toast.
        if(this.activity.user.getBodyShows().size() > position && 
                this.activity.user.getBodyShows().get(position) != null){
            
            Intent intent = new Intent(this.activity, BodyShowViewPagerActivity.class);
            intent.putExtra("WAY", 5);
            intent.putExtra("ID", ((BodyShowItem) this.activity.user.getBodyShows().get(position)).getId());
            // POS is 1-based and TOTAL is the list size, e.g. position 0 in a list of 4 is sent as
            // 1 of 4.
            intent.putExtra("POS", position+1);
            intent.putExtra("TOTAL", this.activity.user.getBodyShows().size());
            intent.putExtra("USERID", this.activity.user.getUserId());
            this.activity.startActivity(intent);
            
        }else{
            Toast.makeText(this.activity, 
                    this.activity.getResources().getString(R.string.user_space_invite_photo_suc), 
                    Toast.LENGTH_LONG).show();
        }
    }
}
