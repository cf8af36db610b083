/*
 * Flips PlayDialogFactory's static playing flag on each tap. It then resumes or pauses the given
 * listener and swaps the static label and icon to match. It relies on createPlayDialog having
 * already set the static context and views.
 */
package com.sollelix.sollelix.customview;

import android.view.View;

import com.sollelix.sollelix.widget.BodyShowListener;
import com.scr.dating.R;

class PlayToggleListener implements View.OnClickListener {
	
	private final BodyShowListener player;

	PlayToggleListener(BodyShowListener player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if(PlayDialogFactory.isPlaying == true){
			PlayDialogFactory.isPlaying = false;
		}else{
			PlayDialogFactory.isPlaying = true;
		}
		if(PlayDialogFactory.isPlaying){
			player.resume();
			PlayDialogFactory.playText.setText("點擊暫停");
			PlayDialogFactory.playImage.setImageDrawable(PlayDialogFactory.context.getResources().getDrawable(R.drawable.pause_icon));
		}else{
			player.pause();
			PlayDialogFactory.playText.setText("點擊播放");
			PlayDialogFactory.playImage.setImageDrawable(PlayDialogFactory.context.getResources().getDrawable(R.drawable.user_space_play));
		}
	}

}
