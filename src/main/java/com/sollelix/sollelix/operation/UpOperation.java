package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.Intent;

import com.sollelix.sollelix.SolleLixApplication;

/**
 * Tells the screens that show the shared "up" list (main, body show, user space) to reload it.
 */
public class UpOperation {

	public static void refresh() {
		// Three separate broadcasts, one per action; a receiver gets only the action it registered
		// for.
		Context context = SolleLixApplication.getAppContext();
		context.sendBroadcast(new Intent("com.sollelix.sollelix.Main"));
		context.sendBroadcast(new Intent("com.sollelix.sollelix.BodyShow"));
		context.sendBroadcast(new Intent("com.sollelix.sollelix.UserSpace"));
	}
}
