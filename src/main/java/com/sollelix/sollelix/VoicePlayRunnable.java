package com.sollelix.sollelix;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Loads the shown user's voice and plays it; the play dialog closes when it ends.
 */
class VoicePlayRunnable implements Runnable {

	final UserSpaceActivity activity;

	VoicePlayRunnable(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			MediaPlayer player = new MediaPlayer();
			// The player is stored on the activity before loading, so the activity can reach it
			// while it plays.
			activity.player = player;
			player.setDataSource(activity.user.getVoiceUrl());
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (activity.dialog != null) {
						activity.dialog.dismiss();
					}
					// The player releases itself when playback ends. The dialog may be null then,
					// so it is checked first.
					mp.release();
				}
			});
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log.e("UserSpace", "voice: " + e);
		}
	}
}
