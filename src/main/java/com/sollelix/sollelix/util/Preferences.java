package com.sollelix.sollelix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide settings kept in the app's shared preferences; init must run before put or getString.
 */
public class Preferences {

	/**
	 * Null until init runs; put and getString throw NullPointerException before then.
	 */
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("sollelix_settings", Context.MODE_PRIVATE);
	}

	public static void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public static String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
