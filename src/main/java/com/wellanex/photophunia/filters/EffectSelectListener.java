/*
 * Applies a picture effect when the user picks an effect tile. The chosen tile switches to its
 * selected icon and the previous one goes back to its normal icon. An AsyncTask then shows a
 * progress dialog, runs the matching EffectType on a base bitmap taken from the activity, and
 * stores the output as the activity's resultBitmap. The constructor reads two preference files and
 * derives a day count from a stored date. When the purchase flag is set and that count equals the
 * stored passed value, it rewrites the stored values and clears the flag.
 */
package com.wellanex.photophunia.filters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.selritor.core.EffectType;
import com.wellanex.photophunia.EffectsFilterActivity;
import com.wellanex.photophunia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@SuppressLint("UseSparseArrays")
public final class EffectSelectListener implements AdapterView.OnItemClickListener,
		SeekBar.OnSeekBarChangeListener {
	private final Resources resources;
	private ImageView imageView;
	/**
	 * Position and view of the tile now showing its selected icon, so that the next click can
	 * restore that tile's normal icon.
	 */
	private int selectedIndex = 0;
	private View selectedView = null;
	/**
	 * normalIcons, selectedIcons and effects are parallel lists of 18 entries indexed by the same
	 * click position; they must keep the same order and length, and a position above 17 throws.
	 */
	ArrayList<Integer> normalIcons = new ArrayList<>(Arrays.asList(R.drawable.zetta_normal_normal, R.drawable.zetta_nostalgic_normal, R.drawable.zetta_disco_normal, R.drawable.zetta_lovely_normal, R.drawable.zetta_retro_normal, R.drawable.zetta_lensflare_normal, R.drawable.zetta_antique_normal, R.drawable.zetta_skylight_normal, R.drawable.zetta_spacie_normal, R.drawable.zetta_charming_normal, R.drawable.zetta_starry_normal, R.drawable.zetta_gem_normal, R.drawable.zetta_golden_normal, R.drawable.zetta_vibrant_normal, R.drawable.zetta_momentous_normal, R.drawable.zetta_oldphoto_normal, R.drawable.zetta_passionate_normal, R.drawable.zetta_precious_normal));

	ArrayList<Integer> selectedIcons = new ArrayList<>(Arrays.asList(R.drawable.zetta_normal_selected, R.drawable.zetta_nostalgic_selected, R.drawable.zetta_disco_selected, R.drawable.zetta_lovely_selected, R.drawable.zetta_retro_selected,R.drawable.zetta_lensflare_selected,R.drawable.zetta_antique_selected, R.drawable.zetta_skylight_selected,R.drawable.zetta_spacie_selected,R.drawable.zetta_charming_selected,R.drawable.zetta_starry_selected,R.drawable.zetta_gem_selected,R.drawable.zetta_golden_selected, R.drawable.zetta_vibrant_selected,R.drawable.zetta_momentous_selected,R.drawable.zetta_oldphoto_selected,R.drawable.zetta_passionate_selected, R.drawable.zetta_precious_selected));

	private EffectType[] effects = new EffectType[] {
        EffectType.NORMAL, EffectType.V_NOSTALGIC,
        EffectType.DISCO, EffectType.V_LOVELY, EffectType.V_RETRO, EffectType.LENSFLARE,
        EffectType.ANTIQUE, EffectType.SKYLIGHT, EffectType.SPACIE, EffectType.V_CHARMING,
        EffectType.STARRY, EffectType.V_GEM, EffectType.V_GOLDEN, EffectType.VIBRANT,
        EffectType.V_MOMENTOUS, EffectType.V_OLDPHOTO, EffectType.PASSIONATE, EffectType.PRECIOUS };

	private Context context;
	private EffectsFilterActivity activity;
	private boolean purchased;
	private SharedPreferences durationPrefs, coinsPrefs;
	private int day, month, year, daysPassed, daysLeft;
	private final int fixedCost = 3;
	private int pointsEarned,coinsEarned;

	public EffectSelectListener(Resources resources, ImageView imageView, Context context) {
		this.resources = resources;
		this.imageView = imageView;
		this.context = context;
		this.activity = (EffectsFilterActivity) this.context;
		// The effect types receive the context here, before any task calls apply.
		EffectType.setContext(this.context);
		
		durationPrefs = activity.getSharedPreferences("coinsduration",
				Context.MODE_PRIVATE);
		purchased = durationPrefs.getBoolean("purchase", false);
		Log.i("filterlog", "FilterListener frree status " + purchased);
		coinsPrefs =  activity.getSharedPreferences("coinsPref",
				Context.MODE_PRIVATE);

		if(coinsPrefs != null){
			coinsEarned = coinsPrefs.getInt("coinsEarned", 0);
			// Missing keys default to the current date, which makes each difference below zero.
			int tempDay = coinsPrefs.getInt("day", Calendar.getInstance().get(Calendar.DATE));
			int tempMonth = coinsPrefs.getInt("month",Calendar.getInstance().get(Calendar.MONTH) + 1);
			int tempYear = coinsPrefs.getInt("year", Calendar.getInstance().get(Calendar.YEAR));
			daysPassed = coinsPrefs.getInt("passed", 0);
			Calendar calendar = Calendar.getInstance();
			month = calendar.get(Calendar.MONTH) + 1;
			year = calendar.get(Calendar.YEAR);
			day = calendar.get(Calendar.DATE);
			// The count treats each month as 30 days: stored day 5 of month 2 against day 20 of
			// month 4 in the same year gives 15 + 2 * 30 = 45.
			int diffMonths = Math.abs(tempMonth - month);
			int diffYears = (year - tempYear) * 12;
			int monthdiff = diffMonths + diffYears;
			int diffDays = Math.abs(day - tempDay);
			int total  = diffDays + (monthdiff * 30);
			Log.i("filterlog","calculatePassedDays total days left "+total);
			daysLeft = total;
		}

		Log.i("filterlog", "FilterListener freed days " + daysPassed
				+ " days passed " + daysLeft);
		if(purchased){
			// logic to deduct points
			if( daysLeft == daysPassed ) {
				Log.i("filterlog", "FilterListener true both days");
				int earned = coinsEarned;
				if (coinsPrefs != null) {
					SharedPreferences.Editor edit = coinsPrefs.edit();
					edit.putInt("day", day);
					edit.putInt("month", month);
					edit.putInt("year", year);
					// Integer division keeps three quarters of the coins, rounded down: 7 coins
					// give 105 / 20 = 5.
					pointsEarned = (earned * 15) / 20;
					Log.i("filterlog", "addEarnedPoints freed ays " + pointsEarned);
					edit.putInt("passed", pointsEarned);
					edit.putInt("coinsEarned", 0);
					// commit writes synchronously, so the reset values are saved before the
					// purchase flag is cleared.
					edit.commit();
					if(durationPrefs!= null){
						SharedPreferences.Editor editDuration = durationPrefs.edit();
						// With the flag cleared, this block does not run again until purchase is
						// set to true again.
						editDuration.putBoolean("purchase",false);
						editDuration.commit();
					}
				}
			}
		}
		Log.i("filterlog", "FilterListener total coins earned " + coinsEarned);
	}

	public static void resetState() {

	}

	public static void releaseState() {

	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	@Override
	public final boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public final String toString() {
		return super.toString();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// Each tile view must be an ImageView, as the casts here assume.
		if (selectedView != null) {
            ((ImageView)selectedView).setImageResource(normalIcons.get(selectedIndex));
            selectedView.invalidate();
        }
		((ImageView)view).setImageResource(selectedIcons.get(pos));
		view.invalidate();
		selectedView = view;
		selectedIndex = pos;
		// Each click starts a new task, with the position as its only parameter.
		new ApplyFilterTask().execute(pos);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

	private final class ApplyFilterTask extends
			AsyncTask<Integer, Void, Bitmap> {
		/**
		 * Shown on the UI thread in onPreExecute and dismissed in onPostExecute.
		 */
		ProgressDialog pg;

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			pg = ProgressDialog.show(context, "", "Applying Filter...");
			// The message passed to show is replaced at once by this one.
			pg.setMessage("Applying...");
		}

		@Override
		protected final Bitmap doInBackground(Integer... params) {
			int which = params[0];
			Bitmap filterImage = null;
			try {
				// Base priority here: screen bitmap, then the blended previewBitmap, then the
				// original.
				if (activity.useScreenBitmap && activity.screenBitmap != null) {
					// If none of the three bases is available, filterImage stays null and
					// onPostExecute only closes the dialog.
					filterImage = effects[which].apply(activity.screenBitmap);
				} else if (activity.useFilterBitmap && activity.previewBitmap != null) {
					filterImage = effects[which].apply(activity.previewBitmap);
				} else if (activity.sourceBitmap != null) {
					filterImage = effects[which].apply(activity.sourceBitmap);
				}
			} catch (OutOfMemoryError oe) {
				Log.i("filterlog", "doInBackground out of memorey errr");
				// A worker thread has no looper for a toast: it is shown on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						Toast.makeText(activity, "Could not apply effect try again later", Toast.LENGTH_SHORT).show();
					}
				});
				oe.printStackTrace();
				// After an out-of-memory failure the source bitmap is returned, so it becomes the
				// result and the photo is shown without the effect.
				filterImage = activity.sourceBitmap;
				// ignore the apply change
			}
			return filterImage;
		}

		@Override
		protected final void onPostExecute(Bitmap filterImage) {
			if(pg.isShowing()){
				pg.dismiss();
			}
			if (filterImage != null) {
				// Storing the output as resultBitmap and setting useFilterBitmap lets the overlay
				// listener blend onto it when the screen bitmap is not in use.
				activity.useFilterBitmap = true;
				activity.resultBitmap = filterImage;
				imageView.setImageBitmap(filterImage);
				imageView.invalidate();
			}
		}
	}

}
