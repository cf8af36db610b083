package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift: its picture, name, price in coins and the charm it gives.
 */
public class Gift extends BaseModel {
	private String name;
	private String imageUrl;
	private int coins;
	private int charm;

	/**
	 * A null object leaves every field at its default. A key that is absent or JSON null leaves
	 * name and imageUrl null and coins and charm 0.
	 */
	public Gift(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				this.name = jsonObject.optString(FieldKey.NAME.toString());
			}

			if (jsonObject.isNull(FieldKey.GIFTURL.toString()) == false) {
				this.imageUrl = jsonObject.optString(FieldKey.GIFTURL.toString());
			}

			if (jsonObject.isNull(FieldKey.COINS.toString()) == false) {
				// optInt also gives 0 when the value can't be read as a number.
				this.coins = jsonObject.optInt(FieldKey.COINS.toString());
			}

			if (jsonObject.isNull(FieldKey.CHARM.toString()) == false) {
				this.charm = jsonObject.optInt(FieldKey.CHARM.toString());
			}
		}
	}

	public String getName() {
		return this.name;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public int getCoins() {
		return this.coins;
	}

	public int getCharm() {
		return this.charm;
	}
}
