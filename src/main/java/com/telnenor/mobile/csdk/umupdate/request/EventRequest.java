/*
 * Request wrapping a parameter map: its URL is the first event server URL with the parameters
 * added by RequestHelper.buildUrl, and its JSON body holds the same map. send hands it to a new
 * EventSender with a null second argument.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import net.http.Request;

import com.telnenor.mobile.csdk.umupdate.util.RequestHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class EventRequest extends Request {

    private static final String TAG = EventRequest.class.getName();

    public Map params;

    public EventRequest(Map map) {
        params = map;
    }

    public void send() {
        EventSender evSender = new EventSender();
        evSender.send(this, null);
    }

    @Override
    public String getMethod() {
        return Request.DEFAULT_METHOD;
    }

    @Override
    public JSONObject getJsonBody() {
        return new JSONObject(params);
    }

	@Override
	public String getUrl() {
		return RequestHelper.buildUrl(ServerUrls.eventUrls[0], params);
	}
	
	
	/**
	 * Builds the same URL without the date, action_type, time and ts entries; for example {id=5,
	 * ts=9} keeps only id, and params itself is left unchanged.
	 */
	public String getFilteredParams() {
		Map map = new HashMap();
		for (String key : (Set<String>)params.keySet()) {
			String[] keysToFilter = {"date", "action_type", "time", "ts"};
			boolean isValid=true;
			for (String k: keysToFilter) {
				if (key.equals(k)) {
					isValid = false;
					break;
				}
			}
			if (isValid) map.put(key, params.get(key));
		}
		return RequestHelper.buildUrl(ServerUrls.eventUrls[0], map);
	}
}
