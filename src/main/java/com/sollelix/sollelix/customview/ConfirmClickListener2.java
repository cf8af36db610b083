package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.ConfirmCallback2;

/**
 * The ok button of the confirm dialog: closes it, then confirms.
 */
class ConfirmClickListener2 extends OkClickListener {

	ConfirmClickListener2(CommonDialog dialog, ConfirmCallback2 callback) {
		super(dialog, callback);
	}
}
