/*
 * Shows an image file named by the PATH intent extra on a full-screen screen with no title bar.
 * onCreate reads the path and the WAY value, measures the display, then calls initViews,
 * bindListeners and loadImage in that order. initViews sizes the bottom bar from the measured
 * screen, so width and height must be read before it runs. The decoded bitmap goes into both an
 * ImageView and a hidden AlbumImage. Separate listener objects, each given this activity, handle
 * the switch, confirm, cancel and touch events.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.AlbumImage;
import com.scr.dating.R;

public class AlbumActivity extends BaseActivity {
	private static final String TAG = AlbumActivity.class.getSimpleName();
	ImageView imageView;
	AlbumImage albumImage;
	int way = 0;
	private String path = "";
	private TextView cancelView;
	private TextView okView;
	ImageView switchView;
	private RelativeLayout bottomLayout;
	int screenWidth = 0;
	private int screenHeight = 0;
	boolean showWholePhoto = false;

	/**
	 * Decodes at inSampleSize 2, which halves each dimension: a 4000x3000 file becomes a 2000x1500
	 * bitmap with a quarter of the pixels. The same bitmap object is handed to both image views.
	 */
	public void loadImage() {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
		imageView.setImageBitmap(bitmap);
		albumImage.setImageBitmap(bitmap);
	}

	public void initViews() {
		imageView = (ImageView) findViewById(R.id.imageView1);
		albumImage = (AlbumImage) findViewById(R.id.imageView2);
		switchView = (ImageView) findViewById(R.id.album_switch);
		bottomLayout = (RelativeLayout) findViewById(R.id.album_bottom_layout);
		okView = (TextView) findViewById(R.id.album_ok);
		cancelView = (TextView) findViewById(R.id.album_cancel);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLayout
				.getLayoutParams();
		// The bottom bar gets the height left after a screen-width strip and the title height. On
		// a 1080x1920 screen with a 144px title, that is 1920 - 1080 - 144 = 696.
		lp.height = screenHeight
				- screenWidth
				- (int) getResources().getDimension(R.dimen.title_height);
		lp.width = screenWidth;
		bottomLayout.setLayoutParams(lp);
		// Only imageView is visible after setup; the AlbumImage starts hidden.
		albumImage.setVisibility(View.GONE);
	}

	public void bindListeners() {
		switchView.setOnClickListener(new AlbumViewToggleListener(this));
		okView.setOnClickListener(new AlbumSaveClickListener(this));
		cancelView.setOnClickListener(new AlbumCancelClickListener(this));
		imageView.setOnTouchListener(new PinchZoomTouchListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this runs
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		SolleLixApplication.getInstance().addSecondaryActivity(this);
		path = getIntent().getStringExtra("PATH");
		way = getIntent().getIntExtra("WAY", 0);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		initViews();
		bindListeners();
		loadImage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			SolleLixApplication.getInstance().finishSecondaryActivities();
			this.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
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
