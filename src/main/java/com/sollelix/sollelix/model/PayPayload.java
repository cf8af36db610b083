package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order the server opened, as a purchase to finish reads it: its payload key and its payload
 * (the content).
 */
public class PayPayload extends OrderInfo {

	public PayPayload(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
	}

	public String getKey() {
		return getPayloadKey();
	}

	public String getContent() {
		return getPayload();
	}
}
