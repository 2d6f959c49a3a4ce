/*
 * Feeds a gallery of six bokeh shape drawables. Positions index shapeIds, getItem hands back the
 * drawable id itself rather than the position, and each cell's view is built by
 * BokehFilterAdapter.thumbnail from the context and that id.
 */
package com.wellanex.photophunia.fonts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellanex.photophunia.R;

/**
 * Shows the bokeh shapes. BokehShapeClickListener reads the drawable back from getItem.
 */
public final class BokehShapeAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Array order fixes which shape each position shows, and getCount follows its length, so
     * adding an id here adds a cell.
     */
    private final int[] shapeIds = { R.drawable.zetta_bokehshape1, R.drawable.zetta_bokehshape2,
            R.drawable.zetta_bokehshape3, R.drawable.zetta_bokehshape4,
            R.drawable.zetta_bokehshape5, R.drawable.zetta_bokehshape6 };

    public BokehShapeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return shapeIds.length;
    }

    /** The item is the shape's drawable id. */
    @Override
    public final Object getItem(int position) {
        return shapeIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A position outside 0..5 throws ArrayIndexOutOfBoundsException here, as it does in
        // getItem.
        return BokehFilterAdapter.thumbnail(context, shapeIds[position]);
    }
}
