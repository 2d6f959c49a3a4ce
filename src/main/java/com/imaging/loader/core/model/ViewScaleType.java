package com.imaging.loader.core.model;

import android.widget.ImageView;

/**
 * How an image is fitted into a view: wholly inside it, or covering it and cropped.
 */
public enum ViewScaleType
{
	FIT_INSIDE,
	CROP;

	/**
	 * The fit and centre-inside scale types of the {@link ImageView} give {@link #FIT_INSIDE}, the rest
	 * {@link #CROP}.
	 */
	public static ViewScaleType fromImageView(ImageView imageView)
	{
		switch (imageView.getScaleType())
		{
			case FIT_CENTER:
			case FIT_XY:
			case FIT_START:
			case FIT_END:
			case CENTER_INSIDE:
				return FIT_INSIDE;
			default:
				return CROP;
		}
	}
}
