/*
 * Follows the app's screens outside the editor. A photo picked in the launcher reaches the frame
 * screen as intent data, is fitted into a square frame, is dragged, and is saved as a snapshot for
 * the editor. Other tests check ZoomImageView's fit and pinch zoom, the final screen and photo
 * viewer, the alarm notification, the three-page how-it-works pager, and the Up button on the
 * action-bar screens. Pictures are written to the cache dir, and touch events are built by hand
 * with a time that grows 20 ms per event.
 */
package com.wellanex.photophunia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellanex.photophunia.filter.FilterPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchFlowTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private long time;

	/** Writes a picture to the cache dir: left half red, right half blue. */
	private File writePicture(String name, int w, int h, Bitmap.CompressFormat format) throws IOException {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.BLUE);
		c.clipRect(0, 0, w / 2, h);
		// The clip limits the second fill to the left half, so the right half stays blue.
		c.drawColor(Color.RED);
		File f = new File(app.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(format, 100, out);
		}
		return f;
	}

	/** Sends one touch event with a pointer at each (x, y) pair. */
	private void touch(View view, int action, float... xy) {
		// Coordinates come in x, y pairs, so six values make three pointers.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, action, n, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	private static float[] values(ImageView view) {
		float[] v = new float[9];
		view.getImageMatrix().getValues(v);
		return v;
	}

	private static String started(Activity activity) {
		// Reading the next started activity also consumes it.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void pickedPhotoGoesFromLauncherThroughFrameToEditor() throws Exception {
		EffectsLaunchActivity launch = Robolectric.setupActivity(EffectsLaunchActivity.class);
		int width = app.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, ((EffectsMyApplication) launch.getApplication()).getScreenWidth());
		// The walkthrough opens only on first run, as the end of the next test confirms.
		assertEquals(EffectsWalkThroughActivity.class.getName(), started(launch));

		ShadowActivity shadow = shadowOf(launch);
		launch.findViewById(R.id.pick_photo).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// A cancelled pick starts nothing; a picked photo goes to the frame screen as data.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		Uri photo = Uri.fromFile(writePicture("photo.png", 400, 200, Bitmap.CompressFormat.PNG));
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Intent resizeIntent = shadow.getNextStartedActivity();
		assertEquals(EffectsResizeActivity.class.getName(), resizeIntent.getComponent().getClassName());
		assertEquals(photo, resizeIntent.getData());

		// The frame is square, the display width less 10dp; the photo is fitted and centred.
		EffectsResizeActivity resize = Robolectric.buildActivity(EffectsResizeActivity.class, resizeIntent)
				.setup().get();
		ZoomImageView zoom = resize.zoomView;
		assertEquals(400, zoom.bitmap.getWidth());
		int side = width - (int) (10 * app.getResources().getDisplayMetrics().density);
		assertEquals(side, zoom.getWidth());
		assertEquals(side / 400f, values(zoom)[Matrix.MSCALE_X], 1e-4f);
		// The 400 x 200 photo is fitted to the frame's width, so its height is side / 2. Centring
		// leaves (side - side / 2) / 2 = side / 4 above it. For example, a side of 310 gives a
		// scale of 0.775 and an offset of 77.5.
		assertEquals(side / 4f, values(zoom)[Matrix.MTRANS_Y], 1e-3f);

		// Drag 30 px right, then Save snapshots the frame as the user left it.
		touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
		touch(zoom, MotionEvent.ACTION_MOVE, 130, 100);
		touch(zoom, MotionEvent.ACTION_UP, 130, 100);
		shadowOf(resize).clickMenuItem(R.id.action_save);
		Bitmap shot = EffectsResizeActivity.savedBitmap;
		View frame = resize.findViewById(R.id.resize_View);
		int x = frame.getLeft(), y = frame.getTop() + side / 2;
		// Pixel positions are counted from the frame's left and top. After a 30 px drag the photo
		// starts at x + 30, so x + 15 is empty black, x + 45 is the red half, and the right edge
		// is blue.
		assertEquals(Color.BLACK, shot.getPixel(x + 15, y));
		assertEquals(Color.RED, shot.getPixel(x + 45, y));
		assertEquals(Color.BLUE, shot.getPixel(x + side - 15, y));
		// Side / 8 lies above the photo's top at side / 4, so it is black.
		assertEquals(Color.BLACK, shot.getPixel(x + side / 2, frame.getTop() + side / 8));
		assertEquals(EffectsFilterActivity.class.getName(), started(resize));
		assertTrue(resize.isFinishing());

		// The first-run preference is kept: a second launch shows no walkthrough.
		assertNull(shadowOf(Robolectric.setupActivity(EffectsLaunchActivity.class)).getNextStartedActivity());
	}

	@Test
	public void zoomViewFitsWhenSizedAndPinchZooms() {
		ZoomImageView zoom = new ZoomImageView(app);
		zoom.bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		zoom.applyBitmap();
		FrameLayout frame = new FrameLayout(app);
		frame.addView(zoom);
		frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		frame.layout(0, 0, 400, 400);
		// A 100 x 50 bitmap in a 400 x 400 view scales by 4 to 400 x 200, which leaves (400 - 200)
		// / 2 = 100 above it.
		assertEquals(4f, values(zoom)[Matrix.MSCALE_X], 1e-4f);
		assertEquals(100f, values(zoom)[Matrix.MTRANS_Y], 1e-3f);

		// Spreading two fingers from 260 px to 312 px apart zooms by 1.2 about their centre.
		int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		touch(zoom, MotionEvent.ACTION_DOWN, 100, 200);
		touch(zoom, secondDown, 100, 200, 300, 200);
		touch(zoom, MotionEvent.ACTION_MOVE, 70, 200, 330, 200);
		touch(zoom, MotionEvent.ACTION_MOVE, 44, 200, 356, 200);
		assertEquals(4.8f, values(zoom)[Matrix.MSCALE_X], 1e-3f);
		// With the focus at 200, the new x offset is 200 - (200 - 0) * 1.2 = -40, and the scale is
		// 4 * 1.2 = 4.8.
		assertEquals(200 - 200 * 1.2f, values(zoom)[Matrix.MTRANS_X], 1e-2f);
	}

	@Test
	public void finalScreenShowsSavedFileAndOpensPhotoView() throws Exception {
		File saved = writePicture("FM1.jpg", 64, 48, Bitmap.CompressFormat.JPEG);
		EffectsFinalActivity.savedFile = saved;
		EffectsFinalActivity done = Robolectric.setupActivity(EffectsFinalActivity.class);
		ImageView pic = done.findViewById(R.id.gallery_pic);
		assertEquals(64, ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());

		pic.performClick();
		Intent view = shadowOf(done).getNextStartedActivity();
		assertEquals(EffectsPhotoViewActivity.class.getName(), view.getComponent().getClassName());
		// The file path travels to the photo viewer as the imgview extra.
		assertEquals(saved.getAbsolutePath(), view.getStringExtra("imgview"));
		EffectsPhotoViewActivity photo = Robolectric.buildActivity(EffectsPhotoViewActivity.class, view).setup().get();
		ImageView full = photo.findViewById(R.id.gallery_pic);
		assertEquals(48, ((BitmapDrawable) full.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void alarmPostsNotificationThatOpensLauncher() {
		ValentineAlarmReceiver receiver = new ValentineAlarmReceiver();
		// The empty intent is enough for the receiver to post notification id 0.
		receiver.onReceive(app, new Intent());
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// The text is one of the receiver's messages, so any of them passes.
		assertTrue(Arrays.asList(receiver.messages).contains(text));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(EffectsLaunchActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void pagerShowsThreeHowItWorksPages() {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		ViewPager pager = new ViewPager(activity);
		// The fragment pager needs its container to have an id.
		pager.setId(View.generateViewId());
		// An offscreen limit of 2 makes all three pages exist at once as children.
		pager.setOffscreenPageLimit(2);
		activity.setContentView(pager);
		pager.setAdapter(new FilterPagerAdapter(activity.getSupportFragmentManager()));
		shadowOf(Looper.getMainLooper()).idle();

		int[] pages = { R.drawable.walkthrough_1, R.drawable.walkthrough_2, R.drawable.walkthrough_3 };
		assertEquals(3, pager.getChildCount());
		for (int i = 0; i < 3; i++) {
			Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(i)).getDrawable()).getBitmap();
			assertTrue(shown.sameAs(BitmapFactory.decodeResource(app.getResources(), pages[i])));
		}
	}

	@Test
	public void actionBarScreensShowTitleAndUpAndCloseOnHome() {
		EffectsResizeActivity.savedBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		for (ActionBarActivity screen : new ActionBarActivity[] { Robolectric.setupActivity(EffectsResizeActivity.class),
				Robolectric.setupActivity(EffectsFilterActivity.class) }) {
			ActionBar bar = screen.getSupportActionBar();
			assertEquals(app.getString(R.string.app_name), bar.getTitle());
			int shown = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
			// Only the up and title bits are checked, and other display options are ignored.
			assertEquals(shown, bar.getDisplayOptions() & shown);
			// Home returns true when it is handled, and the screen then finishes.
			assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
			assertTrue(screen.isFinishing());
		}
	}
}
