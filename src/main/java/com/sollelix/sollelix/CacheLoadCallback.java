package com.sollelix.sollelix;

import com.sollelix.sollelix.data.UserDetailCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;

/**
 * The own profile from the server: kept as the current user and shown on the Mine tab.
 */
class CacheLoadCallback extends UserDetailCallback {

	final UserSpaceFragment fragment;

	CacheLoadCallback(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserModified(boolean result, String msg, UserInfo user) {
		// A failed reply or a null user changes nothing: the stored current user and the shown
		// profile stay as they were.
		if (result && user != null) {
			DataManager.getInstance().setCurrentTopic(user);
			fragment.showUser(user);
		}
	}
}
