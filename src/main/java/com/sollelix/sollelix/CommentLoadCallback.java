package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.BlessingListAdapter;
import com.sollelix.sollelix.data.LoveBlessCallback;

import java.util.List;

/**
 * Shows a page of a love show's blessings: the first page replaces the list, later pages are
 * appended; a page that brought blessings moves the page number on.
 */
class CommentLoadCallback extends LoveBlessCallback {
	final LoveShowActivity activity;

	CommentLoadCallback(LoveShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// Page 1 means a fresh load, so older blessings are dropped before the new ones are added.
		if (activity.commentPage == 1) {
			activity.commentList.clear();
		}
		activity.commentList.addAll(list);
		if (list.size() > 0) {
			// An empty page leaves the number, so the next load asks for the same page again.
			activity.commentPage++;
		}
		if (activity.commentAdapter == null) {
			activity.commentAdapter = new BlessingListAdapter(activity, activity.commentList);
			activity.commentListView.setAdapter(activity.commentAdapter);
		} else {
			activity.commentAdapter.replaceItems(activity.commentList);
		}
		activity.setListViewHeight(activity.commentListView);
		// Cleared last, so a new load cannot start while this page is still being shown.
		activity.loadingComments = false;
	}
}
