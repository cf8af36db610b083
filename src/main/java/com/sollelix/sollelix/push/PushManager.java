package com.sollelix.sollelix.push;

import android.content.Context;

import com.melvirex.service.PushSdkManager;

/**
 * The app's entry to the push SDK: init starts its service through the SDK's manager.
 */
public class PushManager {

	/**
	 * The instance is created when the class loads, so getInstance never returns null.
	 */
	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		PushSdkManager.getInstance().initialize(context);
	}
}
