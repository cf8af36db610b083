package com.sollelix.sollelix.customview;

import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.widget.ListSelectCallback;

/**
 * Hands the picked row's position to the callback and closes the dialog.
 */
class ImageListItemClickListener implements AdapterView.OnItemClickListener {

	final SelectDialog owner;
	private final ListSelectCallback callback;

	ImageListItemClickListener(SelectDialog owner, ListSelectCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed before the callback, which receives the row position, not the item.
		owner.dialog.dismiss();
		callback.onListSelected(position);
	}
}
