package com.sollelix.sollelix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Fetches new messages for the logged-in user while it runs.
 */
public class MessageService extends Service {

	public static void start(Context context) {
		context.startService(new Intent(context, MessageService.class));
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, MessageService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
