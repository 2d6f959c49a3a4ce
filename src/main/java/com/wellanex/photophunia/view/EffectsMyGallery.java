/*
 * A Gallery that passes every call straight to the platform Gallery, except a single tap. On a
 * single tap, Gallery handles the tap first and then gets onDown with the same event. The tap's
 * own result is what the method returns.
 */
package com.wellanex.photophunia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

/**
 * Gallery is deprecated on the platform, so the warning is silenced for the whole class.
 */
@SuppressWarnings("deprecation")
public class EffectsMyGallery extends Gallery {

	/**
	 * This constructor is the one used when the view is inflated from layout attributes.
	 */
	public EffectsMyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return super.computeHorizontalScrollRange();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/**
	 * This constructor is for creating the view in code, with default attributes.
	 */
	public EffectsMyGallery(Context context) {
		super(context);
	}

	@Override
	public void dispatchSetSelected(boolean selected) {
		super.dispatchSetSelected(selected);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		boolean handled = super.onSingleTapUp(event);
		// This runs Gallery's touch-down handling again after the tap. Its return value is dropped
		// so the result reflects only the tap.
		onDown(event);
		return handled;
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return super.generateLayoutParams(attrs);
	}

	@Override
	public boolean showContextMenu() {
		return super.showContextMenu();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onShowPress(MotionEvent event) {
		super.onShowPress(event);
	}

	@Override
	public void onLongPress(MotionEvent event) {
		super.onLongPress(event);
	}

	@Override
	public void setAnimationDuration(int animationDurationMillis) {
		super.setAnimationDuration(animationDurationMillis);
	}

	@Override
	public void setSpacing(int spacing) {
		super.setSpacing(spacing);
	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		super.setUnselectedAlpha(unselectedAlpha);
	}
}
