package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift on sale for coins: a Gift with its id and its price in coins.
 */
public class CoinPriceItem extends Gift {
	private long id;
	private int price;

	public CoinPriceItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.GIFTID.toString()) == false) {
				// id is read from GIFTID.
				this.id = jsonObject.optLong(FieldKey.GIFTID.toString());
			}

			// Here price is an int coin count read from COINS, unlike the double price of
			// CoinPrice.
			if (jsonObject.isNull(FieldKey.COINS.toString()) == false) {
				this.price = jsonObject.optInt(FieldKey.COINS.toString());
			}
		}
	}

	public long getId() {
		return this.id;
	}

	public int getPrice() {
		return this.price;
	}
}
