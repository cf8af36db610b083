/*
 * Builds the rows of a VIP plan list, where each VipPlan gives a time, an average price, a total
 * price and an optional discount badge. How the price text is joined with the purchase_price
 * strings and how the discount is split over two lines both depend on the stored "language"
 * preference, where only "en" differs from the "zh" default.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollelix.sollelix.model.VipPlan;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class VipOrderAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private Activity activity;
	
	public VipOrderAdapter(Activity act, List items) {
		this.items = items;
		inflater = LayoutInflater.from(act);
		this.activity = act;
	}
	
	/**
	 * Inserts ins before the character at index, e.g. insertAt("abcd", "\n", 2) returns "ab\ncd";
	 * index must lie between 0 and the length of origin, or substring throws.
	 */
	public String insertAt(String origin, String ins, int index) { 
        return origin.substring(0, index) + ins + origin.substring(index, origin.length());
    }
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VipItemHolder holder = null;
		
		if(convertView == null) {
			holder = new VipItemHolder(this);
			convertView = inflater.inflate(R.layout.vip_list_item_layout, null);
			holder.timeView = (TextView)convertView.findViewById(R.id.time);
			holder.avePriceView = (TextView)convertView.findViewById(R.id.ave_price);
			holder.totalPriceView = (TextView)convertView.findViewById(R.id.total_price);
			
			holder.discountView = (TextView)convertView.findViewById(R.id.discount);
			convertView.setTag(holder);
		} else {
			holder = (VipItemHolder)convertView.getTag();
		}
		
		holder.timeView.setText(((VipPlan) items.get(position)).getTime());
		// In English the average price comes first, followed by purchase_price2 and then
		// purchase_price1, and the total follows purchase_price2; otherwise purchase_price1 leads
		// the average and purchase_price2 trails the total.
		if(Preferences.getString("language", "zh").equals("en")){
			holder.avePriceView.setText(((VipPlan) items.get(position)).getAvePrice()+activity.getResources().getString(R.string.purchase_price2)+activity.getResources().getString(R.string.purchase_price1));
			holder.totalPriceView.setText(activity.getResources().getString(R.string.purchase_price2)+((VipPlan) items.get(position)).getTotalPrice());
		}else{
			holder.avePriceView.setText(activity.getResources().getString(R.string.purchase_price1)+((VipPlan) items.get(position)).getAvePrice());
			holder.totalPriceView.setText(((VipPlan) items.get(position)).getTotalPrice()+activity.getResources().getString(R.string.purchase_price2));
		}
		
		if (!((VipPlan) items.get(position)).getDiscount().isEmpty()) {
			if(Preferences.getString("language", "zh").equals("en")){
				holder.discountView.setVisibility(View.VISIBLE);
				
				String discount = ((VipPlan) items.get(position)).getDiscount().trim();
				// Splitting on '%' turns "20%OFF" into "20" and "OFF", shown as "20%" above "OFF";
				// a discount with nothing after '%' leaves one part and is shown whole, trimmed.
				String[] strs = discount.split("[%]");
				if (strs.length >= 2)
					holder.discountView.setText(strs[0]+"%\n"+strs[1]);
				else
					holder.discountView.setText(((VipPlan) items.get(position)).getDiscount().trim());
			}else{
				holder.discountView.setVisibility(View.VISIBLE);
				
				// Other languages break the line after the first two characters, so the discount
				// needs at least two characters.
				holder.discountView.setText(insertAt(((VipPlan) items.get(position)).getDiscount(), "\n", 2));
			}
		} else {
			// INVISIBLE keeps the badge's space, and visibility is set on every bind because a
			// recycled row may have shown a discount.
			holder.discountView.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
}
