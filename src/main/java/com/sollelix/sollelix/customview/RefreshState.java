package com.sollelix.sollelix.customview;

/**
 * States of the pull-to-refresh header.
 */
enum RefreshState {
	/**
	 * The header holds exactly one of these at a time.
	 */
	ORIGNAL, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
