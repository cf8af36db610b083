package com.sollelix.sollelix.operation;

import android.content.Context;

/**
 * Remembers how complete the user's profile is, in percent, as the profile forms scored it.
 */
public class OperationTracker {

	private static final String PREFS = "operation";
	private static final String INFO_LEVEL = "info_level";

	public static void track(int score, Context context) {
		// apply writes in the background, unlike the commit used elsewhere; a read right after
		// still sees the new score.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(INFO_LEVEL, score).apply();
	}

	/** The stored score, or 0 when no form has been scored yet. */
	public static int getInfoLevel(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(INFO_LEVEL, 0);
	}
}
