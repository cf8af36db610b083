package com.sollelix.sollelix;

import com.sollelix.sollelix.callback.ConfirmCallback;
import com.sollelix.sollelix.util.Preferences;

import java.util.HashMap;

/**
 * The filter dialog's OK: its labels become the users' request parameters (the Chinese builder
 * under "zh", the English one otherwise), the dialog closes and the users page is reloaded.
 */
class NearbyFilterCallback implements ConfirmCallback {
	final NearbyFragment fragment;

	NearbyFilterCallback(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// An unset language counts as "zh".
		if (Preferences.getString("language", "zh").equals("zh")) {
			fragment.filterDialog.collectFilters();
		} else {
			fragment.filterDialog.buildParams();
		}
		// The dialog's params are copied, so later changes to them do not alter the confirmed
		// filter.
		fragment.filterParams = new HashMap(fragment.filterDialog.params);
		fragment.filterDialog.dialog.dismiss();
		// Page 1 shows the users that are about to be reloaded.
		fragment.viewPager.setCurrentItem(1);
		fragment.loadUsers();
	}
}
