/*
 * Shows a four-page swipeable introduction and then closes. onCreate builds a PagedScrollView as
 * wide as the screen, fills it with a horizontal row of screen-wide image views and places a
 * finish button over its top-right corner. The activity finishes either when that button is tapped
 * or when the pager calls its last-page listener. All the other methods only pass their calls on
 * to the Activity superclass.
 */
package com.wellanex.photophunia;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellanex.photophunia.view.PagedScrollView;

public class EffectsWalkThroughActivity extends Activity {
    /**
     * Horizontal pager created in onCreate; it holds one LinearLayout row that contains all the
     * pages.
     */
    private PagedScrollView pager;
    /**
     * Tap target that closes the walkthrough; it is added to layer after the pager so it is drawn
     * on top.
     */
    private ImageView finishImage;

    /**
     * Container from the layout that holds both the pager and the finish button.
     */
    private RelativeLayout layer;


    
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return super.dispatchPopulateAccessibilityEvent(event);
    }
    
    /**
     * Returns the inherited lookup, which onCreate uses to find the layer container.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
    
    @Override
    public ComponentName getCallingActivity() {
        return super.getCallingActivity();
    }
    
    @Override
    public void closeContextMenu() {
        super.closeContextMenu();
    }
    
    /**
     * The lint suppression covers the over-scroll call, which only runs behind the GINGERBREAD
     * version check.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since the layer lookup below depends on it.
        setContentView(R.layout.effects_photo_help);
        finishImage = new ImageView(this);
        // Wrap-content params pinned to the parent's top right; they are applied when the button
        // is added at the end of onCreate.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                               RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        
        finishImage.setImageResource(R.drawable.finishpad);
        // Tapping the button ends the walkthrough from any page.
        finishImage.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
                    // The display width in pixels sizes both the pager and each page, so each page
                    // fills exactly one screen width.
                    int width = getWindowManager().getDefaultDisplay().getWidth();
                    // The 4 and the width passed here match the four width-wide image views that
                    // are added to the row below.
                    pager = new PagedScrollView(this, 4, width);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        // Turns off over-scroll effects on API 9 and above.
                        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }
                    pager.setHorizontalScrollBarEnabled(false);
                    pager.setVerticalScrollBarEnabled(false);
                    // When the pager reports its last page, the activity finishes, so reaching the
                    // final slot ends the walkthrough without a tap.
                    pager.setOnLastPageListener(new PagedScrollView.OnLastPageListener() {
                        
                        @Override
                        public void onLastPage() {
                            Log.i("check", "onend");
                            finish();
                        }
                    });
                    layer = (RelativeLayout) findViewById(R.id.layer);
                    layer.addView(pager);
                    
                    // LinearLayout's default horizontal orientation places the pages side by side,
                    // so the row is four screen widths wide.
                    LinearLayout ll = new LinearLayout(this);
                    
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                                                           ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    
                    ll.setLayoutParams(lp);
                    ImageView img1 = new ImageView(this);
                    ViewGroup.LayoutParams ll1 = new ViewGroup.LayoutParams(width,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT);
                    img1.setLayoutParams(ll1);
                    img1.setImageResource(R.drawable.walkthrough_1);
                    // FIT_XY stretches each picture to fill its page, without keeping its aspect
                    // ratio.
                    img1.setScaleType(ImageView.ScaleType.FIT_XY);
                    ll.addView(img1);
                    
                    ImageView img2 = new ImageView(this);
                    ViewGroup.LayoutParams ll2 = new ViewGroup.LayoutParams(width,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT);
                    img2.setLayoutParams(ll2);
                    img2.setImageResource(R.drawable.walkthrough_2);
                    img2.setScaleType(ImageView.ScaleType.FIT_XY);
                    ll.addView(img2);
                    
                    ImageView img3 = new ImageView(this);
                    ViewGroup.LayoutParams ll3 = new ViewGroup.LayoutParams(width,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT);
                    img3.setLayoutParams(ll3);
                    img3.setImageResource(R.drawable.walkthrough_3);
                    img3.setScaleType(ImageView.ScaleType.FIT_XY);
                    ll.addView(img3);
                    
                    // The fourth page gets no drawable, so it is an empty screen-wide slot after
                    // the three pictures.
                    ImageView img4 = new ImageView(this);
                    ViewGroup.LayoutParams ll4 = new ViewGroup.LayoutParams(width,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT);
                    img4.setLayoutParams(ll4);
                    ll.addView(img4);
                    // The row goes into the pager only after all four pages have been added to it.
                    pager.addView(ll);
                    // Added last so it is drawn over the pager, using the params built at the top
                    // of onCreate.
                    layer.addView(finishImage, params);
                    
        
    }
    
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return super.dispatchKeyShortcutEvent(event);
    }
    
    @Override
    public View getCurrentFocus() {
        return super.getCurrentFocus();
    }
    
    @Override
    public Object getSystemService(String name) {
        return super.getSystemService(name);
    }
    
    @Override
    public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
        return super.navigateUpToFromChild(child, upIntent);
    }
    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }
    
    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();
    }
    
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }
    
    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return super.dispatchTrackballEvent(event);
    }
    
    @Override
    public ActionBar getActionBar() {
        return super.getActionBar();
    }
    
    @Override
    public int getTaskId() {
        return super.getTaskId();
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        return super.onCreateThumbnail(outBitmap, canvas);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
    
    @Override
    public void startActivityFromChild(Activity child, Intent intent,
                                       int requestCode, Bundle options) {
        super.startActivityFromChild(child, intent, requestCode, options);
    }
    
    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        return super.startNextMatchingActivity(intent);
    }
    
    /**
     * Both the finish button and the last-page listener end the walkthrough through this call.
     */
    @Override
    public void finish() {
        super.finish();
    }
    
    @Override
    public ComponentName getComponentName() {
        return super.getComponentName();
    }
    
    @Override
    public boolean hasWindowFocus() {
        return super.hasWindowFocus();
    }
    
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data,
                                             int flags) {
        return super.createPendingResult(requestCode, data, flags);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }
    
    @Override
    public String getLocalClassName() {
        return super.getLocalClassName();
    }
}
