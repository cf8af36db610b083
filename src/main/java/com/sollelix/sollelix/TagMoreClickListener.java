package com.sollelix.sollelix;

import android.app.Activity;
import android.view.View;

import com.sollelix.sollelix.model.DataManager;

/**
 * Done: keeps the chosen tags for the profile form and returns to it.
 */
class TagMoreClickListener implements View.OnClickListener {

	final TagSelectActivity activity;

	TagMoreClickListener(TagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tags are stored before finishing, so the form can read them once it is back on top.
		DataManager.getInstance().setTags(activity.selectedTags);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
