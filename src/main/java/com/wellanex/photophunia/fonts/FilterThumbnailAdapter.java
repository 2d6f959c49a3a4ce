/*
 * Supplies the editor's effect gallery with eighteen icon cells. The icon size is worked out once
 * in the constructor from the screen density and width, and every cell is then a square ImageView
 * of that size. getItem and getItemId both return the bare position, so a click handler has to map
 * the position to an effect itself. For that reason iconIds must keep the same order as the
 * handler's own list.
 */
package com.wellanex.photophunia.fonts;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.wellanex.photophunia.R;

/**
 * Shows the effect icons of the editor's effect gallery, built in code and sized from the screen.
 */
@SuppressWarnings("deprecation")
public final class FilterThumbnailAdapter extends BaseAdapter {
    private final Context context;

    /** Same order as EffectSelectListener's normalIcons, since positions pick the effect. */
    private final int[] iconIds = { R.drawable.zetta_normal_normal, R.drawable.zetta_nostalgic_normal,
            R.drawable.zetta_disco_normal, R.drawable.zetta_lovely_normal, R.drawable.zetta_retro_normal,
            R.drawable.zetta_lensflare_normal, R.drawable.zetta_antique_normal, R.drawable.zetta_skylight_normal,
            R.drawable.zetta_spacie_normal, R.drawable.zetta_charming_normal, R.drawable.zetta_starry_normal,
            R.drawable.zetta_gem_normal, R.drawable.zetta_golden_normal, R.drawable.zetta_vibrant_normal,
            R.drawable.zetta_momentous_normal, R.drawable.zetta_oldphoto_normal,
            R.drawable.zetta_passionate_normal, R.drawable.zetta_precious_normal };

    /** Icon side in pixels: 70dp, but never more than a fifth of the display width. */
    private final int iconSize;

    public FilterThumbnailAdapter(Context context, int densityDpi, int displayWidth) {
        this.context = context;
        // The product is taken before the division, so integer rounding happens only once. At 480
        // dpi on a 1080-pixel screen, 70 * 480 / 160 = 210 and 1080 / 5 = 216, so the icon is 210.
        // On a 720-pixel screen, 720 / 5 = 144 wins.
        iconSize = Math.min(70 * densityDpi / DisplayMetrics.DENSITY_DEFAULT, displayWidth / 5);
    }

    @Override
    public final int getCount() {
        return iconIds.length;
    }

    @Override
    public final Object getItem(int position) {
        // The item is the position, unlike BokehShapeAdapter, whose item is a drawable id.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new ImageView on every call. FIT_CENTER keeps the icon's aspect ratio inside
        // the square.
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconIds[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The params have to be Gallery.LayoutParams because the parent is a Gallery, and that is
        // why the class carries the deprecation suppression.
        imageView.setLayoutParams(new Gallery.LayoutParams(iconSize, iconSize));
        return imageView;
    }
}
