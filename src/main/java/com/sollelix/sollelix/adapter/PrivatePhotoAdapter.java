/*
 * Shows private photo tiles where index 0 is an "add" tile and later indexes hold caller URLs,
 * each in a square with an optional shadow overlay. The constructor copies the URLs behind a
 * leading null, and getView picks the add tile by a null entry rather than by position. Photos
 * load through the ImageTag scheme shared with PrivatePhotoImageListener, and errorResId is handed
 * to AvatarUtil both here and by that listener.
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

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private List<String> items = new ArrayList<String>();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader=com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private int itemSize;
	private boolean showShadow;
	/**
	 * Package-private so PrivatePhotoImageListener can read it through its owner when a load
	 * starts or fails.
	 */
	int errorResId=0;

	public PrivatePhotoAdapter(boolean showShadow,Activity activity, List<String> items,int width,int errorResId) {

		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.errorResId=errorResId;
		this.showShadow=showShadow;
		// The margin dimension is cut to an int before doubling; width 300 with a 10px margin
		// gives a 280px square.
		itemSize=width
				-(int)this.activity.getResources().getDimension(R.dimen.nearby_fragment_bodyshow_item_bottom_margin)*2;
		
		this.items.clear();
		// the first slot is the "add" entry
		this.items.add(null);
		
		for(int i=0;i<items.size();i++){
			
			this.items.add(items.get(i));
			
		}
		
		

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

		final PrivatePhotoHolder holder;

		if (convertView == null) {

			holder = new PrivatePhotoHolder(this);

			convertView = inflater.inflate(R.layout.mine_private_photo_h_list_item_layout, null);

			holder.addRoot=(LinearLayout) convertView.findViewById(R.id.add_root);
			holder.image=(DrawImageView) convertView.findViewById(R.id.image);
			holder.shadow=(RelativeLayout) convertView.findViewById(R.id.shadow);
			holder.root=(RelativeLayout) convertView.findViewById(R.id.root);
			
			convertView.setTag(holder);

		} else {

			holder = (PrivatePhotoHolder) convertView.getTag();

		}

		// The image, shadow and add area all get the same square on every bind, since recycled
		// rows keep earlier params.
		RelativeLayout.LayoutParams imageParam=(RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		imageParam.height=itemSize;
		imageParam.width=itemSize;
		holder.image.setLayoutParams(imageParam);
		
		RelativeLayout.LayoutParams shadowParam=(RelativeLayout.LayoutParams) holder.shadow.getLayoutParams();
		shadowParam.height=itemSize;
		shadowParam.width=itemSize;
		holder.shadow.setLayoutParams(shadowParam);
		
		RelativeLayout.LayoutParams addRootParam=(RelativeLayout.LayoutParams) holder.addRoot.getLayoutParams();
		addRootParam.height=itemSize;
		addRootParam.width=itemSize;
		holder.addRoot.setLayoutParams(addRootParam);
		
		// A null entry marks the add tile; the constructor copies caller entries as they are, so a
		// null URL from the caller also renders as an add tile.
		if(items.get(position)==null){
			
			holder.addRoot.setVisibility(View.VISIBLE);
			holder.root.setVisibility(View.INVISIBLE);
			
		}else{
			
			holder.addRoot.setVisibility(View.INVISIBLE);
			holder.root.setVisibility(View.VISIBLE);
			
			// Inside this branch the entry is non-null, so only an empty string reaches the
			// default-image branch.
			if(items.get(position) != null && !items.get(position).isEmpty()){
			
				boolean thumbnailLoaded=false;
				// The request is skipped only when the tag names this URL and the listener marked
				// it loaded.
				if(holder.image.getTag()!=null){
					
					ImageTag tag=(ImageTag) holder.image.getTag();
					if(tag.getUrl().equals(items.get(position)) && tag.isLoaded()){
						thumbnailLoaded=true;
					}
				}
				
				if(!thumbnailLoaded){
					
					ImageTag tag=new ImageTag();
					tag.setUrl(items.get(position));
					tag.setLoaded(false);
					// The tag is set before displayImage so the listener can update its loaded
					// flag.
					holder.image.setTag(tag);
					imageLoader.displayImage(items.get(position), holder.image,new PrivatePhotoImageListener(PrivatePhotoAdapter.this, holder));
					
				}
				
			}else{
				
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, errorResId, 0);
				
			}
			
			// The shadow visibility is set on each photo bind from the constructor's flag, so
			// recycled tiles match it.
			if(!showShadow){
				
				holder.shadow.setVisibility(View.GONE);
				
			}else{
				
				holder.shadow.setVisibility(View.VISIBLE);				
				
			}

		}
		

		return convertView;

	}

}
