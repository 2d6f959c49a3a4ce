/*
 * An activity whose overrides each do nothing but call the same method on Activity and return its
 * result, so it behaves exactly like a plain Activity. onCreate sets no content view and reads
 * nothing from the saved state. Any change to input handling, menus, configuration changes or
 * lifecycle would have to go into these overrides, each of which now only forwards its arguments
 * unchanged.
 */
package com.wellanex.photophunia;

import android.app.Activity;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class EffectsFilterViewActivity extends Activity {
	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		super.addContentView(view, params);
	}
	
	@Override
	public String getLocalClassName() {
		return super.getLocalClassName();
	}
	
	/**
	 * 
	 * @return taskID
	 */
	@Override
	public int getTaskId() {
		return super.getTaskId();
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the superclass setup runs here, so the activity's window stays without any layout
		// of its own.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void closeOptionsMenu() {
		super.closeOptionsMenu();
	}
	
	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return super.dispatchTrackballEvent(event);
	}
	
	@Override
	public ComponentName getComponentName() {
		return super.getComponentName();
	}
	
	@Override
	public void closeContextMenu() {
		super.closeContextMenu();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touch events take the normal Activity route, from the window to the view hierarchy, with
		// nothing consumed here.
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent er) {
		return super.dispatchGenericMotionEvent(er);
	}
	
	
	/**
	 * 
	 * @return The component that invoked this activity.
	 */
	@Override
	public ComponentName getCallingActivity() {
		return super.getCallingActivity();
	}
	
	@Override
	public MenuInflater getMenuInflater() {
		return super.getMenuInflater();
	}
	
	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return super.dispatchKeyShortcutEvent(event);
	}
	
	@Override
	public void finishAffinity() {
		super.finishAffinity();
	}
	
	@Override
	public LayoutInflater getLayoutInflater() {
		return super.getLayoutInflater();
	}
	
	
	@Override
	public void invalidateOptionsMenu() {
		super.invalidateOptionsMenu();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return super.onCreateThumbnail(outBitmap, canvas);
	}
	
	
	@Override
	public boolean onNavigateUpFromChild(Activity child) {
		return super.onNavigateUpFromChild(child);
	}
	
	@Override
	public boolean isDestroyed() {
		return super.isDestroyed();
	}
	
	
}
