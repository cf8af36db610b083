package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.adapter.UpListAdapter;

/**
 * Reloads the main screen's "up" list and message count from the application, or notes that the
 * batch greeting is to be shown.
 */
class MainActionReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainActionReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// SHOW_BATCH only sets the flag and returns. It leaves the list and badge untouched.
		if ("com.sollelix.sollelix.SHOW_BATCH".equals(intent.getAction())) {
			activity.showBatch = true;
			return;
		}
		SolleLixApplication app = SolleLixApplication.getInstance();
		// The adapter is made on the first broadcast and only updated afterwards.
		if (activity.upAdapter == null) {
			activity.upAdapter = new UpListAdapter(activity, app.getList(), activity.upOperationListener);
			activity.upListView.setAdapter(activity.upAdapter);
		} else {
			activity.upAdapter.updateItems(app.getList());
		}
		// A count of 0 or below hides the badge. INVISIBLE keeps its space, so the layout does not
		// shift.
		if (app.getCount() > 0) {
			activity.messageNumText.setText("" + app.getCount());
			activity.messageNumText.setVisibility(View.VISIBLE);
		} else {
			activity.messageNumText.setVisibility(View.INVISIBLE);
		}
	}
}
