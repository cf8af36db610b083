package com.sollelix.sollelix;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the profile form's nickname to at most 16 characters, cutting what is typed beyond.
 */
class NicknameWatcher implements TextWatcher {
	final Activity activity;

	NicknameWatcher(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length is counted in chars. Deleting here fires the watcher again, but at 16 the check
		// fails, so it ends. A 20-char paste is cut to 16.
		if (s.length() > 16) {
			s.delete(16, s.length());
		}
	}
}
