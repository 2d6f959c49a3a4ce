/*
 * Robolectric tests that drive the app's screens through touch events, clicks and menu items, then
 * check the pager scroll, whether the activity is finishing, a stored preference and bundled
 * textures. The swipe helper sends a four-event gesture through the activity's dispatchTouchEvent.
 * Pager tests compare scrollX with the display width to tell which page is showing. Each test
 * builds fresh activities with setup() before acting on them.
 */
package com.wellanex.photophunia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * A finger moving across the screen from fromX to toX, at height 100. The clock stands still,
	 * so each snap scroll lands at once.
	 */
	private static void swipe(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// The down and the first move both sit at fromX, and only the second move reaches toX, so
		// the whole travel from fromX to toX falls in one move step.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] xs = { fromX, fromX, toX, toX };
		for (int i = 0; i < actions.length; i++) {
			// All four events share downTime t and are stamped 10 ms apart, at y 100 with meta
			// state 0.
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], xs[i], 100, 0));
		}
	}

	@Test
	public void walkthroughPagesOnLongSwipesAndClosesOnItsLastPage() {
		EffectsWalkThroughActivity activity = Robolectric.buildActivity(EffectsWalkThroughActivity.class).setup().get();
		ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layer)).getChildAt(0);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();

		swipe(activity, 250, 50);
		// Swiping from 250 to 50 travels 200 px left, past a tenth of the page, so the pager
		// advances one page and scrollX becomes one display width.
		assertEquals(width, pager.getScrollX());
		// A tap is no swipe, wherever the last swipe started.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 100, 0));
		assertEquals(width, pager.getScrollX());
		// Under a tenth of a page: back to the same page.
		swipe(activity, 250, 250 - width / 10 + 1);
		assertEquals(width, pager.getScrollX());
		swipe(activity, 50, 250);
		assertEquals(0, pager.getScrollX());
		// No page before the first one.
		swipe(activity, 50, 250);
		assertEquals(0, pager.getScrollX());
		swipe(activity, 250, 50);
		swipe(activity, 250, 50);
		// Two more long swipes from page 0 reach page 2, which is two widths along.
		assertEquals(2 * width, pager.getScrollX());
		assertFalse(activity.isFinishing());
		swipe(activity, 250, 50);
		// A forward swipe on page 2 finishes the activity instead of scrolling further.
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(EffectsWalkThroughActivity.class).setup().get();
		// Child 1 of the layer sits beside the pager; performClick returns true only when a click
		// listener ran.
		assertTrue(((ViewGroup) activity.findViewById(R.id.layer)).getChildAt(1).performClick());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpScreenRecordsIconAndClosesOnCloseImageOrLastPage() {
		// Apps that target Android 7 and later may not open world-writable preferences.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		EffectsHelpScreenActivity activity = Robolectric.buildActivity(EffectsHelpScreenActivity.class).setup().get();
		// The icon flag is read back from the "camera" preferences file after setup.
		assertTrue(activity.getSharedPreferences("camera", 0).getBoolean("icon_created", false));
		ViewGroup layer = (ViewGroup) activity.findViewById(R.id.layer);
		assertTrue(layer.getChildAt(1).performClick());
		assertTrue(activity.isFinishing());

		// Two pages: a short swipe stays on the first, a long one reaches the last and closes it.
		activity = Robolectric.buildActivity(EffectsHelpScreenActivity.class).setup().get();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The travel is one pixel short of a tenth of the width: with width 320, the swipe goes
		// from 250 to 219, which is 31 px.
		swipe(activity, 250, 250 - width / 10 + 1);
		assertFalse(activity.isFinishing());
		swipe(activity, 250, 50);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainShowsItsMenuAndConsumesSettings() {
		EffectsMainActivity activity = Robolectric.buildActivity(EffectsMainActivity.class).setup().get();
		// Main-looper tasks posted for up to one second run before the menu is searched.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, "Settings", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the window carries the text "Settings".
		assertEquals(1, found.size());
		assertTrue(found.get(0).isShown());
		assertTrue(found.get(0).performClick());
		// The same entry also answers as a menu item, and the activity stays open.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void filterViewOpensAnEmptyWindow() {
		Activity activity = Robolectric.buildActivity(EffectsFilterViewActivity.class).setup().get();
		assertFalse(activity.isFinishing());
		// The content frame holds no child views.
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void selritorTexturesLoadByTheirFixedIds() throws IllegalAccessException {
		// Reflection lists every drawable id in that R class, and only the fields named with the
		// "_tex" prefix are decoded.
		Field[] fields = com.selritor.R.drawable.class.getFields();
		int textures = 0;
		for (Field f : fields) {
			if (f.getName().startsWith("_tex")) {
				Bitmap b = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), f.getInt(null));
				// The field name serves as the assertion message, so a failure names the texture.
				assertEquals(f.getName(), 96, b.getWidth());
				textures++;
			}
		}
		assertEquals(23, textures);
	}
}
