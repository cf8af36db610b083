package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

/**
 * After a comment was sent: clears the input and loads the comments again from the first page.
 */
class CommentSendCallback extends ResultCallback {

	final BodyShowActivity activity;

	CommentSendCallback(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, String msg) {
		if (result) {
			Toast.makeText(activity, activity.getResources().getString(R.string.body_show_comment_suc), Toast.LENGTH_LONG).show();
			activity.commentInput.setText("");
			activity.hasCommented = true;
			// Back to page 1, so the reload replaces the list and the new comment shows.
			activity.commentPage = 1;
			// Made visible before the reload in case it was hidden.
			activity.commentListView.setVisibility(android.view.View.VISIBLE);
			activity.loadCommentPage();
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
