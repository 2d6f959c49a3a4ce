package com.lordavik.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * A bokeh shape laid on the photo. One finger drags it, two fingers pinch-scale it; both only
 * change the view's translation and scale, so its layout params stay as placed.
 */
public final class GestureImageView extends ImageView implements View.OnTouchListener {
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f, startX, startY;
	/** Set when a finger of a pinch lifts, so the next move takes the remaining finger as start. */
	private boolean restart;

	public GestureImageView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				scale *= detector.getScaleFactor();
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
		setOnTouchListener(this);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_UP:
			restart = true;
			break;
		case MotionEvent.ACTION_DOWN:
			restart = true;
			// falls through: the down sets the start the moves are measured from
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
				break;
			}
			// Raw coordinates, because the view itself moves under the finger.
			if (restart) {
				startX = event.getRawX() - getTranslationX();
				startY = event.getRawY() - getTranslationY();
				restart = false;
			}
			setTranslationX(event.getRawX() - startX);
			setTranslationY(event.getRawY() - startY);
			break;
		default:
			break;
		}
		return true;
	}
}
