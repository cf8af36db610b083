package com.sollelix.sollelix.billing;

/** Told when the billing setup has finished. */
public interface IabSetupListener {
	/**
	 * Runs on the main thread, and never if the helper is disposed first.
	 */
	void onSetupFinished(IabResult result);
}
