package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update agent (not served): the application asks it for an update check at
 * start.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
