package com.sollelix.sollelix.adapter;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.sollelix.sollelix.customview.PlayDialogFactory;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.widget.BodyShowListener;

/**
 * Plays a voice message with the adapter's player and shows the play dialog, which pauses and
 * resumes it; the dialog closes when the record ends.
 */
class ChatRecordClickListener implements View.OnClickListener, BodyShowListener, MediaPlayer.OnCompletionListener {

	final ChatAdapter adapter;
	private final ChatMessage message;
	private Dialog dialog;

	ChatRecordClickListener(ChatAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Any earlier record is stopped first, so adapter.player plays one record at a time.
		adapter.stopPlayback();
		try {
			adapter.player = new MediaPlayer();
			adapter.player.setDataSource(message.getContent());
			adapter.player.setOnCompletionListener(this);
			adapter.player.prepare();
			adapter.player.start();
		} catch (Exception e) {
			e.printStackTrace();
			// If prepare or start fails, no dialog opens.
			return;
		}
		dialog = PlayDialogFactory.createPlayDialog(adapter.activity, this);
		// Closing the dialog by any means stops playback. Completion dismisses it, which stops the
		// player too.
		dialog.setOnDismissListener(d -> adapter.stopPlayback());
		dialog.show();
	}

	@Override
	public void pause() {
		// Acts on whatever player the adapter holds now.
		adapter.player.pause();
	}

	@Override
	public void resume() {
		adapter.player.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
