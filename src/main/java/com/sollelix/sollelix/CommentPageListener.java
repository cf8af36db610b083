package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.BodyShowCommentAdapter;
import com.sollelix.sollelix.data.BodyCommentCallback;

import java.util.List;

/**
 * Shows a page of the post's comments in the list, sized to its rows inside the scroll view.
 */
class CommentPageListener extends BodyCommentCallback {

	final BodyShowActivity activity;

	CommentPageListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		if (activity.commentPage == 1) {
			activity.commentList.clear();
		}
		// A null reply adds nothing but still refreshes the adapter and the height.
		if (list != null) {
			activity.commentList.addAll(list);
		}
		if (activity.commentAdapter == null) {
			activity.commentAdapter = new BodyShowCommentAdapter(activity, activity.commentList);
			activity.commentListView.setAdapter(activity.commentAdapter);
		} else {
			activity.commentAdapter.replaceItems(activity.commentList);
		}
		// The height is fixed after the adapter changes, so every row shows inside the scroll
		// view.
		activity.fixListViewHeight(activity.commentListView);
	}
}
