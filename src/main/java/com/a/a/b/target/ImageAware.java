package com.a.a.b.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.imaging.loader.core.model.ViewScaleType;

/**
 * Something an image is shown in: its size, its scale type, and setting the image.
 */
public interface ImageAware
{

	/**
	 * Width in pixels, 0 or below when unknown.
	 */
	int getWidth();

	/**
	 * Height in pixels, 0 or below when unknown.
	 */
	int getHeight();

	ViewScaleType getScaleType();

	void setImageDrawable(Drawable drawable);

	void setImageBitmap(Bitmap bitmap);
}
