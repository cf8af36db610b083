/*
 * Fills the message list. Each row shows the sender's avatar, an unread marker, an icon chosen by
 * type, the name, a month-and-day time, and a line of age, info and height. Rows are reused
 * through a MessageViewHolder in the view's tag. Each avatar load is tracked by an ImageTag that
 * MessageImageListener updates, so a recycled row already showing the same loaded URL starts no
 * new load. setItems swaps the list and refreshes the view.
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
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.MessageItem;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private Activity activity;
	private List items = new ArrayList();
	private LayoutInflater inflater;
	
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public MessageAdapter(Activity activity, List items){
		
		this.items = items;
		
		inflater = LayoutInflater.from(activity);
		
		this.activity = activity;
	}
	
	/**
	 * Returns the adapter's list itself, so changes made through it appear after
	 * notifyDataSetChanged.
	 */
	public List getItems(){
		return items;
	}
	
	/**
	 * Replaces the list and calls notifyDataSetChanged so the list view redraws from the new data.
	 */
	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.message_item_layout, null);
			
			holder.image = (DrawImageView) convertView.findViewById(R.id.image);
			holder.number = (ImageView) convertView.findViewById(R.id.number);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			

			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		// A null or empty URL shows the default avatar without starting a load; a pending load is
		// cancelled and the tag marked not loaded, so a later bind of its URL loads it again.
		if(((MessageItem) items.get(position)).getImageUrl() == null || ((MessageItem) items.get(position)).getImageUrl().isEmpty()){
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 0, 0);
		}else{
			
			// skip reloading when this view already shows the loaded image
			if((holder.image.getTag() != null) && ((ImageTag) holder.image.getTag()).getUrl().equals(((MessageItem) items.get(position)).getImageUrl()) && (((ImageTag) holder.image.getTag()).isLoaded()) ){
				
			}else{
				// The tag, with loaded false, must be set before displayImage because the listener
				// casts the view's tag to ImageTag when the load ends.
				ImageTag tag = new ImageTag();
				tag.setUrl(((MessageItem) items.get(position)).getImageUrl());
				tag.setLoaded(false);
				holder.image.setTag(tag);
				imageLoader.displayImage(((MessageItem) items.get(position)).getImageUrl(), holder.image, new MessageImageListener(this, holder));
			}
			
		}
		
		// Unread messages show the number marker; read ones hide it.
		if(((MessageItem) items.get(position)).isRead()){
			holder.number.setVisibility(View.INVISIBLE);
		}else{
			holder.number.setVisibility(View.VISIBLE);
		}
		
		// Types 0 to 3 map to no icon, mail, diamond and crown; any other value leaves the icon as
		// a recycled row last set it.
		switch(((MessageItem) items.get(position)).getIconType()){
		case 0:
			holder.icon.setVisibility(View.INVISIBLE);
			break;
		case 1:
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_mail));
			break;
		case 2:
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_diamond));
			break;
		case 3:
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_crown));
			break;
		}
		holder.name.setText(((MessageItem) items.get(position)).getName() + "");
		
		holder.time.setText(DateUtil.formatMonthDay(((MessageItem) items.get(position)).getTime()));
			
		// Built piece by piece: the age with its unit, then the info if it is non-empty, then the
		// height. With age 25, info Hi and a non-English language, the text is 25, the like_years
		// string, then Hi 170cm.
		String infoString = "";
		
		infoString += ((MessageItem) items.get(position)).getAge() + activity.getResources().getString(R.string.like_years) + " ";
		
		if(((MessageItem) items.get(position)).getInfo() != null && !((MessageItem) items.get(position)).getInfo().isEmpty()){
			infoString += ((MessageItem) items.get(position)).getInfo() + " ";
		}
		
		// English appends the height text only when it is non-empty; other languages always append
		// the numeric height in cm, even a zero.
		if(Preferences.getString("language","zh").equals("en")) {
			if(((MessageItem) items.get(position)).getHeightText() !=null && !((MessageItem) items.get(position)).getHeightText().equals("")){
				infoString += ((MessageItem) items.get(position)).getHeightText() +" ";
			}
		}else {
			infoString += ((MessageItem) items.get(position)).getHeight() + "cm ";
		}
		
		
		holder.info.setText(infoString);
		
		return convertView;
	}

}
