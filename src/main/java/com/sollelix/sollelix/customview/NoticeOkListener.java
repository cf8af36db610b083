package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.widget.DialogConfirmCallback;

/**
 * The ok button of the notice dialog: closes it, then confirms.
 */
class NoticeOkListener extends OkClickListener {

	/**
	 * Same as OkClickListener: dismiss, then onConfirm.
	 */
	NoticeOkListener(CommonDialog dialog, DialogConfirmCallback callback) {
		super(dialog, callback);
	}
}
