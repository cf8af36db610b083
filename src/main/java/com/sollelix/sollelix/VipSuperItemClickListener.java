/*
 * Starts a purchase when a plan in the super VIP list is tapped. The plan at that position in
 * superAdapter becomes pendingProduct, its name plus the super-VIP label is recorded as payment
 * info, and purchaseProduct is called with it. Unlike the normal list, the label here does not
 * depend on vipLevel.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.VipPlan;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

class VipSuperItemClickListener implements AdapterView.OnItemClickListener {
	
	final VipActivity activity;

	VipSuperItemClickListener(VipActivity thisActivity){
		activity = thisActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pendingProduct = (VipPlan)activity.superAdapter.getItem(position);
		
		EventTracker.setPayInfo(activity.pendingProduct.getName()+" "+ activity.getResources().getString(R.string.purchase_super_vip), SolleLixApplication.getAppContext());
		activity.purchaseProduct(activity.pendingProduct);
	}

}
