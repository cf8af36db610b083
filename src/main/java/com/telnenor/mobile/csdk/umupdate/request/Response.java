package com.telnenor.mobile.csdk.umupdate.request;

import org.json.JSONObject;

/**
 * The update server's answer.
 */
public class Response {
	/**
	 * The newer version's details, or null when the server sent none (no update).
	 */
	public JSONObject data;

	/**
	 * json must not be null; a missing or non-object "data" gives null.
	 */
	public Response(JSONObject json) {
		data = json.optJSONObject("data");
	}
}
