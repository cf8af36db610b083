package com.sollelix.sollelix;

import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;

/**
 * Plays the body show's recording from its URL, or stops it when it is playing.
 */
class BodyShowPlayClickListener implements View.OnClickListener {

	final BodyShowActivity activity;

	BodyShowPlayClickListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A second tap stops playback by releasing the player; null marks it stopped.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
			return;
		}
		if (activity.currentBodyShow == null || activity.currentBodyShow.getRecordingUrl() == null) {
			return;
		}
		try {
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(activity.currentBodyShow.getRecordingUrl());
			// prepare blocks the calling UI thread until the recording is ready.
			player.prepare();
			player.start();
			activity.mediaPlayer = player;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
