package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order the server opened for a purchase, with the payload to send back encrypted.
 */
public class OrderInfo extends BaseModel {
	private String payload;
	private String payloadKey;

	/**
	 * payload and payloadKey stay null when their keys are absent or JSON null. PayPayload parses
	 * through this same constructor.
	 */
	public OrderInfo(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.PAYLOAD.toString()) == false) {
				this.payload = jsonObject.optString(FieldKey.PAYLOAD.toString());
			}

			if (jsonObject.isNull(FieldKey.PAYLOADKEY.toString()) == false) {
				this.payloadKey = jsonObject.optString(FieldKey.PAYLOADKEY.toString());
			}
		}
	}

	public String getPayload() {
		return this.payload;
	}

	public String getPayloadKey() {
		return this.payloadKey;
	}
}
