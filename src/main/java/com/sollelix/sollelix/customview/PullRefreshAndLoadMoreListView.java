/*
 * Adds a load-more footer to the pull-to-refresh list. init inflates the footer, adds and then
 * removes it so the list starts without one, and registers a LoadMoreScrollListener built on this
 * view. That listener can use the package fields visibleThreshold, loading, loadMoreListener and
 * outerScrollListener. finishLoadMore clears loading and hides the footer again.
 */
package com.sollelix.sollelix.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.scr.dating.R;

public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {
	
	private View footerView;
    int visibleThreshold;
	boolean loading;
	OnLoadMoreListener loadMoreListener;
	AbsListView.OnScrollListener outerScrollListener;
	
	/**
	 * Field initializers run after the superclass constructor but before init, so this is set when
	 * init uses it.
	 */
	private AbsListView.OnScrollListener internalScrollListener = new LoadMoreScrollListener(this);

    @SuppressLint("Instantiatable")
	public PullRefreshAndLoadMoreListView(Context context) {
		super(context);
		init(context);
	}
    
	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		footerView = View.inflate(context, R.layout.load_more_footer2, null);
		addFooterView(footerView);
		// Removes the footer just added, so no footer shows until showFooter adds it back.
		hideFooter();
		// This calls PullToRefreshListView's override, which only stores the listener in
		// scrollListener; this class's own override is skipped.
		PullRefreshAndLoadMoreListView.super.setOnScrollListener(internalScrollListener);
	}
	
	final void hideFooter() {
		footerView.setVisibility(View.GONE);
		removeFooterView(footerView);
	}
	
	final void showFooter() {
		footerView.setVisibility(View.VISIBLE);
		addFooterView(footerView);
	}
	
	public void finishLoadMore(){
        loading = false;
        hideFooter();
	}
	
	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l){
		// Caller listeners are only stored, so the internal load-more listener stays in place.
		outerScrollListener = l;
	}
}
