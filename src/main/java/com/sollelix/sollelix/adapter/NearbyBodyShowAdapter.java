/*
 * Builds list rows that each show two feed entries side by side, each half with a square photo, an
 * avatar, a user name and a play mark. getView inflates the row layout only when no recycled view
 * is passed in, then looks up every child view again through a new holder, sizes both photos to
 * squares and binds the FeedPair at that position. Photo and avatar loads go through the shared
 * image loader, and each image view carries an ImageTag whose URL and loaded flag decide whether a
 * new load starts. replaceItems and setItems swap the list and ask the list view to draw its rows
 * again.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.FeedPair;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.List;

/**
 * Adapter for rows of two feed items (left and right). Row views are recycled through convertView
 * and bound again to their position's pair.
 */
public class NearbyBodyShowAdapter extends BaseAdapter {
	/**
	 * Universal Image Loader's getInstance returns one shared instance, so every adapter here uses
	 * the same loader and its caches.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	/**
	 * Built from the activity; used only to inflate a row when getView gets no recycled view.
	 */
	private LayoutInflater inflater;

	Activity activity;

	/**
	 * Each element is cast to FeedPair in getView, one element per row; the list is held by
	 * reference, not copied.
	 */
	private List items;
	/**
	 * Side in pixels of each square photo, computed once in the constructor and applied to both
	 * halves on every getView.
	 */
	private int itemSize;

	/**
	 * Pixel value of a dimension resource, read once in the constructor.
	 */
	private int halfHeight;

	public NearbyBodyShowAdapter(Activity activity, List items,
			int parentWidth) {
		super();

		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;

		// getDimension returns a float in pixels, and the cast binds before the multiply, so the
		// margin is truncated and then doubled; e.g. parentWidth 540 and a 12.5px margin give 540
		// - 12 * 2 = 516.
		itemSize = parentWidth
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		halfHeight = (int) this.activity.getResources().getDimension(
				R.dimen.nearby_fragment_bodyshow_item_bottom_helf_height);

		// Kept by reference, so changes made to this list later show once notifyDataSetChanged
		// runs.
		this.items = items;
	}

	/**
	 * Use this when the content at existing positions changes; every shown row is bound again.
	 */
	public void replaceItems(List items) {
		this.items = items;
		// Makes the attached list view call getCount and getView again for the rows it shows.
		this.notifyDataSetChanged();
	}

	/**
	 * The same as replaceItems; it suits appending items.
	 */
	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Counts pairs, so this is the number of rows, not the number of feed entries.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a pair when the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertViewItem = convertView;
		// A recycled row keeps its views, and every row is bound again below to this position's pair.
		{
			// A new holder is made on every call and stored as the row's tag; what carries over on
			// a recycled row is the views themselves and the ImageTags on the image views.
			NearbyBodyShowHolder holder = new NearbyBodyShowHolder(this);
			if (convertViewItem == null) {
				// Inflating with a null parent means the row's root layout attributes from the XML
				// are not applied by the inflater.
				convertViewItem = inflater.inflate(
						R.layout.nearby_bodyshow_list_layout, null);
			}
			// Lookups run on every call, recycled or not, so the holder always points at this
			// row's own views.
			holder.leftLayout = (RelativeLayout) convertViewItem
					.findViewById(R.id.left);
			holder.rightLayout = (RelativeLayout) convertViewItem
					.findViewById(R.id.right);

			// Both halves use the same child ids, so each lookup searches inside its own half's
			// layout to keep left and right apart.
			holder.leftImage = (DrawImageView) holder.leftLayout
					.findViewById(R.id.image);
			holder.leftUserPhoto = (DrawImageView) holder.leftLayout
					.findViewById(R.id.user_photo);
			holder.leftUserName = (TextView) holder.leftLayout
					.findViewById(R.id.user_name);
			holder.leftPlay = (ImageView) holder.leftLayout
					.findViewById(R.id.nearby_play);

			holder.rightImage = (DrawImageView) holder.rightLayout
					.findViewById(R.id.image);
			holder.rightUserPhoto = (DrawImageView) holder.rightLayout
					.findViewById(R.id.user_photo);
			holder.rightUserName = (TextView) holder.rightLayout
					.findViewById(R.id.user_name);
			holder.rightPlay = (ImageView) holder.rightLayout
					.findViewById(R.id.nearby_play);

			convertViewItem.setTag(holder);

			// The cast requires the image's parent in the layout to be a RelativeLayout; giving
			// the same value to width and height makes the photo square.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftImage
					.getLayoutParams();
			params.height = itemSize;
			params.width = itemSize;

			holder.leftImage.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) holder.rightImage
					.getLayoutParams();
			params.height = itemSize;
			params.width = itemSize;
			holder.rightImage.setLayoutParams(params);

