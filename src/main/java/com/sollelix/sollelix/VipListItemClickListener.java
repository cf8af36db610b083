/*
 * Starts a purchase when a row of the normal VIP plan list is tapped. The tapped plan becomes the
 * activity's pendingProduct. A payment description made of the plan name and a level-specific
 * label is recorded, and then purchaseProduct is called with the plan.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.VipPlan;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

class VipListItemClickListener  implements AdapterView.OnItemClickListener {
	
	final VipActivity activity;
	
	VipListItemClickListener(VipActivity thisActivity){
		activity = thisActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pendingProduct = (VipPlan)activity.normalAdapter.getItem(position);
		// A vipLevel of 1 or below uses the message-VIP label and 2 uses the diamond label. At 3
		// or above no description is recorded, but the purchase still starts.
		if(activity.vipLevel <= 1)
		{
			EventTracker.setPayInfo(activity.pendingProduct.getName()+" "+activity.getResources().getString(R.string.purchase_message_vip), SolleLixApplication.getAppContext());
		}else if(activity.vipLevel <= 2)
		{
			EventTracker.setPayInfo(activity.pendingProduct.getName()+" "+activity.getResources().getString(R.string.purchase_diamond_vip), SolleLixApplication.getAppContext());
		}
		activity.purchaseProduct(activity.pendingProduct);
	}

}
