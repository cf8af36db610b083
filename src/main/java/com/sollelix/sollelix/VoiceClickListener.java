package com.sollelix.sollelix;

import android.view.View;

/**
 * The voice button of the Mine tab: plays the user's voice if there is one; otherwise the first
 * tap starts recording one and the second stops it and uploads it.
 */
class VoiceClickListener implements View.OnClickListener {

	final UserSpaceFragment fragment;

	VoiceClickListener(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.user == null) {
			return;
		}
		String voice = fragment.user.getVoiceUrl();
		// While a voice is stored, a tap always plays it. Recording is offered only when the user
		// has none.
		if (voice != null && !voice.isEmpty()) {
			try {
				// Any earlier playback stops before a new player replaces the field.
				fragment.stopPlayback();
				fragment.mediaPlayer = new android.media.MediaPlayer();
				fragment.mediaPlayer.setDataSource(voice);
				// prepare blocks until the source is ready, and this runs on the click thread. A
				// failure only logs, and the play dialog is not shown.
				fragment.mediaPlayer.prepare();
				fragment.mediaPlayer.start();
				fragment.playDialog.show();
			} catch (Exception e) {
				android.util.Log.e("UserSpace", "voice: " + e);
			}
		} else if (!fragment.recording) {
			fragment.startRecord();
		} else {
			// The second tap stops recording first, so the upload gets the finished record.
			fragment.stopRecord();
			fragment.loadingDialog.show(fragment.activity);
			fragment.uploadRecording();
		}
	}
}
