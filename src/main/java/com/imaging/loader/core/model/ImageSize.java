package com.imaging.loader.core.model;

/**
 * Width and height of an image or a view, in pixels.
 */
public final class ImageSize
{

	private final int width;
	private final int height;

	public ImageSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
