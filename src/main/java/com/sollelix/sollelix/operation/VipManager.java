package com.sollelix.sollelix.operation;

import android.content.Context;

import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;

/**
 * Whether the logged-in user has VIP, from the user the server last sent.
 */
public class VipManager {

	public static boolean isVip(Context ctx) {
		UserInfo user = DataManager.getInstance().getCurrentTopic();
		// No current user counts as not VIP; any level from 1 up counts as VIP.
		return user != null && user.getVipLevel() >= 1;
	}
}
