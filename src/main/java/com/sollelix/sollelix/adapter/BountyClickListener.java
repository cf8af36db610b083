package com.sollelix.sollelix.adapter;

import android.view.View;

import com.sollelix.sollelix.model.Bounty;

/**
 * Hands the bounty of the row whose button was pressed to the screen, which claims its award.
 */
class BountyClickListener implements View.OnClickListener {
	/**
	 * The row index is fixed when the listener is made. A click reads whatever item sits at that
	 * index now, which must be a Bounty.
	 */
	final BountyAdapter owner;
	private final int position;

	BountyClickListener(BountyAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onBountySelected((Bounty) owner.items.get(position));
	}
}
