package com.sollelix.sollelix.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view the user zooms with two fingers, between its fitted size and four times that.
 */
public class ZoomImageView extends ImageView {

	private final Matrix zoomMatrix = new Matrix();
	private float zoom = 1f;
	private ScaleGestureDetector detector;

	public ZoomImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Zoom is clamped to 1..4, and factor is the step actually applied. Example: zoom
				// 3.5, gesture 1.5 gives next 4, factor 4/3.5.
				float next = Math.max(1f, Math.min(4f, zoom * d.getScaleFactor()));
				float factor = next / zoom;
				zoom = next;
				// Without the MATRIX scale type, setImageMatrix has no visible effect.
				setScaleType(ScaleType.MATRIX);
				zoomMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
				setImageMatrix(zoomMatrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// Multi-touch events are consumed here; single-finger ones get the normal ImageView
		// handling.
		return event.getPointerCount() > 1 || super.onTouchEvent(event);
	}
}
