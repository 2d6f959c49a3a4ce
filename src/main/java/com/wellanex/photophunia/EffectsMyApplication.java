package com.wellanex.photophunia;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.imaging.loader.core.ImageLoader;
import com.imaging.loader.core.ImageLoaderConfiguration;

/**
 * Application subclass that sets up the image loader once per process. Apart from that and the
 * screen width, every override only delegates.
 */
public class EffectsMyApplication extends Application {

	/**
	 * Held in memory only. It starts at 0 in each new process and has no synchronization around
	 * reads and writes.
	 */
	private int screenWidth;
	
	@Override
	public boolean equals(Object o) {
		// Identity comparison as in Object, consistent with the inherited hashCode.
		return super.equals(o);
	}

	/**
	 * See superclass documentation.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	/**
	 * See superclass documentation.
	 * 
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public final int getScreenWidth() {
		return screenWidth;
	}

	public final void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	@Override
	public void onCreate() {
		
		Context configContext = getApplicationContext();

		// Application.onCreate runs before any activity is created, so the loader is ready before
		// any screen requests an image. Threads, memory and cache all use the builder's defaults.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(configContext).  
		    	useDefaultThreads()
		    	.useDefaultMemory()
		    	.useDefaultCache()
		    	.build();

		// ImageLoader is a process-wide singleton, and this is its only init call.
		ImageLoader.getInstance().init(config);
		
		// The superclass call runs only after the loader is set up.
		super.onCreate();
	}
	
	


	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#onTrimMemory(int)
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
	
	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#registerComponentCallbacks(android.content.ComponentCallbacks)
	 */
	@Override
	public void registerComponentCallbacks(ComponentCallbacks callback) {
		super.registerComponentCallbacks(callback);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#unregisterComponentCallbacks(android.content.ComponentCallbacks)
	 */
	@Override
	public void unregisterComponentCallbacks(ComponentCallbacks callback) {
		super.unregisterComponentCallbacks(callback);
	}
	
	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#unregisterActivityLifecycleCallbacks(android.app.Application.ActivityLifecycleCallbacks)
	 */
	@Override
	public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
		super.unregisterActivityLifecycleCallbacks(callback);
	}
	
	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#unregisterOnProvideAssistDataListener(android.app.Application.OnProvideAssistDataListener)
	 */
	@Override
	public void unregisterOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
		super.unregisterOnProvideAssistDataListener(callback);
	}

	/**
	 * See superclass documentation.
	 * 
	 * @see android.app.Application#registerActivityLifecycleCallbacks(android.app.Application.ActivityLifecycleCallbacks)
	 */
	@Override
	public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
		super.registerActivityLifecycleCallbacks(callback);
	}
	
}
