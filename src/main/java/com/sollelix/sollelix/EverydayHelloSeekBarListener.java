/*
 * Keeps the daily greeting screen's count and hint text in step with its seek bar. The chosen
 * count is written back to the activity, where other code reads it.
 */
package com.sollelix.sollelix;

import android.widget.SeekBar;

import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

class EverydayHelloSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final EverydayHelloActivity activity;
	
	EverydayHelloSeekBarListener(EverydayHelloActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 is raised to 1, so the count is at least 1; for example, dragging to 0 shows
		// "1".
		activity.userCount  = progress;
		if (activity.userCount <= 0){
			activity.userCount = 1;
		}
		activity.helloNumText.setText(activity.userCount + "");
		// With no saved language, "zh" is assumed, so only an explicit "en" choice takes the
		// English branch.
		if (Preferences.getString("language", "zh").equals("en")){
			UserInfo userInfo = DataManager.getInstance().getCurrentTopic();
			if (activity.userCount > 1){
				// Gender 0 gets the boy text. Any other gender, or no current user, gets the girl
				// text. The chosen string is the same for a count of 1 and for more than 1.
				if (userInfo != null && userInfo.getGender() == 0){
					activity.hintText.setText(activity.getResources().getString(R.string.everyday_hello_boy));
				} else{
					activity.hintText.setText(activity.getResources().getString(R.string.everyday_hello_girl));
				}
			} else{
				if (userInfo != null && userInfo.getGender() == 0){
					activity.hintText.setText(activity.getResources().getString(R.string.everyday_hello_boy));
				} else{
					activity.hintText.setText(activity.getResources().getString(R.string.everyday_hello_girl));
				}
			}
		} else{
			// In any language other than English, a single general hint is shown whatever the
			// gender.
			activity.hintText.setText(activity.getResources().getString(R.string.everyday_hello_info2));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
