package com.sollelix.sollelix.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's side of Google Play in-app billing: checks that billing is supported, queries the
 * purchases the user owns, runs a purchase flow (Google Play's purchase screen answers through
 * the activity's onActivityResult, handed on to handleActivityResult) and consumes purchases.
 * One asynchronous operation runs at a time; results come back on the main thread.
 */
public class BillingHelper {
	/**
	 * Google Play's success code; every other value counts as failure (see IabResult).
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/**
	 * The helper's own codes are negative, so they can't clash with Google Play's positive codes.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_UNKNOWN_ERROR = -1008;
	public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

	/**
	 * Keys of the bundles and intent extras that Google Play's billing answers carry.
	 */
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	private static final String TAG = "BillingHelper";

	private final Context context;
	/** The app's licence key, as the screens give it; the server checks purchases with Google Play. */
	final String publicKey;
	/**
	 * Main-looper handler: every posted operation and its listener runs on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLog = false;
	private boolean setupDone = false;
	private boolean disposed = false;
	/**
	 * Only one async operation at a time; asyncOperation names it for the error message.
	 */
	private boolean asyncInProgress = false;
	private String asyncOperation = "";

	/**
	 * State of the purchase flow under way, read back in handleActivityResult.
	 */
	private int requestCode;
	private String purchasingItemType;
	private IabPurchaseListener purchaseListener;

	public BillingHelper(Context context, String base64PublicKey) {
		// The application context is kept rather than the one passed in, so a finished activity
		// isn't held.
		this.context = context.getApplicationContext();
		this.publicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	/** Asks Google Play whether in-app billing is supported; tells the listener on the main thread. */
	public void startSetup(final IabSetupListener listener) {
		checkNotDisposed();
		// Refused only after a setup has succeeded; a failed one may be retried.
		if (setupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		logDebug("Starting in-app billing setup.");
		handler.post(new Runnable() {
			@Override
			public void run() {
				// dispose() may run before this posted task; then the listener is never called.
				if (disposed) {
					return;
				}
				int response = InAppBillingService.isBillingSupported(context.getPackageName(), ITEM_TYPE_INAPP);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					listener.onSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
					return;
				}
				// Marked done only on success; every other operation checks this first.
				setupDone = true;
				listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	/**
	 * After this, further calls throw, pending async results are dropped, and a late purchase
	 * answer is left to the activity.
	 */
	public void dispose() {
		logDebug("Disposing.");
		setupDone = false;
		disposed = true;
		purchaseListener = null;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, IabPurchaseListener listener, String extraData) {
		// The one-time (inapp) item type.
		launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
	}

	/**
	 * Opens Google Play's purchase screen for the product. Its answer comes to the activity's
	 * onActivityResult with this request code, which must hand it to handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, IabPurchaseListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		// Flagged before asking for the intent, so a second flow throws while this one waits for
		// its answer.
		flagStartAsync("launchPurchaseFlow");
		logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
		Bundle buyIntentBundle = InAppBillingService.getBuyIntent(context.getPackageName(), sku, itemType, extraData);
		int response = buyIntentBundle.getInt(RESPONSE_CODE);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			// A refused intent ends the operation at once, so another may start.
			flagEndAsync();
			if (listener != null) {
				listener.onPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
			}
			return;
		}
		// handleActivityResult matches the screen's answer by this request code.
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		this.purchasingItemType = itemType;
		// The operation stays open until handleActivityResult or endAsyncOperation ends it.
		act.startActivityForResult((Intent) buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT), requestCode);
	}

	/**
	 * Takes the purchase screen's answer. Returns false when the result is not for the purchase
	 * flow under way (the activity handles it itself).
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// With no flow under way (listener cleared), any answer is left to the activity.
		if (requestCode != this.requestCode || purchaseListener == null) {
			return false;
		}
		// Taken and cleared before the call, so the same answer can't be handled twice.
		IabPurchaseListener listener = purchaseListener;
		purchaseListener = null;
		// Ended before the listener runs, so the listener may start a new operation.
		flagEndAsync();
		if (data == null) {
			listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return true;
		}
		// A missing response code counts as success; the purchase data then decides.
		int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			if (purchaseData == null) {
				listener.onPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData"), null);
				return true;
			}
			try {
				IabPurchase purchase = new IabPurchase(purchasingItemType, purchaseData);
				listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
			} catch (JSONException e) {
				listener.onPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
			}
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else {
			// Any result code other than OK or CANCELED.
			listener.onPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
		}
		return true;
	}

	/** Queries the purchases the user owns, of both item types; tells the listener on the main thread. */
	public void queryInventoryAsync(final IabInventoryListener listener) {
		checkSetupDone("queryInventory");
		flagStartAsync("refresh inventory");
		handler.post(new Runnable() {
			@Override
			public void run() {
				IabInventory inventory = new IabInventory();
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				try {
					// Both types are queried; the first failing one stops the loop and no
					// inventory is reported.
					for (String itemType : new String[]{ITEM_TYPE_INAPP, ITEM_TYPE_SUBS}) {
						Bundle owned = InAppBillingService.getPurchases(context.getPackageName(), itemType);
						int response = owned.getInt(RESPONSE_CODE);
						if (response != BILLING_RESPONSE_RESULT_OK) {
							result = new IabResult(response, "Error refreshing inventory (querying owned items).");
							inventory = null;
							break;
						}
						ArrayList<String> dataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
						for (String purchaseData : dataList) {
							// Purchases of both types share one map keyed by sku, so the same sku
							// under both keeps only the later one.
							inventory.addPurchase(new IabPurchase(itemType, purchaseData));
						}
					}
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
					inventory = null;
				}
				// Ended before the listener and even after dispose, so the flag never stays set.
				flagEndAsync();
				if (!disposed) {
					listener.onQueryInventoryFinished(result, inventory);
				}
			}
		});
	}

	/** Consumes an owned item so it can be bought again; subscriptions can't be consumed. */
	public void consumeAsync(final IabPurchase purchase, final IabConsumeListener listener) {
		checkSetupDone("consume");
		flagStartAsync("consume");
		handler.post(new Runnable() {
			@Override
			public void run() {
				IabResult result;
				// Only inapp purchases reach the service; subscriptions get the helper's own code.
				if (!purchase.itemType.equals(ITEM_TYPE_INAPP)) {
					result = new IabResult(IABHELPER_INVALID_CONSUMPTION, "Items of type '" + purchase.itemType + "' can't be consumed.");
				} else {
					int response = InAppBillingService.consumePurchase(context.getPackageName(), purchase.token);
					result = response == BILLING_RESPONSE_RESULT_OK
							? new IabResult(response, "Successful consume of sku " + purchase.getSku())
							: new IabResult(response, "Error consuming sku " + purchase.getSku());
				}
				flagEndAsync();
				if (!disposed) {
					listener.onConsumeFinished(purchase, result);
				}
			}
		});
	}

	/** Ends the operation under way, so that a new one may start (a purchase screen left unanswered). */
	public void endAsyncOperation() {
		flagEndAsync();
	}

	private void flagStartAsync(String operation) {
		// A second operation throws rather than queueing; callers must wait for the listener.
		if (asyncInProgress) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation(" + asyncOperation + ") is in progress.");
		}
		asyncOperation = operation;
		asyncInProgress = true;
		logDebug("Starting async operation: " + operation);
	}

	private void flagEndAsync() {
		logDebug("Ending async operation: " + asyncOperation);
		// Ending with nothing under way only clears the flag.
		asyncOperation = "";
		asyncInProgress = false;
	}

	private void checkNotDisposed() {
		if (disposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
	}

	private void checkSetupDone(String operation) {
		// Dispose is checked first, so a disposed helper reports that rather than missing setup.
		checkNotDisposed();
		if (!setupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}

	private void logDebug(String msg) {
		if (debugLog) {
			Log.d(TAG, msg);
		}
	}
}
