package com.telnenor.mobile.csdk.umupdate.util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RequestHelper {

	/**
	 * Appends the parameters to the URL as a query string, in key order, so the same parameters
	 * always give the same URL.
	 */
	public static String buildUrl(String baseUrl, Map params) {
		StringBuilder url = new StringBuilder(baseUrl);
		// A base that already has a query gets its parameters after &.
		char separator = baseUrl.indexOf('?') < 0 ? '?' : '&';
		for (Object entry : new TreeMap(params).entrySet()) {
			Map.Entry e = (Map.Entry) entry;
			try {
				url.append(separator).append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			} catch (java.io.UnsupportedEncodingException ex) {
				// Every Java platform supports UTF-8, so this is not expected to run.
				throw new IllegalStateException(ex);
			}
			separator = '&';
		}
		return url.toString();
	}

	/**
	 * Headers sent with every update request.
	 */
	public static Map<String, String> getConfig() {
		// A new map per call, so callers may change it without affecting others.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		headers.put("Accept", "application/json");
		return headers;
	}
}
