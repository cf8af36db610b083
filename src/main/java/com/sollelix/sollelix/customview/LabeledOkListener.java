package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.DialogConfirmCallback;

/**
 * The labelled button of the one-button dialog: closes it, then confirms.
 */
class LabeledOkListener extends OkClickListener {

	LabeledOkListener(CommonDialog dialog, DialogConfirmCallback callback) {
		super(dialog, callback);
	}
}
