/*
 * Switches the user-space title bar between two looks as the page scrolls. Past the threshold it
 * shows a white background, a gray name and dark back and more icons. Below the threshold it uses
 * the rectangle_up background with white text and icons.
 */
package com.sollelix.sollelix;

import com.sollelix.sollelix.customview.ScrollListener;
import com.scr.dating.R;

class UserSpaceScrollListener implements ScrollListener{
	
	final UserSpaceActivity activity;
	
	UserSpaceScrollListener(final UserSpaceActivity thisActivity){
		activity = thisActivity;
	}

	@Override
	public void onScroll(int scrollY) {
		// The threshold is half the screen width minus the title-bar height. With a 1080px screen
		// and a 144px title, that is 540-144=396, so scrollY 397 switches to the white bar and 396
		// keeps the other look. Every scroll event resets all four views, even when nothing
		// changes.
		if (scrollY>activity.screenWidth/2 - (int)activity.getResources().getDimension(R.dimen.title_height)){
			activity.topLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.white_back));
			activity.userName.setTextColor(activity.getResources().getColor(R.color.select_dialog_button_gray));
			activity.back.setImageDrawable(activity.getResources().getDrawable(R.drawable.back));
			activity.more.setImageDrawable(activity.getResources().getDrawable(R.drawable.more));
		}
		else{
			activity.topLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_up));
			activity.userName.setTextColor(activity.getResources().getColor(R.color.white));
			activity.back.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_white_l));
			activity.more.setImageDrawable(activity.getResources().getDrawable(R.drawable.more_white));
		}
	}

}
