/*
 * Full-screen pager over a list of image URLs. The list comes from the LIST extra and is handed to
 * PhotoPagerAdapter together with the WAY mode value. The pager opens at the index given by NUM.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.sollelix.sollelix.adapter.PhotoPagerAdapter;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoDisplayViewPagerActivity extends BaseActivity {

	private static final String TAG = PhotoDisplayViewPagerActivity.class.getSimpleName();
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	private int way = 0;
	private int startIndex =0;
	List urls = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The full-screen flag and the no-title feature are set before super.onCreate and
		// setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_display_view_pager);
		SolleLixApplication.getInstance().addActivity(this);
		
		Intent intent = getIntent();
		way = intent.getIntExtra("WAY", 0);
		startIndex = intent.getIntExtra("NUM",0);
		
		
		// Replaces the empty default list; if the LIST extra is absent this gives null, and null
		// is what the adapter receives.
		urls = intent.getStringArrayListExtra("LIST");

		viewPager = (ViewPager) findViewById(R.id.viewpager1);
		pagerAdapter = new PhotoPagerAdapter(this, urls, way);
		
		viewPager.setAdapter(pagerAdapter);
		// Set after the adapter is attached so the index refers to a page that exists; NUM
		// defaults to 0, the first page.
		viewPager.setCurrentItem(startIndex);
		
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
