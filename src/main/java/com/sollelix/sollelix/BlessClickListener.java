/*
 * Handles a tap on the bless control: if the current show's id is already stored as blessed, a
 * long toast says so; otherwise the activity loads the show detail.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.Toast;

import com.sollelix.sollelix.operation.BlessStore;
import com.scr.dating.R;

class BlessClickListener implements View.OnClickListener {
	final LoveShowActivity activity;

	
	BlessClickListener(LoveShowActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (BlessStore.isBlessed(activity.loveShowModel.getId()+"", SolleLixApplication.getAppContext())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.love_show_have_bless), Toast.LENGTH_LONG).show();
		} else {
			activity.loadLoveShowDetail();
		}
	}

}
