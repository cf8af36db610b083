/*
 * Shows body-show feed items as ViewPager pages and lets the user like them, comment on them, send
 * gifts and play their audio. onCreate and onNewIntent read WAY, TOTAL, POS, USERID and ID from
 * the intent, reset the page state and call navigateTo. navigateTo queues neighbouring page
 * numbers in pageQueue and starts the first request. Each request method clears and refills the
 * single shared params map, then hands it to the service with a callback object, so results arrive
 * through those callbacks rather than return values. Audio state lives in mediaPlayer, which
 * pause, resume and onDestroy act on only when it is set.
 */
package com.sollelix.sollelix;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.adapter.BodyShowPagerAdapter;
import com.sollelix.sollelix.adapter.UpListAdapter;
import com.sollelix.sollelix.customview.ActionPopup;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.customview.ScrollerViewPager;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.sollelix.sollelix.operation.UpOperation;
import com.sollelix.sollelix.widget.BodyShowListener;
import com.sollelix.sollelix.widget.OnUpdateListener;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class BodyShowViewPagerActivity extends BaseActivity implements
		BodyShowListener, OnUpdateListener {
	ViewPager viewPager;
	ListView listView;
	UpListAdapter listAdapter;
	EditText commentInput;
	BodyShowPagerAdapter pagerAdapter;
	MediaPlayer mediaPlayer;
	private ImageView backButton;
	ImageView moreButton;
	private LinearLayout noneLayout;
	private TextView likeCountView;
	private LinearLayout sendGiftLayout;
	private LinearLayout sayHelloLayout;
	private RelativeLayout vipLayout;
	private ImageView bottomGiftButton;
	private ImageView bottomLikeButton;
	/**
	 * Starts at -1, a value no list row can have, until a click records a real row.
	 */
	int lastClickPos = -1;
	/**
	 * Set by navigateTo to the position it was entered with.
	 */
	int previousPos;
	private int navCount = 0;
	GiftRefreshReceiver giftReceiver;
	ActionPopup customDialog;
	LoadingDialog loader;
	/**
	 * Index the pager should land on once pages arrive. navigateTo sets it to position when only
	 * the next page is queued, and to position - 1 when an earlier page is loaded first.
	 */
	int currentPos;
	BodyShowListener bodyShowListener;
	Dialog dialog;
	BodyShowPageChangeListener pageChangeListener;
	OnUpdateListener callback;
	protected AppConfig config = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.getDataSource();
	protected ApiRequests service = new ApiRequests(dataSource);
	/**
	 * Raw map shared by every request builder. Each one clears it before putting its own keys, so
	 * no keys carry over from an earlier request.
	 */
	private Map params = new HashMap();
	private static final String TAG = BodyShowViewPagerActivity.class
			.getSimpleName();
	/**
	 * Static, so the value is shared by every instance of this activity in the process.
	 */
	private static long lastRefreshTime = 0;
	/**
	 * Raw queue of Integer page numbers still waiting to be requested; each poll is cast back to
	 * Integer.
	 */
	Queue pageQueue = new LinkedList();
	boolean firstLoad = true;
	/**
	 * 0 when the next page is loaded first, 1 when the previous page is loaded first.
	 */
	int direction = 0;
	/**
	 * One-based place of the current item among totalCount; POS defaults to 1.
	 */
	int position = 1;
	private int totalCount = 1;
	/**
	 * Intent WAY value. navigateTo acts only on 0, 3 and 5; any other value loads nothing.
	 */
	int openWay = 0;
	private long userId = 0;
	private long bodyShowId = 0;
	boolean loading = false;
	boolean atLastItem = false;
	/**
	 * One item per request, so a page number is also the item's one-based index.
	 */
	private int pageSize = 1;
	private static long autoPlayDelay = 5000L;
	ArrayList<FeedItem> bodyShowList = new ArrayList<FeedItem>();
	int scrollState = 0;

	/**
	 * Replaces the pager's private scroller field "mScroller" by reflection so page changes use
	 * ScrollerViewPager; if the field is not found or cannot be set, the exceptions are swallowed
	 * and the pager keeps its default scroller.
	 */
	private void setPagerScroller() {
		try {
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			ScrollerViewPager scroller = new ScrollerViewPager(
					viewPager.getContext());
			f.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	/*********************************************************************************************************************************
	 * 初始化视图控件
	 *********************************************************************************************************************************/
	public void initViews() {
		listView = (ListView) findViewById(R.id.up_listview);
		backButton = (ImageView) findViewById(R.id.back);
		moreButton = (ImageView) findViewById(R.id.more);
		noneLayout = (LinearLayout) findViewById(R.id.none_layout);
		likeCountView = (TextView) findViewById(R.id.like_count);
		sendGiftLayout = (LinearLayout) findViewById(R.id.send_gift);
		sayHelloLayout = (LinearLayout) findViewById(R.id.say_hello);
		vipLayout = (RelativeLayout) findViewById(R.id.vip_layout);
		bottomGiftButton = (ImageView) findViewById(R.id.bottom_gift);
		bottomLikeButton = (ImageView) findViewById(R.id.bottom_like);
		commentInput = (EditText) findViewById(R.id.comment_input);

		updateEmptyView();

		this.viewPager = (ViewPager) findViewById(R.id.viewpager1);
		// 更换ViewPager的Scroller
		setPagerScroller();

		// 初始化列表
		this.setupListView();
	}

	/*********************************************************************************************************************************
	 * 设置展示界面的喜欢数目
	 *********************************************************************************************************************************/
	public void setLikeCount(int value) {
		// Appends the count in full-width parentheses, so a value of 12 shows the label followed
		// by "（12）".
		likeCountView.setText(getResources().getString(
				R.string.body_show_detail_like)
				+ "（" + value + "）");
	}

	/*********************************************************************************************************************************
	 * 加载评论列表
	 *********************************************************************************************************************************/
	public void loadComments(long bodyShowId) {
		Log.e("", "加载评论2");
		// Cleared first because the map is shared with every other request.
		params.clear();
		params.put(RequestParam.BODYSHOWID.toString(), bodyShowId);
		BodyShowViewPagerUpdateCallback callback = new BodyShowViewPagerUpdateCallback(
				this);
		// The comment list comes back through the callback, which holds this activity to update
		// the view.
		service.showBodyComment(params, this, callback);
	}

	/*********************************************************************************************************************************
	 * 喜欢某个身材秀，已喜欢过时给出提示
	 *********************************************************************************************************************************/
	public void likeBodyShow(FeedItem item) {
		// The liked check is keyed by the body-show id as a string. The like request is sent only
		// when that id is not yet marked liked; otherwise only a long toast is shown.
		if (!BodyShowHelper.isLiked("" + item.getBodyShowId(),
				SolleLixApplication.getAppContext())) {
			params.clear();
			params.put(RequestParam.BODYSHOWID.toString(), item.getBodyShowId());
			BodyShowLikeResultCallback callback = new BodyShowLikeResultCallback(
					this, item);
			service.showBodyLoveRecord(params, this, callback);
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.body_show_list_liked),
					Toast.LENGTH_LONG).show();
		}
	}

	/*********************************************************************************************************************************
	 * 发送评论
	 *********************************************************************************************************************************/
	public void sendComment(String comment, FeedItem item) {
		params.clear();
		// The comment is posted with the body-show id and its text. CommentResultCallback keeps
		// the item so the result can be tied back to it.
		params.put(RequestParam.BODYSHOWID.toString(), item.getBodyShowId());
		params.put(RequestParam.CONTENT.toString(), comment);
		CommentResultCallback callback = new CommentResultCallback(this, item);
		service.loadBodyComment(params, this, callback);
	}

	/*********************************************************************************************************************************
	 * 根据用户信息更新空视图与VIP视图
	 *********************************************************************************************************************************/
	public void updateEmptyView() {
		// Chooses which of the two layouts shows; INVISIBLE keeps the hidden one's space in the
		// layout. With no topic, noneLayout shows. With vipStatus 0, vipLayout shows. Otherwise
		// vipLevel decides: level 2 or more shows vipLayout, and status 1 with level 1 shows
		// noneLayout.
		UserInfo topicInfo = DataManager.getInstance().getCurrentTopic();
		if (topicInfo != null) {
			if (topicInfo.getVipStatus() == 0) {
				noneLayout.setVisibility(View.INVISIBLE);
				vipLayout.setVisibility(View.VISIBLE);
			} else {
				if (topicInfo.getVipLevel() >= 2) {
					noneLayout.setVisibility(View.INVISIBLE);
					vipLayout.setVisibility(View.VISIBLE);
				} else {
					noneLayout.setVisibility(View.VISIBLE);
					vipLayout.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			noneLayout.setVisibility(View.VISIBLE);
			vipLayout.setVisibility(View.INVISIBLE);
		}
	}

	/*********************************************************************************************************************************
	 * 播放音频
	 *********************************************************************************************************************************/
	public void playBodyShow(FeedItem data) {
		// The loading dialog is shown on the calling thread before the playback task starts on its
		// own thread, so audio setup does not run on the UI thread.
		loader.show(this);
		Thread musicThread = new Thread(new BodyShowMusicPlayTask(this, data));
		musicThread.start();
	}

	/*********************************************************************************************************************************
	 * 加载身材秀列表
	 *********************************************************************************************************************************/
	public void loadBodyShows(int pageNo) {
		params.clear();
		params.put(RequestParam.COUNT.toString(), pageSize);
		// The callback is built with pageNo so the result can be matched to the page it was asked
		// for.
		BodyShowPageLoadCallback callback = new BodyShowPageLoadCallback(this,
				pageNo);
		params.put(RequestParam.PAGE.toString(), pageNo);
		// Home-feed requests also carry the application's current latitude and longitude.
		params.put(RequestParam.LATITUDE.toString(), SolleLixApplication.getInstance().getLatitude());
		params.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication.getInstance().getLongitude());
		service.showBodyHome(params, this, callback);
	}

	/*********************************************************************************************************************************
	 * 初始化列表
	 *********************************************************************************************************************************/
	public void setupListView() {
		// The first call builds the adapter from the application's shared list and this.callback;
		// onCreate sets that field before initViews runs, so the adapter gets a non-null listener.
		// Later calls only swap in the current list.
		if (listAdapter == null) {
			listAdapter = new UpListAdapter(this, SolleLixApplication
					.getInstance().getList(), this.callback);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new BodyShowItemClickListener(this));
		} else {
			listAdapter.updateItems(SolleLixApplication.getInstance().getList());
		}
	}

	/*********************************************************************************************************************************
	 * 根据条件加载分页结果
	 *********************************************************************************************************************************/
	public void loadPage(int pageNo) {
		params.clear();
		params.put(RequestParam.PAGE.toString(), pageNo);
		params.put(RequestParam.COUNT.toString(), pageSize);
		// Unlike loadBodyShows, this request is limited to one user's items; USERID defaults to 1
		// when the intent has none.
		params.put(RequestParam.USERID.toString(), userId);
		BodyShowLoadCallback callback = new BodyShowLoadCallback(this, pageNo);
		service.loadBodyList(params, this, callback);
	}

	/*********************************************************************************************************************************
	 * 通过各种方式进行页面跳转
	 *********************************************************************************************************************************/
	public void navigateTo(int way) {
		// Remembers where navigation started before any branch changes state.
		previousPos = position;
		Log.e("", "pos:" + position);

		// Way 3 feeds the home list. The current feed item is stamped with its position and added
		// first, then neighbours are queued. Example: position 4 queues 3 then 5, loads 3 now and
		// leaves 5 queued, with currentPos 3.
		if (way == 3) {
			navCount++;
			FeedItem item = DataManager.getInstance().getCurrentFeed();
			item.setStatus(position);
			bodyShowList.add(item);
			if (position <= 1) {
				pageQueue.offer(position + 1);
				direction = 0;
				currentPos = position;
			} else {
				pageQueue.offer(position - 1);
				pageQueue.offer(position + 1);
				direction = 1;
				currentPos = position - 1;
			}
			loadBodyShows((Integer) pageQueue.poll());
		} else if (way == 0) {
			navCount++;
			FeedItem item = DataManager.getInstance().getCurrentFeed();
			item.setStatus(position);
			bodyShowList.add(item);
			Log.e("", "身材秀："+position+":"+totalCount);
			// 仅有一条身材秀
			if (totalCount <= 1) {
				// With a single item there is nothing to fetch, so the pager is built straight
				// from the one item already in bodyShowList.
				pagerAdapter = new BodyShowPagerAdapter(this,bodyShowList);
				viewPager.setAdapter(pagerAdapter);
			} else {
				// 当前是总数最后一条记录
				if (position >= totalCount) {
					pageQueue.offer(position - 1);
					direction = 1;
					currentPos = position - 1;
					// 当前是总数第一条记录
				} else if (position <= 1) {
					pageQueue.offer(position + 1);
					direction = 0;
					currentPos = position;
				} else {
					pageQueue.offer(position - 1);
					pageQueue.offer(position + 1);
					currentPos = position - 1;
					direction = 1;
				}
				loadPage((Integer) pageQueue.poll());
			}
		} else if (way == 5) {
			// With one item, only that position is queued and direction keeps its earlier value.
			if (totalCount <= 1) {
				pageQueue.offer(position);
				currentPos = position;
			} else {
				// 当前是总数最后一条记录
				if (position >= totalCount) {
					pageQueue.offer(position);
					pageQueue.offer(position - 1);
					currentPos = position - 1;
					direction = 1;
					// 当前是总数第一条记录
				} else if (position <= 1) {
					pageQueue.offer(position);
					pageQueue.offer(position + 1);
					currentPos = position;
					direction = 0;
				} else {
					pageQueue.offer(position);
					pageQueue.offer(position - 1);
					pageQueue.offer(position + 1);
					currentPos = position - 1;
					direction = 1;
				}
			}
			loadPage((Integer) pageQueue.poll());
		}
	}

	/*********************************************************************************************************************************
	 * 绑定点击处理事件
	 *********************************************************************************************************************************/
	public void bindListeners() {
		moreButton.setOnClickListener(new BodyShowMoreClickListener(this));
		bottomGiftButton.setOnClickListener(new GiftButtonClickListener(this));
		this.sendGiftLayout.setOnClickListener(new GiftItemClickListener(this));
		this.backButton.setOnClickListener(new BodyShowBackClickListener(this));
		this.sayHelloLayout.setOnClickListener(new BodyShowLikeClickListener(
				this));
		this.bottomLikeButton
				.setOnClickListener(new BodyShowLikeButtonListener(this));
		this.commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
	
		// 设置页面改变的监听事件
		this.viewPager.setOnPageChangeListener(this.pageChangeListener);
	}

	/*********************************************************************************************************************************
	 * 暂停媒体
	 *********************************************************************************************************************************/
	@Override
	public void pause() {
		// Does nothing until a player has been assigned; onDestroy nulls it after release.
		if (mediaPlayer != null) {
			this.mediaPlayer.pause();
		}
	}

	/*********************************************************************************************************************************
	 * 恢复播放媒体
	 *********************************************************************************************************************************/
	@Override
	public void resume() {
		if (mediaPlayer != null) {
			this.mediaPlayer.start();
		}
	}

	@Override
	public void refreshUpStatus() {
		// Handles the OnUpdateListener callback by delegating entirely to UpOperation.
		UpOperation.refresh();
	}

	/*********************************************************************************************************************************
	 * 创建Activity(non-Javadoc)
	 *********************************************************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		SolleLixApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_body_show_view_pager);
		// Assigned before initViews so setupListView hands the adapter this activity as its
		// listener.
		this.callback = this;
		this.loader = new LoadingDialog();
		this.bodyShowListener = this;
		this.pageChangeListener = new BodyShowPageChangeListener(this);
		this.navCount = 0;
		// Defaults when extras are missing: WAY 0, TOTAL 1, POS 1, USERID 1, ID 0.
		openWay = getIntent().getIntExtra("WAY", 0);
		totalCount = getIntent().getIntExtra("TOTAL", 1);
		position = getIntent().getIntExtra("POS", 1);
		userId = getIntent().getLongExtra("USERID", 1);
		bodyShowId = getIntent().getLongExtra("ID", 0);
		currentPos = position;

		// 初始化视图
		this.initViews();
		// 初始化事件监听
		this.bindListeners();

		// Starts from an empty pager and item list so navigateTo builds both afresh.
		this.pagerAdapter = null;
		this.bodyShowList.clear();
		navigateTo(openWay);
		this.giftReceiver = new GiftRefreshReceiver(this);
		// The receiver is registered for two actions, one of them under another package prefix.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sollelix.sollelix.BodyShow");
		filter.addAction("com.datame.datame.BodyShowGiftRefresh");
		try {
			// An IllegalArgumentException from registration is swallowed, so the activity still
			// opens.
			registerReceiver(this.giftReceiver, filter);
		} catch (IllegalArgumentException e) {
		}
	}

	/*********************************************************************************************************************************
	 * 销毁前执行操作(non-Javadoc)
	 *********************************************************************************************************************************/
	@Override
	protected void onDestroy() {
		// 注销广播接收器
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which is ignored here.
			unregisterReceiver(this.giftReceiver);
		} catch (IllegalArgumentException e) {

		}
		if (mediaPlayer != null) {
			// Releases the player's resources and clears the field so pause and resume skip it
			// afterwards.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/*********************************************************************************************************************************
	 * 从其他页面跳转过来(non-Javadoc)
	 *********************************************************************************************************************************/
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is stored so that later getIntent calls read its extras, TOTAL among them.
		this.setIntent(intent);
		// Resets the same state onCreate sets up, so a reused instance navigates like a fresh one.
		this.navCount = 0;
		openWay = getIntent().getIntExtra("WAY", 0);
		totalCount = getIntent().getIntExtra("TOTAL", 1);
		position = getIntent().getIntExtra("POS", 1);
		currentPos = position;
		userId = getIntent().getLongExtra("USERID", 1);
		bodyShowId = getIntent().getLongExtra("ID", 0);
		// Re-evaluated because the current topic may differ for the new intent.
		this.updateEmptyView();
		this.pagerAdapter = null;
		this.bodyShowList.clear();
		// The loads of this navigation are queued ones, not edge loads, and start from an empty queue.
		this.loading = false;
		this.pageQueue.clear();
		navigateTo(openWay);
	}

	/*********************************************************************************************************************************
	 * 停止显示(non-Javadoc)
	 *********************************************************************************************************************************/
	@Override
	public void onPause() {
		super.onPause();
		// Analytics page end is recorded before the session pause, mirroring onResume's order in
		// reverse.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	/*********************************************************************************************************************************
	 * 显示(non-Javadoc)
	 *********************************************************************************************************************************/
	@Override
	public void onResume() {
		super.onResume();
		// Session resume comes first, then the page start under this class's simple name.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
