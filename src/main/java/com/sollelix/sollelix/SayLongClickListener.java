package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.RecordDialogFactory;

/**
 * Holding the talk button starts recording and shows the record dialog until it is let go.
 */
class SayLongClickListener implements View.OnLongClickListener {

	final ChatActivity activity;

	SayLongClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Set before recording starts, so SayTouchListener can end the recording on release.
		activity.recording = true;
		activity.startVoiceRecording();
		activity.progressDialog = RecordDialogFactory.createRecordDialog(activity, this, new SayTouchListener(activity));
		activity.progressDialog.show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
