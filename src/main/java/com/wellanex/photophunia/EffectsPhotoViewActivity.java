/*
 * Shows one full-screen picture: onCreate reads a file path from the launching intent's "imgview"
 * extra, decodes it into a bitmap and puts it in the gallery_pic image view. Every other method
 * only passes its call to the Activity superclass, so the screen has no behaviour of its own
 * beyond that single load.
 */
package com.wellanex.photophunia;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class EffectsPhotoViewActivity extends Activity{

/**
 * Like every override in this class, this adds nothing to the inherited behaviour; the override
 * only marks a place where custom handling could be added.
 */
@Override
	public void closeOptionsMenu() {
		super.closeOptionsMenu();
	}

@Override
public boolean dispatchKeyEvent(KeyEvent event) {
	return super.dispatchKeyEvent(event);
}

@Override
public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
	return super.dispatchPopulateAccessibilityEvent(event);
}


@Override
public void finish() {
	super.finish();
}

@Override
public void addContentView(View view, ViewGroup.LayoutParams params) {
	super.addContentView(view, params);
}

@Override
public void closeContextMenu() {
	super.closeContextMenu();
}

/**
 * Runs on the main thread, so the whole file decode below happens before the first frame is drawn
 * and a large file delays the screen appearing.
 */
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null for views
        // that are not in the current content.
        setContentView(R.layout.effects_activity_view);
        findViewById(R.id.add_rel_pic_full);
        // The extra is parsed as a Uri and turned straight back into the same text, which is then
        // used as a file path; decodeFile returns null when that file cannot be read or decoded.
        Bitmap bmp = BitmapFactory.decodeFile(Uri.parse(getIntent().getStringExtra(
                "imgview")).toString());
        ImageView iv = (ImageView) findViewById(R.id.gallery_pic);
        // A null bitmap leaves the view with no image rather than failing.
        iv.setImageBitmap(bmp);
    }

@Override
public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
	return super.createPendingResult(requestCode, data, flags);
}

@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
	return super.dispatchTouchEvent(ev);
}

@Override
public void onContextMenuClosed(Menu menu) {
	super.onContextMenuClosed(menu);
}


@Override
public void finishActivity(int requestCode) {
	super.finishActivity(requestCode);
}

@Override
public LayoutInflater getLayoutInflater() {
	return super.getLayoutInflater();
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
}

@Override
public CharSequence onCreateDescription() {
	return super.onCreateDescription();
}

@Override
public void onStart() {
	super.onStart();
}

@Override
public void onStop() {
	super.onStop();
}

@Override
public boolean dispatchTrackballEvent(MotionEvent ev) {
	return super.dispatchTrackballEvent(ev);
}

@Override
public void finishActivityFromChild(Activity child, int requestCode) {
	super.finishActivityFromChild(child, requestCode);
}

/**
 * onCreate reads its "imgview" extra through this method, which returns the inherited intent
 * unchanged.
 */
@Override
public Intent getIntent() {
	return super.getIntent();
}

@Override
public void dump(String prefix, FileDescriptor fd, PrintWriter writer,
		String[] args) {
  super.dump(prefix, fd, writer, args);
  
}


@Override
public void finishFromChild(Activity child) {
	super.finishFromChild(child);
}

@Override
public FragmentManager getFragmentManager() {
	return super.getFragmentManager();
}

@Override
public SharedPreferences getPreferences(int mode) {
	return super.getPreferences(mode);
}


@Override
public boolean isDestroyed() {
	return super.isDestroyed();
}

@Override
public void onContentChanged() {
	super.onContentChanged();
}

@Override
public void onDetachedFromWindow() {
	super.onDetachedFromWindow();
}


@Override
public Object getSystemService(String name) {
	return super.getSystemService(name);
}

@Override
public boolean isTaskRoot() {
	return super.isTaskRoot();
}



@Override
public void onAttachFragment(Fragment fragment) {
	super.onAttachFragment(fragment);
}

@Override
public View onCreateView(View parent, String name, Context context,
		AttributeSet attrs) {
	return super.onCreateView(parent, name, context, attrs);
}

	
}
