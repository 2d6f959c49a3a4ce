package com.imaging.loader.core;

import android.content.Context;

import java.io.File;

/**
 * Settings of the {@link ImageLoader}: thread count, memory cache size in bytes and cache directory. A
 * setting the {@link Builder} isn't asked for stays 0 or null.
 */
public final class ImageLoaderConfiguration
{

	final int threadPoolSize;
	final int memoryCacheSize;
	final File cacheDir;

	private ImageLoaderConfiguration(Builder builder)
	{
		threadPoolSize = builder.threadPoolSize;
		memoryCacheSize = builder.memoryCacheSize;
		cacheDir = builder.cacheDir;
	}

	public static class Builder
	{

		public static final int DEFAULT_THREAD_POOL_SIZE = 3;

		private final Context context;
		private int threadPoolSize;
		private int memoryCacheSize;
		private File cacheDir;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder useDefaultThreads()
		{
			threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
			return this;
		}

		/**
		 * An eighth of the memory the process may use.
		 */
		public Builder useDefaultMemory()
		{
			memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
			return this;
		}

		/**
		 * The application's cache directory.
		 */
		public Builder useDefaultCache()
		{
			cacheDir = context.getCacheDir();
			return this;
		}

		public ImageLoaderConfiguration build()
		{
			return new ImageLoaderConfiguration(this);
		}
	}
}
