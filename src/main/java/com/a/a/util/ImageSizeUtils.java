package com.a.a.util;

import android.opengl.GLES10;

import com.imaging.loader.core.model.ImageSize;
import com.imaging.loader.core.model.ViewScaleType;
import com.a.a.b.target.ImageAware;

/**
 * Provides computing basic image sizes, scales of images and utilities for scaled images
 * 
 */
public final class ImageSizeUtils
{

	private static ImageSize maxTextureSize;

	/*
	 * Defines the maximum size for device's OpenGL texture, at least 2048
	 */
	static
	{
		int[] maxTextureSizeArray = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
		// The array starts at 0, so any reported value below 2048, including a query that writes
		// nothing, gives 2048.
		int maxTextureSize = Math.max(maxTextureSizeArray[0], 2048);
		ImageSizeUtils.maxTextureSize = new ImageSize(maxTextureSize, maxTextureSize);
	}

	/**
	 * Computes the target size from the size of <code>imageAware</code>, using <code>defaultSize</code> for
	 * sides which aren't positive.
	 */
	public static ImageSize computeTargetSize(ImageAware imageAware, ImageSize defaultSize)
	{
		int width = imageAware.getWidth();
		if (width <= 0)
		{
			width = defaultSize.getWidth();
		}

		int height = imageAware.getHeight();
		if (height <= 0)
		{
			height = defaultSize.getHeight();
		}

		return new ImageSize(width, height);
	}

	/**
	 * Computes sample size for creating bitmap which doesn't exceed device's OpenGL texture maximum size.
	 */
	public static int computeMaxTextureSampleSize(ImageSize srcSize)
	{
		int width = srcSize.getWidth();
		int height = srcSize.getHeight();
		int maxWidth = maxTextureSize.getWidth();
		int maxHeight = maxTextureSize.getHeight();

		// For example, 5000x3000 against a 2048 limit gives ceil(2.44)=3 and ceil(1.46)=2, so the
		// sample size is 3.
		int widthScale = (int) Math.ceil((float) width / (float) maxWidth);

		int heightScale = (int) Math.ceil((float) height / (float) maxHeight);

		return Math.max(widthScale, heightScale);
	}

	/**
	 * Computes sample size for creating bitmap with <code>targetSize</code> size of <code>viewScaleType</code>
	 * scale type from image source with <code>srcSize</code> size.<br />
	 * Divides source size by target size, or halves the source size while it stays above the target size when
	 * <code>powerOf2Scale</code> is set. Never returns less than 1.
	 */
	public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
			boolean powerOf2Scale)
	{
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();
		// Integer division truncates. For example, 1000/300 = 3, and a source smaller than the
		// target gives 0.
		int widthScale = srcWidth / targetWidth;
		int heightScale = srcHeight / targetHeight;

		int scale = 1;
		switch (viewScaleType)
		{
			case FIT_INSIDE:
				if (powerOf2Scale)
				{
					// Halves while either side can still be halved without dropping below its
					// target. For example, 1000x400 to 300x300 stops at 500x200 with scale 2,
					// while the non-power branch gives max(3, 1) = 3.
					while (srcWidth / 2 >= targetWidth || srcHeight / 2 >= targetHeight)
					{
						srcWidth /= 2;
						srcHeight /= 2;
						scale *= 2;
					}
				}
				else
				{
					scale = Math.max(widthScale, heightScale); // max
				}
				break;
			case CROP:
				if (powerOf2Scale)
				{
					// Both sides must stay at or above the target so the cropped area is still
					// covered. The same 1000x400 to 300x300 gives 1.
					while (srcWidth / 2 >= targetWidth && srcHeight / 2 >= targetHeight)
					{
						srcWidth /= 2;
						srcHeight /= 2;
						scale *= 2;
					}
				}
				else
				{
					scale = Math.min(widthScale, heightScale); // min
				}
				break;
			default:
				scale = 1;
				break;
		}

		// Clamps the 0 that integer division yields when the source is smaller than the target.
		if (scale < 1)
		{
			scale = 1;
		}

		return scale;
	}

	/**
	 * Computes scale of target size (<code>targetSize</code>) to source size (<code>srcSize</code>).<br />
	 * Returns 1 when no scaling is needed.
	 */
	public static float computeScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale)
	{
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		float widthScale = (float) srcWidth / targetWidth;
		float heightScale = (float) srcHeight / targetHeight;

		// The side with the larger ratio (FIT_INSIDE) or the smaller one (CROP) keeps its target,
		// and the other side is derived. For example, 1000x500 to 200x200 with FIT_INSIDE gives
		// 200x100.
		if (viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale ||
				viewScaleType == ViewScaleType.CROP && widthScale < heightScale)
		{
			targetHeight = (int) (srcHeight / widthScale);
		}
		else
		{
			targetWidth = (int) (srcWidth / heightScale);
		}

		float scale = 1;
		// Without powerOf2Scale only a reduction on both sides is applied. With it, any change on
		// both sides applies, enlarging included. For example, 200x100 against 1000x500 gives 0.2.
		if ((!powerOf2Scale && targetWidth < srcWidth && targetHeight < srcHeight)
				|| (powerOf2Scale && targetWidth != srcWidth && targetHeight != srcHeight))
		{
			scale = (float) targetWidth / srcWidth;
		}

		return scale;
	}
}
