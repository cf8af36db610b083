package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.ConfirmCallback2;

/**
 * The ok button of the notice dialog: closes it, then confirms.
 */
class NoticeOkListener extends OkClickListener {

	NoticeOkListener(CommonDialog dialog, ConfirmCallback2 callback) {
		super(dialog, callback);
	}
}
