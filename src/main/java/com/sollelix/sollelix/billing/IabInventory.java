package com.sollelix.sollelix.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the user owns (bought and not yet consumed), by product id.
 */
public class IabInventory {
	private final Map<String, IabPurchase> purchases = new HashMap<String, IabPurchase>();

	void addPurchase(IabPurchase purchase) {
		// Keyed by sku: a second purchase of the same sku replaces the first.
		purchases.put(purchase.getSku(), purchase);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public IabPurchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
