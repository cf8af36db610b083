package com.sollelix.sollelix;

import android.view.View;
import android.widget.TextView;

import com.sollelix.sollelix.customview.SelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Opens a list of the English profile form's choices; the pick is shown in its field, where
 * submitUserInfo reads it.
 */
class EnOptionClickListener implements View.OnClickListener {
	final InputUserInfoEnActivity activity;
	private final int titleId;
	private final List<String> options;
	private final TextView field;

	EnOptionClickListener(InputUserInfoEnActivity activity, int titleId, Collection<String> options, TextView field) {
		this.activity = activity;
		this.titleId = titleId;
		// Copied once, so a key set becomes an indexable list and later changes to the source do
		// not reach the dialog.
		this.options = new ArrayList<String>(options);
		this.field = field;
	}

	@Override
	public void onClick(View v) {
		// A new dialog and listener are made on each tap; the pick goes into field.
		new SelectDialog().showListDialog(activity, activity.getResources().getString(titleId),
				options, new InputInfoSelectListener(field));
	}
}
