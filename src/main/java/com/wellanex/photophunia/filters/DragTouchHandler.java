/*
 * Lets a text view be dragged over a background bitmap. The touch listener hands each event to
 * onDrag unless the activity's filter mode is on. Touch down records the finger's raw screen
 * position and the view's top-left corner. Each move then offsets the view's margins by the
 * finger's travel, clamped to the bitmap's width and height.
 */
package com.wellanex.photophunia.filters;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellanex.photophunia.EffectsFilterActivity;

public final class DragTouchHandler {
	/**
	 * downX and downY hold raw screen coordinates from touch down, and startLeft and startTop hold
	 * the margins at that moment; topBound is set to 0 in the constructor and not changed
	 * afterwards.
	 */
	private int deltaX, deltaY, downX = 0, downY = 0, startLeft = 0,
			startTop = 0, topBound;
	private final Bitmap background;
	private final TextView view;

	public DragTouchHandler(TextView textView, Bitmap bitmapBackground) {
		this.view = textView;
		topBound = 0;
		background = bitmapBackground;
	}

	public final void attachDragListener() {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				// Returning false while filter mode is on leaves the touch unconsumed, so the text
				// cannot be moved.
				if (EffectsFilterActivity.filterMode) {
					return false;
				}
				onDrag(event, v);
				return true;
			}
		});
	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	@Override
	public final boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public final String toString() {
		return super.toString();
	}

	public final void onDrag(MotionEvent event, View v) {
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				v.getLayoutParams());

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The margins are pinned to the view's present position so that later moves are
			// measured from where the view really is.
			lParams.topMargin = view.getTop();
			lParams.leftMargin = view.getLeft();
			startLeft = lParams.leftMargin;
			startTop = lParams.topMargin;
			v.setLayoutParams(lParams);
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getRawX();
			int moveY = (int) event.getRawY();

			if (moveX > background.getWidth()) {
				moveX = background.getWidth();
			}

			// Example: a bitmap 600 wide, a view 100 wide, startLeft 450, down at raw x 200 and a
			// move to 300 give deltaX 100; leftMargin 550 passes 600 - 100, so it is clamped to
			// 500.
			deltaX = moveX - downX;
			deltaY = moveY - downY;
			lParams.leftMargin = startLeft + deltaX;
			if (lParams.leftMargin < 0) {
				lParams.leftMargin = 0;
			}

			if (lParams.leftMargin + view.getWidth() > background.getWidth()) {
				lParams.leftMargin = background.getWidth() - view.getWidth();
			}

			lParams.topMargin = startTop + deltaY;

			if (lParams.topMargin + view.getHeight() > background.getHeight()
					+ topBound) {
				lParams.topMargin = background.getHeight() + topBound
						- view.getHeight();
			}

			// This check runs last, so for a view taller than the bitmap the top bound wins and
			// the view overflows downward.
			if (lParams.topMargin < topBound) {
				lParams.topMargin = topBound;
			}

			v.setLayoutParams(lParams);

			break;
		default:
			break;
		}

	}

}
