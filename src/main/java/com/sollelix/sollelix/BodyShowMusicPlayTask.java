package com.sollelix.sollelix;

import android.media.MediaPlayer;
import android.util.Log;

import com.sollelix.sollelix.customview.PlayDialogFactory;
import com.sollelix.sollelix.model.FeedItem;

/**
 * Prepares the body show's recording off the main thread, then closes the loader, opens the play
 * dialog and plays; the dialog closes when the recording ends.
 */
class BodyShowMusicPlayTask implements Runnable {

	final BodyShowViewPagerActivity activity;
	private final FeedItem bodyShow;

	BodyShowMusicPlayTask(BodyShowViewPagerActivity activity, FeedItem bodyShow) {
		this.activity = activity;
		this.bodyShow = bodyShow;
	}

	@Override
	public void run() {
		final MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(bodyShow.getRecordingUrl());
			player.prepare();
		} catch (Exception e) {
			// A failed prepare is only logged; the dialog still opens below.
			Log.e("BodyShow", "recording: " + e);
		}
		// Views and the previous player are touched only on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loader.dismiss();
				if (activity.mediaPlayer != null) {
					// The earlier player is released before being replaced, so two never play at
					// once.
					activity.mediaPlayer.release();
				}
				activity.mediaPlayer = player;
				activity.dialog = PlayDialogFactory.createPlayDialog(activity, activity.bodyShowListener);
				activity.dialog.show();
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						activity.dialog.dismiss();
					}
				});
				player.start();
			}
		});
	}
}
