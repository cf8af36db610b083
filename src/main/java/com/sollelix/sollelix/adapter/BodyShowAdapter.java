/*
 * Fills body-show tiles in which position 0 is an "add" tile and every later position shows an
 * item's thumbnail, plus a play badge when the item has a video URL. The constructor copies the
 * given items behind a leading null, so adapter index i+1 holds caller item i. Each bind sizes the
 * add area and the image to one square side, then shows one layer and hides the other. Thumbnails
 * load through the shared image loader; an ImageTag on the image view records the requested URL
 * and, through BodyShowImageListener, whether it finished, so a recycled row already showing that
 * loaded URL is not reloaded.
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

import java.util.ArrayList;
import java.util.List;

public class BodyShowAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private List<BodyShowItem> items = new ArrayList<BodyShowItem>();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader=com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Side of each square tile in pixels.
	 */
	private int itemSize;

	public BodyShowAdapter(Activity activity, List<BodyShowItem> items,int width) {

		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// The margin dimension is cut to an int before doubling; width 300 with a 10px margin
		// gives 300 - 20 = 280.
		itemSize=width
				-(int)this.activity.getResources().getDimension(R.dimen.nearby_fragment_bodyshow_item_bottom_margin)*2;
		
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

		final BodyShowHolder holder;

		if (convertView == null) {

			holder = new BodyShowHolder(this);

			convertView = inflater.inflate(R.layout.mine_bodyshow_list_item_layout, null);

			holder.image=(DrawImageView) convertView.findViewById(R.id.image);

			holder.play=(ImageView) convertView.findViewById(R.id.play);
			holder.root=(RelativeLayout) convertView.findViewById(R.id.root);
			holder.addRoot=(LinearLayout) convertView.findViewById(R.id.add_root);
			
			convertView.setTag(holder);

		} else {

			holder = (BodyShowHolder) convertView.getTag();

		}

		// Sizes are set again on every bind because a recycled row keeps its earlier params; the
		// casts require add_root and image to sit in a RelativeLayout.
		RelativeLayout.LayoutParams addRootParam=(RelativeLayout.LayoutParams) holder.addRoot.getLayoutParams();
		addRootParam.height=itemSize;
		addRootParam.width=itemSize;
		holder.addRoot.setLayoutParams(addRootParam);
		
		RelativeLayout.LayoutParams imageParam=(RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		imageParam.height=itemSize;
		imageParam.width=itemSize;
		holder.image.setLayoutParams(imageParam);
		
		// The add tile is chosen by position, which lines up with the null the constructor put at
		// index 0.
		if(position==0){
			
			holder.addRoot.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden layer's space, so both layers share the
			// same square.
			holder.root.setVisibility(View.INVISIBLE);
			
		}else{
			
			holder.addRoot.setVisibility(View.INVISIBLE);
			holder.root.setVisibility(View.VISIBLE);
			if(items.get(position).getThumbnail()!=null && !items.get(position).getThumbnail().isEmpty()){
				
				// The load is skipped only when the tag names this same thumbnail and the listener
				// marked it loaded; a matching URL that is still loading gets a fresh tag and a
				// new request.
				boolean thumbnailLoaded=false;
				if(holder.image.getTag()!=null){
					
					ImageTag tag=(ImageTag) holder.image.getTag();
					if(tag.getUrl().equals(items.get(position).getThumbnail()) && tag.isLoaded()){
						thumbnailLoaded=true;
					}
				}
				
				if(!thumbnailLoaded){
					
					ImageTag tag=new ImageTag();
					tag.setUrl(items.get(position).getThumbnail());
					tag.setLoaded(false);
					// The tag must be on the view before displayImage, since the listener reads
					// and updates it in its callbacks.
					holder.image.setTag(tag);
					imageLoader.displayImage(items.get(position).getThumbnail(), holder.image,new BodyShowImageListener(BodyShowAdapter.this, holder));
					
				}
				
			}else{
				
				// A null or empty thumbnail shows the default avatar without starting a load.
				AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.image, 1, 0);
				
			}
			
			// The play badge is GONE unless the item has a non-empty video URL.
			if(items.get(position).getVideoUrl()==null || items.get(position).getVideoUrl().isEmpty()){
				
				holder.play.setVisibility(View.GONE);
				
			}else{
				
				holder.play.setVisibility(View.VISIBLE);
				
			}

		}
		

		return convertView;

	}

}
