package com.telnenor.mobile.csdk.umupdate.request;

import net.http.Request;
import net.http.RequestClient;
import net.http.RequestListener;

import com.telnenor.mobile.csdk.umupdate.util.RequestHelper;

/**
 * Sends event requests off the calling thread.
 */
public class EventSender extends RequestClient {

	/**
	 * The listener, when given, gets the Response, or null when sending failed.
	 */
	public void send(final Request request, final RequestListener listener) {
		// Each call starts a new thread, and the listener runs on that thread, not the caller's,
		// so UI work must be handed back.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object response = withConfig(RequestHelper.getConfig()).execute(request, Response.class);
				if (listener != null) {
					listener.onResponse(response);
				}
			}
		}).start();
	}
}
