package com.sollelix.sollelix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.UpItem;

/**
 * A tap on an "up" notice of type 3 ("userId;text") opens that user's space; on the unfinished
 * purchase notice (type 4), the repay screen.
 */
class UpListItemClickListener implements AdapterView.OnItemClickListener {

	final Activity activity;

	UpListItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		UpItem item = (UpItem) parent.getItemAtPosition(position);
		// Type 3 needs an id part and a text part, or the tap does nothing.
		String[] parts = item.getInfo().split("[;]");
		if (item.getType() == 3 && parts.length >= 2) {
			Intent intent = new Intent(activity, UserSpaceActivity.class);
			// parts[0] must be numeric, or parseLong throws. For example, "42;hi" opens user 42.
			intent.putExtra("ID", Long.parseLong(parts[0]));
			activity.startActivity(intent);
		} else if (item.getType() == 4) {
			// Type 4 opens the repay screen whatever its info holds.
			activity.startActivity(new Intent(activity, RePayActivity.class));
		}
	}
}
