package com.wellanex.photophunia.fonts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.wellanex.photophunia.filters.EffectItemClickListener;

/**
 * Shows the bokeh filter thumbnails, EffectItemClickListener's own list, since positions pick the
 * overlay. Position 0 is the "no filter" entry.
 */
@SuppressWarnings("deprecation")
public final class BokehFilterAdapter extends BaseAdapter {
    private final Context context;

    public BokehFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return EffectItemClickListener.thumbnailIds.length;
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
        return thumbnail(context, EffectItemClickListener.thumbnailIds[position]);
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
