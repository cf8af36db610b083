package com.sollelix.sollelix.operation;

import android.content.Context;

/**
 * Holds the user agent that requests are made with.
 */
public class OperationManager {

	/**
	 * Null until init runs; getUserAgent returns whatever init last set.
	 */
	private static String userAgent;

	public static void init(String agent, Context appContext) {
		userAgent = agent;
	}

	public static String getUserAgent() {
		return userAgent;
	}
}
