/*
 * Builds list rows of three nearby users, each slot with a square photo, a nickname and a play
 * mark shown when the user has a video URL. getView reuses or inflates the row, looks up every
 * child view again through a new holder, sizes the three images to squares and binds the
 * NearbyUserItem at that position. Photos load through the shared image loader, and each image
 * view's ImageTag URL and loaded flag decide whether a new load starts. Click listeners receive
 * the whole row item rather than a position.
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
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.NearbyUserItem;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.List;

/**
 * Adapter for rows of three users (left, middle, right). Like the body-show adapter, it recycles
 * row views through convertView and binds them again to their position's users.
 */
public class NearbyUserAdapter extends BaseAdapter {
	/**
	 * Universal Image Loader's getInstance returns one shared instance, so this adapter shares the
	 * loader and its caches with the others.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private LayoutInflater inflater;

	Activity activity;

	/**
	 * Each element is cast to NearbyUserItem in getView, one element per row of three; the list is
	 * held by reference.
	 */
	private List items;
	/**
	 * Side in pixels of each square user photo; the same value is applied to all three slots.
	 */
	private int itemSize;

	public NearbyUserAdapter(Activity activity, List items, int parentWidth) {
		super();

		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;

		// The cast truncates the margin before it is doubled; e.g. parentWidth 360 and a 10.8px
		// margin give 360 - 10 * 2 = 340.
		itemSize = parentWidth
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_user_item_bottom_margin) * 2;

