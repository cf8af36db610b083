package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key and content of an order to send again.
 */
public class PayPayload extends BaseModel {
	private String key;
	private String content;

	public PayPayload(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.PAYLOADKEY.toString()) == false) {
				this.key = jsonObject.optString(FieldKey.PAYLOADKEY.toString());
			}

			if (jsonObject.isNull(FieldKey.PAYLOAD.toString()) == false) {
				this.content = jsonObject.optString(FieldKey.PAYLOAD.toString());
			}
		}
	}

	public String getKey() {
		return this.key;
	}

	public String getContent() {
		return this.content;
	}
}
