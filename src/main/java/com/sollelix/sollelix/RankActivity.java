/*
 * Shows a charm ranking in three tabs, numbered 0 to 2, with the top three users on large cards
 * and the rest in a grid. Each load goes through loadRank, which sends page, count and type to
 * ApiRequests.loadRankList with a RankResponseHandler that holds this activity. renderRanks reads
 * firstRank, secondRank, thirdRank and rankList to build the cards and the grid; this class only
 * initialises and clears those fields. Switching tabs resets paging and clears the list. A touch
 * release on the scroll view asks for the next page while loadState is 1 and no request is flagged
 * as running.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.RankAdapter;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.util.AvatarUtil;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankActivity extends BaseActivity {

	private final static String TAG = RankActivity.class.getSimpleName();
	private ImageView backButton;
	private TextView settingText;
	ScrollView scrollView;
	
	private RelativeLayout
			charmWeekLayout,
			charmMonthLayout,
			charmNewLayout;
	
	private ImageView 
			charmWeekTag,
			charmMonthTag,
			charmNewTag;
	
	private TextView 
			charmWeekText,
			charmMonthText,
			charmNewText;
	

	private RelativeLayout 
		firstCard,
		secondCard,
		thirdCard;
	
	DrawImageView
		firstImage,
		secondImage,
		thirdImage;
	
	private TextView 
		firstRankNum,
		secondRankNum,
		thirdRankNum,
		firstUserName,
		secondUserName,
		thirdUserName,
		firstCharmNum,
		secondCharmNum,
		thirdCharmNum;
	
	private GridView rankGrid;

	protected AppConfig dataStore = AppConfig.getInstance();
	protected DataSource apiClient = RequestFactory.getDataSource();
	protected ApiRequests apiHelper = new ApiRequests(apiClient);
	
	private Map 
		requestParams = new HashMap();
	
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	/**
	 * Read from the default display in onCreate and used for every card and grid size, so it must
	 * be set before renderRanks runs.
	 */
	private int screenWidth = 0;
	
	/**
	 * page starts at 1 and is reset to 1 on each tab switch; count is the page size sent with
	 * every request; rankType is the selected tab and matches the cases in highlightTab.
	 */
	int page = 1, count = 9, rankType = 0;
	/**
	 * The scroll listener requests another page only when this is 1; nothing in this class sets
	 * it.
	 */
	int loadState = 0;
	/**
	 * requesting is set by loadRank and blocks further page loads from the scroll listener while
	 * it is true.
	 */
	boolean loaded = false, requesting = false;
	UserInfo
		firstRank = null,
		secondRank = null,
		thirdRank = null;
	
	/**
	 * Holds the grid entries, which are the users after the top three. It is cleared on each tab
	 * switch and handed to a new RankAdapter on each render.
	 */
	List rankList = new ArrayList();
	RankAdapter adapter;
	
	/**
	 * Hides all three top cards so an earlier tab's leaders are not shown while a new tab loads;
	 * renderRanks shows each card again only if its user is set.
	 */
	public void hideCards(){
		firstCard.setVisibility(View.GONE);
		secondCard.setVisibility(View.GONE);
		thirdCard.setVisibility(View.GONE);
	}
	
	/**
	 * Marks the chosen tab red and the other two white with black text. A type outside 0 to 2
	 * matches no case and leaves the tabs unchanged.
	 */
	public void highlightTab(int type){
		switch(type){
		case 0: 
			charmWeekTag.setImageResource(R.color.title_red);
			charmMonthTag.setImageResource(R.color.title_white);
			charmNewTag.setImageResource(R.color.title_white);
			charmWeekText.setTextColor(getResources().getColor(R.color.title_red));
			charmMonthText.setTextColor(getResources().getColor(R.color.title_black));
			charmNewText.setTextColor(getResources().getColor(R.color.title_black));
			break;
		case 1:
			charmWeekTag.setImageResource(R.color.title_white);
			charmMonthTag.setImageResource(R.color.title_red);
			charmNewTag.setImageResource(R.color.title_white);
			charmWeekText.setTextColor(getResources().getColor(R.color.title_black));
			charmMonthText.setTextColor(getResources().getColor(R.color.title_red));
			charmNewText.setTextColor(getResources().getColor(R.color.title_black));
			break;
		case 2:
			charmWeekTag.setImageResource(R.color.title_white);
			charmMonthTag.setImageResource(R.color.title_white);
			charmNewTag.setImageResource(R.color.title_red);
			charmWeekText.setTextColor(getResources().getColor(R.color.title_black));
			charmMonthText.setTextColor(getResources().getColor(R.color.title_black));
			charmNewText.setTextColor(getResources().getColor(R.color.title_red));
			break;
		}
	}
	
	/**
	 * Looks up every view once. The three cards share the same child ids, so each card's image,
	 * rank, name and charm views are found inside that card and not through the activity.
	 */
	public void bindViews(){
		settingText = (TextView) this.findViewById(R.id.setting);
		backButton = (ImageView) this.findViewById(R.id.back);
		scrollView = (ScrollView)this.findViewById(R.id.scrollView1);
		
		charmWeekLayout = (RelativeLayout) this.findViewById(R.id.charm_week_layout);
		charmWeekText = (TextView) this.findViewById(R.id.charm_week_text);
		charmWeekTag = (ImageView) this.findViewById(R.id.charm_week_tag);
		
		charmMonthLayout = (RelativeLayout) this.findViewById(R.id.charm_month_layout);
		charmMonthText = (TextView) this.findViewById(R.id.charm_month_text);
		charmMonthTag = (ImageView) this.findViewById(R.id.charm_month_tag);
		
		charmNewLayout = (RelativeLayout) this.findViewById(R.id.charm_new_layout);
		charmNewText = (TextView) this.findViewById(R.id.charm_new_text);
		charmNewTag = (ImageView) this.findViewById(R.id.charm_new_tag);
		
		firstCard = (RelativeLayout) this.findViewById(R.id.one);
		secondCard = (RelativeLayout) this.findViewById(R.id.two);
		thirdCard = (RelativeLayout) this.findViewById(R.id.three);
		rankGrid = (GridView) this.findViewById(R.id.rank_grid);
		
		firstImage = (DrawImageView) firstCard.findViewById(R.id.image);
		firstRankNum = (TextView)firstCard.findViewById(R.id.rank_num);
		firstUserName = (TextView)firstCard.findViewById(R.id.user_name);
		firstCharmNum = (TextView)firstCard.findViewById(R.id.charm_num);
		
		secondImage = (DrawImageView) secondCard.findViewById(R.id.image);
		secondRankNum = (TextView)secondCard.findViewById(R.id.rank_num);
		secondUserName = (TextView)secondCard.findViewById(R.id.user_name);
		secondCharmNum = (TextView)secondCard.findViewById(R.id.charm_num);
		
		thirdImage = (DrawImageView) thirdCard.findViewById(R.id.image);
		thirdRankNum = (TextView)thirdCard.findViewById(R.id.rank_num);
		thirdUserName = (TextView)thirdCard.findViewById(R.id.user_name);
		thirdCharmNum = (TextView)thirdCard.findViewById(R.id.charm_num);	
		
		// The setting link and the scroll view start hidden; nothing in this class shows them
		// again.
		settingText.setVisibility(View.INVISIBLE);
		scrollView.setVisibility(View.INVISIBLE);
		
		backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}
	
	/**
	 * Reuses the shared requestParams map, so it is cleared first to drop keys from the previous
	 * request. The page value is whatever the caller left in the page field: 1 after a tab switch,
	 * or one more after a scroll.
	 */
	public void loadRank(int type){
		// Set before the request goes out, so the scroll listener stops asking for more pages.
		this.requesting = true;
		requestParams.clear();
		requestParams.put(RequestParam.PAGE.toString(), page);
		requestParams.put(RequestParam.COUNT.toString(), count);
		requestParams.put(RequestParam.TYPE.toString(), type);
		
		RankResponseHandler callback = 
				new RankResponseHandler(this);
		apiHelper.loadRankList(requestParams, this, callback);
	}
	
	public void bindClickListeners(){
		
		this.settingText.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent settingIntent = new Intent(
						RankActivity.this, SettingActivity.class);
				startActivity(settingIntent);
			}
			
		});
		
		// Each tab listener does nothing when its tab is already selected. Otherwise it clears the
		// list, returns to page 1, updates the tab look, hides the cards and loads the new type,
		// in that order, so the old results never mix with the new ones.
		this.charmWeekLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(rankType != 0){
					rankList.clear();
					page = 1;
					rankType = 0;
					highlightTab(0);
					hideCards();
					loadRank(rankType);
				}
			}
			
		});
		
		this.charmMonthLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(rankType != 1){
					rankList.clear();
					page = 1;
					rankType = 1;
					highlightTab(1);
					hideCards();
					loadRank(rankType);
				}
			}
			
		});
		
		this.charmNewLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(rankType != 2){
					rankList.clear();
					page = 1;
					rankType = 2;
					highlightTab(2);
					hideCards();
					loadRank(rankType);
				}
			}
			
		});
		
		// Returns false in every case, so the scroll view still scrolls normally; the listener
		// only watches for a finger lift. While the grid is invisible it never pages. Otherwise,
		// on ACTION_UP with no request running and loadState 1, it moves to the next page and
		// loads it.
		this.scrollView.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (rankGrid.getVisibility() == View.INVISIBLE){
					return false;
				}else if(!requesting && event.getAction() == MotionEvent.ACTION_UP){
					if(loadState == 1){
						page++;
						loadRank(rankType);
					}
				}
				return false;
			}
			
		});
	}
	
	/**
	 * Builds each top card only when its user is set and hides it otherwise. The first image is
	 * square with side screenWidth minus two margins; the second and third use half the width
	 * minus two margins. For example, with a width of 1080 and a margin of 10, the sides are 1060
	 * and 520.
	 */
	public void renderRanks(){
		if(this.firstRank != null){
			firstCard.setVisibility(View.VISIBLE);
			boolean imageLoaded;
			int space = (int) getResources().getDimension(R.dimen.nearby_fragment_bodyshow_item_bottom_margin);
			int bodyShowSize = this.screenWidth - space * 2;
			RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams) firstImage.getLayoutParams();
			lp.height = bodyShowSize;
			lp.width =  bodyShowSize; 
			firstImage.setLayoutParams(lp);
			// A null or empty URL shows the default avatar instead.
			if(firstRank.getImageUrl() != null && !firstRank.getImageUrl().isEmpty()){
				imageLoaded = false;
				// The view's ImageTag records the last URL and whether it finished loading. A
				// match on both skips a second download of the same picture when the card is
				// rendered again.
				if(firstImage.getTag() != null){
					ImageTag tag = (ImageTag) firstImage.getTag();
					if(tag.getUrl().equals(firstRank.getImageUrl()) &&  tag.isLoaded() == true){
						imageLoaded = true;
					}
				}
				
				if(!imageLoaded){
					// A new tag marked not loaded is set before the download starts, so a render
					// during the download still starts the download again. FirstRankImageListener
					// gets this activity with the callback.
					ImageTag tag = new ImageTag();
					tag.setUrl(firstRank.getImageUrl());
					tag.setLoaded(false);
					firstImage.setTag(tag);
					imageLoader.displayImage(firstRank.getImageUrl(), firstImage, new FirstRankImageListener(this));
				}
			}else{
				AvatarUtil.setDefaultAvatar(firstImage, 0, 0);
			}
			firstRankNum.setText("1");
			firstUserName.setText(this.firstRank.getNickName());
			// Only the first card shows a charm value, made from the localized label, a colon and
			// the number; the second and third cards hide their charm text.
			firstCharmNum.setText(getResources().getString(R.string.gift_display_charm) + ":" + this.firstRank.getCharm());
		}else{
			firstCard.setVisibility(View.GONE);
		}
		
		if(this.secondRank != null){
			secondCard.setVisibility(View.VISIBLE);
			boolean imageLoaded;
			int space = (int) getResources().getDimension(R.dimen.nearby_fragment_bodyshow_item_bottom_margin);
			int bodyShowSize = this.screenWidth / 2 - space * 2;
			RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams) secondImage.getLayoutParams();
			lp.height = bodyShowSize;
			lp.width =  bodyShowSize; 
			secondImage.setLayoutParams(lp);
			if(secondRank.getImageUrl() != null && !secondRank.getImageUrl().isEmpty()){
				imageLoaded = false;
				if(secondImage.getTag() != null){
					ImageTag tag = (ImageTag) secondImage.getTag();
					if(tag.getUrl().equals(secondRank.getImageUrl()) &&  tag.isLoaded() == true){
						imageLoaded = true;
					}
				}
				
				if(!imageLoaded){
					ImageTag tag = new ImageTag();
					tag.setUrl(secondRank.getImageUrl());
					tag.setLoaded(false);
					secondImage.setTag(tag);
					imageLoader.displayImage(secondRank.getImageUrl(), secondImage, new SecondRankImageListener(this));
				}
			}else{
				AvatarUtil.setDefaultAvatar(secondImage, 0, 0);
			}
			secondRankNum.setText("2");
			secondUserName.setText(this.secondRank.getNickName());
			secondCharmNum.setVisibility(View.GONE);
		}else{
			secondCard.setVisibility(View.GONE);
		}
		
		if(this.thirdRank != null){
			thirdCard.setVisibility(View.VISIBLE);
			boolean imageLoaded;
			int space = (int) getResources().getDimension(R.dimen.nearby_fragment_bodyshow_item_bottom_margin);
			int bodyShowSize = this.screenWidth / 2 - space * 2;
			RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams) thirdImage.getLayoutParams();
			lp.height = bodyShowSize;
			lp.width =  bodyShowSize; 
			thirdImage.setLayoutParams(lp);
			if(thirdRank.getImageUrl() != null && !thirdRank.getImageUrl().isEmpty()){
				imageLoaded = false;
				if(thirdImage.getTag() != null){
					ImageTag tag = (ImageTag) thirdImage.getTag();
					if(tag.getUrl().equals(thirdRank.getImageUrl()) &&  tag.isLoaded() == true){
						imageLoaded = true;
					}
				}
				
				if(!imageLoaded){
					ImageTag tag = new ImageTag();
					tag.setUrl(thirdRank.getImageUrl());
					tag.setLoaded(false);
					thirdImage.setTag(tag);
					imageLoader.displayImage(thirdRank.getImageUrl(), thirdImage, 
							new ThirdRankImageListener(this));
				}
			}else{
				AvatarUtil.setDefaultAvatar(thirdImage, 0, 0);
			}
			thirdRankNum.setText("3");
			thirdUserName.setText(this.thirdRank.getNickName());
			thirdCharmNum.setVisibility(View.GONE);
		}else{
			thirdCard.setVisibility(View.GONE);
		}
		
		// A new adapter is built on every render, with a cell size of one third of the screen
		// width, which is the same unit resizeGrid uses for row height.
		adapter = new RankAdapter(this, rankList, this.screenWidth / 3);
		rankGrid.setAdapter(adapter);
		resizeGrid();
		// Focus is moved to the first card's image, and the scroll to the top is posted so that it
		// runs after the layout pass caused by the new sizes.
		firstImage.setFocusable(true);
		firstImage.setFocusableInTouchMode(true);
		firstImage.requestFocus();
		
		
		this.scrollView.post(new Runnable(){

			@Override
			public void run() {
				scrollView.smoothScrollTo(0, 0);
			}
			
		});
	}
	
	/**
	 * Gives the grid a fixed height that fits all rows: ceil(size / 3) rows of screenWidth / 3
	 * each. For example, 7 entries on a 1080 wide screen give 3 rows and a height of 1080. An
	 * empty list gives 0.
	 */
	public void resizeGrid(){
		int row_num = 0,
				height = 0;
		
		if(rankList.size() % 3 == 0){
			row_num = rankList.size() / 3;
		}else{
			row_num = rankList.size() / 3 + 1;
		}
		for(int i = 0;i < row_num;i++){
			height += (this.screenWidth / 3);
		}
		ViewGroup.LayoutParams lp = rankGrid.getLayoutParams();
		lp.height = height;
		rankGrid.setLayoutParams(lp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);

		SolleLixApplication.getInstance().addActivity(this);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();

		// The views must be bound before the listeners are attached and the cards are hidden. The
		// first load then uses tab 0 and page 1.
		bindViews();
		bindClickListeners();
		hideCards();
		loadRank(rankType);
		
	}

	/**
	 * The analytics page end and pause calls pair with the start and resume calls in onResume,
	 * under this class's simple name.
	 */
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
