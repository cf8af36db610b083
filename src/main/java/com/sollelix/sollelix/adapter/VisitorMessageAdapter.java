/*
 * Lists ChatUser visitors as rows of message_item_layout, showing avatar, unread mark, an icon
 * chosen by type, nickname, visit date and a fixed info string. Row views are reused through a
 * VisitorMessageHolder kept in the view tag. Avatars load asynchronously through the shared
 * ImageLoader, and an ImageTag on the image view, updated by VisitorImageLoadListener, stops a
 * finished avatar URL from loading again. setItems swaps in a new list and redraws the rows.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class VisitorMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The empty initial list is replaced by the constructor's argument, so a null argument leaves
	 * items null and getCount fails.
	 */
	private List items = new ArrayList();
	private Activity activity;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public VisitorMessageAdapter(Activity activity, List items) {
		this.items = items;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	/**
	 * Replaces the list reference and redraws every visible row.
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		VisitorMessageHolder holder;
		if (convertView == null) {
			holder = new VisitorMessageHolder(this);
			convertView = inflater.inflate(R.layout.message_item_layout, null);
			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.readMark = (ImageView) convertView.findViewById(R.id.number);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (VisitorMessageHolder) convertView.getTag();
		}
		boolean loaded = false;
		// Each entry must be a ChatUser; the avatar is loaded only when its URL is non-null and
		// non-empty.
		if (((ChatUser) items.get(position)).getAvatar() != null && !((ChatUser) items.get(position)).getAvatar().isEmpty()) {
			if (holder.image.getTag() != null) {
				ImageTag tag = (ImageTag) holder.image.getTag();
				// The load is skipped only when this view already holds a finished load of the
				// same URL; a recycled row showing another visitor's avatar loads again.
				if (tag.getUrl().equals(((ChatUser) items.get(position)).getAvatar()) && tag.isLoaded()) {
					loaded = true;
				}
			}
			if (loaded == false) {
				// The tag is set before displayImage so that the listener finds it on the view
				// when the load ends.
				ImageTag tag = new ImageTag();
				tag.setUrl(((ChatUser) items.get(position)).getAvatar());
				tag.setLoaded(false);
				holder.image.setTag(tag);
	
				imageLoader.displayImage(((ChatUser) items.get(position)).getAvatar(),
						holder.image, new VisitorImageLoadListener(this,
								holder));
			}
		}else{
			// An empty or missing avatar shows default image 0; a pending load is cancelled and the
			// tag marked not loaded, so a later bind of its URL loads it again.
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 0, 0);
		}
			
		// The unread mark shows for visits not yet read and is hidden, though it still keeps its
		// space, once they are read.
		if (((ChatUser) items.get(position)).isRead()) {
			holder.readMark.setVisibility(View.INVISIBLE);
		} else {
			holder.readMark.setVisibility(View.VISIBLE);
		}
		// Icon types 0 to 3 are handled; any other value leaves the icon's visibility and drawable
		// as the recycled row last had them.
		switch (((ChatUser) items.get(position)).getIconType()) {
		case 0:
			holder.icon.setVisibility(View.INVISIBLE);
			break;
		case 1:
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.message_mail));
			break;
		case 2:
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.message_diamond));
			break;
		case 3:
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.message_crown));
			break;
		}
		// A null nickname is appended as the text "null" rather than throwing.
		holder.name
				.setText(new StringBuilder().append(
						((ChatUser) items.get(position)).getNickname()
								).toString());
		holder.time.setText(DateUtil
				.formatMonthDay(((ChatUser) items.get(position))
						.getVisitTime()));

		// Every row shows the same who_visit_me_info string; only avatar, mark, icon, name and
		// date vary per visitor.
		String info = this.activity.getResources().getString(
				R.string.who_visit_me_info);
		holder.info.setText(info);
		return convertView;
	}

	
}
