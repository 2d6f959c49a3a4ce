/*
 * Blends an overlay picture onto the photo shown by EffectsFilterActivity and shares its state
 * through that activity's fields. A click at a non-zero position decodes the matching drawable and
 * scales it to the activity's image size. It then draws the overlay in screen mode over a base
 * picked from the screen, result or source bitmap, and shows and stores the blend as the
 * activity's previewBitmap. A click at position 0 shows the last base again without any overlay.
 * After each blend the activity's two use flags are set.
 */
package com.wellanex.photophunia.filters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.wellanex.photophunia.EffectsFilterActivity;
import com.wellanex.photophunia.R;

public final class EffectItemClickListener implements AdapterView.OnItemClickListener {

    public Bitmap previewBitmap;
    private int viewIdLimit = 11;
    /**
     * Indexed directly by click position, so the adapter must offer no more than 21 items; entry 0
     * is never decoded because position 0 takes the other branch.
     */
    public static final int[] thumbnailIds = { R.drawable.zetta_bokehfilterthumb0,
            R.drawable.zetta_bokehfilter1, R.drawable.zetta_bokehfilter2,
            R.drawable.zetta_bokehfilter3, R.drawable.zetta_bokehfilter4,
            R.drawable.zetta_bokehfilter5, R.drawable.zetta_bokehfilter6,
            R.drawable.zetta_bokehfilter7, R.drawable.zetta_bokehfilter8,
            R.drawable.zetta_bokehfilter9, R.drawable.zetta_bokehfilter10,
            R.drawable.zetta_bokehfilter11, R.drawable.zetta_bokehfilter12,
            R.drawable.zetta_bokehfilter13, R.drawable.zetta_bokehfilter14,
            R.drawable.zetta_bokehfilter15, R.drawable.zetta_bokehfilter16,
            R.drawable.zetta_bokehfilter17, R.drawable.zetta_bokehfilter18,
            R.drawable.zetta_bokehfilter19, R.drawable.zetta_bokehfilter20 };
    public static boolean applied = false;
    private EffectsFilterActivity activity;
    private ImageView imageView;
    private Context context;
    /**
     * Base of the most recent blend, without the overlay; it is null until the first blend, so
     * before that a click at position 0 does nothing.
     */
    private Bitmap lastResult;
    private final Resources resources;
    private Paint paint;

    public EffectItemClickListener(Context context, Resources resources, ImageView photoView) {

        this.context = context;
        // The context must be an EffectsFilterActivity, or this cast throws ClassCastException.
        this.activity = (EffectsFilterActivity) context;
        this.resources = resources;
        this.imageView = photoView;
        paint = new Paint();
        // Screen mode only lightens, because each channel becomes a + b - a*b; black overlay
        // pixels leave the base unchanged, and two values of 0.5 give 0.75.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public final void clearTouchListeners() {
        for (int i = 11; i < viewIdLimit; i++) {
            View vw = activity.findViewById(i);
            if (vw != null) {
                vw.setOnTouchListener(null);
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (pos != 0) { // not the no filter
            previewBitmap = BitmapFactory.decodeResource(this.resources,
                    thumbnailIds[pos]);
            // Scaled to the activity's image size because applyBlend draws the overlay at the
            // origin without any scaling.
            previewBitmap = Bitmap.createScaledBitmap(previewBitmap,
                    EffectsFilterActivity.imageWidth,
                    EffectsFilterActivity.imageHeight, true);
            previewBitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // A base is taken only from a non-null field, and the source bitmap is used only when
            // both the screen and result bitmaps are null.
            if (activity.useScreenBitmap && activity.screenBitmap != null) {
                Log.i("check", "onItemClick got screen bm");
                activity.previewBitmap = applyBlend(activity.screenBitmap, previewBitmap);
                lastResult = activity.screenBitmap;
            } else if (activity.useFilterBitmap && activity.resultBitmap != null) {
                Log.i("check", "onItemClick got filter bm");
                activity.previewBitmap = applyBlend(activity.resultBitmap, previewBitmap);
                lastResult = activity.resultBitmap;
            } else if (activity.resultBitmap == null && activity.screenBitmap == null
                    && activity.sourceBitmap != null) {
                Log.i("check", "third mode ");
                activity.previewBitmap = applyBlend(activity.sourceBitmap, previewBitmap);
                lastResult = activity.sourceBitmap;
            }

            // If no base matched, previewBitmap keeps its earlier value, and that value is shown
            // again.
            if (activity.previewBitmap != null) {
                Log.i("check", "bitmap applied");
				// bitmap has filter applied
                activity.effectApplied = true;
                // Setting both flags makes later clicks prefer the screen bitmap, then the result
                // bitmap, as their base.
                activity.useFilterBitmap = true;
                activity.useScreenBitmap = true;
                imageView.setImageBitmap(activity.previewBitmap);
            }
            activity.imageRelative.invalidate();

        } else {
            if (lastResult != null) {
                Log.i("check", "selected filter " + pos);
                imageView.setImageBitmap(lastResult);
                activity.imageRelative.invalidate();
            }
        }

    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Returns a new bitmap with the base's size and config. The base is copied in unscaled, then
     * the overlay is drawn at the origin with the screen paint. Any part of the overlay beyond the
     * base's edges is cut off, and neither input is changed.
     */
    private Bitmap applyBlend(Bitmap bitmapCur, Bitmap bitmapNext) {
        Bitmap compositeBitmap = Bitmap.createBitmap(bitmapCur.getWidth(),
                bitmapCur.getHeight(), bitmapCur.getConfig());
        Canvas canvas = new Canvas(compositeBitmap);
        canvas.drawBitmap(bitmapCur, new Matrix(), null);
        canvas.drawBitmap(bitmapNext, 0, 0, paint);

        return compositeBitmap;
    }
}
