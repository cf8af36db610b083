package com.sollelix.sollelix.widget;

/**
 * The message list, registered with DataManager.
 */
public interface MatchInfo {
}
