/*
 * Feeds a list of coin packages to an Android list view, one row per CoinPrice, with the coin
 * count, an icon and the formatted price. getView recycles rows through a CoinViewHolder kept in
 * the row's tag, so findViewById runs only when a row is first inflated. The currency symbol
 * follows the stored language preference.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.model.CoinPrice;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CoinPriceAdapter extends BaseAdapter {

	private Activity activity;
	private List items = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * The pattern always keeps two decimals, so 6 formats as 6.00 and 12.5 as 12.50.
	 */
	DecimalFormat priceFormat = new DecimalFormat(".00");

	public CoinPriceAdapter(Activity activity, List items){
		
		// The field now points at the caller's own list, which replaces the initial empty one.
		this.items = items;
		
		inflater = LayoutInflater.from(activity);
		
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		CoinViewHolder holder;
		if (convertView == null) {
			holder = new CoinViewHolder(this);
			convertView = inflater.inflate(R.layout.coin_price_list_item_layout, null);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.coinCount = (TextView) convertView.findViewById(R.id.coin_count);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			
			convertView.setTag(holder);
		}else{
			holder = (CoinViewHolder) convertView.getTag();
		}
		
		// Appending an empty string makes the count text, so setText does not read the number as a
		// string resource id.
		holder.coinCount.setText(((CoinPrice) items.get(position)).getCoinCount()+"");
		// Only a stored value of en picks the dollar sign; any other value, including the zh
		// default passed here, shows the yuan sign.
		if(Preferences.getString("language","zh").equals("en")) {
			holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.coin_item_en));
			holder.money.setText("$" + priceFormat.format(((CoinPrice) items.get(position)).getPrice()));
		}else {
			holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.coin_item_en));
			holder.money.setText("￥"+priceFormat.format(((CoinPrice) items.get(position)).getPrice()));
		}
		
		
		return convertView;
	}

}
