package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A photo of a user.
 */
public class PhotoItem extends BaseModel {
	private String url;
	private long id;

	public PhotoItem(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			// No isNull guard is needed here, since optLong gives 0 for an absent or null PHOTOID
			// anyway.
			this.id = jsonObject.optLong(FieldKey.PHOTOID.toString());
			if (jsonObject.isNull(FieldKey.PHOTOURL.toString()) == false) {
				this.url = jsonObject.optString(FieldKey.PHOTOURL.toString());
			}
		}
	}

	public long getId() {
		return this.id;
	}

	public String getUrl() {
		return this.url;
	}
}
