package com.sollelix.sollelix.widget;

/**
 * The open chat, told when the user's own profile changed.
 */
public interface ChatSettings {
	void onUserInfoChanged();
}
