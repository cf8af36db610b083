package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.DialogConfirmCallback;

/**
 * The ok of the notice that the report was taken: the notice only informs, its ok closes it.
 */
class TagAlertCallback implements DialogConfirmCallback {

	/**
	 * The result callback is not stored.
	 */
	TagAlertCallback(TagResultCallback result) {
	}

	/**
	 * Nothing to do beyond the dialog closing.
	 */
	@Override
	public void onConfirm() {
	}
}
