/*
 * Shows a single love-show entry inside a scroll view that stays hidden until data arrives: two
 * avatars, a title, a time, the text, a bless count and a page of comments. onCreate reads the
 * entry's index from the "POS" extra, wires the views and listeners, then calls loadBlessInfo,
 * which asks showLove for one item at that page. refreshView fills every view from loveShowModel
 * and then starts loadComments. loadLoveShowDetail sends a bless for the same entry. Every request
 * builder clears and refills the one shared requestParams map. loveShowModel must be set before
 * refreshView, loadComments or loadLoveShowDetail run.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoveShowActivity extends BaseActivity {

	private static final String TAG = LoveShowActivity.class.getSimpleName();

	protected AppConfig dataManager = AppConfig.getInstance();
	protected DataSource userSession = RequestFactory.getDataSource();
	protected ApiRequests apiClient = new ApiRequests(userSession);
	/**
	 * Shared by all three request builders. Each clears it before adding keys, so keys from an
	 * earlier request never mix into the next one.
	 */
	private Map requestParams = new HashMap();

	private ImageView backButton;
	private TextView userNameText;
	private LinearLayout nextPageLayout;
	ScrollView scrollView;

	public TextView blessCountText;

	public DrawImageView boyIcon;
	public DrawImageView girlIcon;

	public TextView titleText;
	public TextView timeText;
	public TextView contentText;
	ListView commentListView;
	com.sollelix.sollelix.adapter.BlessingListAdapter commentAdapter;
	private LinearLayout likeLayout;
	private int loadedPage = 0;
	/**
	 * Index of the shown entry, taken from the "POS" extra. With pageSize 1, a page number names
	 * exactly one entry.
	 */
	int position = 0;
	private int pageSize = 1;
	private int screenWidth = 0;

	/**
	 * Comment paging starts at page 1 and asks for commentPageSize (5) comments per request.
	 */
	int commentPage = 1;
	private int commentPageSize = 5;
	com.sollelix.sollelix.model.LoveShowItem loveShowModel = null;
	List commentList = new ArrayList();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	/**
	 * Set to true as soon as loadComments builds a comment request.
	 */
	boolean loadingComments = false;

	public void initViews() {

		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		userNameText = (TextView) findViewById(R.id.user_name);

		backButton = (ImageView) findViewById(R.id.back);

		titleText = (TextView) findViewById(R.id.title);

		timeText = (TextView) findViewById(R.id.time);

		contentText = (TextView) findViewById(R.id.content);

		boyIcon = (DrawImageView) findViewById(R.id.boy_icon);
		girlIcon = (DrawImageView) findViewById(R.id.girl_icon);

		commentListView = (ListView) findViewById(R.id.comment_listview);

		blessCountText = (TextView) findViewById(R.id.bless_count);

		nextPageLayout = (LinearLayout) findViewById(R.id.next_page);

		likeLayout = (LinearLayout) findViewById(R.id.like);

		// Hidden so the empty fields are not shown. refreshView makes it visible once the model is
		// filled in.
		scrollView.setVisibility(View.INVISIBLE);

	}

	/**
	 * Type 0 asks for page position itself, and any other type asks for position - 1. For example,
	 * position 3 with type 1 sends PAGE 2 and COUNT 1. The type also goes to ListLoadCallback
	 * along with the result.
	 */
	public void loadBlessInfo(int type) {
		requestParams.clear();
		if (type == 0) {
			requestParams.put(RequestParam.PAGE.toString(), position);
		} else {
			requestParams.put(RequestParam.PAGE.toString(), (position - 1));
		}
		requestParams.put(RequestParam.COUNT.toString(), pageSize);
		ListLoadCallback requestcallback = new ListLoadCallback(this, type);
		apiClient.showLove(requestParams, this, requestcallback);

	}

	// Sizes the list to the total height of its rows so it can sit inside the scroll view.
	public void setListViewHeight(ListView listview) {
		ListAdapter listadapter = listview.getAdapter();
		if (listadapter == null)
			return;
		int i = 0;
		for (int j = 0; j < listadapter.getCount(); j++) {
			// A null convert view makes the adapter build a fresh row. measure(0, 0) passes
			// UNSPECIFIED specs, so each row reports its natural height, which i sums.
			View view = listadapter.getView(j, null, listview);
			view.measure(0, 0);
			i += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams layoutparams = listview
				.getLayoutParams();
		// n rows have n - 1 dividers between them, and no rows none. Three rows of 50px with a 2px
		// divider give 150 + 2 * 2 = 154.
		layoutparams.height = i
				+ listview.getDividerHeight() * Math.max(listadapter.getCount() - 1, 0);
		listview.setLayoutParams(layoutparams);
	}

	public void setListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		scrollView.setOnTouchListener(new LoveShowScrollTouchListener(this));

		nextPageLayout.setOnClickListener(new NextPageClickListener(this));

		likeLayout.setOnClickListener(new BlessClickListener(this));

	}

	/**
	 * Despite its name, this posts a bless for the shown entry through apiClient.bless, keyed by
	 * LOVESHOWID. It throws if loveShowModel is still null.
	 */
	public void loadLoveShowDetail() {
		requestParams.clear();
		requestParams.put(RequestParam.LOVESHOWID.toString(),
				loveShowModel.getId());
		BlessResultCallback requestcallback = new BlessResultCallback(this);
		apiClient.bless(requestParams, this, requestcallback);
	}

	/**
	 * Sends the entry id, commentPage and commentPageSize to showLoveBless. CommentLoadCallback
	 * receives the page.
	 */
	public void loadComments() {
		loadingComments = true;
		requestParams.clear();
		requestParams.put(RequestParam.LOVESHOWID.toString(),
				loveShowModel.getId());
		requestParams.put(RequestParam.PAGE.toString(), commentPage);
		requestParams.put(RequestParam.COUNT.toString(), commentPageSize);
		CommentLoadCallback requestcallback = new CommentLoadCallback(this);
		apiClient.showLoveBless(requestParams, this, requestcallback);
	}

	public void refreshView() {

		scrollView.setVisibility(View.VISIBLE);

		// Each avatar gets half of what is left after two margins and two tag heights, with each
		// dimension cut to an int before doubling. With a 1080px screen, a 20px margin and a 40px
		// tag height: (1080 - 40 - 80) / 2 = 480.
		int imageWidth = (screenWidth
				- ((int) getResources().getDimension(R.dimen.nearby_fragment_bodyshow_item_bottom_margin) * 2) - (((int) getResources()
					.getDimension(R.dimen.nearby_fragment_title_center_item_tag_height)) * 2)) / 2;

		LinearLayout.LayoutParams boyIconLayoutParams = (LinearLayout.LayoutParams) boyIcon
				.getLayoutParams();
		boyIconLayoutParams.height = imageWidth;
		boyIconLayoutParams.width = imageWidth;
		boyIcon.setLayoutParams(boyIconLayoutParams);
		// A tag holding the same URL and marked loaded means the image is already on screen, so
		// the download is skipped. In any other case a fresh, unloaded tag is stored and the
		// download starts.
		boolean isloaded = false;
		if (loveShowModel.getBoyIcon() != null && !loveShowModel.getBoyIcon().isEmpty()) {
			if (boyIcon.getTag() != null) {
				com.sollelix.sollelix.model.ImageTag imageTag = (com.sollelix.sollelix.model.ImageTag) boyIcon
						.getTag();
				if (imageTag.getUrl().equals(loveShowModel.getBoyIcon())
						&& imageTag.isLoaded()) {
					isloaded = true;
				}
			}
			if (!isloaded) {
				com.sollelix.sollelix.model.ImageTag imageTag = new com.sollelix.sollelix.model.ImageTag();
				imageTag.setUrl(loveShowModel.getBoyIcon());
				imageTag.setLoaded(false);
				boyIcon.setTag(imageTag);
				imageLoader.displayImage(loveShowModel.getBoyIcon(),
						boyIcon, new LeftImageListener(this));
			}
		} else {
			// A null or empty URL gets the default avatar instead of a download.
			AvatarUtil.setDefaultAvatar(boyIcon,
					1, 0);
		}

		LinearLayout.LayoutParams girlIconLayoutParams = (LinearLayout.LayoutParams) girlIcon
				.getLayoutParams();
		girlIconLayoutParams.height = imageWidth;
		girlIconLayoutParams.width = imageWidth;
		girlIcon.setLayoutParams(girlIconLayoutParams);
		// Reset so that the boy avatar's result cannot skip the girl avatar's load.
		isloaded = false;
		if (loveShowModel.getGirlIcon() != null && !loveShowModel.getGirlIcon().isEmpty()) {
			if (girlIcon.getTag() != null) {
				com.sollelix.sollelix.model.ImageTag imageTag = (com.sollelix.sollelix.model.ImageTag) girlIcon
						.getTag();
				if (imageTag.getUrl().equals(loveShowModel.getGirlIcon())
						&& imageTag.isLoaded()) {
					isloaded = true;
				}
			}
			if (!isloaded) {
				com.sollelix.sollelix.model.ImageTag imageTag = new com.sollelix.sollelix.model.ImageTag();
				imageTag.setUrl(loveShowModel.getGirlIcon());
				imageTag.setLoaded(false);
				girlIcon.setTag(imageTag);
				imageLoader.displayImage(loveShowModel.getGirlIcon(),
						girlIcon, new RightImageListener(this));
			}
		} else {
			AvatarUtil.setDefaultAvatar(girlIcon,
					0, 0);
		}

		titleText.setText(loveShowModel.getTitle());

		timeText.setText(DateUtil
				.formatDateTime(loveShowModel.getTime()));

		contentText.setText(loveShowModel.getContent());

		// Starts the comment request each time the entry is shown.
		loadComments();

		// Counts above 1 use the plural string pair, while 0 and 1 use the singular pair. So 2
		// reads with the "two" strings and 1 with the plain ones.
		if (loveShowModel.getBlessCount() > 1) {
			blessCountText.setText(getResources().getString(
					R.string.love_show_bless_info_pre_two)
					+ " "
					+ loveShowModel.getBlessCount()
					+ " "
					+ getResources().getString(
							R.string.love_show_bless_info_last_two));
		} else {
			blessCountText.setText(getResources().getString(
					R.string.love_show_bless_info_pre)
					+ " "
					+ loveShowModel.getBlessCount()
					+ " "
					+ getResources().getString(
							R.string.love_show_bless_info_last));
		}

		// Queued on the UI thread, so ScrollPostRunnable runs after this method returns and the
		// new content has been set.
		scrollView.post(new ScrollPostRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The title feature has to be requested before setContentView adds any content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_show);

		SolleLixApplication.getInstance().addActivity(this);

		// A missing "POS" extra falls back to 0.
		position = getIntent().getIntExtra("POS", 0);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Pixel width of the default display, used by refreshView to size both avatars.
		screenWidth = wm.getDefaultDisplay().getWidth();

		initViews();
		setListeners();
		// Type 0 loads the entry at position exactly.
		loadBlessInfo(0);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the Umeng page and session that onResume opened.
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
