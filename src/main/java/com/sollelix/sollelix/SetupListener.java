package com.sollelix.sollelix;

import com.sollelix.sollelix.billing.IabInventory;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabResult;

/**
 * The inventory query after setup: a failure is shown.
 */
class SetupListener implements IabInventoryListener {
	final TestActivity activity;

	SetupListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, IabInventory inventory) {
		// Only a failure is acted on. A successful inventory is not read here at all.
		if (result.isFailure()) {
			activity.logError("Failed to query inventory: " + result);
		}
	}
}
