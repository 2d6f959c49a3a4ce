/*
 * Runs the photo editing screen. It takes the bitmap left by EffectsResizeActivity, scales it to
 * the display width, and lets the user layer effect filters, bokeh filters, bokeh shapes and
 * draggable text over it. onCreate wires three galleries to click listeners that are given this
 * activity and the image view, along with public fields such as filterEditing, bokehStack and
 * bokehSize. onClick is a single dispatcher for the footer, text-tool and undo buttons, and it
 * switches which panel and layout is visible. On done, captureEditedImage snapshots the image
 * layout with its overlays, and saveBitmap writes it to external storage before
 * EffectsFinalActivity starts. The scaled image size and filterMode are public statics, shared
 * across instances and readable from other classes.
 */
package com.wellanex.photophunia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.wellanex.photophunia.fonts.BokehFilterAdapter;
import com.wellanex.photophunia.fonts.BokehShapeAdapter;
import com.wellanex.photophunia.fonts.FilterThumbnailAdapter;
import com.wellanex.photophunia.fonts.FontAdapter;
import com.wellanex.photophunia.filters.BokehShapeClickListener;
import com.wellanex.photophunia.filters.ColorPickerListener;
import com.wellanex.photophunia.filters.DragTouchHandler;
import com.wellanex.photophunia.filters.EffectItemClickListener;
import com.wellanex.photophunia.filters.EffectSelectListener;
import com.wellanex.photophunia.view.EffectsMyGallery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Stack;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor screen where the user can add filter effects, bokeh filters,
 * bokeh shapes and text to an image.
 */
