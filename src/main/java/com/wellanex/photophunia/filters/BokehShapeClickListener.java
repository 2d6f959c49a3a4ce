package com.wellanex.photophunia.filters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordavik.gestures.GestureImageView;
import com.wellanex.photophunia.EffectsFilterActivity;

/**
 * On a shape click, lays that bokeh shape, bokehSize pixels across, over the centre of the photo
 * as a view the user can drag and pinch. The shapes are views in image_relative, so they are part
 * of the captured picture.
 */
public final class BokehShapeClickListener implements AdapterView.OnItemClickListener {
	private final ImageView photo;
	private final EffectsFilterActivity activity;
	private final Resources resources;

	public BokehShapeClickListener(ImageView photo, Context editor, Resources resources) {
		this.photo = photo;
		this.activity = (EffectsFilterActivity) editor;
		this.resources = resources;
	}

	/**
	 * The item at the position is the shape's drawable id (BokehShapeAdapter). An undo queued by
	 * undo_bokeh_shape is carried out first, so the new shape takes the place of the last one.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (activity.bokehUndoPending) {
			if (!activity.bokehStack.isEmpty()) {
				activity.imageRelative.removeView(activity.bokehStack.pop());
			}
			activity.bokehUndoPending = false;
		}
		final int size = activity.bokehSize;
		final Bitmap shape = BitmapFactory.decodeResource(resources, (Integer) parent.getItemAtPosition(pos));
		activity.bokehBitmap = Bitmap.createScaledBitmap(shape, size, size, true);

		final GestureImageView bokehView = new GestureImageView(activity);
		bokehView.setImageBitmap(activity.bokehBitmap);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.leftMargin = photo.getLeft() + (photo.getWidth() - size) / 2;
		params.topMargin = photo.getTop() + (photo.getHeight() - size) / 2;
		activity.imageRelative.addView(bokehView, params);
		activity.bokehStack.push(bokehView);
		activity.currentBokehView = bokehView;
	}
}