		this.items = items;
	}

	/**
	 * Draws the new items; setItems does the same.
	 */
	public void replaceItems(List items) {
		this.items = items;
		// Makes the attached list view call getCount and getView again for the rows it shows.
		this.notifyDataSetChanged();
	}

	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Counts row items, so three users make one element, not three.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a row item when the list
		// changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertViewItem = convertView;
		// A recycled row keeps its views, and every row is bound again below to this position's users.
		{
			// A new holder is made on every call; the image views and their ImageTags are what
			// carry over on a recycled row.
			NearbyUserHolder holder = new NearbyUserHolder(this);
			if (convertViewItem == null) {
				// Inflating with a null parent means the row's root layout attributes from the XML
				// are not applied by the inflater.
				convertViewItem = inflater.inflate(
						R.layout.nearby_user_list_layout, null);
			}
			// Lookups run on every call, so the holder always matches the views of the row being
			// bound.
			holder.leftLayout = (RelativeLayout) convertViewItem
					.findViewById(R.id.left);
			holder.middleLayout = (RelativeLayout) convertViewItem
					.findViewById(R.id.middle);
			holder.rightLayout = (RelativeLayout) convertViewItem
					.findViewById(R.id.right);

			// All three slots use the same child ids, so each lookup searches inside its own
			// slot's layout.
			holder.leftImage = (DrawImageView) holder.leftLayout
					.findViewById(R.id.image);
			holder.leftPlay = (ImageView) holder.leftLayout
					.findViewById(R.id.play);
			holder.leftName = (TextView) holder.leftLayout
					.findViewById(R.id.user_name);

			holder.middleImage = (DrawImageView) holder.middleLayout
					.findViewById(R.id.image);
			holder.middlePlay = (ImageView) holder.middleLayout
					.findViewById(R.id.play);
			holder.middleName = (TextView) holder.middleLayout
					.findViewById(R.id.user_name);

			holder.rightImage = (DrawImageView) holder.rightLayout
					.findViewById(R.id.image);
			holder.rightPlay = (ImageView) holder.rightLayout
					.findViewById(R.id.play);
			holder.rightName = (TextView) holder.rightLayout
					.findViewById(R.id.user_name);

			convertViewItem.setTag(holder);

			// The cast requires each image's parent in the layout to be a RelativeLayout; equal
			// width and height make every photo square.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftImage
					.getLayoutParams();
			params.height = itemSize;
			params.width = itemSize;

			holder.leftImage.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) holder.middleImage
					.getLayoutParams();
			params.height = itemSize;
			params.width = itemSize;
			holder.middleImage.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) holder.rightImage
					.getLayoutParams();
			params.height = itemSize;
			params.width = itemSize;
			holder.rightImage.setLayoutParams(params);

			// A null slot (in the last row) hides that slot.
			NearbyUserItem feedPair = (NearbyUserItem) items.get(position);

			// A null row item skips binding, so the row's views keep whatever they showed before.
			if (feedPair != null) {
				// left
				if (feedPair.getLeft() != null) {
					// The slot shows the nickname, where the body-show rows use a user name.
					holder.leftName.setText(feedPair.getLeft().getNickname());
					if (feedPair.getLeft().getPhotoUrl() != null
							&& !feedPair.getLeft().getPhotoUrl().isEmpty()) {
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
						// A load starts unless the tag already holds this URL marked loaded; the
						// new tag is set first so an earlier one cannot match later.
						if (needPhoto) {
							ImageTag tag = new ImageTag();
							tag.setUrl(feedPair.getLeft().getPhotoUrl());
							tag.setLoaded(false);
							holder.leftImage.setTag(tag);
							imageLoader.displayImage(feedPair.getLeft().getPhotoUrl(),
									holder.leftImage, new NearbyUserLeftLoadListener(this,
											holder));
						}
					} else {
						// A recycled row drops its last image's load and loaded mark.
						AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.leftImage, 0, 0);
					}

					// GONE removes the play mark from the layout, where the body-show rows use
					// INVISIBLE and keep its space.
					if (feedPair.getLeft().getVideoUrl() != null
							&& !feedPair.getLeft().getVideoUrl().isEmpty()) {
						holder.leftPlay.setVisibility(View.VISIBLE);
					} else {
						holder.leftPlay.setVisibility(View.GONE);
					}

					// The listener receives the whole row item, not the position, so it must pick
					// the left user itself.
					holder.leftLayout.setOnClickListener(new NearbyUserLeftClickListener(this, feedPair));
				}

				// middle
				if (feedPair.getMiddle() != null) {
					// Set visible explicitly because a recycled row may have had its middle slot
					// hidden by the else branch below.
					holder.middleLayout.setVisibility(View.VISIBLE);
					holder.middleName.setText(feedPair.getMiddle().getNickname());
					if (feedPair.getMiddle().getPhotoUrl() != null
							&& !feedPair.getMiddle().getPhotoUrl().isEmpty()) {
						boolean needPhoto = true;
						if (holder.middleImage.getTag() != null) {
							ImageTag pedningImageTag = (ImageTag) holder.middleImage
									.getTag();

							if (pedningImageTag.getUrl().equals(
									feedPair.getMiddle().getPhotoUrl())
									&& pedningImageTag.isLoaded()) {
								needPhoto = false;
							}
						}
						if (needPhoto) {
							ImageTag tag = new ImageTag();
							tag.setUrl(feedPair.getMiddle().getPhotoUrl());
							tag.setLoaded(false);
							holder.middleImage.setTag(tag);
							imageLoader.displayImage(feedPair.getMiddle().getPhotoUrl(),
									holder.middleImage, new NearbyUserMiddleLoadListener(
											this, holder));
						}
					} else {
						AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.middleImage, 0, 0);
					}

					if (feedPair.getMiddle().getVideoUrl() != null
							&& !feedPair.getMiddle().getVideoUrl().isEmpty()) {
						holder.middlePlay.setVisibility(View.VISIBLE);
					} else {
						holder.middlePlay.setVisibility(View.GONE);
					}
					holder.middleLayout.setOnClickListener(new NearbyUserMiddleClickListener(this, feedPair));
				} else {
					// INVISIBLE keeps the empty slot's space, so the slots that are shown keep
					// their places.
					holder.middleLayout.setVisibility(View.INVISIBLE);
				}

				// right
				if (feedPair.getRight() != null) {
					// Set visible for the same reason as the middle slot: a recycled row may have
					// hidden it.
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.rightName.setText(feedPair.getRight().getNickname());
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
									holder.rightImage, new NearbyUserRightLoadListener(this,
											holder));
						}
					} else {
						AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.rightImage, 0, 0);
					}

					if (feedPair.getRight().getVideoUrl() != null
							&& !feedPair.getRight().getVideoUrl().isEmpty()) {
						holder.rightPlay.setVisibility(View.VISIBLE);
					} else {
						holder.rightPlay.setVisibility(View.GONE);
					}
					// As on the left, the listener gets the whole row item, not the position.
					holder.rightLayout.setOnClickListener(new NearbyUserRightClickListener(this, feedPair));
				} else {
					// Hidden but still taking its space in the row.
					holder.rightLayout.setVisibility(View.INVISIBLE);
				}

			}
		}
		// The same view is returned whether it was inflated here or recycled.
		return convertViewItem;
	}

}
