/*
 * Receives one loaded feed item for the body-show screen, stores it as the activity's current post
 * and then displays it. The more-button handler reads that same field, so later taps act on this
 * item.
 */
package com.sollelix.sollelix;

import com.sollelix.sollelix.data.ResponseHandler;
import com.sollelix.sollelix.model.FeedItem;

class BodyShowLoadListener extends ResponseHandler {
	
	final BodyShowActivity activity;

	BodyShowLoadListener(BodyShowActivity thisActivity){
		super();
		activity = thisActivity;
	}
	
	@Override
	public void onResult(FeedItem item) {
		activity.currentBodyShow = item;
		activity.showBodyShow(activity.currentBodyShow);
	}

	
}
