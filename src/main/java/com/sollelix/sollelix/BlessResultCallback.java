/*
 * Handles the outcome of a bless request: failure shows the error message in a long toast, and
 * success confirms, stores the show id as blessed, and reloads comments and bless info.
 */
package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.operation.BlessStore;
import com.scr.dating.R;

class BlessResultCallback extends ResultCallback {
	final LoveShowActivity activity;

	
	BlessResultCallback(LoveShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean success, String errorMsg) {
		if (success) {
			String blessSuc = activity.getResources().getString(R.string.love_show_bless_suc);
			Toast.makeText(activity, blessSuc, Toast.LENGTH_LONG).show();
			BlessStore.saveBless(activity.loveShowModel.getId()+"", SolleLixApplication.getAppContext());
			// Clearing the list and resetting to page 1 makes the comment reload start from the
			// first page instead of appending to old rows.
			activity.commentList.clear();
			activity.commentPage = 1;
			activity.loadComments();
			activity.loadBlessInfo(1);
		} else {
			Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
		}
	}
}
