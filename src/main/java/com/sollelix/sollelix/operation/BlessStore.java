package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollelix.sollelix.SolleLixApplication;

/**
 * Remembers on this device which love shows the current user has blessed.
 */
public class BlessStore {
	/**
	 * Keys include the current user id, so each account on the device keeps its own blessings;
	 * user 7 blessing show abc gives bless_7_abc.
	 */
	public static boolean isBlessed(String loveShowId, Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		return sp.getBoolean("bless_" + SolleLixApplication.getInstance().getCurrentUserId() + "_" + loveShowId, false);
	}

	public static void saveBless(String loveShowId, Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		// commit writes before returning, so the flag is on disk when this returns.
		sp.edit().putBoolean("bless_" + SolleLixApplication.getInstance().getCurrentUserId() + "_" + loveShowId, true).commit();
	}
}
