/*
 * Tries each update server in order with the same request and returns the first response whose
 * data is non-null; otherwise it returns the last response, or null when there are no URLs.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import net.http.RequestClient;

import com.telnenor.mobile.csdk.umupdate.util.RequestHelper;

/**
 * 后备请求处理器。
 *
 *
 */
public class FallbackRequester extends RequestClient {
	public Response requestUntilValid(ParamsRequest request) {
		Response resp = null;
		for (int i=0; i < ServerUrls.updateUrls.length; i++) {
			// The request keeps the base URL of the last server tried.
			request.setBaseUrl(ServerUrls.updateUrls[i]);
			RequestClient client = withConfig(RequestHelper.getConfig());
	        resp = (Response) client.execute(request, Response.class);
	        if (resp!=null && resp.data != null) {
	        	break;
	        }
		}
		return resp;
	};
}
