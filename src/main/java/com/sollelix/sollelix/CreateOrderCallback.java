package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.PayCallback;
import com.sollelix.sollelix.model.PayPayload;

/**
 * The order the server opened for a coin product: kept, then the purchase starts. A refused
 * order is shown.
 */
class CreateOrderCallback extends PayCallback {
	final CoinsPriceListActivity activity;
	private final String productId;

	CreateOrderCallback(CoinsPriceListActivity activity, String productId) {
		this.activity = activity;
		this.productId = productId;
	}

	@Override
	public void onOrderCreated(boolean isSuccess, String message, PayPayload order) {
		// The dialog is closed only on refusal; on success it stays up while the purchase starts.
		if (!isSuccess) {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			return;
		}
		// Kept first, so the order is already set when startPurchase runs.
		activity.currentOrder = order;
		activity.startPurchase(productId, order);
	}
}
