/*
 * Handles the response to a nearby-tab load-more request: it ends the list's loading state, then
 * appends copies of the new feed items to the pager adapter's nearby list, advances its page
 * counter and rebuilds the row pairs.
 */
package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.ChildPListView;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.FeedItem;

import java.util.List;

class NearbyPageCallback extends BaseListCallback {
	final NearbyPagerAdapter owner;
	
	private final ChildPListView listView;
	
	NearbyPageCallback(NearbyPagerAdapter owner, ChildPListView listView) {
		this.owner = owner;
		
		this.listView = listView;
	}
	
	@Override
	public void onListLoaded(List items) {
		owner.imageLoader.clearMemoryCache();
		listView.onLoadMoreComplete();

		// Null or empty pages stop here, after the loading state has ended, so the page counter
		// only moves on real data.
		if(items == null || items.isEmpty()) {
			return;
		}
		
		owner.nearbyPageNumber = owner.nearbyPageNumber + 1;
		for (int i = 0; i < items.size(); i ++) {
			owner.nearbyItems.add((FeedItem)((FeedItem) items.get(i)).clone());
		}
		owner.nearbyAdapter.setItems(owner.toPairs(owner.nearbyItems));
	}
}
