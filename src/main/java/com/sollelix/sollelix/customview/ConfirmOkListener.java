package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.DialogConfirmCallback;

/**
 * The ok button of the confirm dialog: closes it, then confirms.
 */
class ConfirmOkListener extends OkClickListener {

	/**
	 * Adds nothing to OkClickListener: dismiss first, then onConfirm.
	 */
	ConfirmOkListener(CommonDialog dialog, DialogConfirmCallback callback) {
		super(dialog, callback);
	}
}
