package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.LikeCardAdapter;
import com.sollelix.sollelix.data.HeartMoveListCallback;

import java.util.List;

/**
 * Puts a page of like cards on the card stack: the first page makes the adapter, later pages are
 * appended; a page that brought cards moves the page number on.
 */
class LikePageCallback extends HeartMoveListCallback {
	final LikeFragment fragment;

	LikePageCallback(LikeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onListLoaded(List list) {
		if (fragment.adapter == null) {
			fragment.adapter = new LikeCardAdapter(fragment.activity, list, fragment.refreshListener);
			fragment.imageSwitcher.setAdapter(fragment.adapter);
		} else {
			fragment.adapter.addCards(list);
		}
		if (list.size() > 0) {
			fragment.page++;
		}
	}
}
