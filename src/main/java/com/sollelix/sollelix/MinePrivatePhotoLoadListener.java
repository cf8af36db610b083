package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.PrivatePhotoEditAdapter;
import com.sollelix.sollelix.data.PrivatePhotoListCallback;

import java.util.List;

/**
 * The own private photos: shown in the grid after its "add" cell, three to a row.
 */
class MinePrivatePhotoLoadListener extends PrivatePhotoListCallback {
	final MinePrivatePhotoActivity activity;

	MinePrivatePhotoLoadListener(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// photoList is replaced first, so the click listener indexes the same list the grid shows.
		activity.photoList = list;
		if (activity.photoAdapter == null) {
			// Each cell is a third of the screen width. For example, 1080 px gives 360 px cells.
			activity.photoAdapter = new PrivatePhotoEditAdapter(activity, list, activity.screenWidth / 3);
			activity.photoGrid.setAdapter(activity.photoAdapter);
		} else {
			activity.photoAdapter.setData(list);
		}
		// The grid height is reset after every load, because the number of rows changes with the
		// photo count.
		activity.setGridViewHeight(activity.photoGrid);
	}
}
