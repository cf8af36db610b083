package com.sollelix.sollelix.widget;

/**
 * The screen that edits the account's profile, registered with DataManager.
 */
public interface AccountInfo {
	/** The labels picked for the profile. */
	void onLabelsLoaded(java.util.List list);
}
