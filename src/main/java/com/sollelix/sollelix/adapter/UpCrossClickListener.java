package com.sollelix.sollelix.adapter;

import android.view.View;

import com.sollelix.sollelix.model.UpItem;

/**
 * Closes the row's item, which every screen then leaves out of its "up" list.
 */
class UpCrossClickListener implements View.OnClickListener {
	final UpListAdapter adapter;
	/**
	 * Fixed when the listener is made; it indexes adapter.items, so it must stay within that
	 * list's size.
	 */
	final int position;

	UpCrossClickListener(UpListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((UpItem) adapter.items.get(position)).setClosed(true);
		// Called after setClosed, so the callback already sees the item closed.
		adapter.callback.refreshUpStatus();
	}
}
