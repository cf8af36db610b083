package com.sollelix.sollelix;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.CoinPriceItem;
import com.sollelix.sollelix.customview.CommonDialog;
import com.scr.dating.R;

/**
 * Sends the gift when the coins (status) cover the price, otherwise asks the user to get more coins.
 */
class PriceItemClickListener implements AdapterView.OnItemClickListener {
	final LoadGiftsCallback owner;
	
	PriceItemClickListener(LoadGiftsCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Equality passes: a price exactly equal to the coins (status) is allowed.
		if (owner.activity.status >= ((CoinPriceItem) owner.activity.giftList.get(position)).getPrice()){
			owner.activity.sendGift((CoinPriceItem) owner.activity.giftList.get(position));
		} else{
			Resources resource = owner.activity.getResources();
			CommonDialog d = new CommonDialog();
			d.showLabeledDialog(owner.activity, 
					resource.getString(R.string.coin_less_title), 
					resource.getString(R.string.coin_less_info), 
					resource.getString(R.string.coin_less_ok), 
					new CoinLessDialogListener(this));
		}
	}
}
