/*
 * Shows a refreshed coin balance on the price list screen and writes it into the shared current
 * user, then refreshes any gift info.
 */
package com.sollelix.sollelix;

import com.sollelix.sollelix.data.CoinsRefreshCallback;
import com.sollelix.sollelix.model.DataManager;
import com.scr.dating.R;

class CoinsPriceListCallback extends CoinsRefreshCallback {
	final CoinsPriceListActivity activity;
	
	CoinsPriceListCallback(CoinsPriceListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCoinsRefreshed(int errorCode, int data, int totalCount) {
		// Only the data value is shown; the error code and total count are ignored here.
		activity.coinCountView.setText( data +  " " + activity.getResources().getString(R.string.gift_display_coins));
		DataManager.getInstance().getCurrentTopic().setCoins(data);
		// Gift info may be absent, so its refresh is skipped when it is null.
		if (DataManager.getInstance().getGiftInfo() != null){
			DataManager.getInstance().getGiftInfo().refresh();
		}
	}
	
}
