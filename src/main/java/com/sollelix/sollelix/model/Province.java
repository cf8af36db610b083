package com.sollelix.sollelix.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A province (region) a user can pick.
 */
public class Province extends BaseModel {
	private int id;
	private String code;
	private String name;

	/**
	 * id stays 0, and code and name stay null, when their keys are absent or JSON null.
	 */
	public Province(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		if (jsonObject != null) {
			if (jsonObject.isNull(FieldKey.ID.toString()) == false) {
				this.id = jsonObject.optInt(FieldKey.ID.toString());
			}

			if (jsonObject.isNull(FieldKey.CODE.toString()) == false) {
				this.code = jsonObject.optString(FieldKey.CODE.toString());
			}

			if (jsonObject.isNull(FieldKey.NAME.toString()) == false) {
				this.name = jsonObject.optString(FieldKey.NAME.toString());
			}
		}
	}

	public int getId() {
		return this.id;
	}

	public String getCode() {
		return this.code;
	}

	/**
	 * Returns the same value as getCode; the code doubles as the key.
	 */
	public String getKey() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}
}
