/*
 * Drives a two-tab ViewPager: position 0 lists nearby feed items two per row and position 1 lists
 * VIP users three per row, each in a ChildPListView with pull-to-refresh and load-more.
 * instantiateItem builds each tab's list adapter from this adapter's own cloned lists and wires
 * listeners that call loadMore or refresh with the tab position. Those methods send paged requests
 * through ApiRequests, and the callbacks append to nearbyItems or vipItems, advance the page
 * counters and push regrouped rows to nearbyAdapter or vipAdapter, so a tab must be instantiated
 * before its first response arrives. setData swaps in new first pages for both tabs.
 */
package com.sollelix.sollelix.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.customview.ChildPListView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.FeedPair;
import com.sollelix.sollelix.model.NearbyUserItem;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager with two list tabs: nearby feed items and VIP users.
 */
public class NearbyPagerAdapter extends PagerAdapter{
	private LayoutInflater inflater;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity activity;
	private List<Integer> tabPositions;
	private int currentPage = 1;
	
	private int columns = 0;
	/**
	 * Package-private so the page and refresh callbacks can append to them; the constructor,
	 * setData and the nearby callbacks add clones rather than the caller's objects.
	 */
	List<FeedItem> nearbyItems;
	List<UserInfo> vipItems;
	/**
	 * Next page to request for each tab; the starting list counts as page 1, so load-more begins
	 * at 2 and each non-empty nearby response adds one.
	 */
	int nearbyPageNumber = 2;
	int vipPageNumber = 2;
	private int pageSize = 18;
	
	/**
	 * One map reused for every request; loadMore and refresh clear it first so no key from the
	 * other tab's request lingers.
	 */
	private Map requestParams = new HashMap();
	
	private boolean dataLoaded = false;
	/**
	 * Stays 0 here, so once data is loaded getItemPosition reports the nearby tab (tag 0) as
	 * changed and the VIP tab as unchanged.
	 */
	private int currentItem = 0;
	
	NearbyBodyShowAdapter nearbyAdapter;
	NearbyUserAdapter vipAdapter;
	
	protected AppConfig appConfig = AppConfig.getInstance();
	protected DataSource dataSource;
	protected ApiRequests dataLoader;
	
	/**
	 * Copies each item with clone, so adding or removing items in the caller's lists doesn't reach
	 * these tabs; the two tab positions make getCount return 2.
	 */
	@SuppressWarnings("unchecked")
	public NearbyPagerAdapter(Activity act, 
			int totalColumns, List<FeedItem> items, List<UserInfo> vipItems) {
		this.dataSource = RequestFactory.getDataSource();
		this.dataLoader = new ApiRequests(this.dataSource);
		
		this.nearbyItems = new ArrayList<FeedItem>();
		this.vipItems = new ArrayList<UserInfo>();
		
		dataLoaded = false;
		this.activity = act;
		this.columns = totalColumns;
		inflater = LayoutInflater.from(act);
		for (int i = 0; i < items.size(); i ++) {
			this.nearbyItems.add((FeedItem)items.get(i).clone());
		}
		
		for (int i = 0; i < vipItems.size(); i ++) {
			this.vipItems.add((UserInfo)vipItems.get(i).clone());
		}
		
		tabPositions = new ArrayList<Integer>();
		tabPositions.clear();
		tabPositions.add(0);
		tabPositions.add(1);
	}
	
	// Groups items two per row; an odd last item gets a row of its own.
	List<FeedPair> toPairs(List<FeedItem> items) {
		// For example 5 items give count 2 and leftCount 1, so rows hold items 0 and 1, 2 and 3,
		// and 4 alone; an empty list gives no rows.
		List<FeedPair> pairs = new ArrayList<FeedPair>();
		int count = items.size()/2;
		int leftCount = items.size()%2;
		
		for (int i = 0; i < count; i ++) {
			FeedPair pair = new FeedPair();
			pair.setFirst(items.get(i*2));
			pair.setSecond(items.get(i*2+1));
			pairs.add(pair);
		}
		FeedPair pair = new FeedPair();
		if (leftCount == 1) {
			pair.setFirst(items.get(count*2));
			pairs.add(pair);
		}
		return pairs;
	}
	
	// Groups items three per row; leftover items fill a last partial row.
	List<NearbyUserItem> toTriples(List<UserInfo> items) {
		// For example 7 users give count 2 and leftCount 1, so rows hold 0-2, 3-5 and 6 alone; 8
		// users end with a row of 6 and 7.
		List<NearbyUserItem> triples = new ArrayList<NearbyUserItem>();
		int count = items.size()/3;
		int leftCount = items.size()%3;
		for (int i = 0; i < count; i ++) {
			NearbyUserItem nItem = new NearbyUserItem();
			nItem.setFirst(items.get(i*3));
			nItem.setSecond(items.get(i*3+1));
			nItem.setThird(items.get(i*3+2));
			triples.add(nItem);
		}
		if (leftCount == 1) {
			NearbyUserItem item = new NearbyUserItem();
			item.setFirst(items.get(count*3));
			triples.add(item);
		} else if (leftCount == 2) {
			NearbyUserItem item = new NearbyUserItem();
			item.setFirst(items.get(count*3));
			item.setSecond(items.get(count*3+1));
			triples.add(item);
		}
		return triples;
	}
	
	@Override
	public int getCount() {
		return tabPositions == null ? 0 : tabPositions.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Until setData has finished, every page is reported as changed, so its
		// notifyDataSetChanged rebuilds both tabs from the new lists.
		if (!dataLoaded) {
			return POSITION_NONE;
		}
		int ret = POSITION_UNCHANGED;
		// The tag is the position set in instantiateItem, so this cast expects pages made by this
		// adapter.
		View temp = (View)object;
		if (currentItem == (Integer)temp.getTag()) {
			ret = POSITION_NONE;
		}
		return ret;
	}

