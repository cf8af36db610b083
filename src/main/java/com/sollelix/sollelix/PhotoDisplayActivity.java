/*
 * Full-screen viewer for one image, whose address comes from the URL extra. The view is sized to a
 * square as wide as the screen. The image is loaded through the shared ImageLoader, and an
 * ImageTag on the view records which URL it holds. A missing or empty URL shows the default
 * avatar, and any touch closes the screen.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollelix.sollelix.customview.ZoomImageView;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

public class PhotoDisplayActivity extends BaseActivity {

	private static final String TAG = PhotoDisplayActivity.class.getSimpleName();
	ZoomImageView imageView;
	private String url = "";
	private int screenWidth = 0;
	/**
	 * Never changed in this class; it is passed to setDefaultAvatar when there is no URL.
	 */
	int defaultImageRes = 0;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_display);
		SolleLixApplication.getInstance().addActivity(this);
		
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);  
		screenWidth = wm.getDefaultDisplay().getWidth();
		
		Intent intent = getIntent();
		url = intent.getStringExtra("URL");
		
		initViews();
		showImage();
		
	}

	public void initViews() {
		imageView = (ZoomImageView) findViewById(R.id.image);
	}

	public void showImage() {
		RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		// Forces a square view as wide as the screen, e.g. 1080x1080.
		rp.height = screenWidth;
		rp.width = screenWidth;

		imageView.setLayoutParams(rp);

		if (url != null && !url.isEmpty()) {
			// Skip loading when the view already shows this url
			boolean flag = false;
			ImageTag tag;
			if (imageView.getTag() != null) {
				tag = (ImageTag) imageView.getTag();
				// Loading is skipped only when the tag holds this same URL and is marked loaded; a
				// tag for the same URL that is not yet loaded does not count.
				flag = tag.getUrl().equals(url) && tag.isLoaded();
			}

			if (!flag) {

				// A fresh tag with loaded set to false is attached before the request, so the next
				// call compares against this URL.
				ImageTag tag1 = new ImageTag();
				tag1.setUrl(url);
				tag1.setLoaded(false);
				imageView.setTag(tag1);

				imageLoader.displayImage(url, imageView, new PhotoDisplayLoadingListener(this));
			}

		} else {
			AvatarUtil.setDefaultAvatar(imageView, defaultImageRes, 0);
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event closes the viewer.
		finish();
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);

	}


}
