/*
 * Runs once at process start: it stores the screen width in pixels in myglobal.SCR_WIDTH and sets
 * up the shared ImageLoader with its default configuration before any screen loads an image.
 */
package com.elvorio.wsy;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		myglobal.SCR_WIDTH = getResources().getDisplayMetrics().widthPixels;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
