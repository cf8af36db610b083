package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.PurchaseCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;

/**
 * The server confirmed the finished purchase: the user's new account is kept, the unfinished
 * purchase forgotten, and the screen closes.
 */
class RepayVerifyHandler extends PurchaseCallback {
	final RePayActivity activity;

	RepayVerifyHandler(RePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseSuccess(String message, UserInfo user) {
		// The returned user replaces the current one before the screen closes.
		DataManager.getInstance().setCurrentTopic(user);
		activity.toggleHeaderFour(0);
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		// The toast is shown before finish and stays on screen after the activity closes.
		activity.finish();
	}
}
