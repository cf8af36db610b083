/*
 * Shows one user's profile space. The user comes either from DataManager's previous topic when the
 * WAY extra is 1, or from a showUserDetail request keyed by the ID extra, which UserLoadCallback
 * handles. showUser fills the header, voice button, age and intro, body line, body-show strip,
 * private photos, tags, info line and gift strip, and sizes each list from the screen width
 * measured in onCreate. Clicks and scrolling go to small listener classes that receive this
 * activity. onCreate registers the activity as DataManager's VipInfo and registers a broadcast
 * receiver, and onDestroy undoes both.
 */
package com.sollelix.sollelix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.BodyShowHListAdapter;
import com.sollelix.sollelix.adapter.GiftWallAdapter;
import com.sollelix.sollelix.adapter.ShadowPhotoAdapter;
import com.sollelix.sollelix.adapter.UserTagGridAdapter;
import com.sollelix.sollelix.adapter.UpListAdapter;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.HorizontalListView;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.customview.ObservableScrollView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.UpOperation;
import com.sollelix.sollelix.util.AvatarUtil;
import com.sollelix.sollelix.util.Preferences;
import com.sollelix.sollelix.widget.BodyShowListener;
import com.sollelix.sollelix.widget.OnUpdateListener;
import com.sollelix.sollelix.widget.VipInfo;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSpaceActivity extends BaseActivity implements BodyShowListener, OnUpdateListener,VipInfo {

	/**
	 * Also serves as the page name passed to the analytics agent in onResume and onPause.
	 */
	private final static String TAG=UserSpaceActivity.class.getSimpleName();
	ImageView more;
	private LinearLayout sendGift;
	private LinearLayout sayHello;
	private RelativeLayout headLayout;
	DrawImageView headPhoto;
	private ImageView play;
	private ImageView say;
	private ImageView female;
	private TextView age;
	private TextView body;
	private TextView location;
	private RelativeLayout bodyShowLayout;
	private TextView bodyShowCount;
	private TextView bodyShowMore;
	private HorizontalListView bodyShowList;
	private TextView privatePhotoCount;
	private TextView privatePhotoTag;
	private ImageView privatePhotoGoto;
	private HorizontalListView privatePhotoList;
	private RelativeLayout privatePhotoLayout;
	private TextView sign;
	private RelativeLayout signLayout;
	private RelativeLayout tagLayout;
	private GridView tagGrid;
	private TextView jobInfo;
	private RelativeLayout workLayout;
	private RelativeLayout giftLayout;
	private TextView giftCount;
	private ImageView giftGoto;
	private HorizontalListView giftList;
	/**
	 * Not assigned in this class; pause and resume do nothing while it is null.
	 */
	MediaPlayer player;

	
	
	ObservableScrollView scrollView;
	

	BodyShowHListAdapter bodyShowAdapter;
	ShadowPhotoAdapter privatePhotoAdapter;
	UserTagGridAdapter tagAdapter;
	GiftWallAdapter giftAdapter;
	
	UserSpaceReceiver receiver;
	LoadingDialog loadingDialog;
	
	Dialog dialog;


	/**
	 * Set to this in onCreate, as is upCallback.
	 */
	BodyShowListener listener;
	ListView upListView;
	UpListAdapter upAdapter;
	/**
	 * Passed to UpListAdapter in findViews, so onCreate must assign it before calling findViews or
	 * the adapter gets null.
	 */
	OnUpdateListener upCallback;
	private RelativeLayout rootLayout;
	RelativeLayout topLayout;
	TextView userName;
	ImageView back;
	

	protected DataSource session = RequestFactory.getDataSource();
	protected AppConfig appConfig = AppConfig.getInstance();
	/**
	 * Every request in this class (user detail, say-hi, invite) goes through this service, built
	 * on the shared data source.
	 */
	protected ApiRequests userSpaceService = new ApiRequests(session);	
	/**
	 * Shared by loadUser, sayHi and inviteRecord; each clears it first, so a request carries only
	 * its own key.
	 */
	private Map params = new HashMap();
	/**
	 * From the ID extra; 0 when the intent has none.
	 */
	private long userId = 0;
	
	/**
	 * Handed to the ShadowPhotoAdapter constructor, then recomputed by updateVipState from the
	 * current VIP level.
	 */
	boolean needVip=false;
	
	
	/**
	 * From the WAY extra; 1 means the user is already in DataManager and no request is sent.
	 */
	private int way = 0;
	/**
	 * Assigned in onCreate on the WAY 1 path; sayHi, inviteRecord and openPrivatePhoto dereference
	 * it, so it must be set before they run.
	 */
	UserInfo user = null;

	
	// 用来加载和显示图片
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	/**
	 * Pixel width measured in onCreate before showUser runs; most list sizes derive from it, e.g.
	 * 1080 gives 360-pixel body-show cells.
	 */
	int screenWidth = 0;

	
	
	/**
	 * Dereferences views, so it must follow findViews; on the WAY 1 path onCreate calls it right
	 * after showUser.
	 */
	public void bindListeners() {		
	more.setOnClickListener(new UserSpaceMoreClickListener(this));		
	play.setOnClickListener(new PlayClickListener(this));		
	say.setOnClickListener(new SayClickListener(this));	
	sayHello.setOnClickListener(new SayHelloClickListener(this));		
	bodyShowMore.setOnClickListener(new UserSpaceBodyShowMoreListener(this));	
	sendGift.setOnClickListener(new SendGiftClickListener(this));		
	giftGoto.setOnClickListener(new GiftGotoClickListener(this));		
	privatePhotoGoto.setOnClickListener(new UserSpaceInviteClickListener(this));	
	scrollView.setOnScrollListener(new UserSpaceScrollListener(this));
	bodyShowList.setOnItemClickListener(new UserSpacePhotoItemClickListener(this));
	privatePhotoTag.setOnClickListener(new UserSpaceClickListener(this));
	privatePhotoList.setOnItemClickListener(new UserSpaceListItemClickListener(this));
	privatePhotoLayout.setOnClickListener(new UserSpaceOnClickListener(this));	
	}

	

	/**
	 * The response goes to UserLoadCallback, which holds this activity.
	 */
	public void loadUser(long id) {
		params.clear();
		params.put(RequestParam.USERID.toString(), id);
		UserLoadCallback callback = new UserLoadCallback(this);
		userSpaceService.showUserDetail(params, this, callback);
	}

	
	/**
	 * With null, nothing is filled and the scroll view stays invisible as findViews left it; only
	 * the scroll-to-top post runs.
	 */
	public void showUser(UserInfo u){
		if(u != null){
			scrollView.setVisibility(View.VISIBLE);
			// 设置头像layout高度
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headLayout
					.getLayoutParams();
			// The avatar area is a square as wide as the screen.
			layoutParams.height = screenWidth;
			layoutParams.width = screenWidth;
			headLayout.setLayoutParams(layoutParams);
			// 设置用户名
			userName.setText(u.getNickname());
			// 设置头像
			if (u.getHeadUrl() != null && !u.getHeadUrl().isEmpty()) {
				// Skips reloading when the view's tag already holds this URL and is marked loaded,
				// so repeated showUser calls for the same avatar do not fetch it again.
				Boolean cached = false;
				if (headPhoto.getTag() != null) {
					ImageTag tag = (ImageTag) headPhoto.getTag();
					if (tag.getUrl().equals(u.getHeadUrl())) {
						if (tag.isLoaded()) {
							cached = true;
						}
					}
				}
				
				if (!cached) {
					// A fresh tag marked not loaded is attached before loading starts, so a later
					// call sees this URL in progress rather than a stale one.
					ImageTag headTag = new ImageTag();
					headTag.setUrl(u.getHeadUrl());
					headTag.setLoaded(false);
					headPhoto.setTag(headTag);
					imageLoader.displayImage(u.getHeadUrl(),
							headPhoto, new UserSpaceImageLoadListener(this));
				}
				
			} else {
				// No avatar URL: the default avatar is shown instead.
				AvatarUtil.setDefaultAvatar(headPhoto, 0, 0);
			}
			// 设置播放按钮
			if (u.getVoiceUrl() != null && !u.getVoiceUrl().isEmpty()) {
				// A voice URL shows the play button; without one the say button takes its place.
				play.setVisibility(View.VISIBLE);
				say.setVisibility(View.GONE);
		} else {
			play.setVisibility(View.GONE);
			say.setVisibility(View.VISIBLE);
		}

		// Gender 0 shows the female icon; any other value hides it.
		if (u.getGender() == 0) {
			female.setVisibility(View.VISIBLE);
		} else {
			female.setVisibility(View.GONE);
		}
		// 设置年龄和心情
		age.setText(u.getAge() + getResources().getString(R.string.like_years)+" ");
		
		
		// The intro is appended after the age only when non-empty and not a placeholder; English
		// checks "Not Edit", other languages check two other placeholder strings. Language
		// defaults to "zh".
		if (Preferences.getString("language","zh").equals("en")) {
		   if (u.getIntro() != null && !u.getIntro().equals("")&&!u.getIntro().equals("Not Edit")) {
			age.append(u.getIntro());
		   }
		}else{
			if (u.getIntro() != null && !u.getIntro().equals("")&&!u.getIntro().equals("\u672a\u586b\u5199")&&!u.getIntro().equals("\u672a\u586b\u5beb")) {
				age.append(u.getIntro());
			   }
		}	
		
		// English shows body type plus "/job" when a job is set; other languages show height and
		// weight, e.g. "165cm/50kg".
		if (Preferences.getString("language","zh").equals("en")) {
			// 设置三围
			body.setText(u.getBodyType());
			if (u.getJob() != null&&!u.getJob().equals("")&&!u.getJob().equals("Not Edit")) {
				body.append("/"+u.getJob());
			}
		} else {
			body.setText(u.getHeight() + "cm/" + u.getWeight() + "kg");
		}
		

		// 设置地点
		location.setText(u.getLocation() + "");
		// 设置显露数量
		bodyShowCount.setText(u.getLikeCount() + "");
		// 设置显露内容
		if (u.getLikeCount() > 0) {
			bodyShowMore.setVisibility(View.VISIBLE);
			bodyShowAdapter = new BodyShowHListAdapter(this, u.getBodyShows(),
					screenWidth / 3);
			bodyShowList.setAdapter(bodyShowAdapter);

		} else {
			// With no likes the adapter gets a one-element list holding null, so the strip still
			// has one cell.
			bodyShowMore.setVisibility(View.INVISIBLE);
			List defaultBodyShow = new ArrayList();
			defaultBodyShow.add(null);
			bodyShowAdapter = new BodyShowHListAdapter(this, defaultBodyShow,
					screenWidth / 3);
			bodyShowList.setAdapter(bodyShowAdapter);
		}
		// 填充显露的高度
		int showHeight = screenWidth / 3;
		// Strip height is one list cell (a third of the screen) plus the title row's dimension.
		int layoutHeight = showHeight
				+ (int) getResources().getDimension(
						R.dimen.user_space_body_show_title_height);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) bodyShowLayout
				.getLayoutParams();
		layoutParams2.height = layoutHeight;
		bodyShowLayout.setLayoutParams(layoutParams2);

		// 设置私照内容
		int userSpaceWidth = screenWidth
				- (int) getResources().getDimension(
						R.dimen.user_space_info_tag_width)
				- (int) getResources().getDimension(
						R.dimen.user_space_private_photo_goto_widht);
		privatePhotoCount.setText(u.getPrivatePhotos().size() + "");
		Log.e("", ""+u.getPrivatePhotos().toString());
		
		if (u.getPrivatePhotos().size() > 0) {
			privatePhotoTag.setVisibility(View.INVISIBLE);
			// Built with the current needVip, then corrected by updateVipState below, which needs
			// this adapter to exist.
			privatePhotoAdapter = new ShadowPhotoAdapter(needVip,
					this, u.getPrivatePhotos(), userSpaceWidth / 4, 0);
			privatePhotoList.setAdapter(privatePhotoAdapter);
		} else {
			privatePhotoTag.setVisibility(View.VISIBLE);
			privatePhotoList.setVisibility(View.GONE);
			List privatePhotos = new ArrayList();
			privatePhotoAdapter = new ShadowPhotoAdapter(needVip,
					this, privatePhotos, userSpaceWidth / 4, 0);
			privatePhotoList.setAdapter(privatePhotoAdapter);
		}
		updateVipState();
		// 填充私照的高度
		RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) privatePhotoList
				.getLayoutParams();
		layoutParams3.height = userSpaceWidth / 4;
		// 0 photos: one cell wide; 1 to 4: count cells, computed multiply-first, e.g. 3 * 800 / 4
		// = 600; more than 4 keeps the layout's width.
		if (u.getPrivatePhotos().size() == 0) {
		    layoutParams3.width = userSpaceWidth / 4;
	    } else if (u.getPrivatePhotos().size() > 0
				&& u.getPrivatePhotos().size() <= 4) {
			layoutParams3.width = u.getPrivatePhotos().size()
					* userSpaceWidth / 4;
		}
		privatePhotoList.setLayoutParams(layoutParams3);
		// 设置签名内容
		if (u.getSign() != null && !u.getSign().isEmpty()) {
			signLayout.setVisibility(View.VISIBLE);
			sign.setGravity(Gravity.LEFT|Gravity.TOP);
			sign.setText(""+u.getSign());
		} else {
			signLayout.setVisibility(View.GONE);
		}
		// 设置标签内容
		if (u.getTagList().size() > 0) {
			tagLayout.setVisibility(View.VISIBLE);
			// Grid width is the screen minus the label column and a margin on each side.
			int tagGridWidth = screenWidth
					- (int) getResources().getDimension(
							R.dimen.user_space_info_tag_width)
					- 2 * (int) getResources().getDimension(
							R.dimen.user_space_tag_margin);
			int column;

			if (Preferences.getString(
					"language","zh").equals("en")) {
				column = 2;
			}else{
				column = 3;
			}
			tagAdapter = new UserTagGridAdapter(this, u.getTagList(), tagGridWidth
					/ column);
			tagGrid.setAdapter(tagAdapter);
			tagGrid.setNumColumns(column);
			tagGrid.setColumnWidth(tagGridWidth / column);
			tagGrid.setFocusable(false);
			int tagGridHeight = 0;
			if (u.getTagList().size() > 0) {
				if (u.getTagList().size() % column == 0) {
					tagGridHeight = (u.getTagList().size() / column)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				} else {
					tagGridHeight = (u.getTagList().size() / column + 1)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				}
			}
			// 填充标签的高度
			RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) tagGrid
					.getLayoutParams();
			layoutParams4.height = tagGridHeight;
			tagGrid.setLayoutParams(layoutParams4);
		} else {
			tagLayout.setVisibility(View.GONE);
		}

		// 填充工作状态内容
		String work = "";
		// English collects job, industry, school, hometown, income and hobby; other languages
		// collect hobby, income, hometown and nation. Each is skipped when null or a placeholder.
		List<String> infos = new ArrayList<String>();
		if (Preferences.getString(
				"language","zh").equals("en")) {
			if (u.getJob() != null&& !u.getJob().equals("")&&!u.getJob().equals("Not Edit")) {
				infos.add(u.getJob() + "");
			}
			if (u.getIndustry() != null&& !u.getIndustry().equals("")&&!u.getIndustry().equals("Not Edit")) {
				infos.add(u.getIndustry() + "");
			}
			if (u.getSchool() != null&& !u.getSchool().equals("")&&!u.getSchool().equals("Not Edit")) {
				infos.add(u.getSchool() + "");
			}
			if (u.getHometown() != null&& !u.getHometown().equals("")&&!u.getHometown().equals("Not Edit")) {
				infos.add(u.getHometown() + "");
			}
			if (u.getIncome() != null&& !u.getIncome().equals("")&&!u.getIncome().equals("Not Edit")) {
				infos.add(u.getIncome() + "");
			}
			if (u.getHobby() != null&& !u.getHobby().equals("")&&!u.getHobby().equals("Not Edit")) {
				infos.add(u.getHobby() + "");
			}
		} else {
			
			
			// As in English, a field the profile lacks (null) is left out.
			if (u.getHobby() != null&&!u.getHobby().equals("\u672a\u586b\u5beb")&&!u.getHobby().equals("\u672a\u586b\u5199")) {
				infos.add(u.getHobby() + "");
			}
			if (u.getIncome() != null&&!u.getIncome().equals("\u672a\u586b\u5beb")&&!u.getIncome().equals("\u672a\u586b\u5199")) {
				infos.add(u.getIncome() + "");
			}
			if (u.getHometown() != null&&!u.getHometown().equals("\u672a\u586b\u5beb")&&!u.getHometown().equals("\u672a\u586b\u5199")) {
				 infos.add(u.getHometown()+ "");
			}
			if (u.getNation() != null&&!u.getNation().equals("\u672a\u586b\u5beb")&&!u.getNation().equals("\u672a\u586b\u5199")) {
				infos.add(u.getNation()+"");
			}
		}
		if (infos.size() > 0) {
			workLayout.setVisibility(View.VISIBLE);
			// Joins with " / " and stops one short of the end, so ["A","B","C"] becomes "A / B /
			// C" with no trailing separator.
			for (int i = 0; i < infos.size() - 1; i++) {
				work += infos.get(i) + " / ";
			}
			work += infos.get(infos.size() - 1) + "";
			jobInfo.setText(work);
		} else {
			workLayout.setVisibility(View.GONE);
		}
		// 填充礼物内容
		if (u.getGiftCount() > 0) {
			giftLayout.setVisibility(View.VISIBLE);
			// Screen minus the label column, one margin and the arrow width; each gift cell is a
			// third of it.
			int giftWidth = screenWidth
					- (int) getResources().getDimension(
							R.dimen.user_space_info_tag_width)
					- (int) getResources().getDimension(
							R.dimen.user_space_tag_margin)
					- (int) getResources().getDimension(
							R.dimen.user_space_private_photo_goto_widht);
			giftCount.setText(u.getGiftCount() + "");
			Log.e("", "giftsize:" + u.getGiftList().size());
			List<String> shownGifts = new ArrayList<String>();
			// At most the first three gifts are shown, even when the count is larger; elements are
			// cast to String.
			if (u.getGiftList().size() > 3) {
				for (int i = 0; i < 3; i++) {
					shownGifts.add((String) u.getGiftList().get(i));
				}
			} else {
				shownGifts.addAll(u.getGiftList());
			}
			giftAdapter = new GiftWallAdapter(this, shownGifts, giftWidth / 3, 0);
			giftList.setAdapter(giftAdapter);
			if (u.getGiftCount() > 0) {
				giftGoto.setVisibility(View.VISIBLE);
			} else {
				giftGoto.setVisibility(View.INVISIBLE);
			}
			LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) giftList
					.getLayoutParams();
			layoutParams5.height = giftWidth / 3;
			giftList.setLayoutParams(layoutParams5);
		} else {
			giftLayout.setVisibility(View.GONE);
		}
		}
		// Posted so the scroll to top runs after this layout pass.
		scrollView.post(new ScrollToTopRunnable(this));
	}

	/**
	 * Below VIP level 2 this opens VipActivity with WAY 4 and LEVEL 2; otherwise it opens the
	 * private photos with the user's id and nickname.
	 */
	public void openPrivatePhoto(){
		if(DataManager.getInstance().getCurrentTopic().getVipLevel()<2){
			Intent intent = new Intent(UserSpaceActivity.this, VipActivity.class);
			intent.putExtra("WAY", 4);
			intent.putExtra("LEVEL", 2);
			startActivity(intent);
		}else{
		Intent privateIntent = new Intent(UserSpaceActivity.this,
				PrivatePhotoActivity.class);
		privateIntent.putExtra("USERID", user.getUserId());
		privateIntent.putExtra("NAME", user.getNickname());
		startActivity(privateIntent);
	}
	}

	/**
	 * Must run after setContentView; the say icon is chosen by language here, once.
	 */
	public void findViews() {

		rootLayout = (RelativeLayout) findViewById(R.id.root);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		scrollView = (ObservableScrollView) findViewById(R.id.scrollView1);
		headLayout = (RelativeLayout) findViewById(R.id.head_layout);
		bodyShowLayout = (RelativeLayout) findViewById(R.id.bodyshow_layout);
		userName = (TextView) findViewById(R.id.user_name);
		back = (ImageView) findViewById(R.id.back);
		more = (ImageView) findViewById(R.id.more);
		sendGift = (LinearLayout) findViewById(R.id.send_gift);
		sayHello = (LinearLayout) findViewById(R.id.say_hello);
		headPhoto = (DrawImageView) findViewById(R.id.head_photo);
		play = (ImageView) findViewById(R.id.play);
		say = (ImageView) findViewById(R.id.say);
		if (Preferences.getString(
				"language","zh").equals("en")) {
			say.setImageDrawable(getResources().getDrawable(
					R.drawable.user_space_say_e));
		} else {
			say.setImageDrawable(getResources().getDrawable(
					R.drawable.user_space_say));
		}
		female = (ImageView) findViewById(R.id.female);
		age = (TextView) findViewById(R.id.age);
		body = (TextView) findViewById(R.id.body);
		location = (TextView) findViewById(R.id.loc);
		bodyShowCount = (TextView) findViewById(R.id.bodyshow_count);
		bodyShowMore = (TextView) findViewById(R.id.bodyshow_more);
		bodyShowList = (HorizontalListView) findViewById(R.id.bodyshow_listview);
		privatePhotoCount = (TextView) findViewById(R.id.private_photo_count);
		privatePhotoTag = (TextView) findViewById(R.id.private_photo_tag_text);
		privatePhotoGoto = (ImageView) findViewById(R.id.private_photo_goto);
		privatePhotoLayout = (RelativeLayout) findViewById(R.id.private_photo_layout);
		privatePhotoList = (HorizontalListView) findViewById(R.id.private_photo_listview);
		sign = (TextView) findViewById(R.id.sign);

		signLayout = (RelativeLayout) findViewById(R.id.sign_layout);
		tagGrid = (GridView) findViewById(R.id.tag_grid);
		tagLayout = (RelativeLayout) findViewById(R.id.tag_layout);

		workLayout = (RelativeLayout) findViewById(R.id.work_layout);
		jobInfo = (TextView) findViewById(R.id.info_job);
		giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);
		giftCount = (TextView) findViewById(R.id.gift_count);
		giftGoto = (ImageView) findViewById(R.id.gift_goto);
		giftList = (HorizontalListView) findViewById(R.id.gift_listview);

		upListView = (ListView) findViewById(R.id.up_listview);
		// 数据加载前先隐藏滚动视图
		scrollView.setVisibility(View.INVISIBLE);

		back.setOnClickListener(new BackClickListener(this));
		// The list adapter is built on the first call; later calls only refresh it from the
		// application's list.
		if (upAdapter == null) {
			upAdapter = new UpListAdapter(this,SolleLixApplication.getInstance().getList(), upCallback);
			upListView.setAdapter(upAdapter);
			upListView.setOnItemClickListener(new UpListItemClickListener(this));
		} else {
			upAdapter.updateItems(SolleLixApplication.getInstance().getList());
		}

	}
    
	@Override
	public void refreshUpStatus(){
		UpOperation.refresh();
	}
	
	/**
	 * Sends the displayed user's id as TOUSERID; UserSpaceSayHiCallback handles the reply.
	 */
	public void sayHi() {
		params.clear();
		params.put(RequestParam.TOUSERID.toString(), user.getUserId());
		UserSpaceSayHiCallback callback = new UserSpaceSayHiCallback(this);
		userSpaceService.sayHi(params, UserSpaceActivity.this, callback);
	}

	@Override
	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	@Override
	public void resume() {
		// Resumes from where pause left off when a player exists.
		if (player != null) {
			player.start();
		}
	}

	/**
	 * Sends the displayed user's id as USERID; UserSpaceInvitePhotoCallback handles the reply.
	 */
	public void inviteRecord() {
		params.clear();
		params.put(RequestParam.USERID.toString(), user.getUserId());
		UserSpaceInvitePhotoCallback callback = new UserSpaceInvitePhotoCallback(this);
		userSpaceService.inviteRecord(params, UserSpaceActivity.this, callback);
	}

	public void playVoice(){
		   // Playback setup runs on a new thread, off the UI thread.
		   new Thread(new VoicePlayRunnable(this)).start();
	}


	@Override
	public void updateVipState() {
		// Level 2 or higher removes the shadow. Called once the private photo adapter exists: from
		// showUser, and on a VIP purchase while this space is registered (until it is destroyed).
		if(DataManager.getInstance().getCurrentTopic().getVipLevel()>=2){
			needVip=false;
		}else{
			needVip=true;
		}
		privatePhotoAdapter.setShowShadow(needVip);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which is why it precedes super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_space);
		SolleLixApplication.getInstance().addActivity(this);	
		listener = this;
		upCallback = this;
		// Lets DataManager call updateVipState on this activity; onDestroy clears it.
		DataManager.getInstance().setVipInfo(this);
		
		loadingDialog = new LoadingDialog();
		// 获取用户id
		way = getIntent().getIntExtra("WAY", 0);
		userId = getIntent().getLongExtra("ID", 0);
		findViews();
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Read after findViews but before showUser, which sizes every list from it.
		screenWidth = wm.getDefaultDisplay().getWidth();
		// Starts shaded; updateVipState inside showUser recomputes it.
		needVip=true;
		// WAY 1 renders at once from DataManager's previous topic; any other value loads the user
		// asynchronously by id.
		if(way==1){
			user = DataManager.getInstance().getPreviousTopic();			
			Log.e("", user.toString());
			showUser(user);
			bindListeners();
		}else{
			loadUser(userId);			
		}
		receiver = new UserSpaceReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sollelix.sollelix.UserSpace");
		
		// An IllegalArgumentException from registering is caught and ignored.
		try {
			registerReceiver(receiver, filter);
		} catch (IllegalArgumentException e) {
		}
	}

	
	@Override
	protected void onDestroy() {
		// Cleared first so DataManager no longer calls updateVipState on this activity.
		DataManager.getInstance().setVipInfo(null);
		try {
			// Same catch as registration, so an unregistered receiver does not stop destruction.
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
		}
		super.onDestroy();
	}
	
	
	@Override
	public void onPause() {
		// Ends the page before pausing the session, the reverse of onResume's order.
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
