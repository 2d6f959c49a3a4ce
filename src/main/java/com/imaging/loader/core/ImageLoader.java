package com.imaging.loader.core;

/**
 * The image loader, one per process. {@link #init(ImageLoaderConfiguration)} keeps its configuration.
 */
public final class ImageLoader
{

	private static final ImageLoader instance = new ImageLoader();

	ImageLoaderConfiguration configuration;

	private ImageLoader()
	{
	}

	public static ImageLoader getInstance()
	{
		return instance;
	}

	public synchronized void init(ImageLoaderConfiguration configuration)
	{
		this.configuration = configuration;
	}
}
