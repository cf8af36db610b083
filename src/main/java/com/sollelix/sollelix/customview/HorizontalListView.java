package com.sollelix.sollelix.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right that scrolls sideways; a tap on a row is an item click, a tap
 * beside the rows goes to the click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int scrollOffset = 0;
	private OnClickListener clickListener;
	private final GestureDetector gestures;

	/**
	 * Any adapter change drops every child, so the next layout rebuilds all rows from the adapter.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			// Returning true claims the touch: dispatchTouchEvent returns this result, and a false
			// down would stop later move and up events reaching this view.
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			// dx is the distance since the last event, positive when the finger moves left, so the
			// content moves left; onLayout clamps the offset.
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				scrollOffset += (int) dx;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Child i is position i because onLayout adds them in that order; tap x and child
				// bounds share this view's coordinates.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						return performItemClick(child, i, adapter.getItemId(i));
					}
				}
				// A tap beside every row goes to the listener stored by setOnClickListener.
				if (clickListener != null) {
					clickListener.onClick(HorizontalListView.this);
				}
				return true;
			}
		});
	}

	/**
	 * Kept here instead of passed on, since AdapterView throws if setOnClickListener reaches it;
	 * onSingleTapUp calls it.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter's observer is removed so its later changes no longer relayout this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		removeAllViewsInLayout();
		requestLayout();
	}

	/**
	 * No selection is kept: this is always null and setSelection does nothing.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		int height = bottom - top;
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// The child at index i is offered as the recycled view for position i; a different
			// returned view replaces it at that index.
			View old = i < getChildCount() ? getChildAt(i) : null;
			View child = adapter.getView(i, old, this);
			if (child != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Adding inside a layout pass without requesting another layout, which would start
				// a new pass.
				addViewInLayout(child, i, params, true);
			}
			// Width unspecified so each row takes its own width; height is forced to this view's
			// height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			total += child.getMeasuredWidth();
		}
		// Children past the adapter's count are left from a larger data set and are dropped from
		// the end.
		while (getChildCount() > adapter.getCount()) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		// Clamped to 0..total-width: rows 900 wide in a 400 view allow 0..500; rows narrower than
		// the view give 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, total - (right - left)));
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector and none reaches the children, so taps are resolved in
		// onSingleTapUp.
		return gestures.onTouchEvent(ev);
	}
}
