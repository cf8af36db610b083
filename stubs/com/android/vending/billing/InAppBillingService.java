// Stand-in for Google Play's in-app billing service (outside code, on the device): answers unpaid.
// Billing is supported, the user owns nothing, and a purchase screen answers only when a test pays
// on it with pay(buyIntent): no key, setting or start makes a purchase succeed.
package com.android.vending.billing;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Google Play's billing service as the app's billing helper calls it: billing support, the
 * purchases owned (bought and not consumed), the intent of the purchase screen, consumption; and
 * for the API server, whether an order was paid. Its state lasts for the process.
 */
public final class InAppBillingService {

    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Owned purchases by purchase token: {type, sku, purchase data}. */
    private static final Map<String, String[]> owned = new LinkedHashMap<>();
    /** "orderId/productId" of every paid order, consumed or not. */
    private static final Set<String> paid = new HashSet<>();
    private static int lastOrder = 0;

    private InAppBillingService() {
    }

    public static synchronized int isBillingSupported(String packageName, String type) {
        return type.equals("inapp") || type.equals("subs") ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    /** RESPONSE_CODE and INAPP_PURCHASE_DATA_LIST: the purchase data of the owned items of the type. */
    public static synchronized Bundle getPurchases(String packageName, String type) {
        ArrayList<String> data = new ArrayList<>();
        for (String[] purchase : owned.values()) {
            if (purchase[0].equals(type)) {
                data.add(purchase[2]);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", isBillingSupported(packageName, type));
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return bundle;
    }

    /** RESPONSE_CODE and BUY_INTENT, the intent that opens the purchase screen for the product. */
    public static synchronized Bundle getBuyIntent(String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        int response = isBillingSupported(packageName, type);
        for (String[] purchase : owned.values()) {
            if (purchase[1].equals(sku)) {
                response = RESULT_ITEM_ALREADY_OWNED;
            }
        }
        bundle.putInt("RESPONSE_CODE", response);
        if (response == RESULT_OK) {
            bundle.putParcelable("BUY_INTENT", new Intent(ACTION_PURCHASE).setPackage("com.android.vending")
                    .putExtra("packageName", packageName).putExtra("sku", sku).putExtra("type", type)
                    .putExtra("developerPayload", developerPayload));
        }
        return bundle;
    }

    /** Consumes an owned inapp item: the user may buy it again. */
    public static synchronized int consumePurchase(String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    /** Whether Google Play took the payment of this order for this product. */
    public static synchronized boolean isPaid(String orderId, String sku) {
        return paid.contains(orderId + "/" + sku);
    }

    /**
     * Only for tests: the user pays on the purchase screen the buy intent opened. Returns the
     * screen's answer (RESPONSE_CODE, INAPP_PURCHASE_DATA) to hand to the activity with
     * Activity.RESULT_OK.
     */
    public static synchronized Intent pay(Intent buyIntent) throws JSONException {
        String sku = buyIntent.getStringExtra("sku");
        String token = "token." + sku + "." + (++lastOrder);
        JSONObject data = new JSONObject().put("orderId", "GPA.1234-5678-" + lastOrder)
                .put("packageName", buyIntent.getStringExtra("packageName")).put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("developerPayload", buyIntent.getStringExtra("developerPayload")).put("purchaseToken", token);
        owned.put(token, new String[]{buyIntent.getStringExtra("type"), sku, data.toString()});
        paid.add(data.getString("orderId") + "/" + sku);
        return new Intent().putExtra("RESPONSE_CODE", RESULT_OK).putExtra("INAPP_PURCHASE_DATA", data.toString());
    }
}
