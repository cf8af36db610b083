package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.ConfirmCallback2;

/**
 * The ok of the notice that the report was taken: the notice only informs, its ok closes it.
 */
class TagAlertCallback implements ConfirmCallback2 {

	TagAlertCallback(TagResultCallback result) {
	}

	@Override
	public void onConfirm() {
	}
}
