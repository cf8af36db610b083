/*
 * Binds comment rows with the commenter's photo, name, relative submit time and text. This adapter
 * holds the caller's list by reference, and replaceItems swaps in the new reference, so edits to
 * that list appear on the next notify or bind. Photo loading uses the ImageTag scheme: the tag on
 * the photo view names the requested URL and whether it was marked loaded, and a recycled row with
 * a matching loaded URL is left as is.
 */
package com.sollelix.sollelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.MyTextView;
import com.sollelix.sollelix.model.CommentItem;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.Date;
import java.util.List;

public class BodyShowCommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * The caller's list, not a copy; a null list makes getCount throw.
	 */
	private List<CommentItem> items;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader=com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private int titleHeight=0;
	
	public BodyShowCommentAdapter(Activity activity, List<CommentItem> items) {
		
		inflater = LayoutInflater.from(activity);
		this.activity=activity;
		titleHeight=(int)this.activity.getResources().getDimension(R.dimen.title_height);
		this.items=items;
		
	}
	
	public void replaceItems(List<CommentItem> items) {
		
		// Only the reference changes; the old list is no longer read.
		this.items=items;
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		
		final CommentHolder holder;

		if (convertView == null) {

			holder = new CommentHolder(this);

			convertView = inflater.inflate(R.layout.body_show_comment_item_layout, null);

			holder.userPhoto=(DrawImageView) convertView.findViewById(R.id.user_photo);
			holder.userName=(TextView)convertView.findViewById(R.id.user_name);
			holder.submitTime=(TextView) convertView.findViewById(R.id.submit_time);
			holder.comment=(MyTextView) convertView.findViewById(R.id.comment);
			
			convertView.setTag(holder);

		} else {

			holder = (CommentHolder) convertView.getTag();

		}
		
		// A null or empty photo URL uses the default avatar; a pending load is cancelled and the tag
		// marked not loaded, so a later bind of its URL loads it again.
		if(items.get(position).getUserPhoto()!=null && !items.get(position).getUserPhoto().isEmpty()){
			
			// True only when the view's tag names this exact photo URL and it is already marked
			// loaded; otherwise the view gets a fresh tag and a new request.
			boolean thumbnailLoaded=false;
			if(holder.userPhoto.getTag()!=null){
			
				
				ImageTag tag=(ImageTag) holder.userPhoto.getTag();
				if(tag.getUrl().equals(items.get(position).getUserPhoto()) && tag.isLoaded()){
					thumbnailLoaded=true;
				}
				
			
			}
			
			if(!thumbnailLoaded){
				
				ImageTag tag=new ImageTag();
				tag.setUrl(items.get(position).getUserPhoto());
				tag.setLoaded(false);
				// The tag is set before displayImage so the load callbacks see the URL this bind
				// asked for.
				holder.userPhoto.setTag(tag);
				imageLoader.displayImage(items.get(position).getUserPhoto(), holder.userPhoto,new ThumbnailLoadListener(BodyShowCommentAdapter.this, holder));
				
				
			}
			
		}else{
			
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.userPhoto, 1, 0);
			
		}
		
		// Joining with "" turns a null user name into the text "null" instead of passing null to
		// setText.
		holder.userName.setText(""+items.get(position).getUserName());
		// The relative time is taken against the clock at bind time and only changes when the row
		// is bound again.
		holder.submitTime.setText(DateUtil.timeAgo(items.get(position).getSubmitTime(),new Date()));
		holder.comment.setText(items.get(position).getComment());
		
		return convertView;
		
	}


	

}
