/*
 * Static defaults for the push client: API, backup API and socket endpoints, a host list taken
 * from ServerList, and feature switches such as heartbeat, reconnect, statistics, compression and
 * encryption. The fields are public and non-final, so any code can overwrite them at runtime.
 */
package com.melvirex.config;

public class Defaults {
	public static String[] hostList = ServerList.hosts;
	
	public static String apiUrl = "http://sdk.open.phone.igexin.com/api.php";
	
	public static String[] socketUrls = {"socket://sdk.open.talk.igexin.com:5224"};
	
	public static String backupApiUrl = "http://sdk.open.phone.igexin.com:8003/api.php";
	
	public static boolean offlineMode = false;
	
	public static boolean enableHeartbeat = true;
	
	public static boolean enableReconnect = true;
	
	public static boolean enableStats = true;
	
	public static boolean enableCrashReport = true;
	
	public static boolean enableLogUpload = true;
	
	public static boolean enableLocation = true;
	
	public static boolean enableDeviceInfo = true;
	
	public static boolean enablePowerSave = true;
	
	public static boolean forceDebug = false;
	
	/**
	 * One mebibyte: 1024 * 1024 = 1,048,576.
	 */
	public static long maxLogSize = 1024 * 1024;
	
	public static boolean enableCompression = true;
	
	public static boolean enableEncryption = true;
	
	public static boolean enableRetry = true;
	
	public static String defaultState = "none";
	
	public static String defaultMode = "none";
	
	public static boolean enableTrace = false;
}
