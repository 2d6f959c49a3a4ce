package com.wellanex.photophunia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Main activity showing the photo main layout and the options menu.
 */
public class EffectsMainActivity extends Activity {

	/**
	 * Calls the superclass initializer and sets the layout.
	 * 
	 * @param savedInstanceState
	 *            See superclass documentation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Call super and then our initializer
		super.onCreate(savedInstanceState);

		// Set the layout
		setContentView(R.layout.effects_activity_photo_main);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @param view
	 *            Passed to superclass.
	 * @param params
	 *            Passed to superclass.
	 */
	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		// Like the other overrides in this class that only call super, this can be removed without
		// changing behavior.
		super.addContentView(view, params);
	}

	/**
	 * Get the currently focused view.
	 * 
	 * @return The focused view.
	 */
	@Override
	public View getCurrentFocus() {
		return super.getCurrentFocus();
	}

	/**
	 * Get the MenuInflator for this activity
	 * 
	 * @return The menu inflator.
	 */
	@Override
	public MenuInflater getMenuInflater() {
		return super.getMenuInflater();
	}

	/**
	 * Create and inflate the options menu.
	 * 
	 * @param menu
	 *            The menu to be built.
	 * @return True to display the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu from the XML layout file
		getMenuInflater().inflate(R.menu.main, menu);

		// Return true for success
		return true;
	}

	/**
	 * Determine which item was selected and process appropriately.
	 * 
	 * @param item
	 *            The item that was selected.
	 * @return True if the item was processed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Get the item selected
		int id = item.getItemId();

		// The settings item is consumed here.
		if (id == R.id.action_settings) {
			// The settings item is consumed with no other action, so the superclass never receives
			// it.
			return true;
		}

		// Relay any other selection to the superclass
		return super.onOptionsItemSelected(item);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#closeContextMenu()
	 */
	@Override
	public void closeContextMenu() {
		super.closeContextMenu();
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#finishFromChild(android.app.Activity)
	 */
	@Override
	public void finishFromChild(Activity child) {
		super.finishFromChild(child);
	}

	/**
	 * Create the specified view, if possible. Relays to the superclass. See
	 * superclass documentation.
	 * 
	 * @see android.app.Activity#onCreateView(java.lang.String,
	 *      android.content.Context, android.util.AttributeSet)
	 * @param name
	 *            The name of the view to be created.
	 * @param context
	 *            The context.
	 * @param attrs
	 *            A set of attributes.
	 * @return The view.
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#closeOptionsMenu()
	 */
	@Override
	public void closeOptionsMenu() {
		super.closeOptionsMenu();
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Delegation keeps default key handling, including Back finishing the activity.
		return super.dispatchKeyEvent(event);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#finishAffinity()
	 */
	@Override
	public void finishAffinity() {
		super.finishAffinity();
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#getTaskId()
	 */
	@Override
	public int getTaskId() {
		return super.getTaskId();
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#navigateUpToFromChild(android.app.Activity,
	 *      android.content.Intent)
	 */
	@Override
	public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
		return super.navigateUpToFromChild(child, upIntent);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#dispatchKeyShortcutEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return super.dispatchKeyShortcutEvent(event);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#getPreferences(int)
	 */
	@Override
	public SharedPreferences getPreferences(int mode) {
		// Returns preferences private to this activity, named after its class.
		return super.getPreferences(mode);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#isTaskRoot()
	 */
	@Override
	public boolean isTaskRoot() {
		return super.isTaskRoot();
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu,
	 *      android.view.View, android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#onPanelClosed(int, android.view.Menu)
	 */
	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		super.onPanelClosed(featureId, menu);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#onCreateDescription()
	 */
	@Override
	public CharSequence onCreateDescription() {
		return super.onCreateDescription();
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#onKeyMultiple(int, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Activity#onWindowStartingActionMode(android.view.ActionMode.Callback)
	 */
	@Override
	public ActionMode onWindowStartingActionMode(
			ActionMode.Callback callback) {
		// Returning the superclass result keeps the default action mode handling.
		return super.onWindowStartingActionMode(callback);
	}
}
