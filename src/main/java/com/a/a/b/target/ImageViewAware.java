package com.a.a.b.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.imaging.loader.core.model.ViewScaleType;
import com.a.a.util.Logger;

import java.lang.reflect.Field;

/**
 * {@link ImageAware Image aware view} which wraps {@link ImageView} instance.<br />
 * Falls back to the {@link ImageView}'s max width and height when the view size is unknown.
 */
public final class ImageViewAware extends ViewAware
{

	/**
	 * Constructor
	 * 
	 * @param imageView {@link ImageView} to work with
	 */
	public ImageViewAware(ImageView imageView)
	{
		super(imageView);
	}

	@Override
	public final int getWidth()
	{
		int width = super.getWidth();
		// Only a non-positive size from the superclass falls back to the ImageView's mMaxWidth. If
		// the view has been collected, the superclass value is returned as is. If the field can't
		// be read, the result is 0.
		if (width <= 0)
		{
			final ImageView imageView = (ImageView) viewReference.get();
			if (imageView != null)
			{
				width = getFieldValue(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	@Override
	public final int getHeight()
	{
		int height = super.getHeight();
		if (height <= 0)
		{
			// A collected view leaves the superclass height, which is 0 or below.
			final ImageView imageView = (ImageView) viewReference.get();
			if (imageView != null)
			{
				height = getFieldValue(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public final ViewScaleType getScaleType()
	{
		final ImageView imageView = (ImageView) viewReference.get();
		// A collected view falls back to the superclass scale type.
		return imageView != null? ViewScaleType.fromImageView(imageView) : super.getScaleType();
	}

	@Override
	protected final void setDrawable(Drawable drawable, View view)
	{
		((ImageView) view).setImageDrawable(drawable);
	}

	@Override
	protected final void setBitmap(Bitmap bitmap, View view)
	{
		((ImageView) view).setImageBitmap(bitmap);
	}

	/**
	 * Reads a declared int field of {@link ImageView} by reflection. Returns 0 if the value isn't positive, is
	 * {@link Integer#MAX_VALUE} or can't be read.
	 */
	private static int getFieldValue(Object object, String fieldName)
	{
		int value = 0;
		try
		{
			final Field field = ImageView.class.getDeclaredField(fieldName);
			// Lets a declared non-public field of ImageView be read.
			field.setAccessible(true);
			final int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE and non-positive values both give 0, so callers use their default
			// size instead.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE)
			{
				value = fieldValue;
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		return value;
	}
}
