package com.sollelix.sollelix.model;

import org.json.JSONObject;

/**
 * Base of the models built from a server JSON object. A null object is allowed and leaves every
 * field of the subclass at its Java default.
 */
public class BaseModel {

	/**
	 * Reads nothing; each subclass checks for null and reads its own fields.
	 */
	public BaseModel(JSONObject jsonObject) {
	}
}
