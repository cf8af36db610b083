/*
 * Handles the response to a nearby-tab pull-to-refresh: refresh() has already set the page to 1
 * and emptied the nearby list, so the items appended here become the whole list and the counter
 * moves to 2.
 */
package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.ChildPListView;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.FeedItem;

import java.util.List;

class NearbyRefreshCallback extends BaseListCallback {
	final NearbyPagerAdapter owner;
	
	private final ChildPListView listView;
	
	NearbyRefreshCallback(NearbyPagerAdapter owner, ChildPListView listView) {
		this.owner = owner;
		
		this.listView = listView;
	}
	
	@Override
	public void onListLoaded(List items) {
		// Ends the refresh indicator even when the response is null or empty.
		listView.onRefreshComplete();
		if(items == null || items.isEmpty()) {
			return;
		}
		
		owner.nearbyPageNumber = owner.nearbyPageNumber + 1;
		for (int i = 0; i < items.size(); i ++) {
			owner.nearbyItems.add((FeedItem)((FeedItem) items.get(i)).clone());
		}
		owner.nearbyAdapter.replaceItems(owner.toPairs(owner.nearbyItems));
	}
}