public class EffectsFilterActivity extends ActionBarActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    
	/** Path of the temporary image file.*/
    static final String saveFolderTempPath= android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Filter Mania"+ File.separator+ "temp.jpg";
    /**
     * Full display width in pixels. onCreate sets it to the same value as displayWidth, and it is
     * the basis for fitting portrait images.
     */
    public static int screenWidth;
    
    /** Width of the scaled image.*/
    public static int imageWidth;
    
    /** Height of the scaled image. */
    public static int imageHeight;
    
    /**
     * Static mode flag. onClick sets it true when the effects, bokeh filter or bokeh shape panel
     * is chosen, and false for the text tool.
     */
    public static boolean filterMode;
    
    /** Display width, used to scale the image and position the galleries. */
    public static int displayWidth;
    
    /** Layout shown while the text layout is hidden. */
    private RelativeLayout userLayout;
    
    /** Layout used to add text.*/
    private RelativeLayout textLayout;
    
    /** Listener to handle bokeh filter clicks*/
    private EffectItemClickListener bokehFilterListener;
    
    /** Paint using the SCREEN transfer mode.*/
    private Paint paint;
    
    /** Directory the image is saved to*/
    private String saveDirectory;
    
    /** Listener to handle bokeh shapes click*/
    private BokehShapeClickListener bokehShapeListener;
    
	/** Slider to manage the bokeh shape size*/
	private SeekBar bokehSizeSeekBar;
	
	/**
	 * Banner ad, loaded once in onCreate with a default request.
	 */
	private AdView adView;
	/**
	 * Handles taps in the effect filter gallery. It is built with the resources, userImage and
	 * this activity.
	 */
	private EffectSelectListener filterItemListener;
	/**Shows the source bitmap*/
    public ImageView userImage;
    
    /** This is the layout on which the image is displayed.*/
    public RelativeLayout imageRelative;
    
    /** Current bokeh view is set here.*/
    public com.lordavik.gestures.GestureImageView currentBokehView;
    
    /** Set when the filter or bokeh filter gallery is selected.*/
    public boolean filterEditing;
    
    /** This is used as the source bitmap */
    public Bitmap sourceBitmap;
    
    /** Bitmap with an applied bokeh, needed before a bokeh can be undone.*/
    public  Bitmap bokehBitmap;
    
    public Bitmap previewBitmap;
    
    public Bitmap resultBitmap;
    
    /** Base the effect and bokeh filter listeners take first while useScreenBitmap is set; nothing assigns it.*/
    public Bitmap screenBitmap;
    
    public boolean useScreenBitmap, useFilterBitmap, effectApplied;
    
    /** Indicating that a bokeh needs to undo.*/
    public  boolean bokehUndoPending;
    
    /**Path where the image is saved */
    String savedPath;
    
    public  boolean textEditing;
    
    public  boolean shadowEnabled;
    
    /** This is the text size value used to display text of variable size*/
    int textSize = 30;
    
    /** Added bokeh views, used to undo them.*/
    public Stack<com.lordavik.gestures.GestureImageView> bokehStack  = new Stack<com.lordavik.gestures.GestureImageView>();
    
    public boolean filterVisible = true;
    
    public Stack<ImageView> imageStack= new Stack<ImageView>();
    
    /**
     * Set to false when the effects button is tapped.
     */
    public  boolean filterEnabled = true;
    
    public boolean bokehFilterEnabled = true;
    
    public boolean bokehShapeEnabled = true;
    
    public boolean textEnabled = true;
    
    /** Bokeh shape size set by the seek bar, at least 15*/
    public int bokehSize = 90;
    
    public String bokehPackageName = "com.bokeh.effect";
    
	/**
	 * Builds the screen in a fixed order: ad SDKs and action bar first, then the source bitmap.
	 * Every later layout step depends on the bitmap's scaled size.
	 */
	@SuppressLint("NewApi")  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_filters);
        // Both ad SDKs are initialised with this activity before the layout's banner ad is
        // requested.
        MobileCore.init(this, this.getResources().getString(R.string.dev_hash_id), MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNITS.INTERSTITIAL);
        AppLovinSdk.initializeSdk(this);
        
		// On API level 13 and lower, a custom action bar view replaces the title and home areas.
		// Its ok button routes to onClick, where action_ok saves and moves on.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
			LayoutInflater inflater = (LayoutInflater) this.getSupportActionBar().getThemedContext().getSystemService(
			    Context.LAYOUT_INFLATER_SERVICE);

			View customActionBarView = inflater.inflate(R.layout.effects_my_actionbar_editi, null);
			customActionBarView.findViewById(R.id.title);
			customActionBarView.findViewById(R.id.action_ok).setOnClickListener(this);
			customActionBarView.findViewById(R.id.image).setOnClickListener(this);
			ActionBar actionBar = getSupportActionBar();

			// Only DISPLAY_SHOW_CUSTOM is in the value, while custom, title and home are all in
			// the mask. The custom view is therefore turned on and the title and home areas are
			// turned off.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
			actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(0x11422));
		actionBar.setTitle(getString(R.string.app_name));
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		// With home-as-up, a tap on the action bar's home reaches onOptionsItemSelected as
		// android.R.id.home, which finishes the screen.
		actionBar.setDisplayHomeAsUpEnabled(true);
    	
		adView=(AdView)findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        paint = new Paint();
        
        PorterDuffXfermode porterDuffXfermodeSCREEN = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);    
        
        paint.setXfermode(porterDuffXfermodeSCREEN);
        
        // Both width fields come from the default display's pixel width, so the image is fitted to
        // the screen's width whatever the photo's own shape.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        screenWidth = metrics.widthPixels;

        // The bitmap comes only from the static EffectsResizeActivity.savedBitmap. If it is null,
        // a toast appears and the activity finishes and returns before any views are touched, so
        // the rest of onCreate works with a non-null bitmap.
        if(EffectsResizeActivity.savedBitmap!= null) {
           sourceBitmap = EffectsResizeActivity.savedBitmap;
        } 
        if(sourceBitmap==null){
           Toast.makeText(EffectsFilterActivity.this, "Sorry unable to load image try again later", Toast.LENGTH_LONG).show();
           finish();
           return;
        }
        
        if(sourceBitmap != null) {
           imageWidth = sourceBitmap.getWidth();
           imageHeight = sourceBitmap.getHeight();
        }
        
        // Fits the longer side to the display width and keeps the aspect ratio with integer
        // arithmetic. On a 1080 px display, a 4000x3000 image becomes 1080x810 (1080*3000/4000). A
        // 3000x4000 image becomes 810x1080. Neither side ends up larger than the display width.
        if(imageWidth>=imageHeight){
           imageHeight = (displayWidth*imageHeight)/imageWidth;
           imageWidth = displayWidth;
        } else {
           imageWidth = (screenWidth*imageWidth)/imageHeight;
           imageHeight  = screenWidth;
        }
        
        if(sourceBitmap != null) {
          // Scales without filtering (false). The scaled copy is written back to
          // EffectsResizeActivity.savedBitmap, so that static now holds the display-sized bitmap
          // instead of the original.
          sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, imageWidth, imageHeight, false);
          EffectsResizeActivity.savedBitmap  = sourceBitmap;
        }
        
        userImage = (ImageView)findViewById(R.id.user_img);
        userImage.setImageBitmap(sourceBitmap);
        // Screen density and display width go to the filter thumbnail adapter together with this
        // activity.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        EffectsMyGallery filterGallery = (EffectsMyGallery)findViewById(R.id.filter_gallary);
        filterGallery.setAdapter(new FilterThumbnailAdapter(this,densityDpi,displayWidth));
        // onResume and onDestroy call the static resetState and releaseState of this listener's
        // class.
        filterItemListener = new EffectSelectListener(getResources(), userImage,this);
        filterGallery.setOnItemClickListener(filterItemListener);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)filterGallery.getLayoutParams();
        // Gives the gallery a negative left margin of half the width plus a sixth of the display
        // width, shifting it left past the screen edge. On a 1080 px display that is -(540 + 180)
        // = -720 px. The other margins are kept as they are; both bokeh galleries below get the
        // same offset.
        mlp.setMargins(-(metrics.widthPixels/2  + displayWidth/6), mlp.topMargin, mlp.rightMargin,  mlp.bottomMargin);
 
		EffectsMyGallery bokehFilterGallery = (EffectsMyGallery) findViewById(R.id.bokeh_filter_gallery);
		bokehFilterGallery.setAdapter(new BokehFilterAdapter(this));

		// Kept as a field because onClick calls its clearTouchListeners when switching to bokeh
		// shapes or to text.
		bokehFilterListener = new EffectItemClickListener(this, getResources(), userImage);
		bokehFilterGallery.setOnItemClickListener(bokehFilterListener);
		
        EffectsMyGallery bokehGallery = (EffectsMyGallery)findViewById(R.id.bokeh_shape_gallery);
        bokehGallery.setAdapter(new BokehShapeAdapter(this));

        // Passes the same user_img view as userImage, looked up again by id.
        bokehShapeListener = new BokehShapeClickListener((ImageView)findViewById(R.id.user_img),this, getResources());
        bokehGallery.setOnItemClickListener(bokehShapeListener);

        ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams)bokehFilterGallery.getLayoutParams();
        mlp1.setMargins(-(metrics.widthPixels/2 + displayWidth/6), mlp1.topMargin, mlp1.rightMargin,  mlp1.bottomMargin);
        ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams)bokehGallery.getLayoutParams();
        mlp2.setMargins(-(metrics.widthPixels/2 + displayWidth/6), mlp2.topMargin, mlp2.rightMargin,  mlp2.bottomMargin);

        // The overlay text starts at size 30 (textSize) in white. Its shadow is black at alpha 100
        // of 255, offset 3 px right and 3 px down.
        TextView textView = (TextView)findViewById(R.id.text_view);
        textView.setTextSize(textSize);
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(0.01f, 3, 3, Color.argb(100, 0, 0, 0));

        // Drag handling for the text view receives the scaled source bitmap, not the original.
        DragTouchHandler dragTouchHandler = new DragTouchHandler(textView, sourceBitmap);
        dragTouchHandler.attachDragListener();

        userLayout = (RelativeLayout)findViewById(R.id.user_layout);
        imageRelative = (RelativeLayout)findViewById(R.id.image_relative);
        textLayout = (RelativeLayout)findViewById(R.id.text_layout);
        
        // Sizes the text layout to the scaled image and centres it, so the text editing area lines
        // up with the displayed image, for example 1080x810 for the landscape case above.
        RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
		prm.addRule(RelativeLayout.CENTER_IN_PARENT);
		textLayout.setLayoutParams(prm);
		
	    // This activity is the seek bar's listener, so its onProgressChanged updates bokehSize.
	    bokehSizeSeekBar = (SeekBar) findViewById(R.id.bokeh_size_seekbar);
	    bokehSizeSeekBar.setOnSeekBarChangeListener(this);
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the filter_action menu with an inflater built from the application context; its
		// action_done item saves the edit.
		new MenuInflater(getApplication()).inflate(R.menu.filter_action, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Home closes the screen without saving. action_done resets the four footer buttons to their
	 * normal backgrounds, captures and saves the image, then opens EffectsFinalActivity and
	 * finishes. A failed save returns true and stays here, so the edit is kept and the menu event
	 * is still consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ImageButton filter = (ImageButton) findViewById(R.id.filter);
		ImageButton bokehFilter = (ImageButton) findViewById(R.id.bokeh_filter);
		ImageButton text = (ImageButton) findViewById(R.id.text);
		ImageButton bokehShape = (ImageButton) findViewById(R.id.bokeh_shape);

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.action_done:
			filter.setBackgroundResource(R.drawable.zetta_effects_normal);
			bokehFilter.setBackgroundResource(R.drawable.zetta_filter_normal);
			text.setBackgroundResource(R.drawable.zetta_text_normal);
			bokehShape.setBackgroundResource(R.drawable.zetta_bokeh_normal);
			Bitmap bitmap = captureEditedImage();
			if (!saveBitmap(bitmap)) return true;
			startActivity(new Intent(this, EffectsFinalActivity.class));
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only on the first start.
		EffectSelectListener.resetState();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// releaseState runs after super.onDestroy, as the last step of teardown.
		EffectSelectListener.releaseState();
	}
	

	/**
	 * One click handler for every button wired to this activity. The switch handles the save and
	 * home buttons first. The if-else chain then runs on every click and matches at most one id,
	 * switching panels and marking the active footer or text-tool button with its hover drawable.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		// Footer menu button clicks
		
		ImageButton filter = (ImageButton) findViewById(R.id.filter);
		ImageButton bokehFilter = (ImageButton) findViewById(R.id.bokeh_filter);
		ImageButton text = (ImageButton) findViewById(R.id.text);
		ImageButton bokehShape = (ImageButton) findViewById(R.id.bokeh_shape);

		switch (view.getId()) {
		case R.id.action_ok:
			filter.setBackgroundResource(R.drawable.zetta_effects_normal);
			bokehFilter.setBackgroundResource(R.drawable.zetta_filter_normal);
			text.setBackgroundResource(R.drawable.zetta_text_normal);
			bokehShape.setBackgroundResource(R.drawable.zetta_bokeh_normal);
			Bitmap	bitmap = captureEditedImage();
			// A failed save keeps this screen, so the edit is not lost.
			if (!saveBitmap(bitmap)) break;
			// This case has no break. After starting EffectsFinalActivity it falls into the home
			// case, so a successful save also finishes this screen.
			startActivity(new Intent(this, EffectsFinalActivity.class));
		case android.R.id.home:
			finish();
			break;
		}
		
		// These views are looked up by id on each click instead of being cached in fields.
		final RelativeLayout filterRel = (RelativeLayout) findViewById(R.id.filter_gallery_rel);
		final RelativeLayout fontRel = (RelativeLayout) findViewById(R.id.shutter_text);
		final RelativeLayout bokehFilterRel = (RelativeLayout) findViewById(R.id.bokeh_filter_rel);
		final RelativeLayout bokehShapeRel = (RelativeLayout) findViewById(R.id.bokeh_shape_rel);
		final RelativeLayout bokehShapeSeekBar = (RelativeLayout) findViewById(R.id.bokeh_shape_seekabr_rel);

		final ImageButton imgBtn = (ImageButton) findViewById(R.id.edit);
		final ImageButton fontBtn = (ImageButton) findViewById(R.id.font);
		final ImageButton sizeBtn = (ImageButton) findViewById(R.id.size);
		final ImageButton colorBtn = (ImageButton) findViewById(R.id.color);

		
		// Hides only the size seek bar panel; the shape gallery stays as it is.
		if(view.getId()==R.id.ok_bokeh_shape){
			bokehShapeSeekBar.setVisibility(View.GONE);
		}
		
		else if(view.getId() == R.id.undo_bokeh_shape){
			// Sets bokehUndoPending only once bokehBitmap holds an applied bokeh; this method
			// itself changes no image. bokehSize returns to the default 90 either way.
			if(bokehBitmap!=null){
				bokehUndoPending=true;
			}else{
				Toast.makeText(EffectsFilterActivity.this,"Apply bokeh first",Toast.LENGTH_SHORT).show();}
			bokehSize=90;
		}		
		
		else if (view.getId() == R.id.bokeh_shape) {
			// Switching to bokeh shapes calls clearTouchListeners on the bokeh filter listener and
			// marks filterEditing false, while filterMode stays true.
			bokehFilterListener.clearTouchListeners();
			filterEditing = false;
			filterMode = true;
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			fontRel.setVisibility(View.GONE);
			
			// The help screen opens only on the first bokeh shape tap. The "filterhelp" flag in
			// the private "filter" preferences is committed before the help activity starts, so
			// later taps skip it.
			final SharedPreferences shrd = getSharedPreferences("filter",MODE_PRIVATE);
			if(!shrd.getBoolean("filterhelp",false)){
				final SharedPreferences.Editor editor = shrd.edit();
				editor.putBoolean("filterhelp",true);
				editor.commit();
				startActivity(new Intent(EffectsFilterActivity.this,EffectsHelpScreenActivity.class));
				Log.i("check", "first time");
				}

			filter.setBackgroundResource(R.drawable.zetta_effects_normal);
			bokehFilter.setBackgroundResource(R.drawable.zetta_filter_normal);
			text.setBackgroundResource(R.drawable.zetta_text_normal);
			bokehShape.setBackgroundResource(R.drawable.zetta_bokeh_hover);
			imgBtn.setBackgroundResource(R.drawable.zetta_edit_normal);
			fontBtn.setBackgroundResource(R.drawable.zetta_font_normal);
			sizeBtn.setBackgroundResource(R.drawable.zetta_size_normal);
			colorBtn.setBackgroundResource(R.drawable.zetta_color_normal);

			filterRel.setVisibility(View.GONE);
			bokehFilterRel.setVisibility(View.GONE);
			// A second tap on the same button hides the panel. The shape gallery and its size seek
			// bar are shown and hidden together. isShown is false if any ancestor is hidden.
			if (bokehShapeRel.isShown()) {
				bokehShapeRel.setVisibility(View.GONE);
				bokehShapeSeekBar .setVisibility(View.GONE);
			} else {
				bokehShapeRel.setVisibility(View.VISIBLE);
				bokehShapeSeekBar .setVisibility(View.VISIBLE);
			}
		}
		
		else if (view.getId() == R.id.bokeh_filter) {
			// Bokeh filter mode sets filterEditing, hides the text tools, the shape panel and its
			// seek bar, then switches the bokeh filter gallery on or off.
			filterEditing = true;
			filterMode = true;
			fontRel.setVisibility(View.GONE);
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			bokehShapeSeekBar.setVisibility(View.GONE);
			filter.setBackgroundResource(R.drawable.zetta_effects_normal);
			bokehFilter.setBackgroundResource(R.drawable.zetta_filter_hover);
			text.setBackgroundResource(R.drawable.zetta_text_normal);
			bokehShape.setBackgroundResource(R.drawable.zetta_bokeh_normal);
			imgBtn.setBackgroundResource(R.drawable.zetta_edit_normal);
			fontBtn.setBackgroundResource(R.drawable.zetta_font_normal);
			sizeBtn.setBackgroundResource(R.drawable.zetta_size_normal);
			colorBtn.setBackgroundResource(R.drawable.zetta_color_normal);

			filterRel.setVisibility(View.GONE);
			bokehShapeRel.setVisibility(View.GONE);
			if (bokehFilterRel.isShown()) {
				bokehFilterRel.setVisibility(View.GONE);
			} else {
				bokehFilterRel.setVisibility(View.VISIBLE);
			}
		}

		else if (view.getId() == R.id.undo_bokeh_filter) {
			Log.i("check", "child shape" + imageRelative.getChildCount()+ "bokeh stack size " + bokehStack.size());
			// Removes the most recent bokeh view from imageRelative only while the layout does not
			// hold exactly two children and bokehStack is not empty; otherwise the user is told
			// there is no more undo. With three children and one stacked view, that view is
			// popped, kept in currentBokehView and removed.
			if (imageRelative.getChildCount() != 2 && bokehStack.size() > 0) {
				currentBokehView = bokehStack.pop();
				imageRelative.removeView(currentBokehView);
			} else {
				Toast.makeText(EffectsFilterActivity.this, "No more undo",
						Toast.LENGTH_SHORT).show();
			}
		} 
		else if (view.getId() == R.id.filter) {
			// Clears filterEnabled and sets filterEditing and filterMode, hides the font panel and
			// both bokeh panels, then switches the effects gallery on or off.
			filterEnabled = false;
			filterEditing = true;
			filterMode = true;
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			bokehShapeSeekBar .setVisibility(View.GONE);

			filter.setBackgroundResource(R.drawable.zetta_effects_hover);
			bokehFilter.setBackgroundResource(R.drawable.zetta_filter_normal);
			text.setBackgroundResource(R.drawable.zetta_text_normal);
			bokehShape.setBackgroundResource(R.drawable.zetta_bokeh_normal);
			imgBtn.setBackgroundResource(R.drawable.zetta_edit_normal);
			fontBtn.setBackgroundResource(R.drawable.zetta_font_normal);
			sizeBtn.setBackgroundResource(R.drawable.zetta_size_normal);
			colorBtn.setBackgroundResource(R.drawable.zetta_color_normal);
			
			fontRel.setVisibility(View.GONE);
			bokehFilterRel.setVisibility(View.GONE);
			bokehShapeRel.setVisibility(View.GONE);
			if (filterRel.isShown()) {
				filterRel.setVisibility(View.GONE);

			} else {
				filterRel.setVisibility(View.VISIBLE);
			}
		} else if (view.getId() == R.id.text) {
			// Text mode clears filterMode and the bokeh touch listeners. If the font panel is
			// already shown, the tap leaves text mode and resets the four text-tool buttons.
			// Otherwise it opens the font panel and text layout and makes userLayout INVISIBLE,
			// which unlike GONE keeps its space.
			bokehFilterListener.clearTouchListeners();
			filterMode = false;
			bokehShapeSeekBar.setVisibility(View.GONE);
			filter.setBackgroundResource(R.drawable.zetta_effects_normal);
			bokehFilter.setBackgroundResource(R.drawable.zetta_filter_normal);
			text.setBackgroundResource(R.drawable.zetta_text_hover);
			bokehShape.setBackgroundResource(R.drawable.zetta_bokeh_normal);
			
			filterRel.setVisibility(View.GONE);
			bokehFilterRel.setVisibility(View.GONE);
			bokehShapeRel.setVisibility(View.GONE);
			if (fontRel.isShown()) {
				imgBtn.setBackgroundResource(R.drawable.zetta_edit_normal);
				fontBtn.setBackgroundResource(R.drawable.zetta_font_normal);
				sizeBtn.setBackgroundResource(R.drawable.zetta_size_normal);
				colorBtn.setBackgroundResource(R.drawable.zetta_color_normal);
				fontRel.setVisibility(View.GONE);
				textLayout.setVisibility(View.GONE);
				userLayout.setVisibility(View.VISIBLE);

			} else {
				fontRel.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.VISIBLE);
				userLayout.setVisibility(View.INVISIBLE);
			}

		} else if (view.getId() == R.id.color) {

			// Returns to the image layout first, then opens the colour picker starting from opaque
			// red. ColorPickerListener receives the text view the chosen colour is meant for.
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			imgBtn.setBackgroundResource(R.drawable.zetta_edit_normal);
			fontBtn.setBackgroundResource(R.drawable.zetta_font_normal);
			sizeBtn.setBackgroundResource(R.drawable.zetta_size_normal);
			colorBtn.setBackgroundResource(R.drawable.zetta_color_hover);
			
			ColorPickerListener listener = new ColorPickerListener(
					(TextView) findViewById(R.id.text_view));
			int defaultColor = 0xFFFF0000;
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, defaultColor, listener);
			dialog.show();

		} else if (view.getId() == R.id.size) {
			// The dialog seek bar maps progress 0 to 35 onto text sizes 20 to 55 by adding 20, so
			// the default 30 starts at progress 10. Sizes change live while dragging, so the Ok
			// button only has to dismiss.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Adjust Text Size");

			final SeekBar seekBar = new SeekBar(this);
			seekBar.setMax(35);
			seekBar.setProgress(textSize - 20);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public final void onStopTrackingTouch(SeekBar seekBar) {}

				@Override
				public final void onStartTrackingTouch(SeekBar seekBar) {}

				@Override
				public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					final TextView view = (TextView) findViewById(R.id.text_view);
					textSize = progress + 20;
					view.setTextSize(textSize);
					view.invalidate();
				}
			});

			builder.setView(seekBar);

			builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			             // Click listener for negative button
			             @Override
			             public final void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			             }
				
				
			        });    
			 		builder.create();
			 		builder.show();
			        
			// show does not block, so this runs at once: the text layout is hidden and the size
			// button is highlighted while the dialog is still open.
			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			imgBtn.setBackgroundResource(R.drawable.zetta_edit_normal);
			fontBtn.setBackgroundResource(R.drawable.zetta_font_normal);
			sizeBtn.setBackgroundResource(R.drawable.zetta_size_hover);
			colorBtn.setBackgroundResource(R.drawable.zetta_color_normal);
		} else if (view.getId() == R.id.font) {

			textLayout.setVisibility(View.GONE);
			userLayout.setVisibility(View.VISIBLE);
			imgBtn.setBackgroundResource(R.drawable.zetta_edit_normal);
			fontBtn.setBackgroundResource(R.drawable.zetta_font_hover);
			sizeBtn.setBackgroundResource(R.drawable.zetta_size_normal);
			colorBtn.setBackgroundResource(R.drawable.zetta_color_normal);

			final TextView textView = (TextView) findViewById(R.id.text_view);
			// The list position picks the asset file directly from these 22 names, so FontAdapter
			// must present fonts in the same order and count.
			String[] fontNames = new String[] { "babybloc.ttf", "batmfa.ttf","brannbollfet.ttf","calphi.ttf", "caviardreams.ttf", "cheri.ttf",
					"chinrg.ttf", "floralie.ttf","gisele.ttf", "goodfoot.ttf", "halohandletter.ttf","hand_writing_mutlu.ttf",
					 "handsean.ttf", "ihatcs.ttf", "jester.ttf","josheoriginal.ttf", "korean_calligraphy.ttf", "myluckypenny.ttf",  
					 "otttrial.ttf", "simplelife.ttf", "tabitha.ttf", "wildflowers_and_wings.ttf" };
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialoglayout = inflater.inflate(R.layout.effects_font_list,
					null, false);

			ListView listView = (ListView) dialoglayout
					.findViewById(R.id.id_list_view);
			FontAdapter adapter = new FontAdapter(
					EffectsFilterActivity.this);
			listView.setAdapter(adapter);
			listView.setTextFilterEnabled(true);
			listView.setCacheColorHint(Color.TRANSPARENT);
			listView.requestFocus(0);
			// Shows the font list in a full-screen translucent dialog pinned to the top left.
			// Picking an entry loads the Typeface from assets, applies it to the text view and
			// closes the dialog.
			final Dialog dialog = new Dialog(EffectsFilterActivity.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setTitle("Select Font");
			dialog.setContentView(dialoglayout);
			dialog.setCancelable(true);
			dialog.getWindow().getAttributes().gravity = Gravity.TOP
					| Gravity.LEFT;
			dialog.show();

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public final void onItemClick(
						android.widget.AdapterView<?> parent, View view,
						int position, long id) {
					Typeface font = Typeface.createFromAsset(getAssets(),	fontNames[position]);
					textView.setTypeface(font);
					textView.invalidate();
					dialog.dismiss();
				}
			});

		} else if(view.getId() == R.id.edit) {
			// Switches between the text entry layout and the image layout, using GONE for
			// whichever one is hidden.
			imgBtn.setBackgroundResource(R.drawable.zetta_edit_hover);
			fontBtn.setBackgroundResource(R.drawable.zetta_font_normal);
			sizeBtn.setBackgroundResource(R.drawable.zetta_size_normal);
			colorBtn.setBackgroundResource(R.drawable.zetta_color_normal);
			if (textLayout.isShown()) {

				userLayout.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.GONE);

			} else {

				textLayout.setVisibility(View.VISIBLE);
				userLayout.setVisibility(View.GONE);
			}
		}
	}
	
    /**
     * Snapshots the image_relative layout through its drawing cache. The result includes the base
     * image plus every view added to that layout, such as the stacked bokeh views. userImage is
     * invalidated first, and saveBitmap compresses the result right away.
     */
    private Bitmap captureEditedImage(){
    	userImage.invalidate();
    	final RelativeLayout imageResult = (RelativeLayout)findViewById(R.id.image_relative);
    	imageResult.setDrawingCacheEnabled(true);
    	imageResult.buildDrawingCache();
    	final Bitmap bmp = imageResult.getDrawingCache();
    	return bmp;
    }
    
    /**
     * Writes the bitmap as a JPEG at quality 100 into the "Filter Mania" folder under external
     * storage, named FM<n>.jpg from a counter kept in the default shared preferences. When storage
     * is not mounted, or the capture or the write fails, it shows a message and returns false.
     */
    private boolean saveBitmap(Bitmap bitmap){
    	try
    	{
    		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    			final File dir = new File(android.os.Environment.getExternalStorageDirectory() + File.separator+"Filter Mania");
    			// If mkdir fails, the later FileOutputStream throws and the catch reports the
    			// failure.
    			if (!dir.exists()) dir.mkdir();
    			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    			// The JPEG is compressed into memory at quality 100 before any preference or file
    			// changes.
    			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    			saveDirectory = dir.toString();
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    			// File names come from the "fno" counter. With no stored value the first save is
    			// FM0.jpg and the counter becomes 1. The counter is committed before the write, so
    			// a failed write still uses up its number.
    			final int fileNumber = prefs.getInt("fno",0);
    			final String fileName = "FM"+fileNumber+".jpg";
    			final SharedPreferences.Editor editor = prefs.edit();
    			editor.putInt("fno",fileNumber+1);
    			editor.commit();
    			final File file = new File(saveDirectory, fileName);
    			savedPath=file.getAbsolutePath();
    			// Passes the target file to EffectsFinalActivity through its static savedFile
    			// field.
    			EffectsFinalActivity.savedFile=file;
    			// try-with-resources closes the stream even if write throws; the exception then
    			// reaches the outer catch.
    			try (FileOutputStream fo = new FileOutputStream(file)) {
    				fo.write(stream.toByteArray());
    				fo.flush();
    			}
    			Toast.makeText(EffectsFilterActivity.this, "File saved to:"+dir, Toast.LENGTH_LONG).show();
    			// Asks the media scanner to index the new file; the completion callback does
    			// nothing.
    			MediaScannerConnection.scanFile(EffectsFilterActivity.this, new String[] { file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
			      
    				@Override
    				public final void onScanCompleted(String path, Uri uri){}
    			});
    			return true;
    		}else{
    			Toast.makeText(EffectsFilterActivity.this, "You Dont have SD card!!", Toast.LENGTH_SHORT).show();				
    		}
    	}catch (Exception e){
	    	e.printStackTrace();
	    	Toast.makeText(EffectsFilterActivity.this, "Could not save the picture", Toast.LENGTH_LONG).show();
	    }				
    	// Reached when storage is not mounted or an exception was caught.
    	return false;
    }
    
    @Override
    public void onBackPressed() 
    {
        // Back keeps the default behaviour and leaves without saving.
        super.onBackPressed();
    }
    
	 /**
	  * Confirms typed text. It hides the keyboard, copies the EditText contents into the draggable
	  * text view and switches back to the image layout. Its local userLayout and textLayout use
	  * the same ids as the fields, so they are the same views.
	  */
	 public void textLayoutClick(View view){
		 
		 InputMethodManager imm = ((InputMethodManager) getSystemService(EffectsFilterActivity.INPUT_METHOD_SERVICE));
		 final EditText editText = (EditText)findViewById(R.id.edit_text);
		 TextView tv = (TextView)findViewById(R.id.text_view);
		 RelativeLayout userLayout = (RelativeLayout)findViewById(R.id.user_layout);
		 RelativeLayout textLayout = (RelativeLayout)findViewById(R.id.text_layout);
			userLayout.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
			tv.setText(editText.getText());
			tv.setVisibility(View.VISIBLE);
			tv.invalidate();
			
	 }
	 
	/**
	 * Touch start and stop need no action; only progress changes update the bokeh size.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	/**
	 * Serves only bokehSizeSeekBar, since the text-size dialog has its own listener. Progress
	 * below 15 is raised to 15, so 7 gives 15 and 60 gives 60.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		if(progress<15){
			bokehSize=15;}else{
		bokehSize=progress;
			
	}}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}}
