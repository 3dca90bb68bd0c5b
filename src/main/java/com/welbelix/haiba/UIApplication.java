/*
 * Sets up process-wide state when the application starts: a static instance, a Handler, the
 * default SharedPreferences, an app folder on external storage and the global image loader
 * settings. The static getters hand out the instance and the preferences, and log an error when
 * called before onCreate has stored them. Both postInMainThread overloads depend on the Handler
 * made in onCreate.
 */
package com.welbelix.haiba;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.List;

public class UIApplication extends Application {

	public final static String QQ_AppId = "YOUR_QQ_APP_ID";
	public final static String Weixin_AppId = "YOUR_WEIXIN_APP_ID";
	/**
	 * Computed when the class loads; it ends with a slash, so names can be appended directly.
	 */
	public static String mAppPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/haiba2/";
	
	private static UIApplication app = null;
	
	/**
	 * Returns null until onCreate has run, logging an error each time that happens.
	 */
	public static UIApplication getApp() {
		if (app == null) {
			Log.e("baby", "AppDelegate.app is null !!!");
		}
		return app;
	}
	
	/**
	 * Returns the manifest versionName, or an empty string if the lookup throws.
	 */
	public String getVersion() {
		String s = "";
		try {
	     PackageManager packageManager = this.getPackageManager();
	     PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(),0);
	     s = packInfo.versionName;
		} catch (Throwable e) {				
		}
		return s;
	}
	
	private SharedPreferences sp = null;
	
	/**
	 * Returns null when there is no instance yet, and may also return null if onCreate has not yet
	 * set sp.
	 */
	public static SharedPreferences getSharedPreferences() {
		SharedPreferences sp = null;
		UIApplication _app = getApp();
		if (_app != null) {
			if (_app.sp == null) {
				Log.e("baby", "AppDelegate.sp is null !!!");
			}
			sp = _app.sp;
		}
		return sp;
	}
	
	private Handler mHandler = null;
	
	/**
	 * The Handler is created in onCreate on the application's main thread, so runnables run there.
	 * Before that they are only logged and dropped.
	 */
	public void postInMainThread(Runnable r) {
		if (mHandler != null) {
			mHandler.post(r);
		} else {
			Log.e("appDelegate", "postInMainThread, when mHandler is null!");
		}
	}
	
	public void postInMainThread(Runnable r, int delayMillis) {
		if (mHandler != null) {
			mHandler.postDelayed(r, delayMillis);
		} else {
			Log.e("appDelegate", "postInMainThread, when mHandler is null!");
		}
	}
	
	// 检查当前进程是不是本App主进程
	private boolean shouldInit() {
	    // Returns true only when a running process has both this pid and a name equal to the
	    // package name, which is the default process name. It returns false if no entry matches.
	    ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
	    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
	    String mainProcessName = getPackageName();
	    int myPid = android.os.Process.myPid();
	    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
	        if (info.pid == myPid && mainProcessName.equals(info.processName)) {
	            return true;
	        }
	    }
	    return false;
	}
	

	@Override  
	public void onCreate() {
		super.onCreate();
		
		app = this; 
		mHandler = new Handler();
		sp = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		
		File dir = new File(mAppPath);
		// When storage is mounted and the app folder is not a directory, the stored
		// lastCheckOnlineDate is removed. Any plain file with the folder's name is then deleted,
		// so mkdirs below can create the folder.
		if (isSDPresent) {
			if (!dir.isDirectory()) {
				//重置时间设置
				PreferenceManager.getDefaultSharedPreferences (getApplicationContext()).edit().remove("lastCheckOnlineDate").commit();
				//删除同名文件
				if (dir.exists() && !dir.isDirectory()) {
					dir.delete(); 
				}
			}
		}
		// mkdirs is tried whether or not storage is mounted, and its result is ignored.
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		
		// getExternalCacheDir can return null when storage is unavailable, which is why the check
		// guards mkdirs.
		File diskCachePath = getExternalCacheDir();
		if (diskCachePath != null && !diskCachePath.exists()) {
			diskCachePath.mkdirs();
		}
		
		// 6 MB memory cache, 40 MB disc cache, two loader threads at lowered priority, and disc
		// file names made from an MD5 of the URL. Tasks run newest first (LIFO), so the thumbnails
		// requested most recently load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
        .threadPriority(Thread.NORM_PRIORITY - 2)         
        .memoryCacheSize(6*1024*1024)
        .discCacheSize(40*1024*1024)
        .threadPoolSize(2)        
        .denyCacheImageMultipleSizesInMemory()      
        .discCacheFileNameGenerator(new Md5FileNameGenerator())
        
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();		
		
		// Must run before any displayImage call, such as those in SearchFragment's adapter.
		ImageLoader.getInstance().init(config);	
	}

	@Override
	public void onLowMemory() {
		Log.w("baby", "AppDelegate onLowMemory !!!");
		super.onLowMemory();
	}
	
	/**
	 * Returns true when the package manager knows the name. An unknown package prints the stack
	 * trace and returns false. This needs getApp to be non-null.
	 */
	public static boolean isPackageInstalled(String packageName) {
		PackageManager packageManager = UIApplication.getApp().getPackageManager();
		boolean result = false;
		try {
		    PackageInfo pInfo = packageManager.getPackageInfo(packageName, 0);
		    result = (pInfo != null);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;		
	}
	
	public float pixWidth;
	public float pixHeight;
	public float dpWidth;
	public float dpHeight;
	
}
