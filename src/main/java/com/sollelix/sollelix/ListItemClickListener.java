package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the love show of the tapped row. Row positions count the list's header, so the position
 * is the show's page number on the love show screen, which loads one show a page.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final LoveShowListActivity activity;

	ListItemClickListener(LoveShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, LoveShowActivity.class);
		// The raw position counts the header. The first show below the header is position 1, which
		// is page 1.
		intent.putExtra("POS", position);
		activity.startActivity(intent);
	}
}
