package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.operation.RichMessageStore;

/**
 * Opening the user strip's section marks its news seen (the badge and its header go) and opens Who visited me.
 */
class FirstGroupClickListener implements View.OnClickListener {

	final MessageFragment fragment;

	FirstGroupClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Marked seen before the next screen opens, so the badge is already gone on return.
		markSeen();
		fragment.activity.startActivity(new Intent(fragment.activity, WhoVisitMeActivity.class));
	}

	/** The section's news seen: the badge and its header go. */
	void markSeen() {
		// All three calls use section 1; they must agree, or another section's badge or header
		// changes.
		RichMessageStore.setRichMessageRead(true, SolleLixApplication.getAppContext(), 1);
		fragment.hideCount(1);
		fragment.rebuildHeaders(1);
	}
}
