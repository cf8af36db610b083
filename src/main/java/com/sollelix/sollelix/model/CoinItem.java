package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A coin product in the price list: a CoinPrice with the product id it is bought under.
 */
public class CoinItem extends CoinPrice {
	private String productId;

	public CoinItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.PRODUCTID.toString()) == false) {
				// Stays null when missing or JSON null; super reads coinCount and price.
				this.productId = jsonObject.optString(FieldKey.PRODUCTID.toString());
			}
		}
	}

	public String getProductId() {
		return this.productId;
	}
}
