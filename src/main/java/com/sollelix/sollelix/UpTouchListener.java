package com.sollelix.sollelix;

import android.view.MotionEvent;
import android.view.View;

/**
 * The auto-advance of the header pager waits while a finger is on it.
 */
class UpTouchListener implements View.OnTouchListener {

	final BodyShowActivity activity;

	UpTouchListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// CANCEL restarts playback too, so a gesture the pager takes over does not leave it
		// stopped.
		if (activity.playbackTask != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.playbackTask.stop();
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				activity.playbackTask.start();
			}
		}
		// Returns false so the pager still gets the touch and can be swiped.
		return false;
	}
}
