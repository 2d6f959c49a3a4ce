package com.a.a.b.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.imaging.loader.core.model.ViewScaleType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * {@link ImageAware Image aware view} which holds its {@link View} weakly, so the view can still be collected.
 */
public abstract class ViewAware implements ImageAware
{

	protected Reference<View> viewReference;

	public ViewAware(View view)
	{
		viewReference = new WeakReference<View>(view);
	}

	/**
	 * The measured width of the view, else the width of its layout params; 0 when neither is positive or
	 * the view has been collected.
	 */
	@Override
	public int getWidth()
	{
		int width = 0;
		final View view = viewReference.get();
		if (view != null)
		{
			width = view.getMeasuredWidth();
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			if (width <= 0 && params != null && params.width > 0)
			{
				width = params.width;
			}
		}
		return width;
	}

	/**
	 * The measured height of the view, else the height of its layout params; 0 when neither is positive or
	 * the view has been collected.
	 */
	@Override
	public int getHeight()
	{
		int height = 0;
		final View view = viewReference.get();
		if (view != null)
		{
			height = view.getMeasuredHeight();
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			if (height <= 0 && params != null && params.height > 0)
			{
				height = params.height;
			}
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType()
	{
		return ViewScaleType.CROP;
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		final View view = viewReference.get();
		if (view != null)
		{
			setDrawable(drawable, view);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap)
	{
		final View view = viewReference.get();
		if (view != null)
		{
			setBitmap(bitmap, view);
		}
	}

	protected abstract void setDrawable(Drawable drawable, View view);

	protected abstract void setBitmap(Bitmap bitmap, View view);
}
