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
		return ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE)
				.getInt("askfor_" + SolleLixApplication.getInstance().getCurrentUserId(), 0);
	}

	public static void setAskForCount(int count, Context ctx) {
		ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE).edit()
				.putInt("askfor_" + SolleLixApplication.getInstance().getCurrentUserId(), count).commit();
	}
}
