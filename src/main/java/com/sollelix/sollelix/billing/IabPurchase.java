package com.sollelix.sollelix.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Google Play reports it: read from its purchase data (JSON).
 */
public class IabPurchase {
	final String itemType;
	final String orderId;
	final String sku;
	final String developerPayload;
	/**
	 * The token is what consumption sends back to Google Play.
	 */
	final String token;
	/**
	 * The raw JSON as received, used by toString.
	 */
	final String purchaseData;

	IabPurchase(String itemType, String purchaseData) throws JSONException {
		// Malformed data throws here; missing fields become empty strings through optString.
		JSONObject json = new JSONObject(purchaseData);
		this.itemType = itemType;
		this.orderId = json.optString("orderId");
		this.sku = json.optString("productId");
		this.developerPayload = json.optString("developerPayload");
		this.token = json.optString("purchaseToken");
		this.purchaseData = purchaseData;
	}

	/** Google Play's order id of this purchase. */
	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "PurchaseInfo(type:" + itemType + "):" + purchaseData;
	}
}
