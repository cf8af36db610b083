package com.sollelix.sollelix.customview;

import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Hands the picked region of the shared list to the callback and closes the dialog.
 */
class SimpleItemClickListener implements AdapterView.OnItemClickListener {

	final SelectDialog owner;
	private final RegionSelectCallback callback;

	SimpleItemClickListener(SelectDialog owner, RegionSelectCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Calls back before dismissing, unlike the other list listeners; items must hold Province
		// objects at row positions, or the cast fails.
		callback.onRegionSelected((Province) owner.items.get(position));
		owner.dialog.dismiss();
	}
}
