package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The purchase not yet completed, kept on the device so it can be finished later (RePayActivity):
 * its product id, its item type ("inapp" or "subs") and its description for the user. An empty
 * product id means nothing is pending.
 */
public class EventTracker {

	/**
	 * This file is separate from the "sollelix" file, so these three keys cannot collide with the
	 * per-user keys there.
	 */
	private static final String NAME = "sollelix_purchase";
	private static final String PRODUCT_ID = "productId";
	private static final String ITEM_TYPE = "itemType";
	private static final String PAY_INFO = "payInfo";

	/**
	 * commit writes before returning, so a purchase saved just before the app dies is still there
	 * on the next start.
	 */
	private static void put(String key, String value, Context context) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * A key never saved reads as "", never null.
	 */
	private static String get(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	public static void saveProductId(String productId, Context context) {
		put(PRODUCT_ID, productId, context);
	}

	public static String getProductId(Context context) {
		return get(PRODUCT_ID, context);
	}

	public static void saveItemType(String itemType, Context context) {
		put(ITEM_TYPE, itemType, context);
	}

	/** The item type of the pending purchase. */
	public static String getOrderId(Context context) {
		return get(ITEM_TYPE, context);
	}

	public static void setPayInfo(String info, Context context) {
		put(PAY_INFO, info, context);
	}

	public static String getPayInfo(Context context) {
		return get(PAY_INFO, context);
	}
}
