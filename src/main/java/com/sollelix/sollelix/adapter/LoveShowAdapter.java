/*
 * Binds love-show rows with a title, a formatted time, content and two square icons, boy and girl,
 * each loaded separately. It holds the caller's list by reference in the constructor and in
 * replaceItems. Each icon view carries an ImageTag naming its requested URL and whether its
 * listener marked it loaded; a recycled row whose tag matches a loaded URL keeps its image,
 * otherwise a new tag is set and the load restarts with LoveShowBoyIconListener or
 * LoveShowGirlIconListener. Null or empty URLs fall back to default avatars, with the boy icon
 * passing 1 and the girl icon 0 as the first argument.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.LoveShowItem;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class LoveShowAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private List<LoveShowItem> items = new ArrayList<LoveShowItem>();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader=com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Side of each square icon in pixels, set once in the constructor.
	 */
	private int itemSize=0;

	public LoveShowAdapter(Activity activity, List<LoveShowItem> items,int screenWidth){

		this.items = items;
		inflater = LayoutInflater.from(activity);
		this.activity=activity;
		// Screen width minus twice the margin and twice the tag height, then halved; 720, 10 and
		// 20 give (720 - 20 - 40) / 2 = 330. Each dimension is cut to an int before doubling, and
		// the final division rounds down.
		itemSize=(screenWidth
				- (int)activity.getResources().getDimension(R.dimen.nearby_fragment_bodyshow_item_bottom_margin)*2
				- (int)activity.getResources().getDimension(R.dimen.nearby_fragment_title_center_item_tag_height)*2
				)/2;
	}

	public void replaceItems(List<LoveShowItem> items) {
		
		// Swaps in the caller's list; nothing is copied.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final LoveShowHolder holder;
		if(convertView==null){
			holder=new LoveShowHolder(this);
			convertView=inflater.inflate(R.layout.love_show_list_item_layout, null);
			holder.title=(TextView) convertView.findViewById(R.id.title);
			holder.time=(TextView) convertView.findViewById(R.id.time);
			holder.content=(TextView) convertView.findViewById(R.id.content);
			holder.boyIcon=(DrawImageView) convertView.findViewById(R.id.boy_icon);
			holder.girlIcon=(DrawImageView) convertView.findViewById(R.id.girl_icon);
			convertView.setTag(holder);
		}else{
			holder=(LoveShowHolder) convertView.getTag();
		}

		// Set on every bind because recycled rows keep earlier params; the cast requires the icon
		// to sit in a LinearLayout.
		LinearLayout.LayoutParams boyIconParam=(LinearLayout.LayoutParams)holder.boyIcon.getLayoutParams();
		boyIconParam.height=itemSize;
		boyIconParam.width=itemSize;
		holder.boyIcon.setLayoutParams(boyIconParam);
		
		// A null or empty URL falls back to the default avatar; a pending load is cancelled and the
		// tag marked not loaded, so a later bind of its URL loads it again.
		if(items.get(position).getBoyIcon()!=null && !items.get(position).getBoyIcon().isEmpty()){
			
			// True only when the tag names this boy icon URL and its listener marked it loaded.
			boolean boyLoaded=false;
			if(holder.boyIcon.getTag()!=null){
				
				ImageTag tag=(ImageTag) holder.boyIcon.getTag();
				if(tag.getUrl().equals(items.get(position).getBoyIcon()) && tag.isLoaded()){
					boyLoaded=true;
				}
			}
			
			if(!boyLoaded){
				
				ImageTag tag=new ImageTag();
				tag.setUrl(items.get(position).getBoyIcon());
				tag.setLoaded(false);
				// The tag must be on the view before displayImage, since LoveShowBoyIconListener
				// reads and updates it.
				holder.boyIcon.setTag(tag);
				imageLoader.displayImage(items.get(position).getBoyIcon(), holder.boyIcon,new LoveShowBoyIconListener(LoveShowAdapter.this, holder));
				
			}
			
		}else{
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.boyIcon, 1, 0);
		}
		
		LinearLayout.LayoutParams girlIconParam=(LinearLayout.LayoutParams)holder.girlIcon.getLayoutParams();
		girlIconParam.height=itemSize;
		girlIconParam.width=itemSize;
		holder.girlIcon.setLayoutParams(girlIconParam);
		
		// Same reuse check and load as the boy icon, tracked separately on the girl icon's own
		// tag.
		if(items.get(position).getGirlIcon()!=null && !items.get(position).getGirlIcon().isEmpty()){
			
			boolean girlLoaded=false;
			if(holder.girlIcon.getTag()!=null){
				
				ImageTag tag=(ImageTag) holder.girlIcon.getTag();
				if(tag.getUrl().equals(items.get(position).getGirlIcon()) && tag.isLoaded()){
					girlLoaded=true;
				}
			}
			
			if(!girlLoaded){
				
				ImageTag tag=new ImageTag();
				tag.setUrl(items.get(position).getGirlIcon());
				tag.setLoaded(false);
				// The tag is set before the load so LoveShowGirlIconListener finds it on the view.
				holder.girlIcon.setTag(tag);
				imageLoader.displayImage(items.get(position).getGirlIcon(), holder.girlIcon,new LoveShowGirlIconListener(LoveShowAdapter.this, holder));
				
			}
			
		}else{
			AvatarUtil.setDefaultAvatarInsteadOfLoad(holder.girlIcon, 0, 0);
		}
		
		holder.title.setText(items.get(position).getTitle());
		// An absolute formatted time, unlike the relative times of the comment and blessing rows.
		holder.time.setText(DateUtil.formatDateTime(items.get(position).getTime()));
		holder.content.setText(items.get(position).getContent());
		
		return convertView;
		
	}

}
