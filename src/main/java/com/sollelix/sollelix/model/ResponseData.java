package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to an upload: the stored file's URL.
 */
public class ResponseData extends BaseModel {
	private String content;

	public ResponseData(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			// content is the URL under PHOTOURL, and null when the answer has none.
			if (jsonObject.isNull(FieldKey.PHOTOURL.toString()) == false) {
				this.content = jsonObject.optString(FieldKey.PHOTOURL.toString());
			}
		}
	}

	public String getContent() {
		return this.content;
	}
}
