/*
 * Process-wide mutable state for the push client, held in public static fields: credentials and
 * identifiers, connection flags, counters, timing values and a shared untyped cache map.
 * primaryHost takes the first entry of the Defaults host list at class load, and debugMode is
 * fixed by comparing ServerList.buildType with "debug". PushService reads the cache's "ss" entry
 * to decide whether to run its startup guard.
 */
package com.melvirex.state;

import com.melvirex.config.Constants;
import com.melvirex.config.Defaults;
import com.melvirex.config.ServerList;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class RuntimeState {
    private static final String TAG = Constants.TAG;
    /**
     * An empty host list throws here during class initialization, which makes the whole class
     * unusable.
     */
    public static String primaryHost = Defaults.hostList[0];
    public static String serverUrl = "http://sdk.open.phone.igexin.com/api.php";
    public static String clientId = "";
    public static String appId = "";    
    public static String appKey = "";
    public static String appSecret = "";
    public static String deviceToken = "";
    public static boolean started = false;
    /**
     * The only atomic flag; every other field is a plain static read and written without
     * synchronization.
     */
    public static AtomicBoolean starting = new AtomicBoolean(false);
    public static boolean networkEnabled = true;
    public static boolean wifiOnly = false;
    public static boolean crashReported = false;
    public static boolean pushEnabled = true;
    public static boolean stopped = false;
    public static boolean debugLogging = false;
    public static boolean reconnectEnabled = true;
    public static int retryCount = 0;
    public static int failureCount = 0;
    public static long lastConnectTime = 0;
    public static String lastMessageId = "";
    public static long minInterval = -1;
    public static long maxInterval = -1;
    public static long bytesSent = 0;
    public static long bytesReceived = 0;
    public static long lastHeartbeat = 0;
    public static long connectCount = 0;
    public static long sendCount = 0;
    public static long receiveCount = 0;
    public static long errorCount = 0;
    public static long uptime = 0;
    public static String lastError = null;
    /**
     * A null buildType would throw here during class initialization.
     */
    public static boolean debugMode = ServerList.buildType.equals("debug");
    public static long startTime = 0;
    public static long pingTime = 0;
    public static long timeout = 0;
    public static int sessionCount = 0;
    public static boolean connected = false;
    public static boolean loggedIn = false;
    public static boolean registered = false;
    public static int retryLimit = 0;
    public static int pingInterval = 0;
    public static int queueSize = 0;
    public static int maxQueueSize = 0;
    public static boolean statusFlag = false;
    /**
     * Returned directly by getCache, so callers share and modify this plain HashMap without
     * locking; it starts empty, so a lookup of "ss" yields null until something stores it.
     */
    private static HashMap cache = new HashMap();


	public static HashMap getCache() {
		return cache;
    }
}
