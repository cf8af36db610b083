package com.sollelix.sollelix.billing;

/** Told when a consumption has finished. */
public interface IabConsumeListener {
	/**
	 * Called on the main thread, and not at all once the helper is disposed.
	 */
	void onConsumeFinished(IabPurchase purchase, IabResult result);
}
