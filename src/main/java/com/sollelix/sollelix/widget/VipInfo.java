package com.sollelix.sollelix.widget;

/**
 * The user space screen that shows VIP state, registered with DataManager.
 */
public interface VipInfo {
	void updateVipState();
}
