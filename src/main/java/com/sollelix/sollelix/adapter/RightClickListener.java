package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.BodyShowActivity;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedPair;

/**
 * Opens BodyShowActivity for the right body show of a row, at its place in the Nearby list (WAY 2),
 * so the detail's swipes page through that list; the item goes through DataManager.
 */
class RightClickListener implements View.OnClickListener {
	final NearbyBodyShowAdapter adapter;
	private final int position;
	private final FeedPair pair;

	RightClickListener(NearbyBodyShowAdapter adapter, int position, FeedPair pair) {
		this.adapter = adapter;
		this.position = position;
		this.pair = pair;
	}

	/**
	 * pair.getRight() must be non-null, since it is dereferenced for the feed and both ids.
	 */
	@Override
	public void onClick(View view) {
		// The feed is set in DataManager before startActivity, so it is already in place when the
		// new activity is launched.
		DataManager.getInstance().setCurrentFeed(pair.getRight());
		Intent intent = new Intent(adapter.activity, BodyShowActivity.class);
		intent.putExtra("WAY", 2);
		// Two more than twice the row position. For example, row 3 gives 8.
		intent.putExtra("POS", position * 2 + 2);
		intent.putExtra("USERID", pair.getRight().getUserId());
		intent.putExtra("ID", pair.getRight().getBodyShowId());
		adapter.activity.startActivity(intent);
	}
}
