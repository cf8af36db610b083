package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift in the gift list.
 */
public class CoinItem extends BaseModel {

	public CoinItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
		}
	}
}
