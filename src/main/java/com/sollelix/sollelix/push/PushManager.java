package com.sollelix.sollelix.push;

import android.content.Context;

/**
 * The app's entry to the push SDK.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void init(Context context) {
	}
}
