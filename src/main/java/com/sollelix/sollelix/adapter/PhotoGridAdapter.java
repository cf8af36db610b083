/*
 * Binds a list of image URL strings to square photo cells built from
 * private_photo_h_list_item_layout, each side being the screen width minus twice a margin
 * dimension. getView reuses cell views through a PhotoGridHolder stored in the view's tag. It also
 * keeps an ImageTag on the image view so that a URL already loaded into that view is not fetched
 * again. Otherwise it starts an asynchronous load through the shared ImageLoader singleton, and a
 * PhotoGridLoadListener later flips the tag's loaded flag. Null or empty entries get default
 * avatar 0 without any load.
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

public class PhotoGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private int itemSize;
	/**
	 * Raw list whose entries getView casts to String, so any other element type fails with
	 * ClassCastException at bind time.
	 */
	private List items;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public PhotoGridAdapter(Activity activity,List others,
			int screenWidth) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// The dimension is cast to int before doubling: a 720 px screen and a 10.5 px margin give
		// 720 - 10*2 = 700 px for both width and height.
		itemSize = screenWidth 
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		this.items = others;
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
		PhotoGridHolder holder = null;
		if (convertView == null) {
			holder = new PhotoGridHolder(this);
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
			holder = (PhotoGridHolder) convertView.getTag();
		}
		// The add cell in the shared layout is hidden on every bind, since this grid only ever
		// shows photos.
		holder.addRoot.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.image.setLayoutParams(params);

		boolean loaded = false;
		// A loaded tag counts only when its URL equals this entry and its flag is set, so a
		// recycled cell showing another URL, or one whose load has not finished, starts a new
		// load.
		if (items.get(position)!=null && !((String)items.get(position)).isEmpty()) {
			if (holder.image.getTag() != null) {
				ImageTag tag = (ImageTag) holder.image.getTag();
				if (tag.getUrl().equals(items.get(position))
						&& tag.isLoaded()) {
					loaded = true;
				}
			}
			if (loaded == false) {
				// The tag is set before displayImage so that the listener callbacks find it on the
				// view and can update its loaded flag.
				ImageTag tag = new ImageTag();
				tag.setUrl((String) items.get(position));
				tag.setLoaded(false);
				holder.image.setTag(tag);
				imageLoader.displayImage((String) this.items.get(position), holder.image,
						new PhotoGridLoadListener(this, holder));
			}
		} else {
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 0, 0);
		}
		
		holder.shadow.setVisibility(View.GONE);

		return convertView;
	}

}
