/*
 * Lets the user position a picture before filtering: onCreate takes an image URI from the intent,
 * reads its orientation, decodes a down-sampled copy, rotates it upright and hands it to a
 * ZoomImageView inside a square frame. Saving, from the options menu or the custom action bar,
 * draws the relative_view layout into the static savedBitmap, starts EffectsFilterActivity and
 * closes this screen. onCreate also rotates between interstitial ad networks using two preference
 * flags and loads a banner ad. The helpers run in a fixed order: rotation is read from the URI,
 * the image is decoded, then the decoded bitmap is turned by that rotation.
 */
package com.wellanex.photophunia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EffectsResizeActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Created only when the intent carries a data URI; it stays null otherwise.
     */
    ZoomImageView zoomView;
    
    private EffectsMyApplication app;
    /**
     * Static so it outlives this activity; it is set just before EffectsFilterActivity is started
     * and holds the RGB_565 snapshot of relative_view.
     */
    static Bitmap savedBitmap;
    /**
     * Static and recomputed from the screen width on every onCreate; see the worked example where
     * it is assigned.
     */
    static int thumbSize;

    private AdView adView;
    /**
     * Screen dots per inch, read in onCreate and used only to choose the decode size factor.
     */
    private int screenDensity;

    /**
     * Default shared preferences that hold the startAppAdShown and show_interstitial flags.
     */
    private SharedPreferences prefs;
    
	/**
	 * Keeps the inherited identity equality, so the inherited hashCode stays consistent with it.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
    
    @Override
    protected void finalize() throws Throwable {
    	super.finalize();
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        // The inflated items are handled in onOptionsItemSelected, which matches action_cancel,
        // action_save and the home id.
        MenuInflater inflater = new MenuInflater(getApplication());
        
        inflater.inflate(R.menu.activity_select_pic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        // Each handled item falls out of the switch and returns true; any other id is passed to
        // the superclass.
        switch (item.getItemId()) {
        
            case R.id.action_cancel :
                finish();
                break;
            // Save snapshots relative_view; the same steps are repeated for the tweetter button in
            // onClick, so a change here needs the same change there.
            case R.id.action_save :
                
                RelativeLayout v = (RelativeLayout) findViewById(R.id.relative_view);
                savedBitmap = viewToBitmap(v);
                if(savedBitmap != null)
                {
                    Intent i = new Intent(EffectsResizeActivity.this, EffectsFilterActivity.class);
                    startActivity(i);
                    // Finishing after startActivity takes this screen off the back stack, so Back
                    // from the filter screen does not return here.
                    finish();
                }
                break;
            // The Up arrow enabled in onCreate arrives here and simply closes the screen.
            case android.R.id.home:
            	finish();
            	break;
            default:
            	return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        
        super.addContentView(view, params);
        
    }
    
    @Override
    public final ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }
    
    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }
    
    @Override
    public final boolean supportShouldUpRecreateTask(Intent intent) {
        return super.supportShouldUpRecreateTask(intent);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return super.onPreparePanel(featureId, view, menu);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }
    
    @Override
    public Intent getSupportParentActivityIntent() {
        return super.getSupportParentActivityIntent();
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }
    
    /**
     * Order matters here: the content view is set first so the banner and frame lookups find their
     * views, and the image is loaded last, after the frame has been sized.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_picresize);
        prefs = PreferenceManager.getDefaultSharedPreferences(EffectsResizeActivity.this);
        // The ad block runs only while startAppAdShown is false, and it writes false back at its
        // end, so the gate stays open on the next create.
        if(!prefs.getBoolean("startAppAdShown", false))
        {
	        MobileCore.init(EffectsResizeActivity.this, getResources().getString(R.string.dev_hash_id), MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
	        AppLovinSdk.initializeSdk(EffectsResizeActivity.this);
	        // Alternate between ad networks on each visit
	        if(prefs.getBoolean("show_interstitial", false))
	        {
	        	// The flag is flipped and committed before the ad is shown, so the next visit
	        	// takes the other branch even if showing fails on this one.
	        	SharedPreferences.Editor edit = prefs.edit();
	        	edit.putBoolean("show_interstitial", false);
	        	edit.commit();
	            MobileCore.showInterstitial(EffectsResizeActivity.this, null);

	        
	        }
	        else             
	        {
	            // Example: the flag is false on this visit, so it becomes true and the next visit
	            // shows MobileCore; this visit tries AppLovin first, then the InterstitialAds
	            // wrapper once it reports loaded, then MobileCore as the last fallback.
	            SharedPreferences.Editor edit = prefs.edit();
	            edit.putBoolean("show_interstitial", true);
	            edit.commit();
	            if(AppLovinInterstitialAd.isAdReadyToDisplay(EffectsResizeActivity.this))
	            	AppLovinInterstitialAd.show(EffectsResizeActivity.this);

	            else if(InterstitialAds.isLoaded())
	            {
	                InterstitialAds.prepare();
	                InterstitialAds.show(EffectsResizeActivity.this);

	            }
	            else
	            {
	            	MobileCore.showInterstitial(EffectsResizeActivity.this, null);
	            }
	        }
	        
	        SharedPreferences.Editor ed = prefs.edit();
	        ed.putBoolean("startAppAdShown", false);
	        ed.commit();
        }
        AppLovinSdk.initializeSdk(this);

        // API 13 and below get a custom action bar view whose three child views send their clicks
        // to onClick.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            LayoutInflater inflater = ( LayoutInflater ) this.getSupportActionBar().getThemedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            View customActionBarView = inflater.inflate(R.layout.effects_my_custom_actionbar, null);
            customActionBarView.findViewById(R.id.title);
            View tweet = customActionBarView.findViewById(R.id.tweetter);
            View cancel = customActionBarView.findViewById(R.id.cancel);
            View tv = customActionBarView.findViewById(R.id.image);
                    tweet.setOnClickListener(this);
                    cancel.setOnClickListener(this);
                    tv.setOnClickListener(this);
            
            ActionBar actionBar = this.getSupportActionBar();
            
            // The mask limits the change to the custom, title and home flags: custom is turned on
            // and the other two off, while display options outside the mask are left as they were.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }
        
        // Read once here; only densityDpi is used, further down.
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        ActionBar actionbar = this.getSupportActionBar();
        actionbar.setBackgroundDrawable(new ColorDrawable(0x00011422));
        actionbar.setTitle(getString(R.string.app_name));
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayShowTitleEnabled(true);
        // Enables the Up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        actionbar.setDisplayHomeAsUpEnabled(true);
        
        adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request carries no extra parameters and loads asynchronously into the adView
        // from the layout.
        adView.loadAd(adRequest);

        
        screenDensity = metrics.densityDpi;
        // The cast requires the application object to be an EffectsMyApplication, whose
        // getScreenWidth drives thumbSize, the decode size and the frame size.
        app=(EffectsMyApplication) getApplication();
        // Example: a screen width of 720 gives (720 + 260) × 1.2 / 180 = 6.53, which truncates to 6.
        thumbSize = (int) ((app.getScreenWidth() + 260) * 1.2f / 180f);
        
        
        // With no data URI the image steps are skipped and only the toast below appears.
        Uri file = getIntent().getData();
        Log.d("check","File Uri :"+file);
        
        if(file!=null){
            zoomView = new ZoomImageView(getApplicationContext());
            // Rotation is read from the URI before decoding, since BitmapFactory does not apply
            // the orientation tag when it decodes.
            float rotation = getImageRotation(EffectsResizeActivity.this, file);
            
            Bitmap bitmap;
            // The requested decode size is 1.25 × the screen width at 320 dpi and above, and 1.5 × below.
            // With a screen width of 720, integer division gives 900 or 1080.
            if (screenDensity >= 320) {
                bitmap = decodeSampledBitmap(file,
                                             app.getScreenWidth() + app.getScreenWidth() / 4, app.getScreenWidth() + app.getScreenWidth() / 4);
            } else {
                bitmap = decodeSampledBitmap(file,
                                             app.getScreenWidth() + app.getScreenWidth() / 2, app.getScreenWidth() + app.getScreenWidth() / 2);
            }

            RelativeLayout rl  = (RelativeLayout)findViewById(R.id.resize_View);
            // Clearing the frame first leaves exactly one ZoomImageView in it after the add below.
            rl.removeAllViews();
            // The frame is square, with a side of the screen width minus 10dp. Example: 720 − 20 = 700 px
            // at density 2.0. It is centred with a 5dp top margin.
            int width = app.getScreenWidth() - dpToPixels(10f);
            int height = app.getScreenWidth() - dpToPixels(10f);
            
            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, height);
            params.topMargin=dpToPixels(5f);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rl.setLayoutParams(params);
            // The view is added even when decoding fails, in which case it is left without a
            // bitmap.
            rl.addView(zoomView);
            
            
            if(bitmap!=null){
                // Example: a photo tagged 90 degrees that decodes at 1000 by 750 becomes 750 by
                // 1000 after rotation.
                if(rotation!=0){
                    // temp keeps the original reference; rotateBitmap has already recycled that
                    // bitmap when it made a new one.
                    Bitmap temp=bitmap;
                    bitmap = rotateBitmap(bitmap, (int)rotation);
                    temp.recycle();
                    // The bitmap field is set first and applyBitmap is then called on the view, in
                    // the same order in both branches.
                    zoomView.bitmap = bitmap;
                    zoomView.applyBitmap();
                } else {
                    zoomView.bitmap = bitmap;
                    zoomView.applyBitmap();
                }
            }
            // The logged size reflects both the sample size and any rotation.
            if(zoomView.bitmap!=null){
                Log.d("check","RV W : "+zoomView.bitmap.getWidth()+" H : "+zoomView.bitmap.getHeight());
            }
            
        }
        
        // Shown on every create, whether or not an image was loaded.
        Toast.makeText(EffectsResizeActivity.this,"Use your finger to tap and zoom the image",
                       Toast.LENGTH_SHORT).show();
    }
	
    @Override
    public final void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateSupportNavigateUpTaskStack(builder);
    }
    
    /*
     * Converting dp to pixel
     */
    private int dpToPixels(float dp) {
        // Example: 10dp at density 2.0 gives 20 px and at 1.5 gives 15; the int cast drops any
        // fraction, so 5dp at 1.5 gives 7.
        Resources r = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                                               r.getDisplayMetrics());
    }
    
    @Override
    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
    
    /*
     * Resizing image size
     */
    
    private final Bitmap decodeSampledBitmap(Uri selectedImage,
                                             int reqWidth, int reqHeight) {
        
        // Stays null when opening or decoding fails, and that null is what the caller receives.
        Bitmap bm = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        
        try {
            
            // Each pass opens its own stream because the first decode consumes the data.
            try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            
            // Calculate inSampleSize
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            // The sample size stays 1 when the image already fits, so small images decode at full
            // size.
            options.inSampleSize = 1;
            
            if (height > reqHeight || width > reqWidth) {
                
                // Calculate ratios of height and width to requested height and
                // width
                if (width > height) {
                    // The shorter side sets the sample size. Example: a 4000 by 3000 photo with a
                    // requested 900 gives round(3000 / 900) = 3; a 3000 by 4000 photo uses its
                    // width and also gets 3.
                    options.inSampleSize = Math.round((float) height
                                                      / (float) reqHeight);
                } else {
                    options.inSampleSize = Math.round((float) width
                                                      / (float) reqWidth);
                }
                
            }
            
            // The second pass decodes the pixels, reusing the same options with the chosen sample
            // size.
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                bm = BitmapFactory.decodeStream(in, null, options);
            }
            
        } catch (FileNotFoundException e) {
            // A missing file gets its own message; both catch branches log, show a toast and then
            // fall through to return null.
            Log.e("check", "decodeBitmap: " + e.toString());
            Toast.makeText(getApplicationContext(),
                           "The file doesnot exist on phone. Please download it and then try",
                           Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("check", "decodeBitmap: " + e.toString());
            Toast.makeText(getApplicationContext(), "Could not open the image", Toast.LENGTH_SHORT).show();
        }
        return bm;
    }
    
    private static Bitmap viewToBitmap(View view)
    {
        // UNSPECIFIED specs let the view report its own preferred size, so the layout param values
        // passed in act only as hints.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, View.MeasureSpec.UNSPECIFIED));
        
        // Lays the view out at the origin with that size, so getWidth and getHeight below match
        // the measured values.
        view.layout(0,0, view.getMeasuredWidth(), view.getMeasuredHeight());
        
        // RGB_565 stores no alpha and uses two bytes per pixel, so transparency is not kept; a
        // zero width or height makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }
    
    /*
     * Image Rotate
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        // Zero rotation or null input returns the argument unchanged.
        if(rotation!=0 && bitmap!=null){
            Matrix matrix = new Matrix();
            // With the rotation centred on the bitmap, createBitmap sizes the result to the
            // rotated bounds, which swaps width and height for 90 and 270.
            matrix.setRotate(rotation, (float) bitmap.getWidth() / 2,
                             (float) bitmap.getHeight() / 2);
            
            try {
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                                        bitmap.getHeight(), matrix, true);
                // When a new bitmap is made the input is recycled, so callers must not draw the
                // bitmap they passed in afterwards.
                if (bitmap != newBitmap) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
            } catch (OutOfMemoryError ex) {
                // Out-of-memory is passed on to the caller unchanged.
                throw ex;
            }
        }
        return bitmap;
    }
    
    /*
     * Reads the image's rotation in degrees
     */
    private static float getImageRotation(Context context,Uri imageUri)
    {
        // Schemes other than content and file, and any IOException on the file path, give 0.
        float rotation = 0f;
        if (imageUri.getScheme().equals("content")) {
            // For content URIs, the media store's orientation column already holds the value in
            // degrees.
            String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
            Cursor cur = context.getContentResolver().query(imageUri,
                                                            orientationColumn, null, null, null);
            // An empty cursor leaves rotation at 0.
            if (cur.moveToFirst()) {
                rotation = cur.getInt(0);
            }
            cur.close();
        } else if (imageUri.getScheme().equals("file")) {
            try {
                ExifInterface exif = new ExifInterface(imageUri.getPath());
                int rotationDegrees = 0;
                // A missing tag reads as ORIENTATION_NORMAL; only the three plain rotations map to
                // degrees, and any flipped or transposed value gives 0.
                int rotationInt= exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                
                if(rotationInt==ExifInterface.ORIENTATION_ROTATE_90){
                    rotationDegrees=90;
                }
                else if(rotationInt==ExifInterface.ORIENTATION_ROTATE_180){
                    rotationDegrees=180;
                }
                else if(rotationInt==ExifInterface.ORIENTATION_ROTATE_270){
                    rotationDegrees=270;
                }
                
                rotation = rotationDegrees;
            } catch (IOException e) {
                Log.e("Image", "Error checking exif", e);
            }
        }
        return rotation;
    }
    
    @Override
    public void onClick(View view) {
        // Receives clicks from the custom action bar views set up in onCreate; the tweetter case
        // repeats the save path from onOptionsItemSelected.
        switch (view.getId()) {
            case R.id.tweetter:
                RelativeLayout v = (RelativeLayout) findViewById(R.id.relative_view);
                savedBitmap = viewToBitmap(v);
                if(savedBitmap != null)
                {
                    Intent i = new Intent(EffectsResizeActivity.this, EffectsFilterActivity.class);
                    startActivity(i);
                    finish();
                }
                break;
            case R.id.cancel :
                finish();
                break;
            case android.R.id.home:
            	finish();
        }
        
    }
}
