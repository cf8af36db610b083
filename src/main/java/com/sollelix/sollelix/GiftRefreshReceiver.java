package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.ResponseHandler;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.RequestParam;

import java.util.HashMap;
import java.util.Map;

/**
 * "BodyShow" (the up list or the user's VIP state changed) rebuilds the up list and the VIP
 * section; a gift sent on a body show ("BodyShowGiftRefresh" with its "ID") loads that show again
 * and rebuilds its page, so the new gift shows.
 */
class GiftRefreshReceiver extends BroadcastReceiver {

	final BodyShowViewPagerActivity activity;
	private final ApiRequests requests = new ApiRequests(RequestFactory.getDataSource());

	GiftRefreshReceiver(BodyShowViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// This broadcast only rebuilds views and sends no request.
		if ("com.sollelix.sollelix.BodyShow".equals(intent.getAction())) {
			activity.updateEmptyView();
			activity.setupListView();
			return;
		}
		Map params = new HashMap();
		// Any other action is taken as a gift refresh. A missing ID extra sends 0.
		params.put(RequestParam.BODYSHOWID.toString(), intent.getLongExtra("ID", 0));
		requests.showBodyDetail(params, activity, new GiftRefreshHandler());
	}

	class GiftRefreshHandler extends ResponseHandler {
		@Override
		public void onResult(FeedItem item) {
			for (int i = 0; i < activity.bodyShowList.size(); i++) {
				// Every page with the matching id is replaced and its page rebuilt. A null result
				// changes nothing.
				if (item != null && activity.bodyShowList.get(i).getBodyShowId() == item.getBodyShowId()) {
					activity.bodyShowList.set(i, item);
					activity.pagerAdapter.refreshData(activity.bodyShowList, item.getBodyShowId());
				}
			}
		}
	}
}
