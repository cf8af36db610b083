/*
 * Binds a list of PhotoRow items, each with up to three photos, to rows of three square
 * DrawImageView cells (left, middle and right). getView reuses a PhotoViewHolder kept as the row's
 * tag and forces every cell to imageSize. For each present photo it either starts a load through
 * the shared ImageLoader with that side's listener or shows the emptyResId placeholder. Each image
 * view carries an ImageTag: the listeners flip its loaded flag, and getView reads it to avoid
 * reloading a URL already shown.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.PhotoRow;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.List;

public class PrivatePhotoRowAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Raw list; getView casts each element to PhotoRow, and a null element leaves the row's views
	 * as they were.
	 */
	List items;

	Activity activity;

	/**
	 * Shared image loader instance returned by ImageLoader.getInstance(); every adapter in this
	 * package asks it for the same one.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	/**
	 * Placeholder resource id, passed to AvatarUtil here and read by the three side listeners
	 * through their adapter field.
	 */
	int emptyResId = 0;

	boolean ready = true;

	/**
	 * Side length in pixels for all three cells, taken from the constructor's length argument.
	 */
	private int imageSize;

	public PrivatePhotoRowAdapter(Activity activity, List items, int length, int emptyResId,
			boolean ready) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.emptyResId = emptyResId;
		this.ready = true;
		imageSize = length;
		this.items = items;
	}

	/**
	 * Stores the given list reference and asks any attached list view to rebind its rows.
	 */
	public void setItems(List items) {
		this.items = items;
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
		// The position serves as the id, so ids follow list order, not item identity.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		// Views are looked up once per inflated row. A reused row gets its holder back from the
		// tag set below.
		if (convertView == null) {
			holder = new PhotoViewHolder(this);
			convertView = inflater.inflate(R.layout.private_photo_listview_item_layout_2, null);

			holder.leftRow = (RelativeLayout) convertView.findViewById(R.id.left);
			holder.middleRow = (RelativeLayout) convertView.findViewById(R.id.middle);
			holder.rightRow = (RelativeLayout) convertView.findViewById(R.id.right);

			holder.leftImage = (DrawImageView) holder.leftRow.findViewById(R.id.left_image);
			holder.middleImage = (DrawImageView) holder.middleRow.findViewById(R.id.middle_image);
			holder.rightImage = (DrawImageView) holder.rightRow.findViewById(R.id.right_image);

			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		// Sizes are reapplied on every bind. For example, a length of 240 makes each of the three
		// cells 240×240 whatever the layout file says.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
		params.height = imageSize;
		params.width = imageSize;
		holder.leftImage.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) holder.middleImage.getLayoutParams();
		params.height = imageSize;
		params.width = imageSize;
		holder.middleImage.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
		params.height = imageSize;
		params.width = imageSize;
		holder.rightImage.setLayoutParams(params);

		PhotoRow item = (PhotoRow) items.get(position);
		if (item != null) {
			if (item.getLeft() != null) {
				holder.leftRow.setVisibility(View.VISIBLE);
				// A null or empty URL shows the default avatar; a pending load is cancelled and the
				// old ImageTag marked not loaded, so a later bind of its URL loads it again.
				if (item.getLeft().getUrl() != null && !item.getLeft().getUrl().isEmpty()) {
					// Worked case: the cell's tag holds URL A with loaded true and this photo's
					// URL is A, so equal becomes true and no request is made. If the photo's URL
					// is B, or A never finished loading, a new tag with loaded false replaces the
					// old one and the URL is requested.
					boolean equal = false;
					// 检查图片还在不在
					if (holder.leftImage.getTag() != null) {
						ImageTag oldUrl = (ImageTag) holder.leftImage.getTag();
						if (oldUrl.getUrl().equals(item.getLeft().getUrl()) && oldUrl.isLoaded() == true) {
							equal = true;
						}
					}
					if (equal == false) {
						ImageTag newUrl = new ImageTag();
						newUrl.setUrl(item.getLeft().getUrl());
						newUrl.setLoaded(false);
						// The tag must be on the view before displayImage, because the listener
						// reads it back from the view when the load completes or fails.
						holder.leftImage.setTag(newUrl);
						imageLoader.displayImage(
								item.getLeft().getUrl(),
								holder.leftImage,
								new PrivatePhotoLeftListener(this, holder));
					}
				} else {
					AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.leftImage, emptyResId, 0);
				}
				// A new click listener is attached on every bind, so a recycled row reports its
				// current position, not the one it was inflated for.
				holder.leftImage.setOnClickListener(new PrivatePhotoLeftClickListener(this,
						position));
			} else {
				// INVISIBLE rather than GONE keeps the empty cell's space in the row layout.
				holder.leftRow.setVisibility(View.INVISIBLE);
			}

			if (item.getMiddle() != null) {
				holder.middleRow.setVisibility(View.VISIBLE);
				if (item.getMiddle().getUrl() != null && !item.getMiddle().getUrl().isEmpty()) {
					boolean equal = false;
					// 检查图片还在不在
					if (holder.middleImage.getTag() != null) {
						ImageTag oldUrl = (ImageTag) holder.middleImage.getTag();
						if (oldUrl.getUrl().equals(item.getMiddle().getUrl()) && oldUrl.isLoaded() == true) {
							equal = true;
						}
					}

					if (equal == false) {
						ImageTag newUrl = new ImageTag();
						newUrl.setUrl(item.getMiddle().getUrl());
						newUrl.setLoaded(false);
						holder.middleImage.setTag(newUrl);
						imageLoader.displayImage(
								item.getMiddle().getUrl(),
								holder.middleImage,
								new PrivatePhotoMiddleListener(this, holder));
					}

				} else {
					AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.middleImage, emptyResId, 0);
				}
				holder.middleImage.setOnClickListener(new PrivatePhotoMiddleClickListener(this,
						position));
			} else {
				holder.middleRow.setVisibility(View.INVISIBLE);
			}

			if (item.getRight() != null) {
				holder.rightRow.setVisibility(View.VISIBLE);
				if (item.getRight().getUrl() != null && !item.getRight().getUrl().isEmpty()) {
					boolean equal = false;
					// 检查图片还在不在
					if (holder.rightImage.getTag() != null) {
						ImageTag oldUrl = (ImageTag) holder.rightImage.getTag();
						if (oldUrl.getUrl().equals(item.getRight().getUrl()) && oldUrl.isLoaded() == true) {
							equal = true;
						}
					}

					if (equal == false) {
						ImageTag newUrl = new ImageTag();
						newUrl.setUrl(item.getRight().getUrl());
						newUrl.setLoaded(false);
						holder.rightImage.setTag(newUrl);
						imageLoader.displayImage(
								item.getRight().getUrl(),
								holder.rightImage,
								new PrivatePhotoRightListener(this, holder));
					}

				} else {
					AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.rightImage, emptyResId, 0);
				}
				holder.rightImage.setOnClickListener(new PrivatePhotoRightClickListener(this,
						position));
			} else {
				holder.rightRow.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
}
