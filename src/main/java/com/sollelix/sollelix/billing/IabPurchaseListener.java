package com.sollelix.sollelix.billing;

/** Told when a purchase flow has finished; the purchase is null when it failed. */
public interface IabPurchaseListener {
	/**
	 * Called synchronously, from launchPurchaseFlow on failure or from handleActivityResult.
	 */
	void onPurchaseFinished(IabResult result, IabPurchase purchase);
}
