package com.sollelix.sollelix.widget;

import com.sollelix.sollelix.model.ChatUser;

/**
 * The message list, registered with DataManager.
 */
public interface MatchInfo {
	void markMessageRead(ChatUser user);

	void hideCount(int position);

	void updateLeftVisibility();
}
