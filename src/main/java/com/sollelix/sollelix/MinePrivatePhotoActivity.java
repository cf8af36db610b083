/*
 * Shows the current user's own private photo album in a three-column grid and lets them add to it.
 * Photos load in one request for page 1, sized by the NUM extra. New photos come from the camera
 * (request 1) or the gallery (request 2). Either one is cropped to a square (request 3), and the
 * cropped file is then uploaded. A broadcast receiver is registered for the activity's whole life.
 * The edit button toggles an edit mode that the grid adapter mirrors. Separate listener classes
 * handle clicks and request results, and each of them gets this activity.
 */
package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.PrivatePhotoEditAdapter;
import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.scr.dating.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePrivatePhotoActivity extends BaseActivity {

	private static final String TAG = MinePrivatePhotoActivity.class.getSimpleName();
	protected AppConfig dataManager = AppConfig.getInstance();
	protected DataSource storage = RequestFactory.getDataSource();
	protected ApiRequests requestHelper= new ApiRequests(storage);
	/**
	 * Shared request-parameter map: loadPhotos and setAvatar each clear it before filling it, so a
	 * request carries only the keys of the call that built it.
	 */
	private Map params = new HashMap();

	private String userName = "";
	List photoList = new ArrayList();
	int screenWidth = 0;
	/**
	 * Page size for the album request, read from the NUM extra; 0 when the extra is absent.
	 */
	int photoCount = 0;
	/**
	 * Flipped by toggleEditMode, which also copies it into the button text and the adapter.
	 */
	boolean editMode = false;

	ImageView backButton;
	TextView userNameView, editButton;
	GridView photoGrid;
	PrivatePhotoEditAdapter photoAdapter;
	LoadingDialog progressDialog;

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		userNameView = (TextView) findViewById(R.id.user_name);
		editButton = (TextView) findViewById(R.id.more);
		editButton.setText(getResources().getString(R.string.mine_private_album_edit));
		photoGrid = (GridView) findViewById(R.id.photo_grid);


		userNameView.setText(userName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_private_photo);
		SolleLixApplication.getInstance().addActivity(this);

		Intent intent = getIntent();

		photoCount = intent.getIntExtra("NUM", 0);
		userName = intent.getStringExtra("NAME");
		progressDialog = new LoadingDialog();

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Screen width in pixels. It is used as the crop output size and, divided by three, as the
		// grid row height.
		screenWidth = wm.getDefaultDisplay().getWidth();

		initViews();
		setListeners();
		loadPhotos();


		// The receiver stays registered until onDestroy; an IllegalArgumentException from
		// registering is ignored.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sollelix.sollelix.UploadPrivateList");

		try {
			registerReceiver(uploadReceiver, intentFilter);
		} catch (IllegalArgumentException e) {
		}

	}

	public void setListeners() {
		photoGrid.setOnItemClickListener(new MinePrivatePhotoItemClickListener(this));

		backButton.setOnClickListener(new MinePrivatePhotoBackListener(this));

		editButton.setOnClickListener(new MinePrivatePhotoEditListener(this));

	}

	public void loadPhotos() {
		params.clear();
		// Asks for page 1 with a page size of photoCount, so the count passed in by the caller
		// sets how many photos this single request asks for.
		params.put(RequestParam.PAGE.toString(), 1);
		params.put(RequestParam.COUNT.toString(), photoCount);
		// The own user's id comes from getCurrentUserId(), the same value PrivatePhotoActivity
		// compares against to decide isSelf.
		params.put(RequestParam.USERID.toString(), SolleLixApplication.getInstance().getCurrentUserId());

		MinePrivatePhotoLoadListener callback = new MinePrivatePhotoLoadListener(this);
		requestHelper.loadPrivatePhotoList(params, this, callback);

	}


	public void setAvatar(long pid) {
		params.clear();
		params.put(RequestParam.PHOTOID.toString(), pid);

		SetAvatarListener callback = new SetAvatarListener(this);
		// Sends only the photo id; SetAvatarListener handles the reply.
		requestHelper.uploadFileAlt(params, this, callback);

	}

	/**
	 * Assumes photoAdapter has already been set; the flag, the button label and the adapter's edit
	 * mode change together.
	 */
	public void toggleEditMode() {
		if (!editMode) {
			editMode = true;
		} else {
			editMode = false;
		}

		if (!editMode) {
			editButton.setText(getResources().getString(R.string.mine_private_album_edit));
		} else {
			editButton.setText(getResources().getString(R.string.mine_private_album_complete));
		}
		photoAdapter.setEditMode(editMode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled camera, gallery or crop step ends the flow here, and nothing is uploaded.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		// 1: camera capture, 2: gallery pick, 3: cropped image ready for upload
		if (requestCode == 1) {
			// Runs before the null-data check because the camera result is read from CAMERA_FILE,
			// so cropping starts even when no intent comes back.
			File temp = new File(AppFileUtils.getFilePath(AppFileUtils.CAMERA_FILE));
			Uri tmpUri = Uri.fromFile(temp);
			cropImage(tmpUri);
		}
		// The crop (3) writes to CROP_FILE and may answer with no intent.
		if (data == null && requestCode != 3) {
			return;
		}
		if (requestCode == 2) {

			// Gallery pick: the chosen image's Uri is the crop input.
			cropImage(data.getData());

		}
		// Crop writes its result to CROP_FILE, with or without extras in its answer.
		if (requestCode == 3) {

			progressDialog.show(this);
			// The cropped file is sent through ChatSender with type code 2, and the loading dialog
			// is shown just before the send starts.
			ChatSender.sendObject(this, AppFileUtils.getFilePath(AppFileUtils.CROP_FILE), 2, new PrivatePhotoUploadListener(this));

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void cropImage(Uri uri) {
		File temp = new File(AppFileUtils.getFilePath(AppFileUtils.CROP_FILE));

		// Asks a system crop activity for a square 1:1 image of screenWidth by screenWidth pixels,
		// e.g. 1080x1080 on a screen 1080 pixels wide.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", screenWidth);
		intent.putExtra("outputY", screenWidth);
		// With return-data false the bitmap is not put in the result intent; it is written to
		// CROP_FILE through EXTRA_OUTPUT, and onActivityResult reads that file for request 3.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, 3);
	}


	/**
	 * Built when the field is initialised, with this activity; onCreate registers it for the
	 * UploadPrivateList action.
	 */
	BroadcastReceiver uploadReceiver = new UploadPrivateListReceiver(this);

	// Three photos per row, each row as tall as a third of the screen width
	public void setGridViewHeight(GridView gv) {
		ListAdapter listAdapter = gv.getAdapter();
		// With no adapter there is nothing to measure, so the height stays as it is.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Rows are the item count divided by three, rounded up: 7 items give 2 + 1 = 3 rows, and
		// with a 1080-pixel screen each row adds 360, so the grid is set to 1080 high.
		int rows = listAdapter.getCount()/3;
		if(listAdapter.getCount()%3 != 0){
			rows += 1;
		}
		for (int i = 0; i < rows; i++) {
			
			// Integer division per row: on a 1000-pixel screen each row adds 333, so three rows
			// give 999.
			totalHeight += screenWidth/3;
		}
		
		ViewGroup.LayoutParams params = gv.getLayoutParams();
		params.height = totalHeight ;
		
		gv.setLayoutParams(params);
	}
	
	@Override
	public void onDestroy() {
		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered; that case is ignored so that super.onDestroy still runs.
			unregisterReceiver(uploadReceiver);

		} catch (IllegalArgumentException e) {
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started, keyed by the class name.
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
