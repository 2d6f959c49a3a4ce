/*
 * A two-page help screen that the user swipes through sideways and that closes on its own once the
 * last page is reached. onCreate inflates the layout and then builds the rest in code: a paged
 * horizontal scroller holding one row of full-width image pages, plus a close button pinned to the
 * top right corner. It also records a flag in the "camera" preferences each time the screen is
 * created. Every other override only forwards to Activity.
 */
package com.wellanex.photophunia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellanex.photophunia.view.PagedScrollView;

public class EffectsHelpScreenActivity extends Activity {
	private RelativeLayout layer;
	private PagedScrollView scroller;
	private ImageView closeButton;
	
	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		super.addContentView(view, params);
	}
	
	@Override
	public void closeContextMenu() {
		super.closeContextMenu();
	}

	@Override
    public PendingIntent createPendingResult(int requestCode, Intent data,
            int flags) {
        return super.createPendingResult(requestCode, data, flags);
    }
	
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return super.dispatchPopulateAccessibilityEvent(event);
	}
	
	
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
	
	/**
	 * 
	 * @return The component that invoked this activity.
	 */
	@Override
	public ComponentName getCallingActivity() {
		return super.getCallingActivity();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// The layout has to be set before findViewById(R.id.layer) further down, which would
		// otherwise find nothing and return null.
		setContentView(R.layout.effects_photo_help);
		closeButton = new ImageView(this);
		
		// These rules put the close button in the top right corner of the RelativeLayout it is
		// added to at the end of onCreate.
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeButton.setImageResource(R.drawable.finishpad);
		closeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public final void onClick(final View v) {
				EffectsHelpScreenActivity.this.finish();
			}
		});
		
		// The flag is written again every time this screen is created. commit() writes it to disk
		// synchronously on the main thread, before the view setup below continues.
		SharedPreferences prefs = getSharedPreferences("camera", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("icon_created", true);
		editor.commit();
		
		
		// This display width sets the scroller and also the width of every page, so that exactly
		// one page fills the screen at a time.
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		// The 2 here matches the two pages added to the container below; if pages are added or
		// removed, this count has to change with them.
		scroller = new PagedScrollView(this, 2, width);  
		/* disable the over-scroll effect */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// setOverScrollMode only exists from Gingerbread on, and this version check keeps
			// older devices from calling it; the NewApi suppression on onCreate covers this call.
			scroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
			
		/* disable the scroll bars */
		scroller.setHorizontalScrollBarEnabled(false);
		scroller.setVerticalScrollBarEnabled(false);
		
		/* Close the help screen when the scroll view reaches the last page */
		scroller.setOnLastPageListener(new PagedScrollView.OnLastPageListener() {
			@Override
			public final void onLastPage() {
				Log.i("check", "onend");
				// Because this callback finishes the activity, swiping to the second page closes
				// the help screen just as tapping the close button does.
				EffectsHelpScreenActivity.this.finish();
			}
		});

		/* Add the container view and scroll view */
		layer = (RelativeLayout) findViewById(R.id.layer);
		
		// The scroller is added to the layer before the close button, so the button, added last,
		// is drawn on top of the pages.
		layer.addView(scroller);

		LinearLayout container = new LinearLayout(this);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		/* First page */
		ImageView img1 = new ImageView(this);
		img1.setLayoutParams(new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.FILL_PARENT));
		img1.setImageResource(R.drawable.tutorial_screen);
		// FIT_XY stretches the tutorial image to fill the whole page, even if that distorts its
		// aspect ratio.
		img1.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(img1);

		/* Second page */
		ImageView img2 = new ImageView(this);
		// The second page has no image. It exists only to give the scroller a last page to reach.
		img2.setLayoutParams(new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.FILL_PARENT));
		container.addView(img2);

		
		scroller.addView(container);
		layer.addView(closeButton,imgParams);
	}
	

	
	@Override
	public void finishActivityFromChild(Activity child, int requestCode) {
		super.finishActivityFromChild(child, requestCode);
	}
	
	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations();
	}
	
	@Override
	public String getLocalClassName() {
		return super.getLocalClassName();
	}
	
	@Override
	public WindowManager getWindowManager() {
		return super.getWindowManager();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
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
	public boolean hasWindowFocus() {
		return super.hasWindowFocus();
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public void closeOptionsMenu() {
		super.closeOptionsMenu();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return super.dispatchTrackballEvent(event);
	}
	
	@Override
	public Window getWindow() {
		return super.getWindow();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public void finish() {
		// Both ways of closing the screen, the close button and the last-page callback, call this
		// method.
		super.finish();
	}
	
	@Override
	public Intent getIntent() {
		return super.getIntent();
	}
	
}
