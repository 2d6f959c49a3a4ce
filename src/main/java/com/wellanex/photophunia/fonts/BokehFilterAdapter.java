package com.wellanex.photophunia.fonts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.wellanex.photophunia.R;

/**
 * Shows the bokeh filter thumbnails. Position 0 is the "no filter" entry.
 */
@SuppressWarnings("deprecation")
public final class BokehFilterAdapter extends BaseAdapter {
    private final Context context;

    /** Same order as EffectItemClickListener's thumbnailIds, since positions pick the overlay. */
    private final int[] thumbIds = { R.drawable.zetta_bokehfilterthumb0,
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

    public BokehFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return thumbIds.length;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return thumbnail(context, thumbIds[position]);
    }

    /** A square 60dp image of the given drawable, as the bokeh galleries show it. */
    static ImageView thumbnail(Context context, int drawableId) {
        final int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        return imageView;
    }
}
