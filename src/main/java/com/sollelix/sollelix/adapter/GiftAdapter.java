/*
 * Fills a gift grid in which each cell shows the gift image sized to the column width, the gift's
 * name, and its coin cost and charm bonus. getView reuses cells through a GiftViewHolder kept in
 * the view's tag. It tracks each image load with an ImageTag on the image view, which
 * GiftImageListener updates when the load ends. A recycled cell that already shows the same loaded
 * URL starts no new load.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.Gift;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private List gifts;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Pixel width of one grid column, supplied by the caller; every size set in getView is derived
	 * from it.
	 */
	private int columnWidth;
	
	public GiftAdapter(Activity activity, List gifts, int columnWidth) {

		inflater = LayoutInflater.from(activity);

		this.activity = activity;
		
		this.columnWidth = columnWidth;
		
		this.gifts = gifts;
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return gifts.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {


		GiftViewHolder holder;
		if (convertView == null) {
			holder = new GiftViewHolder(this);
			convertView = inflater.inflate(R.layout.gift_display_gridview_item_layout, null);

			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.bottom = (LinearLayout) convertView.findViewById(R.id.bottom);
			holder.root = (LinearLayout) convertView.findViewById(R.id.root);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.info = (TextView) convertView.findViewById(R.id.info);

			convertView.setTag(holder);
		}else{
			holder = (GiftViewHolder) convertView.getTag();
		}

		// These casts require the image and the bottom bar to sit in a LinearLayout and the root
		// to sit in a RelativeLayout; any other parent throws ClassCastException.
		LinearLayout.LayoutParams imageLayout = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
		
		// The image is a square of the column width minus the margin on both sides. The float from
		// getDimension is truncated before doubling, so a 200 px column with a 10.5 px margin
		// gives 200 - 10*2 = 180.
		imageLayout.height = columnWidth 
				- (int) activity.getResources().getDimension(R.dimen.gift_display_gridview_margin) *2;
		imageLayout.width = columnWidth 
				- (int) activity.getResources().getDimension(R.dimen.gift_display_gridview_margin) *2;
		holder.image.setLayoutParams(imageLayout);
		
		RelativeLayout.LayoutParams rootLayout = (RelativeLayout.LayoutParams) holder.root.getLayoutParams();
		
		// Only the root spans the full column width.
		rootLayout.width = columnWidth;
		holder.root.setLayoutParams(rootLayout);
		
		LinearLayout.LayoutParams bottomLayout = (LinearLayout.LayoutParams) holder.bottom.getLayoutParams();
		
		bottomLayout.width = columnWidth 
				- (int) activity.getResources().getDimension(R.dimen.gift_display_gridview_margin) *2;
		holder.bottom.setLayoutParams(bottomLayout);
		
		// A null or empty URL shows the default avatar and starts no load; a pending load is
		// cancelled and the tag marked not loaded, so a later bind of its URL loads it again.
		if(((Gift) gifts.get(position)).getImageUrl() == null || ((Gift) gifts.get(position)).getImageUrl().isEmpty()){
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 0, 0);
		}else{
			
			// skip reloading when this view already shows the loaded image
			if((holder.image.getTag() != null) && ((ImageTag) holder.image.getTag()).getUrl().equals(((Gift) gifts.get(position)).getImageUrl()) && (((ImageTag) holder.image.getTag()).isLoaded()) ){
				
			}else{
				// A fresh tag with loaded false is set before displayImage so the listener finds
				// an ImageTag for this URL; the flag turns true only when the load completes.
				ImageTag tag = new ImageTag();
				tag.setUrl(((Gift) gifts.get(position)).getImageUrl());
				tag.setLoaded(false);
				holder.image.setTag(tag);
				imageLoader.displayImage(((Gift) gifts.get(position)).getImageUrl(), holder.image, new GiftImageListener(this, holder));
			}
			
		}
		
		
		holder.name.setText(((Gift) gifts.get(position)).getName());
		// Two lines: the coin cost with its label, then the charm label and the bonus after a plus
		// sign. For example, 50 coins and charm 5 give 50, the coins label, a line break, the
		// charm label and +5.
		holder.info.setText(((Gift) gifts.get(position)).getCoins() + " " + activity.getResources().getString(R.string.gift_display_coins) + "\n" +
				activity.getResources().getString(R.string.gift_display_charm) + " +" +
				((Gift) gifts.get(position)).getCharm());
		
		

		return convertView;
	
	}

	
}
