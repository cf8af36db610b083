/*
 * Lets a single image be moved with one finger and zoomed with two. The touch handler runs a small
 * mode machine: 0 is idle, 1 is drag and 2 is zoom. Each gesture starts from a saved snapshot of
 * the image matrix, and on every move the working matrix is rebuilt from that snapshot. The
 * working matrix is applied to the image after every event.
 */
package com.sollelix.sollelix;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class PinchZoomTouchListener implements View.OnTouchListener {
	final AlbumActivity activity;
	/**
	 * Mode 0 is idle, 1 is drag and 2 is zoom.
	 */
	private int mode;
	private PointF startPoint;
	private Matrix matrix;
	/**
	 * Snapshot of the image matrix taken when a gesture starts; moves are applied relative to it
	 * so that they do not add up.
	 */
	private Matrix savedMatrix;
	/**
	 * Finger distance at the start of a zoom; the scale is the current distance divided by this
	 * one.
	 */
	private float oldDist;
	private PointF midPoint;
	
	PinchZoomTouchListener(AlbumActivity activity){
		this.activity = activity;
		mode = 0;
		startPoint = new PointF();
		matrix = new Matrix();
		savedMatrix = new Matrix();
	}
	
	/**
	 * Distance between the first two pointers; for example, pointers at (0,0) and (30,40) give 50.
	 * The event must carry at least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Halfway point between the first two pointers, used as the zoom pivot; for example, (0,0) and
	 * (30,40) give (15,20).
	 */
	private PointF midPoint(MotionEvent event) {
		float x = event.getX(1) + event.getX(0);
		float y = event.getY(1) + event.getY(0);
		x /= 2;
		y /= 2;
		return new PointF(x, y);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking drops the pointer index bits, so a second finger's down and up events match
		// their cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			// Dragging starts from the matrix the image shows now and from the first finger's
			// position.
			savedMatrix.set(activity.imageView.getImageMatrix());
			startPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Pointers closer than 10 px give an unstable ratio, so zoom starts, with its pivot and
			// snapshot, only when they are further apart; otherwise the mode stays as it was.
			if (oldDist > 10f) {
				mode = 2;
				midPoint = midPoint(event);
				savedMatrix.set(activity.imageView.getImageMatrix());
			}
			break;
		// Lifting any finger ends the gesture, so further moves change nothing until a new down
		// event.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				// The offset is measured from the down point and applied to the snapshot, so the
				// image follows the finger without drift.
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				
		        matrix.set(savedMatrix);
		        matrix.postTranslate(dx, dy); // create the transformation in the matrix of points  
			}
			else if (mode == 2){
				// Moves where the fingers are 10 px apart or less are ignored, which keeps the
				// scale away from tiny distances.
				float newDist = spacing(event);
				if(newDist > 10f){
                	// For example, an old distance of 100 and a new one of 150 give 1.5, enlarging
                	// the image around the pivot.
                	float scale = (newDist / oldDist);
                	if (scale < 1){
    					// only shrink while the scaled image is still wider than the limit
    					Rect bounds = activity.imageView.getDrawable().getBounds();
    					float currentSize = bounds.width() > bounds.height() ? bounds.width(): bounds.height();
    					float[] values = new float[9];
    					// Entry 0 is the horizontal scale of the working matrix. For example, a
    					// bounds of 800 by 600 at scale 0.5 gives 400, which is compared with the
    					// screen width.
    					matrix.getValues(values);
    					currentSize = currentSize * values[0];
    					Log.e("", "currentWidth:" + currentSize);
    					if (currentSize > activity.screenWidth){
    						matrix.set(savedMatrix);
                        	matrix.postScale(scale, scale, midPoint.x, midPoint.y);
    					}
                	} else{
                		// Enlarging is never limited; the scale is always applied to the snapshot.
                		matrix.set(savedMatrix);
                    	matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                	}
				}
			}
			break;
		}
		
		// The working matrix is applied on every event and every event is consumed, including in
		// idle mode.
		activity.imageView.setImageMatrix(matrix);
		return true;
	}

}
