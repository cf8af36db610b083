package com.sollelix.sollelix.customview;

/**
 * The back key closes the dialog.
 */
class RecordDialogKeyListener extends PlayDialogKeyListener {
}
