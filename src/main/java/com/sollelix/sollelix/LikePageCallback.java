package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.LikeCardAdapter;
import com.sollelix.sollelix.data.HeartMoveListCallback;

import java.util.List;

/**
 * Puts a page of like cards on the card stack: the first page that brings cards makes the adapter
 * (the stack binds its card views when the adapter is set), later pages are appended; each page
 * with cards first moves the page number on (binding the second-to-last card asks for the next
 * page), an empty one changes nothing.
 */
class LikePageCallback extends HeartMoveListCallback {
	final LikeFragment fragment;

	LikePageCallback(LikeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onListLoaded(List list) {
		// An empty page leaves both the page number and the adapter untouched.
		if (list.isEmpty()) {
			return;
		}
		// Raised before setAdapter, because binding can ask for the next page and must see the new
		// number.
		fragment.page++;
		if (fragment.adapter == null) {
			fragment.adapter = new LikeCardAdapter(fragment.activity, list, fragment.refreshListener);
			fragment.imageSwitcher.setAdapter(fragment.adapter);
		} else {
			fragment.adapter.addCards(list);
		}
	}
}
