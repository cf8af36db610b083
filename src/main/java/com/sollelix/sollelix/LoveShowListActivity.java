/*
 * Shows love-show entries in a list with pull-to-refresh and load-more, fetched from showLove five
 * at a time. onCreate wires the back button and the list's refresh, load-more and item-click
 * listeners, then calls loadList(0) to fetch currentPage. loadList sends currentPage as it stands
 * and hands the type to ListPageCallback, so the caller sets the page before calling.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sollelix.sollelix.customview.PullRefreshAndLoadMoreListView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoveShowListActivity extends BaseActivity {

	private static final String TAG = LoveShowListActivity.class.getSimpleName();

	protected AppConfig dataManager = AppConfig.getInstance();
	protected DataSource userSession = RequestFactory.getDataSource();
	protected ApiRequests apiClient = new ApiRequests(userSession);
	/**
	 * Cleared at the start of each loadList call, so only PAGE and COUNT are sent.
	 */
	private Map requestParams = new HashMap();

	private ImageView backButton;

	PullRefreshAndLoadMoreListView listView;
	com.sollelix.sollelix.adapter.LoveShowAdapter listAdapter;

	List itemList = new ArrayList();
	/**
	 * Pages start at 1. loadList sends this value unchanged as PAGE, with pageSize as COUNT.
	 */
	int currentPage = 1;
	private int pageSize = 5;
	int screenWidth = 0;

	public void initViews() {

		backButton = (ImageView) findViewById(R.id.back);
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.listView);
	}

	/**
	 * type is not read here. It only travels to ListPageCallback with the response.
	 */
	public void loadList(int type) {
		requestParams.clear();

		requestParams.put(RequestParam.PAGE.toString(), currentPage);
		requestParams.put(RequestParam.COUNT.toString(), pageSize);
		ListPageCallback requestcallback = new ListPageCallback(this, type);
		apiClient.showLove(requestParams, this, requestcallback);
	}

	public void setListeners() {
		backButton.setOnClickListener(new ListBackClickListener(this));
		listView.setOnRefreshListener(new ListRefreshListener(this));
		listView.setOnLoadMoreListener(new ListLoadMoreListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Requested before setContentView, which the title feature requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_show_list);

		SolleLixApplication.getInstance().addActivity(this);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();

		initViews();
		setListeners();
		// The first load uses type 0 with currentPage 1.
		loadList(0);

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
