/*
 * Stand-in for appcompat-v7's ActionBar: hands each call on to the platform action bar of the
 * activity's window. The one-letter names are the ones the app calls.
 */
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionBar {
	public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
	public static final int DISPLAY_SHOW_TITLE = android.app.ActionBar.DISPLAY_SHOW_TITLE;
	public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public static class LayoutParams extends android.app.ActionBar.LayoutParams {
		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}
	}

	public void setDisplayOptions(int options, int mask) {
		bar.setDisplayOptions(options, mask);
	}

	public void setCustomView(View view, LayoutParams params) {
		bar.setCustomView(view, params);
	}

	public Context getThemedContext() {
		return bar.getThemedContext();
	}

	/** Background. */
	public void a(Drawable background) {
		bar.setBackgroundDrawable(background);
	}

	/** Title. */
	public void a(CharSequence title) {
		bar.setTitle(title);
	}

	/** Home as up. */
	public void a(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	/** Whether the title shows. */
	public void b(boolean showTitle) {
		bar.setDisplayShowTitleEnabled(showTitle);
	}
}
