package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.PayCallback;
import com.sollelix.sollelix.model.PayPayload;

/**
 * The order the server opened again for the unfinished product: kept, then the purchase starts.
 * A refused order closes the screen.
 */
class RepayQueryHandler extends PayCallback {
	final RePayActivity activity;
	/**
	 * Both ids come from the constructor and go to startPurchase unchanged.
	 */
	private final String productId;
	private final String orderId;

	RepayQueryHandler(RePayActivity activity, String productId, String orderId) {
		this.activity = activity;
		this.productId = productId;
		this.orderId = orderId;
	}

	@Override
	public void onOrderCreated(boolean isSuccess, String message, PayPayload order) {
		// A refused order shows the server's message before the screen closes.
		if (!isSuccess) {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			activity.finish();
			return;
		}
		// Kept first, so it is on the activity when the purchase starts.
		activity.keyPair = order;
		activity.startPurchase(productId, orderId);
	}
}
