package com.sollelix.sollelix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Kept running by the time tick; while the main screen is up it keeps MessageService started.
 */
public class AppRunService extends Service {

	/**
	 * Static and process-wide; a fresh process starts with false.
	 */
	private static boolean mainRunning = false;

	public static void setMainRunning(boolean running) {
		mainRunning = running;
	}

	public static void start(Context context) {
		context.startService(new Intent(context, AppRunService.class));
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, AppRunService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (mainRunning) {
			MessageService.start(this);
		}
		// Sticky, so a restart by the system checks mainRunning again.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
