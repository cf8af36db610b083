package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.ConfirmCallback2;

/**
 * The labelled button of the one-button dialog: closes it, then confirms.
 */
class LabeledOkListener extends OkClickListener {

	LabeledOkListener(CommonDialog dialog, ConfirmCallback2 callback) {
		super(dialog, callback);
	}
}
