package com.sollelix.sollelix;

import android.view.MotionEvent;
import android.view.View;

/**
 * Releasing the record button ends the recording the long press started.
 */
class RecordTouchListener implements View.OnTouchListener {

	final UpLoadBodyShowActivity activity;

	RecordTouchListener(UpLoadBodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// CANCEL counts as a release, so a touch taken away by a parent still ends the recording.
		if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				&& activity.recording) {
			activity.stopRecording();
		}
		// Not consumed, so the long press still reaches UploadLongClickListener.
		return false;
	}
}
