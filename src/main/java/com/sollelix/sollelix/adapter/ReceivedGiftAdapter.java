/*
 * Binds GiftRecord entries to received-gift rows, each showing the sender avatar, an optional gift
 * image with name and count, charm, price and a formatted time. Both images load through the
 * shared ImageLoader: the avatar uses GiftUserImageListener and the gift uses
 * ReceivedGiftImageListener, and both share the row's ReceivedGiftHolder. An ImageTag on each
 * image view records its URL and loaded state, so a rebind of a URL already shown starts nothing.
 * getView rereads items.get(position) for each field.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.GiftRecord;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.List;

/**
 * Received gifts list; each item is a GiftRecord holding a sender and an optional gift.
 */
public class ReceivedGiftAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items = null;

	private Activity activity;

	private int imageSize;// 图像尺寸

	ImageLoader imageLoader = ImageLoader
			.getInstance();

	public ReceivedGiftAdapter(Activity a, List items) {
		inflater = LayoutInflater.from(a);
		activity = a;

		// The dimension resource is converted to pixels and truncated to int.
		imageSize = (int) this.activity.getResources().getDimension(
				R.dimen.received_gift_item_user_image_length);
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
		ReceivedGiftHolder holder;
		if (convertView == null) {
			holder = new ReceivedGiftHolder(this);
			convertView = inflater.inflate(R.layout.received_gift_listview_item_layout,
					null);

			holder.userImage = (DrawImageView) convertView.findViewById(R.id.user_image);
			holder.giftImage = (DrawImageView) convertView.findViewById(R.id.gift_image);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.charm = (TextView) convertView.findViewById(R.id.charm);
			holder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
			holder.giftPrice = (TextView) convertView.findViewById(R.id.gift_price);
			holder.giftTime = (TextView) convertView.findViewById(R.id.gift_time);

			convertView.setTag(holder);
		} else {
			holder = (ReceivedGiftHolder) convertView.getTag();

		}

		if (((GiftRecord) items.get(position)).getUserImageUrl() != null
				&& !((GiftRecord) items.get(position)).getUserImageUrl().isEmpty()) {
			holder.userImage.setVisibility(View.VISIBLE);
			// Worked case: the avatar's tag holds URL A with loaded true and this record's URL is
			// A, so no request is made. A different URL, or an A that failed, gets a fresh tag
			// with loaded false and a new load.
			boolean equal = false;
			// 检查图片还在不在
			if (holder.userImage.getTag() != null) {
				ImageTag oldUrl = (ImageTag) holder.userImage.getTag();
				if (oldUrl.getUrl().equals(((GiftRecord) items.get(position)).getUserImageUrl())
						&& oldUrl.isLoaded() == true) {
					equal = true;
				}
			}

			if (equal == false) {
				ImageTag newUrl = new ImageTag();
				newUrl.setUrl(((GiftRecord) items.get(position)).getUserImageUrl());
				newUrl.setLoaded(false);
				// The tag goes on before displayImage because GiftUserImageListener reads it from
				// the view when the load finishes or fails.
				holder.userImage.setTag(newUrl);
				imageLoader.displayImage(((GiftRecord) items.get(position)).getUserImageUrl(),
						holder.userImage, new GiftUserImageListener(this,
								holder));
			}
		}else{
			// With no avatar URL, no load starts. The placeholder replaces the avatar left by a
			// recycled row.
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.userImage, 0, 0);
		}

		// With no gift, giftImage is hidden and giftName cleared, so a recycled row shows none of
		// the previous row's gift.
		if (((GiftRecord) items.get(position)).getGift() != null) {

			if (((GiftRecord) items.get(position)).getGift().getImageUrl() != null
					&& !((GiftRecord) items.get(position)).getGift().getImageUrl().isEmpty()) {
				holder.giftImage.setVisibility(View.VISIBLE);
				boolean equal = false;
				// 检查图片还在不在
				if (holder.giftImage.getTag() != null) {
					// The gift image keeps its own tag, separate from the avatar's, so the two
					// cache checks never interfere.
					ImageTag oldUrl = (ImageTag) holder.giftImage.getTag();
					if (oldUrl.getUrl().equals(((GiftRecord) items.get(position)).getGift().getImageUrl())
							&& oldUrl.isLoaded() == true) {
						equal = true;
					}
				}

				if (equal == false) {
					ImageTag newUrl = new ImageTag();
					newUrl.setUrl(((GiftRecord) items.get(position)).getGift().getImageUrl());
					newUrl.setLoaded(false);
					holder.giftImage.setTag(newUrl);
					imageLoader.displayImage(((GiftRecord) items.get(position)).getGift().getImageUrl(),
							holder.giftImage, new ReceivedGiftImageListener(this,
									holder));
				}
			}else{
				// The view is made VISIBLE again because a previous record without a gift may have
				// left this recycled view INVISIBLE.
				holder.giftImage.setVisibility(View.VISIBLE);
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.giftImage, 0, 0);
			}
			// Example: a gift named Rose with a count of 3 shows "RoseX3".
			holder.giftName.setText(((GiftRecord) items.get(position)).getGift().getName() + "X"
					+ ((GiftRecord) items.get(position)).getGiftCount());

		} else {
			holder.giftImage.setVisibility(View.INVISIBLE);
			holder.giftName.setText("");
		}

		// The text is the charm label resource, then "+", then the record's charm value.
		holder.charm.setText(activity.getResources().getString(R.string.receive_gift_charm) + "+" + ((GiftRecord) items.get(position)).getCharm());

		// Appending "" means a null name shows as the text "null" instead of passing null to
		// setText.
		holder.userName.setText(((GiftRecord) items.get(position)).getUserName() + "");

		holder.giftTime.setText(DateUtil
				.formatDateTime(((GiftRecord) items.get(position)).getTime()));
		
		// The price is followed by a space and the coins label resource.
		holder.giftPrice.setText(((GiftRecord) items.get(position)).getPrice() + " " + activity.getResources().getString(R.string.receive_gift_coins));

		return convertView;
	}

}
