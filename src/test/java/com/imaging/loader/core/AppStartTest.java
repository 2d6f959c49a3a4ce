/*
 * Checks the app's start under Robolectric. The Application object has to be EffectsMyApplication,
 * and by the time the test body runs, the ImageLoader singleton already holds a configuration with
 * the default thread pool size and the app's cache dir. The package's launch intent then has to
 * resolve to EffectsLaunchActivity, which must come through a full create-start-resume without
 * finishing.
 */
package com.imaging.loader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wellanex.photophunia.EffectsLaunchActivity;
import com.wellanex.photophunia.EffectsMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the host boots EffectsMyApplication, which sets up the loader, then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void bootsApplicationWithLoaderThenLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(EffectsMyApplication.class, app.getClass());
		// The configuration field is read directly, which works because the test sits in the
		// loader's own package.
		ImageLoaderConfiguration config = ImageLoader.getInstance().configuration;
		assertEquals(ImageLoaderConfiguration.Builder.DEFAULT_THREAD_POOL_SIZE, config.threadPoolSize);
		assertEquals(app.getCacheDir(), config.cacheDir);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(EffectsLaunchActivity.class.getName(), launch.getComponent().getClassName());
		Activity launcher = Robolectric.buildActivity(EffectsLaunchActivity.class, launch).setup().get();
		// Not finishing means the launcher stays open even though it may start another screen on
		// first run.
		assertFalse(launcher.isFinishing());
	}
}
