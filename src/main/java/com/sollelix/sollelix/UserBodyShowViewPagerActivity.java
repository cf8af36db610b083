/*
 * Opens the screen for paging through body-show items. It sets a window with no title bar and a
 * hidden soft keyboard, registers the activity with the application and inflates the view-pager
 * layout. The paging counters start at page 1 and position 0. The request client, DataSource and
 * parameter map are built when the activity is constructed.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserBodyShowViewPagerActivity extends BaseActivity {
	
	/**
	 * Static, so lastTime and intervalMillis are shared by every instance of this activity.
	 */
	private static long lastTime = 0;
	private static  long intervalMillis = 5000;
	protected AppConfig appState = AppConfig.getInstance();
	protected DataSource userSession = RequestFactory.getDataSource();
	protected ApiRequests requestClient = new ApiRequests(userSession);
	private Map pendingParams = new HashMap();
	private int currentPage = 1;
	private int pageCount = 1;
	private int position = 0;
	private long startTime = 0;
	private long elapsedTime = 0;
	boolean autoPlaying = false;
	boolean onceOpened = false;
	private int pageIndex = 1;
	ArrayList items = new ArrayList();
	
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		// The activity is registered with the application before its layout is set.
		SolleLixApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_body_show_view_pager);
	}
}