			// A null right side (the odd last show) hides that half of the row.
			FeedPair feedPair = (FeedPair) items.get(position);
			if (feedPair != null) {
				// left
				if (feedPair.getLeft() != null) {
					holder.leftUserName.setText(feedPair.getLeft().getUserName());
					if (feedPair.getLeft().getPhotoUrl() != null
							&& !feedPair.getLeft().getPhotoUrl().isEmpty()) {
						// A load is skipped only when the tag's URL equals the new URL and the tag
						// is marked loaded; a different URL, or the same one still loading, starts
						// a load.
						boolean needPhoto = true;
						// A recycled row's tag tells which image it shows and whether it loaded.
						if (holder.leftImage.getTag() != null) {
							ImageTag pedningImageTag = (ImageTag) holder.leftImage
									.getTag();
							if (pedningImageTag.getUrl().equals(
									feedPair.getLeft().getPhotoUrl())
									&& pedningImageTag.isLoaded()) {
								needPhoto = false;
							}
						}
						if (needPhoto) {
							// A new tag marked not loaded is set before the load starts, so a
							// recycled view's earlier tag can no longer match on a later getView.
							ImageTag tag = new ImageTag();
							tag.setUrl(feedPair.getLeft().getPhotoUrl());
							tag.setLoaded(false);
							holder.leftImage.setTag(tag);
							imageLoader.displayImage(feedPair.getLeft().getPhotoUrl(),
									holder.leftImage, new LeftPhotoLoadListener(this,
											holder));
						}

					} else {
						// A recycled row drops its last image's load and loaded mark.
						AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.leftImage, 0, 0);
					}
					// Same check as for the photo, using the avatar view's own tag.
					if (feedPair.getLeft().getHeadIcon() != null
							&& !feedPair.getLeft().getHeadIcon().isEmpty()) {
						boolean needPhoto = true;
						if (holder.leftUserPhoto.getTag() != null) {
							ImageTag pedningImageTag = (ImageTag) holder.leftUserPhoto
									.getTag();

							if (pedningImageTag.getUrl().equals(
									feedPair.getLeft().getHeadIcon())
									&& pedningImageTag.isLoaded()) {
								needPhoto = false;
							}
						}
						if (needPhoto) {
							ImageTag tag = new ImageTag();
							tag.setUrl(feedPair.getLeft().getHeadIcon());
							tag.setLoaded(false);
							holder.leftUserPhoto.setTag(tag);
							imageLoader.displayImage(feedPair.getLeft().getHeadIcon(),
									holder.leftUserPhoto, new LeftUserPhotoLoadListener(this,
											holder));
						}
					} else {
						AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.leftUserPhoto, 0, 0);
					}

					// INVISIBLE keeps the play mark's space in the layout whether or not a
					// recording URL is present.
					if (feedPair.getLeft().getRecordingUrl() != null
							&& !feedPair.getLeft().getRecordingUrl().isEmpty()) {
						holder.leftPlay.setVisibility(View.VISIBLE);
					} else {
						holder.leftPlay.setVisibility(View.INVISIBLE);
					}

					// The listener captures this position and pair; a recycled row gets a new one.
					holder.leftLayout.setOnClickListener(new LeftClickListener(this, position, feedPair));
				}

				// right
				if (feedPair.getRight() != null) {
					// Set visible explicitly because a recycled row may have had its right half
					// hidden by the else branch below.
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.rightUserName.setText(feedPair.getRight().getUserName());
					if (feedPair.getRight().getPhotoUrl() != null
							&& !feedPair.getRight().getPhotoUrl().isEmpty()) {
						boolean needPhoto = true;
						if (holder.rightImage.getTag() != null) {
							ImageTag pedningImageTag = (ImageTag) holder.rightImage
									.getTag();

							if (pedningImageTag.getUrl().equals(
									feedPair.getRight().getPhotoUrl())
									&& pedningImageTag.isLoaded()) {
								needPhoto = false;
							}
						}
						if (needPhoto) {
							ImageTag tag = new ImageTag();
							tag.setUrl(feedPair.getRight().getPhotoUrl());
							tag.setLoaded(false);
							holder.rightImage.setTag(tag);
							imageLoader.displayImage(feedPair.getRight().getPhotoUrl(),
									holder.rightImage, new RightPhotoLoadListener(this, holder));
						}
					} else {
						AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.rightImage, 0, 0);
					}
					if (feedPair.getRight().getHeadIcon() != null
							&& !feedPair.getRight().getHeadIcon().isEmpty()) {
						boolean needPhoto = true;
						if (holder.rightUserPhoto.getTag() != null) {
							ImageTag pedningImageTag = (ImageTag) holder.rightUserPhoto
									.getTag();

							if (pedningImageTag.getUrl().equals(
									feedPair.getRight().getHeadIcon())
									&& pedningImageTag.isLoaded()) {
								needPhoto = false;
							}
						}
						if (needPhoto) {
							ImageTag tag = new ImageTag();
							tag.setUrl(feedPair.getRight().getHeadIcon());
							tag.setLoaded(false);
							holder.rightUserPhoto.setTag(tag);
							imageLoader.displayImage(feedPair.getRight().getHeadIcon(),
									holder.rightUserPhoto, new RightUserPhotoLoadListener(this, holder));
						}
					} else {
						AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.rightUserPhoto, 0, 0);
					}
					if (feedPair.getRight().getRecordingUrl() != null
							&& !feedPair.getRight().getRecordingUrl().isEmpty()) {
						holder.rightPlay.setVisibility(View.VISIBLE);
					} else {
						holder.rightPlay.setVisibility(View.INVISIBLE);
					}
					// Like the left side, the listener captures the current position and pair.
					holder.rightLayout.setOnClickListener(new RightClickListener(this, position, feedPair));
				} else {
					// INVISIBLE rather than GONE, so the empty right half still takes its space in
					// the row.
					holder.rightLayout.setVisibility(View.INVISIBLE);
				}

			}
		}
		// The same view is returned whether it was inflated here or recycled.
		return convertViewItem;
	}

}
