/*
 * Stand-in for appcompat-v7's ActionBarActivity (no served appcompat has the members the app
 * calls). It hands on to support-v4's FragmentActivity and the platform action bar.
 */
package android.support.v7.app;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

public class ActionBarActivity extends FragmentActivity {

	/** The window's platform action bar, wrapped; null when the theme has none. */
	public ActionBar getSupportActionBar() {
		return getActionBar() == null ? null : new ActionBar(getActionBar());
	}

	public boolean supportShouldUpRecreateTask(Intent targetIntent) {
		return NavUtils.shouldUpRecreateTask(this, targetIntent);
	}

	public Intent getSupportParentActivityIntent() {
		return NavUtils.getParentActivityIntent(this);
	}

	/** Builds the up-navigation task stack from the manifest's parent activities. */
	public void a(TaskStackBuilder builder) {
		builder.addParentStack(this);
	}
}
