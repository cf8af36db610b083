package com.sollelix.sollelix;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.NearbyPagerAdapter;
import com.sollelix.sollelix.customview.FilterDialog;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.FieldKey;
import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nearby tab: a pager of the nearby body shows (two per row) and the users (three per row), each
 * list refreshed by pulling and paged by scrolling to its end. The filter dialog's choices go into
 * the users' request.
 */
public class NearbyFragment extends Fragment {
	private final static String TAG = NearbyFragment.class.getSimpleName();
	Activity activity;
	private View rootView;
	ViewPager viewPager;
	TextView nearbyTitle;
	TextView vipTitle;
	Button filterButton;
	NearbyPagerAdapter pagerAdapter;
	FilterDialog filterDialog = new FilterDialog();
	protected AppConfig manager = AppConfig.getInstance();
	protected DataSource apiService = RequestFactory.getDataSource();
	protected ApiRequests pageRequest = new ApiRequests(apiService);
	/**
	 * Shared by loadPage and loadUsers, and cleared at the start of each.
	 */
	private Map params = new HashMap();
	/** The filter dialog's last confirmed choices, sent with every first page of users. */
	Map filterParams = new HashMap();
	List<FeedItem> nearbyItems = new ArrayList<FeedItem>();
	/**
	 * 18 items make 9 rows of two body shows or 6 rows of three users.
	 */
	private int pageSize = 18;

	public void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		nearbyTitle = (TextView) rootView.findViewById(R.id.nearby_title);
		vipTitle = (TextView) rootView.findViewById(R.id.vip_title);
		filterButton = (Button) rootView.findViewById(R.id.filter);

		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// The adapter holds nearbyItems itself and starts with an empty user list. The display
		// width sets its cell sizes.
		pagerAdapter = new NearbyPagerAdapter(activity, wm.getDefaultDisplay().getWidth(),
				nearbyItems, new ArrayList<UserInfo>());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new NearbyTabChangeListener(this));
		nearbyTitle.setOnClickListener(new NearbyTitleClickListener(this, 0));
		vipTitle.setOnClickListener(new NearbyTitleClickListener(this, 1));
		filterButton.setOnClickListener(new NearbyFilterClickListener(this));
		// The pager starts on page 0, so its title is marked to match.
		setTitleSelected(0);
	}

	/** Marks the title of the shown page. */
	void setTitleSelected(int page) {
		// Page 0 is the body shows and page 1 the users. Any other value leaves both titles
		// unmarked.
		nearbyTitle.setTextColor(getResources().getColor(page == 0 ? R.color.bottom_click : R.color.bottom_none));
		vipTitle.setTextColor(getResources().getColor(page == 1 ? R.color.bottom_click : R.color.bottom_none));
	}

	/**
	 * First page of the nearby body shows, by location; the users follow when it has arrived.
	 */
	@SuppressWarnings("unchecked")
	public void loadPage() {
		params.clear();
		params.put(RequestParam.PAGE.toString(), 1);
		params.put(RequestParam.COUNT.toString(), pageSize);
		params.put(RequestParam.LATITUDE.toString(), SolleLixApplication.getInstance().getLatitude());
		params.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication.getInstance().getLongitude());
		pageRequest.showBodyHome(params, activity, new NearbyBodyShowCallback(this));
	}

	/** First page of the users, with the filter's choices. */
	@SuppressWarnings("unchecked")
	public void loadUsers() {
		params.clear();
		// Filter choices go in first, so PAGE and COUNT override any same-named keys they hold.
		params.putAll(filterParams);
		params.put(RequestParam.PAGE.toString(), 1);
		params.put(RequestParam.COUNT.toString(), pageSize);
		pageRequest.loadHomeUserList(params, activity, new NearbyUserListCallback(this));
	}

	/** Opens the filter dialog on the current user's own region. */
	public void showFilter() {
		UserInfo user = DataManager.getInstance().getCurrentTopic();
		// With no user or no province name, an empty region is used.
		String region = user == null || user.getProvinceName() == null ? "" : user.getProvinceName();
		Province province = null;
		try {
			// Code and name both hold the region's name.
			province = new Province(new JSONObject().put(FieldKey.CODE.toString(), region)
					.put(FieldKey.NAME.toString(), region));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If building the Province failed, the dialog is shown with null.
		filterDialog.show(activity, province, new NearbyFilterCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so any layout params on the layout's root are not applied.
		rootView = inflater.inflate(R.layout.fragment_nearby, null);
		// Views and the pager adapter must exist before loadPage, because its callbacks end in
		// pagerAdapter.setData.
		initViews();
		loadPage();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, under the same TAG.
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}
}
