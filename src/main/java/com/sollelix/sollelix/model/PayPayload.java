package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order the server opened (its payload and payload key), as a purchase to finish reads it.
 */
public class PayPayload extends OrderInfo {

	/**
	 * Adds nothing of its own; the fields and their parsing all come from OrderInfo.
	 */
	public PayPayload(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
	}
}
