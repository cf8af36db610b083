package com.sollelix.sollelix.operation;

import android.content.Context;

import com.sollelix.sollelix.SolleLixApplication;

/**
 * Small per-user settings kept in the app's preferences.
 */
public class UserOperation {

	/**
	 * How many times the chat screen offers the "ask for" button instead of the input to a user
	 * without VIP.
	 */
	public static int getAskForCount(Context ctx) {
		// Keyed by the current user id; a user with no stored count reads 0.
		return ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE)
				.getInt("askfor_" + SolleLixApplication.getInstance().getCurrentUserId(), 0);
	}

	public static void setAskForCount(int count, Context ctx) {
		// The caller supplies the new count; nothing here counts up or down.
		ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE).edit()
				.putInt("askfor_" + SolleLixApplication.getInstance().getCurrentUserId(), count).commit();
	}

	/**
	 * Whether the profile details are still to be asked for (1) and whether they were filled (1),
	 * written once the details are saved.
	 */
	public static void saveDetailPromptFlag(int flag, Context ctx) {
		// Both flags are stored per user and written with commit, so they are on disk when the
		// method returns.
		ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE).edit()
				.putInt("detailprompt_" + SolleLixApplication.getInstance().getCurrentUserId(), flag).commit();
	}

	public static void saveDetailDoneFlag(int flag, Context ctx) {
		ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE).edit()
				.putInt("detaildone_" + SolleLixApplication.getInstance().getCurrentUserId(), flag).commit();
	}
}
