package com.sollelix.sollelix;

import android.view.View;

/**
 * A tap on the strip beside its users counts as a tap on its section.
 */
class HorizontalClickListener implements View.OnClickListener {

	final MessageFragment fragment;

	HorizontalClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// performClick runs layout1's own listener, so both taps share one behaviour.
		fragment.layout1.performClick();
	}
}
