/*
 * Pages through a list of photo URLs, one zoomable square image per page. instantiateItem inflates
 * a page, sizes the image to the screen width, and either hands the URL to the shared ImageLoader
 * with a PhotoPageLoadListener or shows the placeholder for an empty entry. Because
 * getItemPosition always reports POSITION_NONE, notifyDataSetChanged makes the ViewPager rebuild
 * every page.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.customview.ZoomImageView;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo Pager Adapter
 * 
 */
public class PhotoPagerAdapter extends PagerAdapter{
	private LayoutInflater inflater;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity activity;
	/**
	 * Holds the caller's list itself, not a copy; each entry is cast to String when its page is
	 * built.
	 */
	private List items = new ArrayList();
	int placeholderResId = 0;
	private int screenWidth;
	
	public PhotoPagerAdapter(Activity act, List items, int placeholder) {
		placeholderResId = placeholder;
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		// Width in pixels of the default display, read once when the adapter is made.
		this.screenWidth = wm.getDefaultDisplay().getWidth();
		this.activity = act;
		inflater = LayoutInflater.from(act);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		View temp = inflater.inflate(R.layout.photo_display_item_layout, null);
		PhotoHolder holder = new PhotoHolder(this);
		holder.imageView = (ZoomImageView)temp.findViewById(R.id.image);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.imageView.getLayoutParams();
		// Both sides take the screen width, so a 1080-pixel-wide screen gives a 1080 by 1080
		// image.
		params.height = screenWidth;
		params.width = screenWidth;
		holder.imageView.setLayoutParams(params);
		
		String photo = (String)items.get(position);
		if (photo != null && !photo.isEmpty()) {
			boolean isLoaded = false;
			// A load is skipped only when the view already carries a tag for the same URL marked
			// as loaded.
			if (holder.imageView.getTag() != null) {
				ImageTag imgtag = (ImageTag)holder.imageView.getTag();
				if (imgtag.getUrl().equals(photo) && imgtag.isLoaded()) {
					isLoaded = true;
				}
			}
			if (!isLoaded) {
				ImageTag imgTag = new ImageTag();
				imgTag.setUrl(photo);
				imgTag.setLoaded(false);
				
				// The tag must be set before displayImage, since the listener reads and updates
				// it.
				holder.imageView.setTag(imgTag);
				imageLoader.displayImage(photo, holder.imageView, new PhotoPageLoadListener(this, holder)); 
			}
		} else {
			// Null or empty URLs show the placeholder without any load.
			AvatarUtil.setDefaultAvatar(holder.imageView, placeholderResId, 0);
		}
		
		((ViewPager) container).addView(temp);
		return temp;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {

	}
	
	@Override
	public void startUpdate(View container) {
	}
	
	@Override
	public Parcelable saveState() {
		return null;
	}
}
