/*
 * Binds gift image url strings into square image cells, reusing recycled views through
 * GiftWallHolder. Each url is loaded asynchronously through the shared ImageLoader with a
 * GiftWallLoadListener. A load starts only when the image view's ImageTag does not already show
 * the same url as loaded, and the listener sets that flag when the load ends.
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

/**
 * The gift wall of a user space: gift image url strings with no add cell; the placeholder kind
 * comes from the caller.
 */
public class GiftWallAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private List items;
	private Activity activity;
	private int itemSize;
	/**
	 * Read both here and by GiftWallLoadListener through the adapter, so the empty-url case and
	 * the loading and failure states all use the same placeholder kind.
	 */
	int placeholderType = 0;

	public GiftWallAdapter(Activity activity, List items,
			int screenWidth, int placeholderType) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.placeholderType = placeholderType;
		// Cell size is the passed width minus two bottom-margin dimensions, e.g. 300 − 2 × 10 =
		// 280 px.
		itemSize = screenWidth
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		this.items = items;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftWallHolder holder;
		// Inflation happens only for a new cell; a recycled view brings its GiftWallHolder back
		// from its tag.
		if (convertView == null) {
			holder = new GiftWallHolder(this);
			convertView = inflater.inflate(
					R.layout.private_photo_h_list_item_layout, null);
			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.shadow = (RelativeLayout) convertView.findViewById(R.id.shadow);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.root);
			holder.addRoot = (LinearLayout) convertView.findViewById(R.id.add_root);
			convertView.setTag(holder);
		} else {
			holder = (GiftWallHolder) convertView.getTag();
		}
		// The image is made square at itemSize on every bind so that recycled views match.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.image.setLayoutParams(params);
		// A null or empty entry draws the placeholder without a request; every element is cast to
		// String, so a non-String element throws ClassCastException.
		if (items.get(position) != null
				&& !((String) items.get(position)).isEmpty()) {
			// skip reloading when this url is already shown
			boolean isSame = false;
			if (holder.image.getTag() != null) {
				ImageTag imageTag = (ImageTag) holder.image.getTag();
				// The existing tag is reused only if it names the same url and that load finished;
				// otherwise a fresh load starts.
				if (imageTag.getUrl().equals(items.get(position))
						&& imageTag.isLoaded()) {
					isSame = true;
				}

			}
			if (!isSame) {
				// The new tag is set before displayImage because GiftWallLoadListener reads it
				// back from the view to record the outcome.
				ImageTag imageTag = new ImageTag();
				imageTag.setUrl((String) items.get(position));
				imageTag.setLoaded(false);
				holder.image.setTag(imageTag);
				imageLoader.displayImage((String) items.get(position), holder.image,
						new GiftWallLoadListener(this, holder));
			}
		} else {
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, placeholderType, 0);
		}
		// The shadow and add views are hidden on every bind, recycled views included, so the cell
		// shows only the image.
		holder.shadow.setVisibility(View.GONE);
		holder.addRoot.setVisibility(View.GONE);
		return convertView;
	}

}
