package com.sollelix.sollelix.widget;

/**
 * Told when a body show of the user was deleted on the server.
 */
public interface BodyShowCallback {
	void onSuccess();
}
