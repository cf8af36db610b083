/*
 * Buys the coin package a user taps in a list: it stores the chosen item on the activity, records
 * tracking data, then starts an order for that item's product id.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.CoinItem;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

import java.util.List;

class CoinItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListCallback owner;
	private final List gifts;
	
	CoinItemClickListener(ProductListCallback owner,List gifts){
		this.owner = owner;
		this.gifts = gifts;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item is stored before the order starts, so the product id passed below comes from
		// this field. Position indexes the list given to the constructor, so that list must match
		// the adapter's order.
		owner.activity.payment = (CoinItem) gifts.get(position);
		EventTracker.saveItemType("inapp", SolleLixApplication.getAppContext());
		// The pay info is the coin count, a space, then a localized label, for example "100 "
		// followed by that label.
		EventTracker.setPayInfo(owner.activity.payment.getCoinCount() + " " + owner.activity.getResources().getString(R.string.receive_gift_coins), SolleLixApplication.getAppContext());
		owner.activity.requestOrder(owner.activity.payment.getProductId());
	}
}
