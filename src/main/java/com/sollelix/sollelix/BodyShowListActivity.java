/*
 * Lists the body-show posts of one user, whose name and id come from the NAME and USERID intent
 * extras, ten per page. onCreate finds the views, binds the back and scroll listeners, then
 * requests page 1; BodyShowListPageCallback handles each page. As a BodyShowCallback, onSuccess
 * refreshes DataManager's location info when there is any, then requests the list again from page
 * 1 through a separate refresh callback. All requests share one params map that is cleared before
 * each use.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.BodyShowListAdapter;
import com.sollelix.sollelix.customview.PullRefreshAndLoadMoreListView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.widget.BodyShowCallback;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyShowListActivity extends BaseActivity implements
		BodyShowCallback {
	private static final String TAG = BodyShowListActivity.class.getSimpleName();
	/**
	 * Holds this activity itself, assigned in onCreate.
	 */
	BodyShowCallback listListener;
	private ImageView backView;
	private TextView userNameView;
	BodyShowListAdapter listAdapter;
	PullRefreshAndLoadMoreListView listView;
	protected AppConfig store = AppConfig.getInstance();
	protected DataSource userInfoHolder = RequestFactory.getDataSource();
	protected ApiRequests requestSender = new ApiRequests(userInfoHolder);
	private Map params = new HashMap();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private String userName = "";
	long userId = 0;
	private int way = 0;
	private int pos = 0;
	private int bodyShowId = 0;
	int screenWidth = 0;
	int page = 1;
	private int count = 10;
	List items = new ArrayList();
	boolean hasMore = true;

	@Override
	public void onSuccess() {
		if (DataManager.getInstance().getLocationInfo() != null) {
			DataManager.getInstance().getLocationInfo().refresh();
		}
		reloadList();
	}

	/**
	 * Requests page aPage for userId with the fixed page size count (10). Every page uses the same
	 * callback class.
	 */
	public void loadPage(int aPage) {
		params.clear();
		params.put(RequestParam.PAGE.toString(), aPage);
		params.put(RequestParam.COUNT.toString(), count);
		params.put(RequestParam.USERID.toString(), userId);
		BodyShowListPageCallback listener = new BodyShowListPageCallback(this);
		requestSender.loadBodyList(params, this, listener);
	}

	public void bindListeners() {
		backView.setOnClickListener(new ListBackClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
	}

	public void initViews() {
		backView = (ImageView) findViewById(R.id.back);
		userNameView = (TextView) findViewById(R.id.user_name);
		// userName must be read from the intent before initViews, as onCreate does; otherwise the
		// header shows the empty default.
		userNameView.setText(userName);

		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.listView);

	}

	/**
	 * Requests again from page 1 for the same user, using BodyShowListRefreshCallback instead of
	 * the paging callback.
	 */
	public void reloadList() {
		params.clear();
		params.put(RequestParam.PAGE.toString(), 1);
		params.put(RequestParam.COUNT.toString(), items.size() - 1);
		params.put(RequestParam.USERID.toString(), userId);
		BodyShowListRefreshCallback callback = new BodyShowListRefreshCallback(
				this);
		requestSender.loadBodyList(params, this, callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_show_list);
		listListener = this;
		SolleLixApplication.getInstance().addActivity(this);
		way = getIntent().getIntExtra("WAY", 0);
		pos = getIntent().getIntExtra("POS", 0);
		userName = getIntent().getStringExtra("NAME");
		// A missing USERID extra leaves 0, and that value then goes into every request.
		userId = getIntent().getLongExtra("USERID", 0);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		initViews();
		bindListeners();
		// Page 1 is requested only after the list view and its scroll listener exist.
		loadPage(1);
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
