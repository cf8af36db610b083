package com.sollelix.sollelix.operation;

import android.content.Context;

/**
 * The last event kept for the message headers.
 */
public class EventTracker {

	public static String getLastEvent(Context ctx) {
		return ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE).getString("last_event", "");
	}
}
