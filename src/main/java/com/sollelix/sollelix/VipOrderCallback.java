package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.PayCallback;
import com.sollelix.sollelix.model.PayPayload;

/** The payment order for a VIP plan: the purchase starts; a refused order is shown. */
class VipOrderCallback extends PayCallback {
	final VipActivity activity;

	VipOrderCallback(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderCreated(boolean isSuccess, String message, PayPayload order) {
		// The loading dialog is closed only on refusal. On success it stays up through the
		// purchase that startPurchase begins.
		if (!isSuccess) {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			return;
		}
		activity.startPurchase(order);
	}
}
