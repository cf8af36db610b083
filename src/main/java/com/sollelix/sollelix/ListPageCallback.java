package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.LoveShowAdapter;
import com.sollelix.sollelix.data.LoveCallback;

import java.util.List;

/**
 * Shows a page of love shows: type 0 (first load or refresh) replaces the list, any other type
 * appends; a page that brought shows moves the page number on.
 */
class ListPageCallback extends LoveCallback {
	final LoveShowListActivity activity;
	private final int type;

	ListPageCallback(LoveShowListActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onListLoaded(List list) {
		// Cleared only when the answer arrives, so the old rows stay visible until then.
		if (type == 0) {
			activity.itemList.clear();
		}
		activity.itemList.addAll(list);
		// An empty page does not advance currentPage, so the next load asks for the same page.
		if (list.size() > 0) {
			activity.currentPage++;
		}
		if (activity.listAdapter == null) {
			activity.listAdapter = new LoveShowAdapter(activity, activity.itemList, activity.screenWidth);
			activity.listView.setAdapter(activity.listAdapter);
		} else {
			activity.listAdapter.replaceItems(activity.itemList);
		}
		// Each type ends its own indicator: the pull header for type 0, the load-more footer for
		// the others.
		if (type == 0) {
			activity.listView.resetHeader();
		} else {
			activity.listView.finishLoadMore();
		}
	}
}
