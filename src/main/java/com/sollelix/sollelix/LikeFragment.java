/*
 * Shows a card switcher fed by a paged request. Each load clears a shared parameter map, puts in
 * the page number and page size, and sends the request with a new page callback. The fragment also
 * serves as its own load-more listener: a refresh reloads the page and a request for the next item
 * moves the switcher on. Analytics page start and end follow resume and pause.
 */
package com.sollelix.sollelix;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollelix.sollelix.adapter.LikeCardAdapter;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.imageswitch.ImageSwitchView;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.widget.LoadMoreListener;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

public class LikeFragment extends Fragment implements LoadMoreListener {
	/**
	 * The simple class name is used as the page name for analytics.
	 */
	private final static String TAG = LikeFragment.class.getSimpleName();
	ImageSwitchView imageSwitcher;
	Activity activity;
	private View rootView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	protected AppConfig manager = AppConfig.getInstance();
	protected DataSource apiService = RequestFactory.getDataSource();
	protected ApiRequests pageRequest = new ApiRequests(apiService);
	private Map params = new HashMap();
	LikeCardAdapter adapter;
	LoadMoreListener refreshListener;
	/**
	 * Page numbers start at 1, and the page size sent with each request is 20.
	 */
	int page = 1;
	private int pageSize = 20;
	private int offset = 0;
	
	public void initViews(){
		imageSwitcher = (ImageSwitchView) rootView.findViewById(R.id.image_switcher);
	}
	
	public void loadPage(){
		// The map is shared by every load, so it is cleared to keep only the current page and
		// count.
		params.clear();
		params.put(RequestParam.PAGE.toString(), page);
		params.put(RequestParam.COUNT.toString(), pageSize);
		
		// A new callback is made for each request, and it holds this fragment so it can reach its
		// fields.
		LikePageCallback pageCallback = new LikePageCallback(this);
		
		pageRequest.loadHeartMoveList(params, activity, pageCallback);
	}

	@Override
	public void onRefresh() {
		loadPage();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_like, null);
		// The fragment stores itself as its own load-more listener.
		refreshListener = this;
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		initViews();
		// Each time the view is created, a page load starts. The switcher must be looked up first,
		// in initViews.
		loadPage();
		return rootView;
	}


	@Override
	public void onPause() {
		super.onPause(); 
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onShowNext() {
		imageSwitcher.getToNext();
	}
}
