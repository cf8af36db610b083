/*
 * A ListView with a hidden header that the user drags down to trigger a refresh. onTouchEvent
 * moves a state machine through ORIGNAL, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING.
 * updateHeader redraws the arrow, progress bar and header padding for each state, and on
 * REFRESHING it calls the refresh listener. Drags count only while the package-visible pullEnabled
 * is true, and this class never sets it. Callers end a refresh with resetHeader, and their scroll
 * listeners are only stored in scrollListener.
 */
package com.sollelix.sollelix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.scr.dating.R;

public class PullToRefreshListView extends ListView {

	private RefreshState state;

	private View headerView;
	private ImageView arrowView;
	private ProgressBar progressBar;

	private Animation rotateUp;
	private Animation rotateDown;

	/**
	 * Raw screen Y of the last ACTION_DOWN, taken as the start of the drag.
	 */
	private int startY;
	/**
	 * The header's pull distance, one third of the finger's travel since ACTION_DOWN.
	 */
	private int deltaY;
	private int currentY;
	/**
	 * Measured once in init; a top padding of minus this value keeps the header hidden.
	 */
	private int headerHeight;
	
	boolean pullEnabled;
	/**
	 * Set when a drag falls back from release to pull, so updateHeader plays the arrow's reverse
	 * rotation once.
	 */
	private boolean bounceBack;

	private OnRefreshListener refreshListener;
	AbsListView.OnScrollListener scrollListener;
	
	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, null);
		
		arrowView = (ImageView) headerView.findViewById(R.id.iv_arrow);
		progressBar = (ProgressBar) headerView.findViewById(R.id.pb_refresh);
		
		// The header has not been laid out yet, so it is measured by hand to get a real height.
		measureChild(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// A negative top padding equal to its own height pushes the header fully out of view.
		headerView.setPadding(0, -headerHeight, 0, 0);
		headerView.invalidate();
		addHeaderView(headerView);
		
		state = RefreshState.ORIGNAL;
		
		// Registered on ListView through super, because this class's own override only stores
		// listeners.
		super.setOnScrollListener(new PullRefreshScrollListener(this));
		
		// Turns the arrow from -180 back to 0 degrees around its center, and fillAfter keeps the
		// final angle.
		rotateUp = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);
		rotateUp.setInterpolator(new LinearInterpolator());
		
		// Turns the arrow to -180 degrees when releasing would start a refresh.
		rotateDown = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
		rotateDown.setInterpolator(new LinearInterpolator());

	}
	
	private void measureChild(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			// With no layout params, the header is measured as match-parent width and wrap-content
			// height.
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height is measured exactly; otherwise an unspecified spec lets the
		// header take its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	private void updateHeader() {
		if (state == RefreshState.ORIGNAL) {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);

			arrowView.clearAnimation();
			// Hides the header again with the same negative padding used in init.
			headerView.setPadding(0, -headerHeight, 0, 0);
		} else if (state == RefreshState.PULL_TO_REFRESH) {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);

			arrowView.clearAnimation();
			// The arrow rotates back only when falling back from RELEASE_TO_REFRESH, not on the
			// first pull from ORIGNAL.
			if (bounceBack) {
				arrowView.startAnimation(rotateUp);
				bounceBack = false;
			}
		} else if (state == RefreshState.RELEASE_TO_REFRESH) {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);

			arrowView.clearAnimation();
			arrowView.startAnimation(rotateDown);
		} else if (state == RefreshState.REFRESHING) {
			arrowView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();
			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			
			// Refresh starts only here, and it is reached only on ACTION_UP from
			// RELEASE_TO_REFRESH.
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
		}
	}
	
	/**
	 * This is the only way out of REFRESHING, because onTouchEvent leaves that state alone.
	 */
	public void resetHeader() {
		state = RefreshState.ORIGNAL;
		updateHeader();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Raw Y is measured on the screen, so scrolling of the list under the finger does not
		// change the delta.
		int tempY = (int) event.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startY = tempY;
			break;

		case MotionEvent.ACTION_MOVE:
			if(pullEnabled){
				currentY = tempY;
	
				// the header moves a third of the finger's distance
				deltaY = (currentY - startY) / 3;
				
				if (state != RefreshState.REFRESHING) {
					if (state == RefreshState.ORIGNAL) {
						if (deltaY > 0) {
							state = RefreshState.PULL_TO_REFRESH;
							updateHeader();
						}
					} else if (state == RefreshState.PULL_TO_REFRESH) {
						// For example, with headerHeight 80, a 300 px drag gives deltaY 100, which
						// is past 80, so releasing would refresh.
						if (deltaY > headerHeight) {
							state = RefreshState.RELEASE_TO_REFRESH;
							updateHeader();
						}
					} else if (state == RefreshState.RELEASE_TO_REFRESH) {
						// Dragging back above the start resets fully; dragging back to less than
						// the header height returns to the pull state.
						if (deltaY < 0) {
							state = RefreshState.ORIGNAL;
							updateHeader();
						} else if (deltaY < headerHeight) {
							state = RefreshState.PULL_TO_REFRESH;
							bounceBack = true;
							updateHeader();
						}
					}
					if (state != RefreshState.REFRESHING) {
						// The header follows the finger: with headerHeight 80, deltaY 0 keeps it
						// hidden at -80, and deltaY 100 shows it with a 20 px gap above.
						headerView.setPadding(0, deltaY - headerHeight, 0, 0);
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (state != RefreshState.REFRESHING) {
				// Lifting short of the threshold snaps the header back; lifting past it starts the
				// refresh.
				if (state == RefreshState.PULL_TO_REFRESH) {
					state = RefreshState.ORIGNAL;
					updateHeader();
				} else if (state == RefreshState.RELEASE_TO_REFRESH) {
					state = RefreshState.REFRESHING;
					updateHeader();
				}
			}
			break;
		}
		// Every event still reaches ListView, so normal scrolling and clicks keep working during a
		// pull.
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter){
		super.setAdapter(adapter);
	}
	
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l){
		// Only stored, so the internal PullRefreshScrollListener registered in init stays
		// installed.
		scrollListener = l;
	}

}
