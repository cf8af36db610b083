/*
 * Application singleton that holds process-wide state and starts the app's shared services.
 * onCreate publishes the instance, removes destroyed activities from the tracking lists, and sets
 * the language preference. It then loads the region list, configures analytics, update checks,
 * push, the image loader and the operation manager (which gets the user agent), starts the
 * location service, and registers a minute-tick receiver and fires one tick at once. Activities
 * join through addActivity or addSecondaryActivity. exitApp and logout finish the first list, and
 * finishSecondaryActivities finishes the second. Other classes read the device location and the
 * current user id through the getters.
 */
package com.sollelix.sollelix;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sollelix.sollelix.util.Preferences;
import com.sollelix.sollelix.locate.LocationSvc;
import com.sollelix.sollelix.operation.OperationManager;
import com.sollelix.sollelix.push.PushManager;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolleLixApplication extends Application{
	
	/**
	 * Activities registered through addActivity; exitApp and logout finish all of them. A destroyed
	 * activity leaves this list and secondaryActivities.
	 */
	private List activities=new ArrayList();
	private List secondaryList=new ArrayList();
	private List secondaryActivities=new ArrayList();
	private List itemList=new ArrayList();
	private Map map = new HashMap();
	private ArrayList list = new ArrayList();
	private long lastUpdateTime=0;
	/**
	 * The logged-in user's id, set when a login succeeds.
	 */
	private long userId=0;
	private int count=0;
	List holder=new ArrayList();


	/**
	 * Both start at 0. They are package-visible, and nothing in this class assigns them
	 * afterwards, so readers see 0 until other code sets them.
	 */
	double latitude=0,longitude=0;
	
	/**
	 * Assigned first in onCreate. getInstance returns null before that.
	 */
	private static SolleLixApplication instance; 
	
	private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
	
	/**
	 * Set by setAppContext partway through onCreate. getUserAgent relies on it, so setAppContext
	 * must run before OperationManager.init.
	 */
	private static Context context;
    public static SolleLixApplication getInstance(){
        return instance;
    }
    public static Context getAppContext() {
        return SolleLixApplication.context;
    }
	public ArrayList getList() {
		return list;
	}
	public void setCount(int count){
		this.count=count;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public void addActivity(Activity activity){
		activities.add(activity);
	}
	/**
	 * Integer.MAX_VALUE asks for every running service. AppRunService is started only when no
	 * entry has its class name, so repeated calls do not start it twice.
	 */
	public void startAppRunServiceIfNeeded(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
		boolean isRunning = false;
		for (RunningServiceInfo info : runningServices) {
			if (AppRunService.class.getName().equals(info.service.getClassName())) {
				isRunning = true;
			}
		}
		if (!isRunning) {
			AppRunService.start(context);
		}
	}
	public void setList(ArrayList list) {
		this.list = list;
	}
	public void setItemList(List itemList) {
		this.itemList = itemList;
	}
	public void setMap(Map map) {
		this.map = map;
	}
	public List getItemList() {
		return itemList;
	}
	public void addSecondaryActivity(Activity activity){
		secondaryActivities.add(activity);
	}
	public void setAppContext(Context context) {
        SolleLixApplication.context = context;
    }
	public void setHolder(List holder) {
		this.holder = holder;
	}


	public List getHolder() {
		return holder;
	}
	public long getCurrentUserId() {
		return userId;
	}
	public void setCurrentUserId(long userId) {
		this.userId = userId;
	}
	public int getCount(){
		return count;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	// Builds "Android/<sdk>/<label>/<channel>/<version>"
	public String getUserAgent(){
		// Example: SDK 23, label "App", MY_CHANNEL 5 and version "2.0" give
		// "Android/23/App/5/2.0". If the package lookup fails, the result is
		// "Android/23/sollelix/1".
		String ua = "";
		int sdkInt = android.os.Build.VERSION.SDK_INT;
		ua += ("Android/" + sdkInt);
  	
		String mainVersion = "sollelix/1";
		try {
			PackageInfo packageinfo = getAppContext().getPackageManager()
					.getPackageInfo(getAppContext().getPackageName(), 0);
			
			String appName = packageinfo.applicationInfo.loadLabel(getPackageManager()).toString();
			ApplicationInfo appInfo = this.getPackageManager()
				    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String myChannel= "1001";
			if(appInfo.metaData != null)
			{
			    // Bundle.getInt returns 0 when the key is absent or not an int, so the channel
			    // becomes "0" rather than "1001" whenever any meta-data exists.
			    myChannel = String.valueOf(appInfo.metaData.getInt("MY_CHANNEL"));
			}
			
			mainVersion = appName + "/"  + myChannel + "/" + packageinfo.versionName;
			Log.e("", "userAgent是：" + mainVersion);
		} catch (NameNotFoundException e) {
			Log.e("", "cuowu");
			e.printStackTrace();
		}
		
		ua += ("/" + mainVersion);
		Log.e("", ua);
		return ua;
	}
	/**
	 * Each call registers a new LocationReceiver for "locationAction" broadcasts before starting
	 * LocationSvc, so calling it twice means two receivers.
	 */
	public void startLocationService(){
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("locationAction");
		this.registerReceiver(new LocationReceiver(this), intentFilter);
		Intent intent=new Intent();
		intent.setClass(this, LocationSvc.class);
		this.startService(intent);
	}

	
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	/**
	 * Finishes the activities from newest to oldest, then empties the list so a later call does
	 * not finish them again.
	 */
	public void finishSecondaryActivities(){
		for(int i=secondaryActivities.size()-1;i>=0;i--){
			((Activity) secondaryActivities.get(i)).finish();
		}
		secondaryActivities.clear();
	}
	public Map getMap() {
		return map;
	}
	/**
	 * System.exit ends the process after the activities are finished, the services stopped and the
	 * analytics agent told the process is ending, so no state here survives.
	 */
	public void exitApp(){
		for(int i=0;i<activities.size();i++){
			((Activity)activities.get(i)).finish();
		}
		AppRunService.stop(getAppContext());
		MessageService.stop(getAppContext());
		com.umeng.analytics.MobclickAgent.onKillProcess(getAppContext());
		System.exit(0);
	}
	/**
	 * Unlike exitApp, the process keeps running, so instance, userId and the location fields keep
	 * their values.
	 */
	public void logout(){
		for(int i=0;i<activities.size();i++){
			((Activity)activities.get(i)).finish();
		}

		MessageService.stop(getAppContext());
		AppRunService.stop(getAppContext());
	}
	@Override
	public void onCreate() {
		super.onCreate();
	
		instance=this;
		// Removing each destroyed activity keeps exitApp, logout and finishSecondaryActivities
		// from holding or finishing activities that are already gone.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
				secondaryActivities.remove(activity);
			}
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		});

	
		// Must come before initLanguage, which writes the "language" key through Preferences.
		Preferences.init(this);
		  initLanguage();
		// The region list of the locale's language (res/raw, res/raw-zh) that the forms and the filter offer.
		try {
			// A Scanner with the "\\A" delimiter reads the whole raw stream as one token. On a
			// JSON error, itemList stays the empty list it was given at declaration.
			setItemList(com.sollelix.sollelix.model.JsonUtils.parseProvinces(new org.json.JSONArray(
					new java.util.Scanner(getResources().openRawResource(com.scr.dating.R.raw.regions), "UTF-8").useDelimiter("\\A").next())));
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		com.a.a.a_2.a().a(this);
		

		setAppContext(getApplicationContext());

		com.umeng.analytics.MobclickAgent.setDebugMode(true);
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		// A session continues if the app returns within 1000 ms; after a longer gap a new session
		// is counted.
		com.umeng.analytics.MobclickAgent.setSessionContinueMillis(1000L);
		com.umeng.analytics.MobclickAgent.setScenarioType(this, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);
		UmengUpdateAgent.update(this);
		PushManager.getInstance().init(getApplicationContext());
		

		// Images are cached in memory only (never on disk) and use RGB_565, which takes 2 bytes
		// per pixel, half of ARGB_8888. They fade in over 50 ms.
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.displayer(new FadeInBitmapDisplayer(50))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.memoryCache(new LruMemoryCache(16777216))
			.defaultDisplayImageOptions(imageOptions)
				.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		// getUserAgent calls getAppContext, so this depends on setAppContext having run above.
		OperationManager.init(this.getUserAgent(),getAppContext());
		startLocationService();
		  try
		  {
			  // An IllegalArgumentException during registration is swallowed, and startup goes on
			  // without the receiver.
			  IntentFilter filter = new IntentFilter();
	          filter.addAction(Intent.ACTION_TIME_TICK);
	          registerReceiver(timeTickReceiver, filter);
		  }
		  catch(IllegalArgumentException e)
		  {
			  
		  }
			  // Fire one time tick right away instead of waiting for the next minute
			  Intent intent = new Intent();
			  intent.setAction(Intent.ACTION_TIME_TICK);

			  PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
			  AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			  // RTC_WAKEUP with the current wall-clock time makes the alarm due at once, and it
			  // wakes the device if it is asleep.
			  am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
	}
	

	@Override
	public void onLowMemory() {
		// Unregisters the tick receiver, so minute ticks are no longer received after low memory. A
		// receiver that is not registered (a second call, or a registration that failed) is ignored.
		try {
			unregisterReceiver(timeTickReceiver);
		} catch (IllegalArgumentException e) {
		}
		super.onLowMemory();
	}

	/**
	 * Locale.getLanguage gives only the language code, so every Chinese locale, whatever its
	 * region, stores "zh". All other languages store "en", which the activities read under the
	 * "language" key.
	 */
	protected void initLanguage() {
		Configuration loc=getResources().getConfiguration();
		Log.e("国家", loc.locale.getLanguage()+"");
		if(loc.locale.getLanguage().equals("zh")){
			Preferences.put("language", "zh");
		}else{
			Preferences.put("language", "en");
		}
       
        

    }

}
