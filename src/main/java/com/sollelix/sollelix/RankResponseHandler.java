package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.data.HomeUserListCallback;
import com.sollelix.sollelix.model.UserInfo;

import java.util.List;

/**
 * Takes a page of the charm rank: on the first page the top three go to the large cards and the
 * rest to the grid, later pages go to the grid; a full page means more can be loaded.
 */
class RankResponseHandler extends HomeUserListCallback {
	final RankActivity activity;

	RankResponseHandler(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// Cleared first so another page can be requested.
		activity.requesting = false;
		activity.loaded = true;
		int from = 0;
		if (activity.page == 1) {
			activity.firstRank = list.size() > 0 ? (UserInfo) list.get(0) : null;
			activity.secondRank = list.size() > 1 ? (UserInfo) list.get(1) : null;
			activity.thirdRank = list.size() > 2 ? (UserInfo) list.get(2) : null;
			// E.g. a first page of 2 leaves nothing for the grid; a first page of 10 puts 7 in the
			// grid.
			from = Math.min(3, list.size());
		}
		activity.rankList.addAll(list.subList(from, list.size()));
		// A page shorter than count is the last one: loadState 0 stops loading more, 1 allows it.
		activity.loadState = list.size() < activity.count ? 0 : 1;
		activity.scrollView.setVisibility(View.VISIBLE);
		activity.renderRanks();
	}
}
