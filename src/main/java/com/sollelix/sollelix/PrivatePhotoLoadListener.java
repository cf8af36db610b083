package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.PrivatePhotoRowAdapter;
import com.sollelix.sollelix.data.PrivatePhotoListCallback;

import java.util.List;

/**
 * A page of the private album: a first load (0) replaces the photos, a load-more adds to them;
 * the photos are shown three to a row and the next request asks for the following page.
 */
class PrivatePhotoLoadListener extends PrivatePhotoListCallback {
	final PrivatePhotoActivity activity;

	final int loadMore;

	PrivatePhotoLoadListener(PrivatePhotoActivity activity, int loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onListLoaded(List list) {
		if (loadMore == 0) {
			activity.photos.clear();
		}
		activity.photos.addAll(list);
		activity.pageNumber++;
		List rows = PrivatePhotoActivity.accessGroupIntoRows(activity, activity.photos);
		if (activity.photoAdapter == null) {
			activity.photoAdapter = new PrivatePhotoRowAdapter(activity, rows, activity.screenWidth / 3, 1, true);
			activity.listView.setAdapter(activity.photoAdapter);
		} else {
			activity.photoAdapter.setItems(rows);
		}
	}
}
