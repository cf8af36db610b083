/*
 * Shows the user's own private photos as square cells. Position 0 is always an add cell, and every
 * later position loads its url string. The constructor copies the urls into the adapter's own
 * list, so later changes to the caller's list do not reach it. Loads go through the shared
 * ImageLoader with a MinePhotoLoadListener, and the ImageTag on each image view tells whether a
 * url is already shown and loaded.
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

import java.util.ArrayList;
import java.util.List;

public class MinePrivatePhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The adapter's own copy of the urls; the copy loop casts each element to String, so a
	 * non-String element fails in the constructor.
	 */
	private List photos = new ArrayList();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private Activity activity;
	private int itemSize;

	public MinePrivatePhotoAdapter(Activity activity, List photos,
			int screenWidth) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// Cell size is the passed width minus two bottom-margin dimensions, e.g. 300 − 2 × 10 =
		// 280 px.
		itemSize = screenWidth
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		// Elements are copied one by one, so the adapter never holds the caller's list.
		for (int i = 0; i < photos.size(); i++) {
			this.photos.add((String) photos.get(i));
		}
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MinePhotoHolder holder;
		if (convertView == null) {
			holder = new MinePhotoHolder(this);
			convertView = inflater.inflate(
					R.layout.mine_private_photo_list_item_layout, null);
			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.root);
			holder.addRoot = (LinearLayout) convertView.findViewById(R.id.add_root);
			convertView.setTag(holder);
		} else {
			holder = (MinePhotoHolder) convertView.getTag();
		}
		// The add cell is itemSize plus the two margins, e.g. 280 + 20 = 300 px, applied again on
		// every bind.
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.addRoot
				.getLayoutParams();
		params2.height = itemSize
				+ (int) activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		params2.width = itemSize
				+ (int) activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		holder.addRoot.setLayoutParams(params2);
		// The photo is forced square at itemSize so recycled views always match.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.image.setLayoutParams(params);
		// the first cell shows the add button instead of a photo
		if (position == 0) {
			// The element at index 0 is never displayed, so the photos a caller wants shown must
			// start at index 1.
			holder.addRoot.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the image's space in the layout while the add cell covers it.
			holder.image.setVisibility(View.INVISIBLE);
		} else {
			holder.addRoot.setVisibility(View.INVISIBLE);
			holder.image.setVisibility(View.VISIBLE);
			// A null or empty url draws the kind-1 placeholder without starting a request.
			if (photos.get(position) != null
					&& !((String) photos.get(position)).isEmpty()) {
				// skip reloading when this url is already shown
				boolean isSame = false;
				if (holder.image.getTag() != null) {
					ImageTag imageTag = (ImageTag) holder.image.getTag();
					// A reload is skipped only when the tag names this url and its load completed.
					if (imageTag.getUrl().equals(photos.get(position))
							&& imageTag.isLoaded()) {
						isSame = true;
					}

				}
				if (!isSame) {
					// The tag is replaced before displayImage because MinePhotoLoadListener reads
					// it back from the view to record the outcome.
					ImageTag imageTag = new ImageTag();
					imageTag.setUrl((String) photos.get(position));
					imageTag.setLoaded(false);
					holder.image.setTag(imageTag);
					imageLoader.displayImage((String) photos.get(position), holder.image,
							new MinePhotoLoadListener(this, holder));
				}
			} else {
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 1, 0);
			}
		}

		return convertView;
	}

}