	NearbyHolder nearbyHolder = null;
	NearbyHolder vipHolder = null;
	@Override
	public Object instantiateItem(View container, final int position) {
		// Inflated without a parent; the view is added to the ViewPager at the end and returned as
		// the page's key object.
		final View temp = inflater.inflate(R.layout.nearby_viewpager_layout, null);
		if (position == 0) {
			nearbyHolder = new NearbyHolder(this);
			nearbyHolder.listView = (ChildPListView)temp.findViewById(R.id.listView);
			
			currentPage = 1;
			// Integer division of the total column count, e.g. 6 gives 3 here; the VIP tab divides
			// by 3 instead.
			nearbyAdapter = new NearbyBodyShowAdapter(activity, toPairs(nearbyItems), columns/2);
			nearbyHolder.listView.setAdapter(nearbyAdapter);
			
			// The listeners receive the ViewPager position, 0 for the nearby tab. loadMore and
			// refresh send the nearby request (with location) for 0 and the VIP request for 1.
			nearbyHolder.listView.setOnLoadMoreListener(new NearbyLoadMoreListener(this, position));
			
			nearbyHolder.listView.setOnRefreshListener(new NearbyRefreshListener(this, position));
			
			nearbyHolder.listView.setOnScrollListener(new NearbyScrollListener(this));
		} else if (position == 1) {
			vipHolder = new NearbyHolder(this);
			vipHolder.listView = (ChildPListView)temp.findViewById(R.id.listView);
			
			currentPage = 2;
			vipAdapter = new NearbyUserAdapter(activity, toTriples(vipItems), columns/3);
			vipHolder.listView.setAdapter(vipAdapter);
			
			vipHolder.listView.setOnLoadMoreListener(new VipLoadMoreListener(this, position));
			
			vipHolder.listView.setOnRefreshListener(new VipRefreshListener(this, position));
			
			vipHolder.listView.setOnScrollListener(new VipScrollListener(this));
		}
		
		// getItemPosition reads this tag to decide which page to rebuild.
		temp.setTag(position);
		((ViewPager) container).addView(temp);
		return temp;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	/**
	 * 加载更多数据
	 */
	@SuppressWarnings("unchecked")
	public void loadMore(ChildPListView listView, int position) {
		requestParams.clear();
		requestParams.put(RequestParam.COUNT.toString(), pageSize);
		// A value of 0 sends the nearby request with location; any other value sends the VIP
		// request without location. Both use the shared page size of 18.
		if (position == 0) {
			// The callback advances nearbyPageNumber only after a non-empty response, so an empty
			// load asks for the same page next time.
			NearbyPageCallback nearbyCallback = new NearbyPageCallback(this, listView);
			requestParams.put(RequestParam.PAGE.toString(), nearbyPageNumber);
			requestParams.put(RequestParam.LATITUDE.toString(), SolleLixApplication.getInstance().getLatitude());
			requestParams.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication.getInstance().getLongitude());
			dataLoader.showBodyHome(requestParams, activity, nearbyCallback);
		} else {
			VipPageCallback vipCallback = new VipPageCallback(this, listView);
			requestParams.put(RequestParam.PAGE.toString(), vipPageNumber);
			dataLoader.loadHomeUserList(requestParams, activity, vipCallback);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void setData(List<FeedItem> nearbyFeedItems, List<UserInfo> vipItems) {
		// 附近
		dataLoaded = false;
		nearbyItems.clear();
		for (int i = 0; i < nearbyFeedItems.size(); i ++) {
			nearbyItems.add((FeedItem)nearbyFeedItems.get(i).clone());
		}
		// VIP
		this.vipItems.clear();
		for (int i = 0; i < vipItems.size(); i ++) {
			this.vipItems.add((UserInfo)vipItems.get(i).clone());
		}
		// Both lists are page 1 again, so load-more goes on from page 2.
		nearbyPageNumber = 2;
		vipPageNumber = 2;
		// With dataLoaded false, every page is reported changed during this call, so the ViewPager
		// drops both pages and instantiates them again from the new lists; dataLoaded turns true
		// only afterward.
		notifyDataSetChanged();
		dataLoaded = true;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {

	}
	
	@SuppressWarnings("unchecked")
	public void refresh(ChildPListView listView, int position) {
		requestParams.clear();
		requestParams.put(RequestParam.COUNT.toString(), pageSize);
		if (position == 0) {
			NearbyRefreshCallback nearbyCallback = new NearbyRefreshCallback(this, listView);
			// Page 1 is requested and the list emptied before sending, so NearbyRefreshCallback's
			// appended items become the whole list and the counter ends at 2.
			this.nearbyPageNumber = 1;
			this.nearbyItems.clear();
			requestParams.put(RequestParam.PAGE.toString(), nearbyPageNumber);
			requestParams.put(RequestParam.LATITUDE.toString(), SolleLixApplication.getInstance().getLatitude());
			requestParams.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication.getInstance().getLongitude());
			dataLoader.showBodyHome(requestParams, activity, nearbyCallback);
		} else {
			VipResetCallback vipCallback = new VipResetCallback(this, listView);
			
			// Same reset for the VIP tab, with VipResetCallback handling the response.
			this.vipPageNumber = 1;
			vipItems.clear();
			requestParams.put(RequestParam.PAGE.toString(), vipPageNumber);
			dataLoader.loadHomeUserList(requestParams, activity, vipCallback);
		}
	}
	
	@Override
	public void startUpdate(View container) {
	}
	
	@Override
	public Parcelable saveState() {
		// Nothing is saved and restoreState ignores its input, so the tabs are rebuilt from the
		// constructor's or setData's lists.
		return null;
	}
}
