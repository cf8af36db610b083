package com.sollelix.sollelix.adapter;

import android.view.View;

/**
 * Passes on the card: shows the next one without telling the server.
 */
class NoButtonListener implements View.OnClickListener {
	final LikeCardAdapter owner;

	NoButtonListener(LikeCardAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// loadMoreListener is read at click time and must be set by then.
		owner.loadMoreListener.onShowNext();
	}
}
