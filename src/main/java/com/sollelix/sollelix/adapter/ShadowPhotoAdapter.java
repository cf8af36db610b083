/*
 * Binds a list of image URL strings to square cells in which a null entry becomes an "add" cell
 * and any other entry becomes a photo. Cell views are reused through a ShadowPhotoHolder kept in
 * the view tag. Photos load asynchronously through the shared ImageLoader, and an ImageTag on the
 * image view prevents reloading a URL that has already finished. ShadowPhotoLoadListener reads
 * defaultImage from this adapter for its placeholders. The showShadow flag decides whether an
 * overlay covers each photo, and setShowShadow redraws all cells.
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

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.List;

public class ShadowPhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private int itemSize;
	private List items;
	/**
	 * When true, every photo cell shows the shadow overlay; null (add) cells are not affected by
	 * it.
	 */
	private boolean showShadow;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Package-visible so that ShadowPhotoLoadListener can use the same placeholder image during
	 * loading and after failures.
	 */
	int defaultImage = 0;

	public ShadowPhotoAdapter(boolean showShadow, Activity activity,
			List items, int screenWidth,int defaultImage) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.defaultImage = defaultImage;
		this.showShadow = showShadow;
		// Same sizing as the photo grid, for example 720 - 10*2 = 700 px when the margin is 10 px.
		itemSize = screenWidth
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		this.items = items;
	}

	/**
	 * notifyDataSetChanged makes the list rebind every visible cell, so the new overlay state
	 * shows at once.
	 */
	public void setShowShadow(boolean showShadow) {
		this.showShadow = showShadow;
		notifyDataSetChanged();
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

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ShadowPhotoHolder holder = null;
		if (convertView == null) {
			holder = new ShadowPhotoHolder(this);
			convertView = inflater.inflate(
					R.layout.private_photo_h_list_item_layout, null);
			holder.addRoot = (LinearLayout) convertView
					.findViewById(R.id.add_root);
			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.shadow = (RelativeLayout) convertView
					.findViewById(R.id.shadow);

			holder.root = (RelativeLayout) convertView.findViewById(R.id.root);
			convertView.setTag(holder);
		} else {
			holder = (ShadowPhotoHolder) convertView.getTag();
		}

		// All four views (image, shadow, add cell and photo root) get the same square size, so the
		// overlay and the add cell exactly cover the photo.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.image.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) holder.shadow.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.shadow.setLayoutParams(params);

		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) holder.addRoot
				.getLayoutParams();
		param2.height = itemSize;
		param2.width = itemSize;
		holder.addRoot.setLayoutParams(param2);

		params = (RelativeLayout.LayoutParams) holder.root.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.root.setLayoutParams(params);

		// A null entry marks the slot for adding a photo: the add cell shows and the photo root is
		// hidden, with its old image left in place.
		if (items.get(position) == null) {
			holder.addRoot.setVisibility(View.VISIBLE);
			holder.root.setVisibility(View.INVISIBLE);
		} else {
			holder.addRoot.setVisibility(View.INVISIBLE);
			holder.root.setVisibility(View.VISIBLE);
			boolean loaded = false;
			if(items.get(position)!=null && !((String) items.get(position)).isEmpty()){
				if (holder.image.getTag() != null) {
					ImageTag tag = (ImageTag) holder.image.getTag();
					
					if (tag.getUrl().equals(items.get(position)) && tag.isLoaded()) {
						loaded = true;
					}
				}
				if (loaded == false) {
					ImageTag tag = new ImageTag();
					tag.setUrl((String) items.get(position));
					tag.setLoaded(false);
					holder.image.setTag(tag);
					imageLoader.displayImage((String) this.items.get(position), holder.image,
							new ShadowPhotoLoadListener(this,holder));
				}
			}else{
				// An empty URL shows the adapter's defaultImage instead of loading anything.
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, defaultImage, 0);
			}
				
			if (!showShadow) {
				holder.shadow.setVisibility(View.GONE);
			} else {
				holder.shadow.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	
}
