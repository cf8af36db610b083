package com.sollelix.sollelix.billing;

/** Told when an inventory query has finished; the inventory is null when it failed. */
public interface IabInventoryListener {
	/**
	 * Runs on the main thread; skipped if the helper was disposed meanwhile.
	 */
	void onQueryInventoryFinished(IabResult result, IabInventory inventory);
}
