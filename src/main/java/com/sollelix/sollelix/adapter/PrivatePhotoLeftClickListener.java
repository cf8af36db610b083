package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.PhotoDisplayViewPagerActivity;
import com.sollelix.sollelix.model.PhotoItem;
import com.sollelix.sollelix.model.PhotoRow;

import java.util.ArrayList;

/**
 * Shows the album's photos from the tapped left photo of a row; the middle and right listeners
 * start one and two photos later.
 */
class PrivatePhotoLeftClickListener implements View.OnClickListener {
	final PrivatePhotoRowAdapter adapter;

	final int position;

	PrivatePhotoLeftClickListener(PrivatePhotoRowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	// the tapped photo's place in the row
	int column() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> urls = new ArrayList<String>();
		// The URL list is rebuilt from adapter.items on each click. Every element must be a
		// non-null PhotoRow.
		for (Object o : adapter.items) {
			PhotoRow row = (PhotoRow) o;
			for (PhotoItem item : new PhotoItem[] { row.getLeft(), row.getMiddle(), row.getRight() }) {
				if (item != null) {
					urls.add(item.getUrl());
				}
			}
		}
		Intent intent = new Intent(adapter.activity, PhotoDisplayViewPagerActivity.class);
		intent.putStringArrayListExtra("LIST", urls);
		// Example: row 2, middle photo gives 2*3+1 = 7. The index counts three photos for each
		// earlier row, while urls skips null slots, so the two match only when earlier rows are
		// full.
		intent.putExtra("NUM", position * 3 + column());
		adapter.activity.startActivity(intent);
	}
}
