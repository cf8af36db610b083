/*
 * Handles taps on the more button of a body-show detail screen and picks a popup by who owns the
 * shown post. It reads currentBodyShow and moreView from the owning activity and stores the action
 * popup back on it. The activity must have loaded a post first, because a tap does nothing while
 * currentBodyShow is null.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.ActionPopup;
import com.sollelix.sollelix.customview.DeleteConfirmPopup;
import com.scr.dating.R;

class BodyShowDetailMoreClickListener implements View.OnClickListener{
	
	final BodyShowActivity activity;

	BodyShowDetailMoreClickListener(BodyShowActivity thisActivity){
		activity = thisActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.currentBodyShow!=null) {
			// Another user's post offers the action menu, an own post offers deletion
			if ( (activity.currentBodyShow.getUserId()!=SolleLixApplication.getInstance().getCurrentUserId()) ) {				
				activity.actionPopup = new ActionPopup(activity,activity.currentBodyShow.getUserId());
				// The x offset lines the popup's right edge up with the button's right edge when
				// the popup is alert_width wide. For example, a 120px button and a 300px width
				// give an offset of -180.
				activity.actionPopup.showAsDropDown(activity.moreView, activity.moreView.getWidth()-(int)activity.getResources().getDimension(R.dimen.alert_width), 0);
			}else{
				DeleteConfirmPopup confirm = new DeleteConfirmPopup(activity,activity.currentBodyShow.getBodyShowId(),new BodyShowDeleteListener(this));
				confirm.showAsDropDown(activity.moreView, activity.moreView.getWidth()-(int)activity.getResources().getDimension(R.dimen.alert_width), 0);
			}
		}
	}

}
