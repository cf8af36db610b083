package com.sollelix.sollelix.customview;

import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.widget.RegionSelectCallback;

import java.util.List;

/**
 * Hands the picked text row of a list dialog to the callback and closes the dialog.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final SelectDialog owner;
	private final RegionSelectCallback callback;
	private final List list;

	ListItemClickListener(SelectDialog owner, RegionSelectCallback callback, List list) {
		this.owner = owner;
		this.callback = callback;
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.dialog.dismiss();
		// Dismissed first; the list must hold Strings at the adapter's positions, or the cast
		// fails.
		callback.onTextSelected((String) list.get(position));
	}
}
