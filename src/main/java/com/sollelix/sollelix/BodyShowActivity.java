/*
 * Shows one body-show feed item in detail: a square header photo, the poster's avatar, name and
 * post age, a play button when there is a recording, up to four gift thumbnails, a like count and
 * a page of comments. onCreate reads the mode, user id and item id from the intent and builds the
 * views. It then shows the feed item held by DataManager or, in mode 5, requests the item by id,
 * and finally binds listeners and registers a broadcast receiver. Every request method clears and
 * refills the shared params map and passes a callback object that holds this activity. A ViewPager
 * over the application's list is driven by a PlaybackTask, which is stopped on rebuild and on
 * destroy.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.adapter.BodyShowCommentAdapter;
import com.sollelix.sollelix.adapter.PhotoGridAdapter;
import com.sollelix.sollelix.adapter.UpPagerAdapter;
import com.sollelix.sollelix.customview.ActionPopup;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.HorizontalListView;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.sollelix.sollelix.widget.BannerInfo;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyShowActivity extends BaseActivity implements BannerInfo {
	private static final String TAG = BodyShowActivity.class.getSimpleName();
	
	private ImageView backView;
	ImageView moreView;
	ViewPager upViewPager;
	private TextView titleView;
	private RelativeLayout rootLayout;
	EditText commentInput;
	PhotoGridAdapter giftAdapter;
	ListView commentListView;
	protected AppConfig store = AppConfig.getInstance();
	private LinearLayout sayHelloLayout;
	private ImageView bottomLikeView;
	protected DataSource userInfoHolder = RequestFactory.getDataSource();
	protected ApiRequests requestSender = new ApiRequests(userInfoHolder);
	/**
	 * Shared by every request method below. Each one clears it first, so it holds only the keys of
	 * the most recent request.
	 */
	private Map params = new HashMap();
	int pos = 1;
	int way = 0;
	long userId = 0;
	private long bodyShowId = 0;
	boolean loading = false;
	boolean paused = false;
	boolean dirty = false;
	FeedItem currentBodyShow = null;
	BodyShowCommentAdapter commentAdapter;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	int offset = 0;
	/**
	 * commentPage is the page that loadCommentPage asks for; commentCount (5) is the page size.
	 */
	int commentPage = 1;
	private int commentCount = 5;

	private RelativeLayout vipLayout;
	private LinearLayout noneLayout;
	private LinearLayout sendGiftLayout;
	private ImageView bottomGiftView;
	UpPagerAdapter pagerAdapter;
	PlaybackTask playbackTask;
	MediaPlayer mediaPlayer;
	private ScrollView scrollView;
	private int screenWidth = 0;
	DrawImageView headPhoto;
	private RelativeLayout giftLayout;

	float downX = 0;
	float downY = 0;
	float moveX = 0;
	float moveY = 0;
	List commentList = new ArrayList();
	int isSelf = 0;
	boolean hasLiked = false;
	boolean hasCommented = false;
	boolean startNewPage = false;
	boolean animReverse = false;

	DrawImageView userPhoto;
	private LinearLayout giftNoneLayout;
	private TextView userNameView;
	private TextView submitTimeView;
	private ImageView playView;
	float density = 0;
	ActionPopup actionPopup;
	private TextView giftMoreView;
	private HorizontalListView giftListView;
	LoadingDialog progressDialog;

	private TextView likeCountView;

	public void bindClickListeners() {
		userPhoto.setOnClickListener(new UserPhotoClickListener(this));
		moreView.setOnClickListener(new BodyShowDetailMoreClickListener(this));
		playView.setOnClickListener(new BodyShowPlayClickListener(this));
		giftMoreView.setOnClickListener(new GiftMoreClickListener(this));
		bottomGiftView.setOnClickListener(new BottomGiftClickListener(this));
		sendGiftLayout.setOnClickListener(new BodyShowSendGiftClickListener(this));
		backView.setOnClickListener(new BackClickListener(this));
		sayHelloLayout.setOnClickListener(new BodyShowSayHelloClickListener(this));

		bottomLikeView.setOnClickListener(new BottomLikeClickListener(this));

		commentInput
				.setOnEditorActionListener(new CommentEditorActionListener(this));
		scrollView.setOnTouchListener(new BodyShowScrollTouchListener(this));
	}

	/**
	 * Requests page aPage of the home feed with one item per page, together with the application's
	 * current latitude and longitude. BodyShowPageListener is given aPage along with this
	 * activity.
	 */
	public void loadBodyShows(int aPage) {
		params.clear();
		params.put(RequestParam.COUNT.toString(), 1);
		BodyShowPageListener loadCallback = new BodyShowPageListener(this,
				aPage);
		params.put(RequestParam.PAGE.toString(), aPage);

		params.put(RequestParam.LATITUDE.toString(), SolleLixApplication
				.getInstance().getLatitude());
		params.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication
				.getInstance().getLongitude());
		requestSender.showBodyHome(params, this, loadCallback);
	}

	/**
	 * Used for mode 5, where no feed item is held locally. The detail is requested by id and
	 * BodyShowLoadListener receives the result.
	 */
	public void loadBodyShowById(long id) {
		params.clear();
		params.put(RequestParam.BODYSHOWID.toString(), id);
		BodyShowLoadListener loadCallback = new BodyShowLoadListener(this);
		requestSender.showBodyDetail(params, this, loadCallback);
	}

	/**
	 * Sets the list's height to the sum of every item's measured height plus the dividers between
	 * items, so all rows are laid out at full height. For example, three 40px rows with a 2px
	 * divider give 120 + 2 * 2 = 124. With no adapter nothing changes; an empty adapter yields
	 * height 0.
	 */
	public void fixListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // measure the item at its natural size
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Math.max keeps the divider term at zero for an empty list, so no divider height is
		// subtracted.
		params.height = totalHeight + (listView.getDividerHeight())
				* Math.max(listAdapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	/**
	 * A null item changes nothing, so the scroll view stays hidden as initViews left it.
	 */
	public void showBodyShow(FeedItem item) {
		if (item != null) {
			scrollView.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams picLp = (RelativeLayout.LayoutParams) headPhoto
					.getLayoutParams();
			// The header photo is forced to a square with the screen width as its side.
			picLp.height = screenWidth;
			picLp.width = screenWidth;
			headPhoto.setLayoutParams(picLp);
			// A null or empty URL skips loading and uses AvatarUtil's default image in the isSelf
			// style.
			if (item.getPhotoUrl() != null && !item.getPhotoUrl().isEmpty()) {
				imageLoader.displayImage(item.getPhotoUrl(), headPhoto,
						new HeadPhotoLoadingListener(this));
			} else {
				AvatarUtil.setDefaultAvatar(headPhoto, isSelf, 0);
			}
			if (item.getHeadIcon() != null && !item.getHeadIcon().isEmpty()) {
				imageLoader.displayImage(item.getHeadIcon(), userPhoto,
						new UserPhotoLoadingListener(this));
			} else {
				AvatarUtil.setDefaultAvatar(userPhoto, isSelf, 0);
			}
			// The play button appears only when the item has a non-empty recording URL.
			if (item.getRecordingUrl() != null
					&& !item.getRecordingUrl().isEmpty()) {
				playView.setVisibility(View.VISIBLE);
			} else {
				playView.setVisibility(View.GONE);
			}

			userNameView.setText(item.getUserName() + "");
			titleView.setText(item.getContent());
			submitTimeView
					.setText(DateUtil
							.timeAgo(item.getPublishTime(), new Date()));

			if (item.getGiftCount() > 0) {
				giftLayout.setVisibility(View.VISIBLE);
				giftNoneLayout.setVisibility(View.GONE);
				List photoList = new ArrayList();
				// Only the first four gift URLs are shown. Each cell is a fifth of the screen
				// width, so on a 1080px screen a cell is 216px and the list height becomes 221px.
				if (item.getGiftUrls().size() > 4) {
					for (int a = 0; a < 4; a++) {
						photoList.add(item.getGiftUrls().get(a));
					}
				} else {
					photoList.addAll(item.getGiftUrls());
				}

				giftAdapter = new PhotoGridAdapter(this, photoList,
						screenWidth / 5);
				giftListView.setAdapter(giftAdapter);
				RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) giftListView
						.getLayoutParams();
				lp2.height = screenWidth / 5 + 5;
				giftListView.setLayoutParams(lp2);
			} else {
				giftNoneLayout.setVisibility(View.VISIBLE);
			}

			// Comments are requested only when the item reports at least one. loadCommentPage
			// reads currentBodyShow, so that field must be set before this method runs, as
			// onCreate does.
			if (item.getCommentsCount() > 0) {
				commentListView.setVisibility(View.VISIBLE);
				loadCommentPage();
			} else {
				commentListView.setVisibility(View.GONE);
			}

			likeCountView.setText("\u559c\u6b61\uff08" + item.getLoveCount() + "\uff09");
		}
	}

	/**
	 * Posts content as a comment on currentBodyShow. That field must be non-null, since its id is
	 * read without a check.
	 */
	public void sendComment(String content) {
		params.clear();
		params.put(RequestParam.BODYSHOWID.toString(),
				currentBodyShow.getBodyShowId());

		params.put(RequestParam.CONTENT.toString(), content);
		CommentSendCallback callback = new CommentSendCallback(this);
		requestSender.loadBodyComment(params, this, callback);
	}

	public void initViews() {
		giftNoneLayout = (LinearLayout) findViewById(R.id.gift_none_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		upViewPager = (ViewPager) findViewById(R.id.up_viewpager);
		backView = (ImageView) findViewById(R.id.back);
		moreView = (ImageView) findViewById(R.id.more);
		noneLayout = (LinearLayout) findViewById(R.id.none_layout);
		likeCountView = (TextView) findViewById(R.id.like_count);
		sendGiftLayout = (LinearLayout) findViewById(R.id.send_gift);
		sayHelloLayout = (LinearLayout) findViewById(R.id.say_hello);
		vipLayout = (RelativeLayout) findViewById(R.id.vip_layout);
		bottomGiftView = (ImageView) findViewById(R.id.bottom_gift);
		bottomLikeView = (ImageView) findViewById(R.id.bottom_like);
		commentInput = (EditText) findViewById(R.id.comment_input);

		// The VIP layout shows when the current topic user has gender value 0 or a VIP level of 2
		// or more. With no user, or with any other gender below level 2, the none layout shows
		// instead.
		UserInfo user = DataManager.getInstance().getCurrentTopic();
		if (user != null) {
			if (user.getGender() == 0) {
				noneLayout.setVisibility(View.INVISIBLE);
				vipLayout.setVisibility(View.VISIBLE);
			} else {
				if (user.getVipLevel() >= 2) {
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

		userPhoto = (DrawImageView) findViewById(R.id.user_photo);
		userNameView = (TextView) findViewById(R.id.user_name);
		submitTimeView = (TextView) findViewById(R.id.submit_time);
		playView = (ImageView) findViewById(R.id.play);
		headPhoto = (DrawImageView) findViewById(R.id.head_photo);
		titleView = (TextView) findViewById(R.id.bodyshow_title);

		giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);
		giftMoreView = (TextView) findViewById(R.id.gift_more);
		giftListView = (HorizontalListView) findViewById(R.id.gift_listview);
		commentListView = (ListView) findViewById(R.id.comment_listview);

		// Stays hidden until showBodyShow receives a non-null item.
		scrollView.setVisibility(View.INVISIBLE);

		// The first call creates the pager adapter and attaches its page and touch listeners;
		// later calls reuse that adapter with the application's current list. In both branches the
		// old PlaybackTask is stopped before a new one is created, so it is not left running
		// beside its replacement. A new task starts only when the list is non-empty.
		if (pagerAdapter == null) {
			currentUpItem = 0;
			if (playbackTask != null) {
				playbackTask.stop();
			}

			pagerAdapter = new UpPagerAdapter(this, SolleLixApplication
					.getInstance().getList());
			upViewPager.setAdapter(pagerAdapter);
			upViewPager.setOnPageChangeListener(new UpPageChangeListener(this));
			upViewPager.setOnTouchListener(new UpTouchListener(this));
			if (SolleLixApplication.getInstance().getList().size() > 0) {
				playbackTask = new PlaybackTask(this);
				playbackTask.start();
			}
		} else {
			if (playbackTask != null) {
				playbackTask.stop();
			}
			currentUpItem = 0;
			pagerAdapter.setItems(SolleLixApplication.getInstance().getList());
			if (SolleLixApplication.getInstance().getList().size() > 0) {
				playbackTask = new PlaybackTask(this);
				playbackTask.start();
			}

		}
	}

	/**
	 * Requests page aPage of userId's posts, one post per page, through BodyShowUserPageListener.
	 */
	public void loadUserBodyShows(int aPage) {
		params.clear();
		params.put(RequestParam.PAGE.toString(), aPage);
		params.put(RequestParam.COUNT.toString(), 1);
		params.put(RequestParam.USERID.toString(), userId);
		BodyShowUserPageListener loadCallback = new BodyShowUserPageListener(
				this, aPage);
		requestSender.loadBodyList(params, this, loadCallback);
	}

	public void loadCommentPage() {
		params.clear();
		params.put(RequestParam.PAGE.toString(), commentPage);
		params.put(RequestParam.COUNT.toString(), commentCount);
		params.put(RequestParam.BODYSHOWID.toString(),
				currentBodyShow.getBodyShowId());

		CommentPageListener callback = new CommentPageListener(this);
		requestSender.showBodyComment(params, this, callback);
	}

	/**
	 * Whether the item is already liked is checked locally through BodyShowHelper, using the id as
	 * a string. If it is, no request is sent and a toast is shown instead.
	 */
	public void likeBodyShow() {
		if (!BodyShowHelper.isLiked(currentBodyShow.getBodyShowId() + "",
				SolleLixApplication.getAppContext())) {
			params.clear();
			params.put(RequestParam.BODYSHOWID.toString(),
					currentBodyShow.getBodyShowId());
			LikeCallback callback = new LikeCallback(this);
			requestSender.showBodyLoveRecord(params, this, callback);
		} else {
			Toast.makeText(this, "\u5df2\u7d93\u559c\u6b61\u904e\u4e86", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Each call starts a new thread running BackgroundRunnable; nothing here keeps a reference to
	 * it, joins it or stops it.
	 */
	public void startBackgroundTask() {
		Thread workThread;
		Runnable aRunnable;

		aRunnable = new BackgroundRunnable(this);
		workThread = new Thread(aRunnable);
		workThread.start();
	}

	BodyShowReceiver receiver;
	/**
	 * Index of the current pager item. initViews resets it to 0 whenever the pager is set up.
	 */
	public int currentUpItem = 0;
	Handler handler = new BodyShowHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_show);
		progressDialog = new LoadingDialog();
		DataManager.getInstance().setBannerInfo(this);

		SolleLixApplication.getInstance().addActivity(this);
		// Missing extras default to WAY 0 and POS 1, and to ID 0 below.
		way = getIntent().getIntExtra("WAY", 0);
		pos = getIntent().getIntExtra("POS", 1);
		// isSelf is set by comparing this id with the application's getCurrentUserId value, and
		// it picks the default avatar style.
		userId = getIntent().getLongExtra("USERID", 1);
		bodyShowId = getIntent().getLongExtra("ID", 0);
		// The like, comment, paused and dirty flags are reset on every creation.
		hasLiked = false;
		hasCommented = false;
		if (userId == SolleLixApplication.getInstance().getCurrentUserId()) {
			isSelf = 1;
		} else {
			isSelf = 0;
		}

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		paused = false;
		dirty = false;

		screenWidth = wm.getDefaultDisplay().getWidth();

		currentUpItem = getIntent().getIntExtra("currentUpItem", 0);
		initViews();
		// Modes 0, 1 and 3, and every other value except 5, show the feed item already held by
		// DataManager. Mode 5 requests the item by the ID extra instead, and currentBodyShow is
		// not set here.
		if (way == 1) {
			currentBodyShow = DataManager.getInstance().getCurrentFeed();
			showBodyShow(currentBodyShow);
		} else if (way == 3) {
			currentBodyShow = DataManager.getInstance().getCurrentFeed();
			showBodyShow(currentBodyShow);
		} else if (way == 0) {
			currentBodyShow = DataManager.getInstance().getCurrentFeed();
			showBodyShow(currentBodyShow);
		} else if (way == 5) {
			loadBodyShowById(bodyShowId);
		} else {
			currentBodyShow = DataManager.getInstance().getCurrentFeed();
			showBodyShow(currentBodyShow);
		}
		bindClickListeners();

		receiver = new BodyShowReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sollelix.sollelix.BodyShow");

		// An IllegalArgumentException from registering is caught, so it cannot abort onCreate. On
		// success the receiver listens for the com.sollelix.sollelix.BodyShow action.
		try {
			this.registerReceiver(receiver, filter);
		} catch (IllegalArgumentException e) {
		}

	}

	@Override
	protected void onDestroy() {
		// Stops the pager playback and unregisters the receiver before the base teardown. An
		// IllegalArgumentException from unregistering, such as for a receiver that was never
		// registered, is ignored.
		if (playbackTask != null) {
			playbackTask.stop();
		}
		try {
			this.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
		}
		super.onDestroy();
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
