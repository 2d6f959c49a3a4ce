package com.wellanex.photophunia.view;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/** PagedScrollView snaps its horizontal scrolling to pages of a fixed width.
 * The user can swipe to the left and right to navigate between the pages.
 */
public final class PagedScrollView extends HorizontalScrollView implements GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * currentPage stays within 0..pageCount-1, and scrollTarget is always pageWidth * currentPage.
	 * With pageCount 0, currentPage stays 0.
	 */
	private int scrollTarget = 0, pageCount = 0, currentPage = 0;
	private float startX = 0, lastX;
	/**
	 * startX is taken from the first ACTION_MOVE, not from ACTION_DOWN, and startPending is set
	 * back on ACTION_UP and ACTION_CANCEL.
	 */
	private boolean startPending = true;
	private int pageWidth = 0;
	private GestureDetector gestureDetector;
	/**
	 * While true, onFling changes no page and scrolls nothing.
	 */
	private boolean flingBlocked = true;
	private OnLastPageListener pageListener = null;
	/** Gets called when a swipe ends on the last page. Triggered on ACTION_UP. */
	public interface OnLastPageListener {
		public void onLastPage();
	}

	/**
	 * Fills its parent. Only reachable through the public constructor, which also sets up the
	 * gesture handling.
	 */
	private PagedScrollView(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public final void setOnLastPageListener(OnLastPageListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * @param pageCount number of pages
	 * @param pageWidth number of pixels for each page
	 */
	public PagedScrollView(Context context, int pageCount, int pageWidth) {
		this(context);
		this.pageCount = pageCount;
		this.pageWidth = pageWidth;
		gestureDetector = new GestureDetector(this);
		// Touches reach onTouch first. Returning true there keeps HorizontalScrollView's own
		// onTouchEvent from seeing the event.
		setOnTouchListener(this);
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public final void addView(View child) {
		super.addView(child);
	}

	@Override
	public final void addView(View child, int index) {
		super.addView(child, index);
	}

	public final void setFillViewport(boolean fillViewport) {
		super.setFillViewport(fillViewport);
	}

	public final boolean isFillViewport() {
		return super.isFillViewport();
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		boolean result;

		if(gestureDetector.onTouchEvent(motionEvent))
			result = true;
		else {
			result = gestureDetector.onTouchEvent(motionEvent);

			// Raw screen coordinates, so the view's own scroll offset does not shift startX or
			// lastX.
			int x = (int) motionEvent.getRawX();
			int threshold;
			switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_UP:
					// A release with no move before it starts where it ends.
					if (startPending) startX = x;
					startPending = true;
					lastX = x;
					// A swipe must cover a tenth of a page to turn it. For example, with pageWidth
					// 720 the threshold is 72 px. A shorter swipe snaps back to the current page.
					threshold = pageWidth / 10;
					if (startX - lastX > threshold) {
						if (currentPage < pageCount-1) ++currentPage;
					} else if (lastX - startX > threshold) {
						if (currentPage > 0) --currentPage;
					}
					System.out.println("horizontal : " + currentPage);
					// For example, page 2 at pageWidth 720 scrolls to x 1440.
					scrollTarget = pageWidth * currentPage;
					smoothScrollTo(scrollTarget, 0);
					// Fires on every release that ends on the last page, including when the page
					// did not change.
					if (currentPage == pageCount - 1 && pageListener != null) pageListener.onLastPage();
					// Consuming ACTION_UP stops HorizontalScrollView from starting its own fling,
					// so the snap scroll is the only motion. ACTION_MOVE is not consumed, so
					// dragging still scrolls freely.
					result = true;
					break;
				case MotionEvent.ACTION_CANCEL:
					startPending = true;
					break;
				case MotionEvent.ACTION_MOVE:
					if (startPending) {
						startX = x;
						startPending = false;
					}
					break;
				default:
					break;
			}
		}
		return result;
	}

	@Override
	public final boolean isSmoothScrollingEnabled() {
		return super.isSmoothScrollingEnabled();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public final void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	/** Moves one page to the left or right on a long, fast fling.
	 * @param event1 starting event
	 * @param event2 ending event
	 * @param xVel current velocity of the fling in pixels per second along the x axis
	 * @param yVel current velocity of the fling in pixels per second along the y axis
	 * @return true if the event is consumed, else false
	 */
	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2, float xVel, float yVel) {
		boolean result = false;
		if (!flingBlocked && event1 != null && event2 != null) {
			float initialX = event1.getX();
			float clickedX = event2.getX();
			float xThreshold = 480; // the minimum horizontal distance of a fling
			// A page turns only if the fling covers more than 480 px and moves faster than 200
			// px/s horizontally.
			if (initialX - clickedX > xThreshold && Math.abs(xVel) > 200) {
				if (currentPage < pageCount-1) ++currentPage;
				result = true;
			} else if (clickedX - initialX > xThreshold && Math.abs(xVel) > 200) {
				if (currentPage > 0) --currentPage;
				result = true;
			}
			scrollTarget = pageWidth*currentPage;
			smoothScrollTo(0, scrollTarget);
		}
		return result;
	}

	@Override
	public final boolean executeKeyEvent(KeyEvent event) {
		return super.executeKeyEvent(event);
	}

	@Override
	public final boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}

	@Override
	public final void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
	}

	@Override
	public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public final void requestLayout() {
		super.requestLayout();
	}

	@Override
	public final void setOverScrollMode(int mode) {
		super.setOverScrollMode(mode);
	}

	public final boolean performAccessibilityAction(int action, Bundle arguments) {
		return super.performAccessibilityAction(action, arguments);
	}
}
