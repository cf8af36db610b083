package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh, load-more list of one page of the nearby pager; the page's callbacks tell
 * it when a load or a refresh has finished.
 */
public class ChildPListView extends PullRefreshAndLoadMoreListView {

	public ChildPListView(Context context) {
		super(context);
	}

	public ChildPListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Clears the loading flag and hides the footer, so the next scroll to the end can load again.
	 */
	public void onLoadMoreComplete() {
		finishLoadMore();
	}

	/**
	 * Puts the pull header back once a refresh has finished.
	 */
	public void onRefreshComplete() {
		resetHeader();
	}
}
