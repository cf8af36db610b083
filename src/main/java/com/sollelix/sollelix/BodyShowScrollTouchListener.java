package com.sollelix.sollelix;

import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal swipe over the post opens the previous (swipe right) or next (swipe left) one: of
 * the user's posts for ways 0 and 4, of all posts otherwise.
 */
class BodyShowScrollTouchListener implements View.OnTouchListener {

	/**
	 * Pixels of horizontal travel a swipe needs.
	 */
	static final float MIN_SWIPE = 100;
	final BodyShowActivity activity;

	BodyShowScrollTouchListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.downX = event.getX();
			activity.downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.moveX = event.getX() - activity.downX;
			activity.moveY = event.getY() - activity.downY;
			// Over 100 px and more sideways than vertical, e.g. 150 px right with 40 px down
			// counts.
			if (Math.abs(activity.moveX) > MIN_SWIPE && Math.abs(activity.moveX) > Math.abs(activity.moveY)) {
				int target = activity.moveX > 0 ? activity.pos - 1 : activity.pos + 1;
				// There is no page before 1; a right swipe on page 1 is consumed without loading.
				if (target >= 1) {
					activity.startNewPage = true;
					// A left swipe plays the page animation reversed.
					activity.animReverse = activity.moveX < 0;
					if (activity.way == 0 || activity.way == 4) {
						activity.loadUserBodyShows(target);
					} else {
						activity.loadBodyShows(target);
					}
				}
				return true;
			}
		}
		return false;
	}
}
