/*
 * Drives the editor screen end to end on a 200 x 100 gradient photo handed over through
 * EffectsResizeActivity.savedBitmap. Gallery taps check that bokeh filters are screen-blended over
 * whatever picture is currently shown and that effects run on that picture. The shape tab covers
 * adding shapes, sizing them with the seek bar, dragging and pinching them, and the two undo
 * buttons. The text tab covers dragging, fonts, size and colour. Saving through Done covers the
 * numbered file and the storage checks. Shared state runs through the activity's package-visible
 * fields and static sizes, and every action is followed by idle so queued work and layout finish
 * before the asserts.
 */
package com.wellanex.photophunia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selritor.core.EffectType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	private EffectsFilterActivity editor;
	/**
	 * Event time only grows, 20 ms per event, so successive touches read as one ordered gesture.
	 */
	private long time;

	@Before
	public void openEditorOnAGradientPhoto() {
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				// Red rises with x (0..199) and green with y (0..198), while blue stays at 120.
				photo.setPixel(x, y, Color.rgb(x, 2 * y, 120));
			}
		}
		// The editor picks up its photo from this static field when it is created, so it has to be
		// set before buildActivity.
		EffectsResizeActivity.savedBitmap = photo;
		// The effect task then runs at once, its result coming with the next idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		editor = Robolectric.buildActivity(EffectsFilterActivity.class).setup().get();
		idle();
	}

	/** Runs what is queued, with time for a layout pass. */
	private static void idle() {
		// Advancing the clock by 100 ms also runs delayed posts, not only those due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private void click(int id) {
		editor.findViewById(id).performClick();
		idle();
	}

	private void tap(int galleryId, int pos) {
		AdapterView<?> gallery = editor.findViewById(galleryId);
		// The cell view is built from the adapter because performItemClick needs one. The position
		// doubles as the id.
		gallery.performItemClick(gallery.getAdapter().getView(pos, null, gallery), pos, pos);
		idle();
	}

	private Bitmap shown() {
		return ((BitmapDrawable) editor.userImage.getDrawable()).getBitmap();
	}

	private Bitmap thumbnail(int drawable) {
		Bitmap thumb = BitmapFactory.decodeResource(editor.getResources(), drawable);
		// The overlay is scaled to the editor's static image size so it lines up pixel for pixel
		// with the shown picture.
		return Bitmap.createScaledBitmap(thumb, EffectsFilterActivity.imageWidth, EffectsFilterActivity.imageHeight, true);
	}

	/** Each channel must be SCREEN of base and overlay: b + o - b*o/255. */
	private static void assertScreen(Bitmap base, Bitmap overlay, Bitmap result) {
		// Every 23rd column and 17th row is sampled, which keeps the loop short. The shifts 0, 8
		// and 16 cover blue, green and red, and alpha is not checked. With b = 200 and o = 100 the
		// expected value is 200 + 100 - 78.4 = 221.6, and a difference of 2 is allowed for
		// rounding.
		for (int x = 0; x < base.getWidth(); x += 23) {
			for (int y = 0; y < base.getHeight(); y += 17) {
				int b = base.getPixel(x, y), o = overlay.getPixel(x, y), r = result.getPixel(x, y);
				for (int shift = 0; shift < 24; shift += 8) {
					int cb = (b >> shift) & 255, co = (o >> shift) & 255;
					assertEquals(cb + co - cb * co / 255f, (r >> shift) & 255, 2);
				}
			}
		}
	}

	/** A touch with one pointer per x, all at height y, 20 ms after the last one. */
	private MotionEvent touch(int action, float y, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = y;
		}
		time += 20;
		// One pointer per x value is passed, so xs.length sets the pointer count.
		return MotionEvent.obtain(0, time, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	public void bokehFiltersScreenOverTheBaseAndEffectsRunOnTheShownPicture() {
		Bitmap photo = editor.sourceBitmap;
		assertEquals(EffectsFilterActivity.displayWidth, photo.getWidth());
		// The source is scaled to the display width and keeps the photo's 2:1 shape.
		assertEquals(photo.getWidth() / 2, photo.getHeight());

		tap(R.id.bokeh_filter_gallery, 3);
		assertScreen(photo, thumbnail(R.drawable.zetta_bokehfilter3), shown());
		Bitmap blended = shown();
		assertFalse(photo.sameAs(blended));
		tap(R.id.bokeh_filter_gallery, 0);
		// Position 0 gives back the same source object, not a copy of it.
		assertSame(photo, shown());

		// The effect takes the blended picture as its base.
		tap(R.id.filter_gallary, 2);
		Bitmap effect = shown();
		// Applying DISCO directly to the blended picture must match what the editor shows.
		assertTrue(EffectType.DISCO.apply(blended).sameAs(effect));
		assertFalse(blended.sameAs(effect));

		// Now the bokeh filter goes over the effect, and position 0 brings the effect back.
		tap(R.id.bokeh_filter_gallery, 20);
		assertScreen(effect, thumbnail(R.drawable.zetta_bokehfilter20), shown());
		tap(R.id.bokeh_filter_gallery, 0);
		assertSame(effect, shown());
	}

	@Test
	public void shapesAreSizedBySeekBarMovedByFingersAndTakenBackByBothUndos() {
		click(R.id.undo_bokeh_shape);
		// With no shape added yet, the shape undo only shows a toast.
		assertEquals("Apply bokeh first", ShadowToast.getTextOfLatestToast());

		// The help screen comes with the first shape tab only.
		click(R.id.bokeh_shape);
		// getNextStartedActivity consumes the intent, so the null below shows that the two later
		// tab clicks started nothing.
		assertEquals(EffectsHelpScreenActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		click(R.id.bokeh_shape);
		click(R.id.bokeh_shape);
		assertNull(shadowOf(editor).getNextStartedActivity());

		RelativeLayout photo = editor.imageRelative;
		SeekBar sizeBar = editor.findViewById(R.id.bokeh_size_seekbar);
		sizeBar.setProgress(60);
		tap(R.id.bokeh_shape_gallery, 0);
		// Index 2 because the photo layout already holds two children before any shape is added.
		View first = photo.getChildAt(2);
		assertEquals(60, first.getLayoutParams().width);
		sizeBar.setProgress(7);
		// Shapes are sized at the moment they are added, so the first shape keeps 60 while this
		// one takes the size from progress 7.
		tap(R.id.bokeh_shape_gallery, 4);
		assertEquals(4, photo.getChildCount());
		com.lordavik.gestures.GestureImageView shape = editor.currentBokehView;
		assertSame(photo.getChildAt(3), shape);
		assertEquals(15, shape.getLayoutParams().width);
		assertEquals(15, ((BitmapDrawable) shape.getDrawable()).getBitmap().getHeight());

		// One finger drags the shape, two fingers scale it without moving it.
		shape.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
		shape.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 140));
		// One finger moved from (100, 50) to (140, 80), so the shape moves by 40 and 30.
		assertEquals(40, shape.getTranslationX(), 0);
		assertEquals(30, shape.getTranslationY(), 0);
		shape.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 140, 340));
		shape.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 140, 440));
		shape.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 140, 590));
		assertEquals(1.5f, shape.getScaleX(), 0.01f);
		// Spreading the second finger changes only the scale, so the translation stays 40.
		assertEquals(40, shape.getTranslationX(), 0);

		click(R.id.undo_bokeh_filter);
		assertEquals(3, photo.getChildCount());
		// The filter undo takes off the newest shape, which is child 3, and leaves the first one
		// in place.
		assertSame(first, photo.getChildAt(2));

		// undo_bokeh_shape queues the undo and resets the size; the next shape tap carries it out.
		click(R.id.undo_bokeh_shape);
		tap(R.id.bokeh_shape_gallery, 5);
		// The queued undo was used up by the tap. It removed the first shape, and the new shape
		// takes the reset size of 90.
		assertFalse(editor.bokehUndoPending);
		assertEquals(3, photo.getChildCount());
		assertEquals(-1, photo.indexOfChild(first));
		assertEquals(90, photo.getChildAt(2).getLayoutParams().width);

		click(R.id.undo_bokeh_filter);
		assertEquals(2, photo.getChildCount());
		click(R.id.undo_bokeh_filter);
		// With only the two base children left, one more undo only shows a toast.
		assertEquals("No more undo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void textTabEntersDragsAndStylesTheText() {
		click(R.id.text);
		ViewGroup textLayout = editor.findViewById(R.id.text_layout);
		assertEquals(View.VISIBLE, textLayout.getVisibility());
		((EditText) editor.findViewById(R.id.edit_text)).setText("Hello");
		// Child 1 of the text layout is the control that applies the typed text.
		textLayout.getChildAt(1).performClick();
		idle();
		TextView text = editor.findViewById(R.id.text_view);
		assertEquals("Hello", text.getText().toString());
		assertEquals(View.GONE, textLayout.getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.user_layout).getVisibility());

		// Dragging moves the text's margins, kept inside the photo.
		text.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		// The finger moves from (10, 10) to (40, 30), and the margins land at 30 and 20.
		text.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
		assertEquals(30, params.leftMargin);
		assertEquals(20, params.topMargin);
		// A far move clamps the margins so the text's right and bottom edges sit on the image
		// edges.
		text.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5000, 5000));
		params = (RelativeLayout.LayoutParams) text.getLayoutParams();
		assertEquals(EffectsFilterActivity.imageWidth - text.getWidth(), params.leftMargin);
		assertEquals(EffectsFilterActivity.imageHeight - text.getHeight(), params.topMargin);
		// While a filter tab is open the text stays put.
		click(R.id.filter);
		text.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
		// The same params object shows that the move left the layout untouched.
		assertSame(params, text.getLayoutParams());

		// Every listed font loads, in the list and on the text.
		click(R.id.font);
		Dialog fonts = ShadowDialog.getLatestDialog();
		ListView list = fonts.findViewById(R.id.id_list_view);
		assertEquals(22, list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Typeface before = text.getTypeface();
			TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.fontTextType);
			assertNotSame(Typeface.DEFAULT, row.getTypeface());
			list.performItemClick(null, i, i);
			// Each font differs from the one before it, so every click changes the typeface.
			assertNotSame(before, text.getTypeface());
		}
		// After the picks the font dialog is no longer showing.
		assertFalse(fonts.isShowing());

		// The size bar runs 20..55 and starts at the current size.
		click(R.id.size);
		SeekBar sizeBar = (SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// Progress 10 means the current size is 30 sp, because the bar is offset by 20.
		assertEquals(10, sizeBar.getProgress());
		sizeBar.setProgress(25);
		// Progress 25 gives 45 sp, and getTextSize returns pixels, so 45 is scaled by the density.
		assertEquals(45 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);

		// The colour picker's Cancel leaves the colour, its OK sets the picked one.
		click(R.id.color);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancel leaves the starting white.
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		click(R.id.color);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// OK applies the picker's colour, opaque red here.
		assertEquals(0xFFFF0000, text.getCurrentTextColor());
	}

	@Test
	public void doneSavesTheNextNumberedPictureOnlyOnMountedStorage() throws IOException {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(editor);
		// fno holds the next file number, so the save should write FM4.jpg.
		prefs.edit().putInt("fno", 4).commit();
		File folder = new File(Environment.getExternalStorageDirectory(), "Filter Mania");

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		shadowOf(editor).clickMenuItem(R.id.action_done);
		assertEquals("You Dont have SD card!!", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		assertFalse(folder.exists());
		// With no storage, nothing is written, the editor stays open and the counter stays at 4.
		assertEquals(4, prefs.getInt("fno", 0));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A fresh editor is built after the storage state changes.
		editor = Robolectric.buildActivity(EffectsFilterActivity.class).setup().get();
		idle();
		shadowOf(editor).clickMenuItem(R.id.action_done);
		File saved = new File(folder, "FM4.jpg");
		assertEquals(saved.getAbsolutePath(), EffectsFinalActivity.savedFile.getAbsolutePath());
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The saved JPEG has the photo layout's size, so the whole layout, shapes and text
		// included, is captured.
		assertEquals(editor.imageRelative.getWidth(), picture.getWidth());
		assertEquals(editor.imageRelative.getHeight(), picture.getHeight());
		assertEquals(5, prefs.getInt("fno", 0));
		assertEquals(EffectsFinalActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());

		// A folder in the way of FM5.jpg: the editor stays open with its picture.
		assertTrue(new File(folder, "FM5.jpg").mkdir());
		editor = Robolectric.buildActivity(EffectsFilterActivity.class).setup().get();
		idle();
		shadowOf(editor).clickMenuItem(R.id.action_done);
		assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		// The failed save keeps the editor open and starts no other screen.
		assertFalse(editor.isFinishing());
	}
}
