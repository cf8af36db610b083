/*
 * Shows the private album of the user named by the USERID extra as a list of rows. Each row holds
 * up to three photos. onCreate works out whether the album is the viewer's own (isSelf) and
 * whether access is limited, based on the current topic's level. It then requests the first page.
 * PrivatePhotoLoadListener handles the reply and reaches the private row-grouping method through
 * the static accessGroupIntoRows.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.PrivatePhotoRowAdapter;
import com.sollelix.sollelix.customview.PullRefreshAndLoadMoreListView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.PhotoItem;
import com.sollelix.sollelix.model.PhotoRow;
import com.sollelix.sollelix.model.RequestParam;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivatePhotoActivity extends BaseActivity {
	
	private static final String TAG = PrivatePhotoActivity.class.getSimpleName();
	protected AppConfig dataManager = AppConfig.getInstance();
	protected DataSource storage= RequestFactory.getDataSource();
	protected ApiRequests requestHelper= new ApiRequests(storage);
	private Map params = new HashMap();
	
	private int currentPage = 0;
	private TextView userNameView;
	private ImageView backButton;
	private long userId = 0;
	private String userName = "";
	PullRefreshAndLoadMoreListView listView;
	/**
	 * Page number sent with every request, starting at 1.
	 */
	int pageNumber = 1;
	/**
	 * 15 photos per page, which is five full rows of three.
	 */
	private int pageSize = 15;
	PrivatePhotoRowAdapter photoAdapter;
	List photos = new ArrayList();
	int screenWidth = 0;
	/**
	 * 1 when the viewed album belongs to the current user, otherwise 0; it is an int flag, not a
	 * boolean.
	 */
	int isSelf =0;
	/**
	 * False when the current topic's level is 2 or more, true otherwise.
	 */
	boolean hasLimitedAccess = true;

	// Lets PrivatePhotoLoadListener group loaded photos into rows
	static List accessGroupIntoRows(PrivatePhotoActivity activity, List list) {
		return activity.groupIntoRows(list);
	}
	
	public void initViews() {
		userNameView = (TextView) findViewById(R.id.user_name);
		backButton = (ImageView) findViewById(R.id.back);
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.listView);
		// A null or empty name falls back to a generic album title; otherwise the title is the
		// name followed by a suffix.
		if (userName != null && !userName.isEmpty()) {
			userNameView.setText(userName + getResources().getString(R.string.private_photo_title));
		} else {
			userNameView.setText(getResources().getString(R.string.user_space_private_album));
		}
		
		
		backButton.setOnClickListener(new PrivatePhotoBackListener(this));

		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_photo);
		SolleLixApplication.getInstance().addActivity(this);
		
		
		Intent intent = getIntent();
		
		// A missing USERID gives 0, and 0 is then compared with the current user's id like any
		// other value.
		userId = intent.getLongExtra("USERID", 0);
		userName = intent.getStringExtra("NAME");
		
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);  
		
		// isSelf is 1 only when the viewed id equals the current user's id as returned by
		// getCurrentUserId().
		if(userId == SolleLixApplication.getInstance().getCurrentUserId()){
			isSelf = 1;
		}
		else{
			isSelf = 0;
		}
		
		DataManager dmanager = DataManager.getInstance();
		int level = dmanager.getCurrentTopic().getLevel();
		if(level>=2){
			hasLimitedAccess = false;
		}
		else{
			hasLimitedAccess = true;
		}
		
		screenWidth= wm.getDefaultDisplay().getWidth();
	
		
		
		initViews();
		// The first load passes 0 as the loadMore value.
		loadPhotos(0);
		
		
	 
	}
	
	
	
	public void loadPhotos(int loadMore){
				
		params.clear();
		params.put(RequestParam.PAGE.toString(), pageNumber);
		params.put(RequestParam.COUNT.toString(), pageSize);
		params.put(RequestParam.USERID.toString(), userId);
		
		// loadMore is handed to the listener along with this activity; the request parameters are
		// the same either way.
		PrivatePhotoLoadListener callback = new PrivatePhotoLoadListener(this,loadMore);
		requestHelper.loadPrivatePhotoList(params, this, callback);
	}
	
	
	// Packs the photos three to a row; the last row may hold one or two
	private List groupIntoRows(List photos) {
		
		List result = new ArrayList();
		// Example: 8 photos give 2 full rows (indices 0 to 5) and a remainder of 2, so a third row
		// holds indices 6 and 7 and its third slot is left unset.
		int rows = photos.size()/3;
		int remainder = photos.size()%3;
		
		for (int i = 0; i < rows; i++) {
			PhotoRow row = new PhotoRow();
			
			// Row i takes items i*3, i*3+1 and i*3+2, in list order.
			row.setFirst((PhotoItem) photos.get(i*3));
			row.setSecond((PhotoItem) photos.get(i*3+1));
			row.setThird((PhotoItem) photos.get(i*3+2));
			
			result.add(row);
		}
		
		// Slots left over in the last row are never set, and an empty list gives an empty result.
		if(remainder == 1){
			PhotoRow row = new PhotoRow();
			row.setFirst((PhotoItem) photos.get(rows*3));
			
			result.add(row);
			
		} else if(remainder == 2){
			PhotoRow row = new PhotoRow();
			row.setFirst((PhotoItem) photos.get(rows*3));
			row.setSecond((PhotoItem) photos.get(rows*3+1));
			
			result.add(row);
		}
		
		return result;
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
