/*
 * Gives image screens two cached display option sets and one helper that hands a URL and a target
 * view to the ImageLoader that MyApplication set up.
 */
package com.elvorio.wsy;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 带图片加载的界面基类
 */
public abstract class MyBaseActivity extends UIBaseActivity {

	// 头像、Banner/二维码的显示选项：内存和磁盘都缓存，加载前保留布局中的占位图
	protected DisplayImageOptions optionsPortrait = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	protected DisplayImageOptions optionsBanner = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * @param nType 0: 头像, 1: 其它图片 (两者都由 ImageLoader 异步加载)
	 */
	protected void showImageByLoader(String url, ImageView imageView, DisplayImageOptions options, int nType) {
		// Returns at once, because the loader fetches the image and sets it on the view later, so
		// the drawable is not yet replaced when this call returns.
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
