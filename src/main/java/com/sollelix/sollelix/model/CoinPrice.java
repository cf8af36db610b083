package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A coin package: how many coins for what price.
 */
public class CoinPrice extends BaseModel {
	private int coinCount;
	private double price;

	public CoinPrice(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.COINCOUNT.toString()) == false) {
				this.coinCount = jsonObject.optInt(FieldKey.COINCOUNT.toString());
			}

			if (jsonObject.isNull(FieldKey.PRICE.toString()) == false) {
				// A missing price stays 0.0, but optDouble gives NaN for a non-numeric value.
				this.price = jsonObject.optDouble(FieldKey.PRICE.toString());
			}
		}
	}

	public int getCoinCount() {
		return this.coinCount;
	}

	public double getPrice() {
		return this.price;
	}
}
