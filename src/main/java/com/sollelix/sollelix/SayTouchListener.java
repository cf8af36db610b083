package com.sollelix.sollelix;

import android.view.MotionEvent;
import android.view.View;

/**
 * Letting go of the talk button ends the recording and closes the record dialog.
 */
class SayTouchListener implements View.OnTouchListener {

	final ChatActivity activity;

	SayTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// A release with no recording running neither stops nor dismisses anything.
			if (activity.recording) {
				activity.stopRecording();
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
			}
		}
		// Not consumed, so the button keeps its own touch handling.
		return false;
	}
}
