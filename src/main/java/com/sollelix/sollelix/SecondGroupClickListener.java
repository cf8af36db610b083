package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.operation.RichMessageStore;

/**
 * Opening the visitors' section marks its news seen.
 */
class SecondGroupClickListener implements View.OnClickListener {

	final MessageFragment fragment;

	SecondGroupClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 2 is the visitors' section; the read flag, the badge and the headers all use that
		// number.
		RichMessageStore.setRichMessageRead(true, SolleLixApplication.getAppContext(), 2);
		fragment.hideCount(2);
		fragment.rebuildHeaders(2);
	}
}
