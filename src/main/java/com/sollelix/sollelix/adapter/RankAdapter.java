/*
 * Binds a list of UserInfo to square rank cells that show an avatar, a user name and a rank
 * number. The constructor derives itemSize from the screen width minus twice a margin dimension,
 * and getView adds the same margin back when sizing each cell's root. Avatars load through the
 * shared ImageLoader with a RankImageListener. The ImageTag on the image view lets a rebind skip a
 * URL that is already loaded.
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
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.List;

public class RankAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items = null;
	private Activity activity;

	private int itemSize;

	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public RankAdapter(Activity activity, List items, int screenwidth) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// Example: a screenwidth of 720 and a margin dimension of 16 px give an itemSize of 688.
		itemSize = screenwidth
				- (int) this.activity.getResources().getDimension(
						R.dimen.nearby_fragment_bodyshow_item_bottom_margin) * 2;
		this.items = items;
	}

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
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder holder;
		if (convertView == null) {
			holder = new RankViewHolder(this);
			convertView = inflater.inflate(R.layout.rank_item_layout_3, null);
			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.root);

			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}

		LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.root
				.getLayoutParams();
		// Adding twice the margin back restores screenwidth. With the numbers above, the root
		// becomes 720×720. The dimension is truncated to int in both places, so the subtraction
		// and addition cancel exactly.
		imageParams.height = itemSize
				+ (int) activity
						.getResources()
						.getDimension(
								R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		imageParams.width = itemSize
				+ (int) activity
						.getResources()
						.getDimension(
								R.dimen.nearby_fragment_bodyshow_item_bottom_margin)
				* 2;
		holder.root.setLayoutParams(imageParams);

		if (((UserInfo) items.get(position)).getAvatarUrl() != null
				&& !((UserInfo) items.get(position)).getAvatarUrl().isEmpty()) {

			// A match on both URL and the loaded flag skips the request. Any other case replaces
			// the tag and loads again, which also retries a failed or cancelled avatar.
			boolean equal = false;
			// 检查图片还在不在
			if (holder.image.getTag() != null) {
				ImageTag oldUrl = (ImageTag) holder.image.getTag();
				if (oldUrl.getUrl().equals(((UserInfo) items.get(position)).getAvatarUrl())
						&& oldUrl.isLoaded() == true) {
					equal = true;
				}
			}

			if (equal == false) {
				ImageTag newUrl = new ImageTag();
				newUrl.setUrl(((UserInfo) items.get(position)).getAvatarUrl());
				newUrl.setLoaded(false);
				// The tag is set before the request because RankImageListener reads it from the
				// view on completion or failure.
				holder.image.setTag(newUrl);
				imageLoader.displayImage(((UserInfo) items.get(position)).getAvatarUrl(),
						holder.image, new RankImageListener(this, holder));
			}
		} else {
			// With no avatar URL, no load starts. The placeholder call replaces whatever a
			// recycled cell was showing.
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 0, 0);
		}

		holder.userName.setText(((UserInfo) items.get(position)).getUserName());
		// Numbering is offset by four: position 0 shows "4", position 1 shows "5", and so on.
		holder.rankNum.setText("" + (position + 4));

		return convertView;
	}

}
