/*
 * Application entry that holds the login state in the static fields uid and code, which fragments
 * read and BaseFragment.loginAgain clears. At process start it initialises the global ImageLoader,
 * which has to happen before any image is loaded.
 */
package com.ellaza.mydb.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 
 * @ClassName: MyApp
 * @Description: 应用入口，保存登录状态
 */
public class MyApp extends Application {

	/** 登录用户的id，为null表示未登录 */
	public static String uid;
	/** 登录凭证 */
	public static String code;

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化图片加载器
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}
}
