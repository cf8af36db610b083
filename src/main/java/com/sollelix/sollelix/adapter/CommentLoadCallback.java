package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.data.BodyCommentCallback;

import java.util.List;

/**
 * Adds a page of comments to the page's list; a full page lets the next drag to the bottom load
 * the following one.
 */
class CommentLoadCallback extends BodyCommentCallback {

	final BodyShowPagerAdapter adapter;
	private final BodyShowPageHolder holder;

	CommentLoadCallback(BodyShowPagerAdapter adapter, BodyShowPageHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onListLoaded(List list) {
		// Page 1 replaces the list; later pages append to it.
		if (holder.commentPage == 1) {
			holder.comments.clear();
		}
		if (list != null) {
			holder.comments.addAll(list);
		}
		if (holder.commentAdapter == null) {
			holder.commentAdapter = new BodyShowCommentAdapter(adapter.activity, holder.comments);
			holder.commentListView.setAdapter(holder.commentAdapter);
		} else {
			holder.commentAdapter.replaceItems(holder.comments);
		}
		adapter.fixListViewHeight(holder.commentListView);
		// With fewer than 5 items, or null, the page stays and commentLoading is left as it was,
		// so no further page is asked for. For example, 5 items on page 2 move it to page 3.
		if (list != null && list.size() >= 5) {
			holder.commentPage++;
			holder.commentLoading = false;
		}
	}
}
