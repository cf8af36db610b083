/*
 * Feeds a list of the user's private photos in which index 0 is always a null entry drawn as an
 * "add" tile and every later entry is a PhotoItem. The constructor and setData copy the given
 * photos in after that null entry; setEditMode switches the cross mark on photo slots and redraws.
 * getView reuses the holder stored in a recycled view's tag, sizes the add tile and the image to
 * squares, and for a photo starts a load only when the view's ImageTag does not already hold the
 * same URL marked loaded by PhotoLoadListener.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.PhotoItem;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoEditAdapter extends BaseAdapter {

	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Owned by the adapter: the callers' lists are copied in element by element, so getCount is
	 * always one more than the number of photos.
	 */
	private List photos = new ArrayList();
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * When true, each photo slot shows its cross mark; it starts false.
	 */
	private boolean editMode;
	private int itemSize;

	public PrivatePhotoEditAdapter(Activity activity, List photos, int width) {
		super();
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.editMode = false;

		// The cast truncates the margin before it is doubled; e.g. width 320 and a 12.5px margin
		// give 320 - 12 * 2 = 296.
		this.itemSize = width
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;

		// first slot is the "add photo" entry
		this.photos.add(null);
		// Each element is cast to PhotoItem, so any other type throws ClassCastException here; a
		// null element passes the cast and is later drawn as an add tile.
		for (int i = 0; i < photos.size(); i++) {
			this.photos.add((PhotoItem) photos.get(i));
		}

	}

	public void setData(List data) {
		// Clearing and adding null again keeps the add tile at index 0; e.g. three photos give a
		// count of 4.
		this.photos.clear();
		this.photos.add(null);
		for (int i = 0; i < data.size(); i++) {
			this.photos.add((PhotoItem) data.get(i));
		}
		this.notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Redraws so every shown photo slot picks up the new cross visibility.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Includes the add slot at index 0.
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
		PrivatePhotoHolder holder;
		// The holder is made once per inflated view and read back from the tag when the view is
		// recycled.
		if (convertView == null) {
			holder = new PrivatePhotoHolder(this);
			convertView = inflater.inflate(
					R.layout.mine_private_photo_list_item_layout, null);
			holder.image = (DrawImageView) convertView
					.findViewById(R.id.image);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.root);
			holder.cross = (ImageView) convertView.findViewById(R.id.cross);
			holder.addRoot = (LinearLayout) convertView
					.findViewById(R.id.add_root);

			convertView.setTag(holder);
		} else {
			holder = (PrivatePhotoHolder) convertView.getTag();
		}

		// set photo width and height
		RelativeLayout.LayoutParams addRootParams = (RelativeLayout.LayoutParams) holder.addRoot
				.getLayoutParams();
		// Sizes are set on every call, so recycled views and the add tile share the same square
		// size.
		addRootParams.height = itemSize;
		addRootParams.width = itemSize;
		holder.addRoot.setLayoutParams(addRootParams);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.image.setLayoutParams(params);

		// begin display image
		if (this.photos.get(position) == null) {
			// add
			holder.addRoot.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.INVISIBLE);
			holder.cross.setVisibility(View.INVISIBLE);
		} else {
			holder.addRoot.setVisibility(View.INVISIBLE);
			holder.image.setVisibility(View.VISIBLE);
			holder.cross.setVisibility(View.VISIBLE);
			// A photo without a URL gets the default avatar and starts no load.
			if (((PhotoItem) this.photos.get(position)).getUrl() == null
					|| ((PhotoItem) this.photos.get(position)).getUrl().isEmpty()) {
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 1, 
						0);
			} else {
				boolean updateImage = true;
				// A load is skipped only when the tag holds this URL and PhotoLoadListener has
				// marked it loaded.
				if (holder.image.getTag() != null) {
					ImageTag currentImageTag = (ImageTag) holder.image.getTag();
					if (currentImageTag.getUrl().equals(
							((PhotoItem) this.photos.get(position)).getUrl())
							&& currentImageTag.isLoaded()) {
						updateImage = false;
					}
				}
				if (updateImage) {
					// The tag is set before displayImage so that PhotoLoadListener finds it on the
					// view when the load completes or fails.
					ImageTag pendingImageTag = new ImageTag();
					pendingImageTag
							.setUrl(((PhotoItem) this.photos.get(position))
									.getUrl());
					pendingImageTag.setLoaded(false);
					holder.image.setTag(pendingImageTag);
					imageLoader
							.displayImage(((PhotoItem) this.photos.get(position))
											.getUrl(),
									holder.image, new PhotoLoadListener(this,
											holder));
				}
			}

			// Overrides the VISIBLE set above, so photo slots show the cross only in edit mode.
			if (!editMode) {
				holder.cross.setVisibility(View.INVISIBLE);
			} else {
				holder.cross.setVisibility(View.VISIBLE);
			}

		}
		// The same view is returned whether it was inflated here or recycled.
		return convertView;
	}

}
