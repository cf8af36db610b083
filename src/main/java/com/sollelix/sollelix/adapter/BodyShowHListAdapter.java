/*
 * Fills a horizontal list with square cells built from a list of BodyShowItem entries. A null
 * entry becomes an add cell. Any other entry shows its image, plus a play icon when it has a video
 * url. getView sizes each recycled cell from itemSize. It starts an asynchronous load through the
 * shared ImageLoader only when the ImageTag on the image view does not already record the same url
 * as loaded. BodyShowLoadListener then updates that tag, so the tag is the state the adapter and
 * its listener share, and it must be in place before displayImage is called.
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
import com.sollelix.sollelix.model.BodyShowItem;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.List;

public class BodyShowHListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private List items;
	private Activity activity;
	private int itemSize;

	public BodyShowHListAdapter(Activity activity, List items, int screenWidth) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// itemSize is the passed width minus two bottom-margin dimensions; for example, a width of
		// 300 px and a margin of 10 px give 280 px.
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
		BodyShowHListHolder holder;
		// A cell is inflated only when no recycled view is offered; the holder keeps its four
		// child views on the view's tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new BodyShowHListHolder(this);
			convertView = inflater.inflate(
					R.layout.body_show_h_list_view_item_layout, null);
			holder.addRoot = (LinearLayout) convertView.findViewById(R.id.add_root);
			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.play = (ImageView) convertView.findViewById(R.id.play);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.root);
			convertView.setTag(holder);
		} else {
			holder = (BodyShowHListHolder) convertView.getTag();
		}
		// Sizes are applied again on every bind, so a recycled view always ends up with a square
		// image of itemSize.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		holder.image.setLayoutParams(params);
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.addRoot
				.getLayoutParams();
		// The add cell adds the two margins back, e.g. 280 + 2 × 10 = 300, so it spans the full
		// width passed to the constructor.
		params2.height = itemSize
				+ (int) activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		params2.width = itemSize
				+ (int) activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		holder.addRoot.setLayoutParams(params2);
		// a null entry shows the add button
		if (items.get(position) == null) {
			holder.addRoot.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the photo root's space in the layout while the add
			// cell is shown.
			holder.root.setVisibility(View.INVISIBLE);
		} else {
			holder.addRoot.setVisibility(View.INVISIBLE);
			holder.root.setVisibility(View.VISIBLE);
			// Only a non-null, non-empty image url starts a load; otherwise the placeholder is
			// drawn without any request.
			if (((BodyShowItem) items.get(position)).getImageUrl() != null
					&& !((BodyShowItem) items.get(position)).getImageUrl().isEmpty()) {
				// skip reloading when this url is already shown
				boolean isSame = false;
				if (holder.image.getTag() != null) {
					ImageTag imageTag = (ImageTag) holder.image.getTag();
					// Both a matching url and loaded == true are needed; a tag left at false by a
					// failed, cancelled or still-running load causes a new request.
					if (imageTag.getUrl().equals(
							((BodyShowItem) items.get(position)).getImageUrl())
							&& imageTag.isLoaded()) {
						isSame = true;
					}

				}
				if (!isSame) {
					// A fresh tag with loaded false is set before displayImage because the
					// listener reads this tag back from the view and flips its flag.
					ImageTag imageTag = new ImageTag();
					imageTag.setUrl(((BodyShowItem) items.get(position)).getImageUrl());
					imageTag.setLoaded(false);
					holder.image.setTag(imageTag);
					imageLoader.displayImage(((BodyShowItem) items.get(position)).getImageUrl(),
							holder.image, new BodyShowLoadListener(this, holder));
				}
			} else {
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 0, 0);
			}
			// The play icon appears for any non-empty video url; GONE removes it from the layout
			// otherwise.
			if (((BodyShowItem) items.get(position)).getVideoUrl() != null
					&& !((BodyShowItem) items.get(position)).getVideoUrl().isEmpty()) {
				holder.play.setVisibility(View.VISIBLE);
			} else {
				holder.play.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
