package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollelix.sollelix.SolleLixApplication;

/**
 * Remembers, per logged-in user, which body shows were liked and whether the say-hi screen that
 * follows an upload was already answered.
 */
public class BodyShowHelper {
	/**
	 * Keyed by the current user id, so switching accounts shows that account's own likes; other
	 * accounts' keys stay in the file.
	 */
	public static boolean isLiked(String bodyShowId, Context ctx){
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		return sp.getBoolean("bodyshow_liked_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+bodyShowId, false);
	}

	public static void markLiked(String bodyShowId, Context ctx){
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		sp.edit().putBoolean("bodyshow_liked_"+SolleLixApplication.getInstance().getCurrentUserId()+"_"+bodyShowId, true).commit();
	}

	/**
	 * One flag per user rather than per body show; nothing here clears it once set.
	 */
	public static boolean isSayHiDone(Context ctx){
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		return sp.getBoolean("bodyshow_say_hi_done_"+SolleLixApplication.getInstance().getCurrentUserId(), false);
	}

	public static void setSayHiDone(Context ctx){
		SharedPreferences sp = ctx.getSharedPreferences("sollelix", Context.MODE_PRIVATE);
		sp.edit().putBoolean("bodyshow_say_hi_done_"+SolleLixApplication.getInstance().getCurrentUserId(), true).commit();
	}
}
