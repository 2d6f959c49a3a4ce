/*
 * Supplies a list of font samples. Each row is inflated once and keeps its label in a
 * FontViewHolder tag. On every bind, the row shows the display name at its position in the
 * typeface loaded from the asset file at the same index. Most overrides only delegate to
 * BaseAdapter.
 */
package com.wellanex.photophunia.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellanex.photophunia.R;

public final class FontAdapter extends BaseAdapter {
	private Context context;

    /**
     * fontFiles and fontNames are parallel arrays of 22 entries; an asset file and its display
     * name share an index, so the two arrays must change together.
     */
    private final String[] fontFiles = {"babybloc.ttf", "batmfa.ttf", "brannbollfet.ttf", "calphi.ttf", "caviardreams.ttf", "cheri.ttf", "chinrg.ttf", "floralie.ttf", "gisele.ttf", "goodfoot.ttf", "halohandletter.ttf", "hand_writing_mutlu.ttf", "handsean.ttf", "ihatcs.ttf", "jester.ttf", "josheoriginal.ttf", "korean_calligraphy.ttf", "myluckypenny.ttf", "otttrial.ttf", "simplelife.ttf", "tabitha.ttf", "wildflowers_and_wings.ttf"};
    private final String[] fontNames = {"baby blocks", "batman", "brannbollfet", "calphi", "caviar dreams", "cheri", "chinrg", "floralie", "gisele", "good foot", "hand letter", "hand writing", "hand sean", "i hate cs", "jester", "joshe", "korean calligraphy", "lucky penny", "ott trial", "simple life", "tabitha", "wildflowers n wings"};

    private LayoutInflater inflater;

    public FontAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public final int getCount() {
        // The count comes from fontNames alone, so fontFiles must be at least as long or getView
        // throws for the last rows.
        return fontNames.length;
    }

    @Override
    public final Object getItem(int position) {
        // The item is the position itself, boxed, so callers map it back to a font through the
        // same index.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public final boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder viewHolder;

        if (convertView == null) {
            // Inflated without a parent; the holder tag lets recycled rows skip the label lookup.
            convertView = inflater.inflate(R.layout.effects_list_item_icon_text, null);
            viewHolder = new FontViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.fontTextType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FontViewHolder) convertView.getTag();
        }

        final AssetManager assets = context.getAssets();
        // A new Typeface is created from assets on every bind, and createFromAsset throws if the
        // file is not among the assets.
        final Typeface fontFace = Typeface.createFromAsset(assets, fontFiles[position]);
        viewHolder.label.setTypeface(fontFace);
        viewHolder.label.setText(fontNames[position]);
        return convertView;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    @Override
    public final boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public final void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    @Override
    public final boolean hasStableIds() {
        // Reports BaseAdapter's default of false, while getItemId returns the position.
        return super.hasStableIds();
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

}
