/*
 * URL request whose address is set after construction: the constructor passes an empty base URL,
 * setBaseUrl replaces it, and getUrl adds the parameter map through RequestHelper.buildUrl. It
 * sends no JSON body.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import net.http.UrlRequest;

import com.telnenor.mobile.csdk.umupdate.util.RequestHelper;

import java.util.Map;

import org.json.JSONObject;

public class ParamsRequest extends UrlRequest {
	
	private Map params;
	
	public ParamsRequest(Map params) {
		super("");
		this.params = params;
	}
	
	@Override
	public void setBaseUrl(String url) {
        baseUrl = url;
    }
	
	@Override
	public String getMethod() {
		return UrlRequest.DEFAULT_METHOD;
	}

	@Override
	public JSONObject getJsonBody() {
		return null;
	}

	@Override
	public String getUrl() {
		return RequestHelper.buildUrl(super.baseUrl, params);
	}
	
}
