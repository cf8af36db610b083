package com.sollelix.sollelix.widget;

import com.sollelix.sollelix.model.Bounty;

/**
 * Receives the Bounty that was selected.
 */
public interface BountyListener {
	void onBountySelected(Bounty data);
}
