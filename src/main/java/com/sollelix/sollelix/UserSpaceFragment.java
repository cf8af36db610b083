/*
 * Renders a user profile page and lets its owner change it. onCreateView inflates the layout,
 * reads the screen width, registers a receiver for refresh and upload broadcasts, binds views and
 * click listeners, then calls loadUserInfo with a CacheLoadCallback. showUser fills every section
 * from a UserInfo and sizes photos and icons from screenWidth, so the width must be read first.
 * Camera and gallery images pass through cropImage into one crop file, and onActivityResult acts
 * on that file according to uploadType. Voice recording runs on its own thread with the shared
 * outputStream, stopRecord only clears the recording flag, and onDestroy stops playback and
 * unregisters the receiver.
 */
package com.sollelix.sollelix;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.adapter.BodyShowAdapter;
import com.sollelix.sollelix.adapter.PrivatePhotoAdapter;
import com.sollelix.sollelix.adapter.GiftWallAdapter;
import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.HorizontalListView;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.customview.ObservableScrollView;
import com.sollelix.sollelix.customview.PlayDialogFactory;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.OperationTracker;
import com.sollelix.sollelix.util.Preferences;
import com.sollelix.sollelix.widget.BodyShowListener;
import com.sollelix.sollelix.widget.LocationInfo;
import com.scr.dating.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UserSpaceFragment extends Fragment implements LocationInfo,
		BodyShowListener {

	/**
	 * Page name passed to MobclickAgent in onPause and onResume.
	 */
	private static final String TAG = UserSpaceFragment.class.getSimpleName();

	/**
	 * Inflated in onCreateView; findViews looks up every view inside it, so it must be inflated
	 * before findViews runs.
	 */
	private View rootView;

	// UI
	RelativeLayout topLayout;
	/**
	 * findViews sets this to INVISIBLE and showUser makes it visible, so the empty layout is
	 * hidden until a user has been rendered.
	 */
	ObservableScrollView scrollView;
	TextView userName;
	ImageView backButton;
	TextView moreButton;
	private RelativeLayout headLayout;
	private RelativeLayout iconLayout;
	/**
	 * Its tag holds an ImageTag with a URL and a loaded flag, which showUser checks before
	 * starting another download.
	 */
	private DrawImageView headPhoto;
	/**
	 * Placeholder shown inside iconLayout when the user has no head photo URL.
	 */
	ImageView iconView;
	private ImageView voiceButton;
	private ImageView femaleIcon;
	private TextView ageText;
	private TextView bodyText;
	private TextView locText;
	private LinearLayout vipHighLayout;
	private LinearLayout vipMiddleLayout;
	private LinearLayout vipLowLayout;
	private LinearLayout coinNumLayout;
	private LinearLayout charmNumLayout;
	private ImageView vipHighImage;
	private ImageView vipMiddleImage;
	private ImageView vipLowImage;
	private ImageView coinNumImage;
	private ImageView charmNumImage;
	private TextView vipHighText;
	private TextView vipMiddleText;
	private TextView vipLowText;
	private TextView coinNumText;
	private TextView charmNumText;
	private RelativeLayout bodyShowLayout;
	private TextView bodyShowCount;
	private TextView bodyShowMore;
	private HorizontalListView bodyShowListView;
	/**
	 * Rebuilt on every showUser call, with cells a third of the screen width wide.
	 */
	BodyShowAdapter bodyShowAdapter;
	private RelativeLayout privatePhotoLayout;
	private TextView privatePhotoCount;
	private ImageView privatePhotoGoto;
	private HorizontalListView privatePhotoListView;
	PrivatePhotoAdapter privatePhotoAdapter;
	private ImageView infoIcon;
	private RelativeLayout infoLayout;
	private TextView infoLevel;
	private ImageView infoGoto;
	private RelativeLayout giftLayout;
	private TextView giftCount;
	private ImageView giftGoto;
	private HorizontalListView giftListView;
	GiftWallAdapter giftAdapter;

	/**
	 * Built in onCreateView by PlayDialogFactory, which receives this fragment as its
	 * BodyShowListener.
	 */
	Dialog playDialog;
	Dialog dialog;

	BodyShowListener listener;
	/**
	 * Shown by onActivityResult before the head photo and private album uploads start.
	 */
	LoadingDialog loadingDialog;
	LoadingDialog progressDialog;

	/**
	 * Captured in onCreate. Fragment calls onCreate before onCreateView, so onCreateView,
	 * findViews and showUser can use it without a null check.
	 */
	Activity activity;

	protected AppConfig settings = AppConfig.getInstance();
	protected DataSource storage = RequestFactory.getDataSource();
	/**
	 * Wraps the DataSource above, so both fields come from one RequestFactory lookup when the
	 * fragment is constructed.
	 */
	protected ApiRequests requestHelper = new ApiRequests(storage);
	/**
	 * Cleared before each detail request, so loadUserInfo always sends an empty map.
	 */
	private Map params = new HashMap();
	/**
	 * Set only when showUser gets a non-null user; upload type 1 in onActivityResult reads the
	 * nickname from it.
	 */
	UserInfo user;
	/**
	 * Stays 0 until onCreateView reads the display width in pixels. Every size in cropImage and
	 * showUser derives from it; with a width of 1080 the head area is 1080 by 1080, the five stat
	 * icons are 216 and each body show cell is 360.
	 */
	int screenWidth = 0;

	/**
	 * Read when the crop result comes back: 0 uploads a head photo, 1 opens the body show upload
	 * screen, 2 uploads to the private album, and any other value does nothing.
	 */
	int uploadType = 0;
	/**
	 * Null-checked in stopPlayback, pause and resume, so all three do nothing until a player has
	 * been assigned.
	 */
	MediaPlayer mediaPlayer;
	AudioRecord audioRecord;
	/**
	 * Cleared by stopRecord; onDestroy calls stopRecord so that a running recording is told to
	 * stop.
	 */
	boolean recording;
	int sampleRate = 8000;
	/**
	 * Opened on recordPath in startRecord before the recording thread starts; opening it truncates
	 * any earlier recording.
	 */
	FileOutputStream outputStream;
	String recordPath;
	private boolean firstLoad = true;

	/**
	 * Loads the head photo; the tag on headPhoto decides whether its load call runs.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Registered in onCreateView for four actions and unregistered in onDestroy.
	 */
	MineBroadcastReceiver uploadReceiver;

	/**
	 * Starts the platform crop activity with request code 3 for a square 1:1 crop of screenWidth
	 * by screenWidth, written as JPEG to CROP_FILE. onActivityResult calls it for camera results
	 * (code 1) and gallery results (code 2), and handles the crop itself under code 3.
	 */
	public void cropImage(Uri uri) {

		// Every crop targets this same path, so a new crop replaces the output of the previous
		// one.
		File file = new File(AppFileUtils.getFilePath(AppFileUtils.CROP_FILE));

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", screenWidth);// 输出图片大小
		intent.putExtra("outputY", screenWidth);
		// With return-data false the bitmap is not put in the result. The image is only written to
		// CROP_FILE, which is why every upload branch reads that path.
		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(file));
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		// Request code 3 is the value onActivityResult matches to run the upload step.
		startActivityForResult(intent, 3);
	}

	/**
	 * Fills the page from the given user and does nothing if the user is null or the fragment is
	 * not attached, because getResources on a detached Fragment throws IllegalStateException. It
	 * ends by posting a ScrollToTopTask to the scroll view.
	 */
	public void showUser(UserInfo user) {

		if (user != null && isAdded()) {
			// The header background and scroll view visibility change only once real data arrives;
			// findViews leaves the page blank until then.
			topLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.rectangle_up));
			scrollView.setVisibility(View.VISIBLE);

			this.user = user;

			LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) headLayout
					.getLayoutParams();
			// The head area is a square as wide as the screen, matching the square crop size in
			// cropImage.
			headParams.height = screenWidth;
			headParams.width = screenWidth;
			headLayout.setLayoutParams(headParams);

			userName.setText(user.getNickname());

			// 头像
			if (user.getHeadUrl() == null || user.getHeadUrl().isEmpty()) {
				iconLayout.setVisibility(View.VISIBLE);

				// Sex 0 gets the female placeholder and any other value gets the male one; the
				// female badge further down follows the same rule.
				if (user.getSex() == 0) {
					iconView.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.female_icon));
				} else {
					iconView.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.male));
				}

			} else {
				iconLayout.setVisibility(View.GONE);

				// Skips the download when the tag already records this URL as loaded. If the URL
				// differs or the earlier load never marked itself loaded, a fresh tag replaces it
				// and the image is requested again.
				boolean hasLoadedPhoto = false;
				if (headPhoto.getTag() != null) {
					// The tag is cast without a check, so anything other than an ImageTag stored
					// on headPhoto would throw ClassCastException here.
					ImageTag imageTag = (ImageTag) headPhoto.getTag();
					if (imageTag.getUrl().equals(user.getHeadUrl())
							&& imageTag.isLoaded() == true) {
						hasLoadedPhoto = true;
					}
				}

				if (hasLoadedPhoto == false) {

					// The new tag starts with loaded set to false and stays that way until
					// something sets it, so an unfinished load is retried on the next showUser
					// call.
					ImageTag imageTag = new ImageTag();
					imageTag.setUrl(user.getHeadUrl());
					imageTag.setLoaded(false);
					headPhoto.setTag(imageTag);
					imageLoader.displayImage(user.getHeadUrl(), headPhoto,
							new ImageLoadListener(this, user));
				}
			}

			// 语音
			if (user.getVoiceUrl() == null || user.getVoiceUrl().isEmpty()) {

				// Only the exact preference value "en" picks the English images; the default "zh"
				// and any other value use the Chinese set. With no voice URL the button offers to
				// add one, otherwise it shows the play image.
				if (Preferences.getString("language", "zh").equals("en")) {
					voiceButton.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.add_voice_e));
				} else {
					voiceButton.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.add_voice));
				}
			} else {
				voiceButton.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.user_space_play));
			}

			// 性別
			if (user.getSex() == 0) {
				femaleIcon.setVisibility(View.VISIBLE);
			} else {
				femaleIcon.setVisibility(View.GONE);
			}

			// 年龄
			ageText.setText(user.getAge()
					+ activity.getResources().getString(R.string.like_years)
					+ " ");
			// The text is age, the years string and a space. A suffix is appended only when it is
			// non-empty and not the "not filled in" placeholder, which English checks as "Not
			// Edit" and Chinese checks in both script forms. For example, age 25 with a
			// placeholder suffix shows only the age and the years word.
			if (Preferences.getString("language", "zh").equals("en")) {
				if (user.getAgeSuffix() != null && !user.getAgeSuffix().equals("")&&!user.getAgeSuffix().equals("Not Edit")) {
					ageText.append(user.getAgeSuffix());
				}
			} else {
				if (user.getAgeSuffix() != null && !user.getAgeSuffix().equals("")
						&& !user.getAgeSuffix().equals("未填写")
						&& !user.getAgeSuffix().equals("未填寫")) {
					ageText.append(user.getAgeSuffix());
				}
			}

			// 身材
			if (Preferences.getString("language", "zh").equals("en")) {
				// English shows the height text and adds "/weight" only when a real weight is set.
				// Chinese always builds numbers, for example height 170 and weight 55 give
				// "170cm/55kg".
				bodyText.setText(user.getHeightText());
				if (user.getWeightText() != null && !user.getWeightText().equals("")&&!user.getWeightText().equals("Not Edit")) {
					bodyText.append("/" + user.getWeightText());
				}
			} else {
				String bodyStr = user.getHeight() + "cm/" + user.getWeight() + "kg";
				bodyText.setText(bodyStr);
			}

			// 所在地
			locText.setText(user.getLocation() + "");

			// A fifth of the width, so the three VIP icons, the coin icon and the charm icon are
			// equal squares filling one row (1080 gives 216).
			int iconSize = screenWidth / 5;
			// vip icon
			android.widget.LinearLayout.LayoutParams vipHighImageParams = (android.widget.LinearLayout.LayoutParams) vipHighImage
					.getLayoutParams();
			vipHighImageParams.height = iconSize;
			vipHighImageParams.width = iconSize;
			vipHighImage.setLayoutParams(vipHighImageParams);

			android.widget.LinearLayout.LayoutParams vipMiddleImageParams = (android.widget.LinearLayout.LayoutParams) vipMiddleImage
					.getLayoutParams();
			vipMiddleImageParams.height = iconSize;
			vipMiddleImageParams.width = iconSize;
			vipMiddleImage.setLayoutParams(vipMiddleImageParams);

			android.widget.LinearLayout.LayoutParams vipLowImageParams = (android.widget.LinearLayout.LayoutParams) vipLowImage
					.getLayoutParams();
			vipLowImageParams.height = iconSize;
			vipLowImageParams.width = iconSize;
			vipLowImage.setLayoutParams(vipLowImageParams);

			android.widget.LinearLayout.LayoutParams coinNumImageParams = (android.widget.LinearLayout.LayoutParams) coinNumImage
					.getLayoutParams();
			coinNumImageParams.height = iconSize;
			coinNumImageParams.width = iconSize;
			coinNumImage.setLayoutParams(coinNumImageParams);

			android.widget.LinearLayout.LayoutParams charmNumImageParams = (android.widget.LinearLayout.LayoutParams) charmNumImage
					.getLayoutParams();
			charmNumImageParams.height = iconSize;
			charmNumImageParams.width = iconSize;
			charmNumImage.setLayoutParams(charmNumImageParams);

			// vip等级
			if (user.getVipLevel() == 0) {

				// Level 0 greys all three tiers. Each higher level lights tiers from the low end,
				// so 1 lights low, 2 lights low and middle, and 3 lights all three with the high
				// label in yellow. A level outside 0 to 3 leaves the previous images and colours
				// in place.
				vipHighImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.high_vip_no));
				vipMiddleImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.middle_vip_no));
				vipLowImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.low_vip_no));

				vipHighText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
				vipMiddleText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
				vipLowText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
			} else if (user.getVipLevel() == 1) {

				vipHighImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.high_vip_no));
				vipMiddleImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.middle_vip_no));
				vipLowImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.low_vip_yes));

				vipHighText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
				vipMiddleText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
				vipLowText.setTextColor(activity.getResources().getColor(
						R.color.mine_blue));
			} else if (user.getVipLevel() == 2) {

				vipHighImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.high_vip_no));
				vipMiddleImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.middle_vip_yes));
				vipLowImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.low_vip_yes));

				vipHighText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
				vipMiddleText.setTextColor(activity.getResources().getColor(
						R.color.mine_blue));
				vipLowText.setTextColor(activity.getResources().getColor(
						R.color.mine_blue));
			} else if (user.getVipLevel() == 3) {

				vipHighImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.high_vip_yes));
				vipMiddleImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.middle_vip_yes));
				vipLowImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.low_vip_yes));

				vipHighText.setTextColor(activity.getResources().getColor(
						R.color.mine_yellow));
				vipMiddleText.setTextColor(activity.getResources().getColor(
						R.color.mine_blue));
				vipLowText.setTextColor(activity.getResources().getColor(
						R.color.mine_blue));
			}

			// 游戏币

			if (user.getCoins() > 0) {
				// A positive coin count shows the "yes" image and the number in yellow. Zero or a
				// negative count shows the "no" image and the text "0" in grey, so -5 displays as
				// 0.
				if (Preferences.getString("language", "zh").equals("en")) {

					coinNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.coin_yes_e));
				} else {
					coinNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.coin_yes));
				}
				coinNumText.setTextColor(activity.getResources().getColor(
						R.color.mine_yellow));
				coinNumText.setText(user.getCoins() + "");
			} else {
				if (Preferences.getString("language", "zh").equals("en")) {

					coinNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.coin_no_e));
				} else {
					coinNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.coin_no));
				}
				coinNumText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
				coinNumText.setText("0");
			}

			// 魅力值
			if (user.getCharm() > 0) {
				// Same pattern as the coins, but a positive charm value is shown in blue.
				if (Preferences.getString("language", "zh").equals("en")) {

					charmNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.charm_yes_e));

				} else {
					charmNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.charm_yes));

				}
				charmNumText.setTextColor(activity.getResources().getColor(
						R.color.mine_blue));
				charmNumText.setText(user.getCharm() + "");
			} else {
				if (Preferences.getString("language", "zh").equals("en")) {

					charmNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.charm_no_e));

				} else {
					charmNumImage.setImageDrawable(activity.getResources()
							.getDrawable(R.drawable.charm_no));

				}
				charmNumText.setTextColor(activity.getResources().getColor(
						R.color.user_space_gray));
				charmNumText.setText("0");
			}

			// 身材秀
			if (user.getBodyShows() != null) {

				// Runs only when the body show list is non-null; otherwise the count, adapter and
				// height keep their earlier values. The section height is one cell plus the title
				// dimension, so 1080 gives 360 plus the title height.
				bodyShowCount.setText(user.getBodyShowCount() + "");
				bodyShowAdapter = new BodyShowAdapter(activity, user.getBodyShows(),
						screenWidth / 3);
				bodyShowListView.setAdapter(bodyShowAdapter);

				// 调整身材秀的高度
				int cellWidth = screenWidth / 3;
				int bodyShowHeight = cellWidth
						+ (int) getResources().getDimension(
								R.dimen.user_space_body_show_title_height);
				android.widget.LinearLayout.LayoutParams bodyShowParams = (android.widget.LinearLayout.LayoutParams) bodyShowLayout
						.getLayoutParams();
				bodyShowParams.height = bodyShowHeight;
				bodyShowLayout.setLayoutParams(bodyShowParams);
			}

			// 专属相册
			int privatePhotoWidth = screenWidth
					- (int) getResources().getDimension(
							R.dimen.user_space_info_tag_width)
					- (int) getResources().getDimension(
							R.dimen.user_space_private_photo_goto_widht);
			// The width left after the tag column and the goto arrow is split into four
			// thumbnails, and the list is one thumbnail tall. If those two dimensions came to 160
			// pixels on a 1080 screen, 920 remains and each thumbnail is 230.
			privatePhotoCount.setText(user.getPrivatePhotoCount() + "");
			privatePhotoAdapter = new PrivatePhotoAdapter(false, activity,
					user.getPrivatePhotos(), privatePhotoWidth / 4, 1);
			privatePhotoListView.setAdapter(privatePhotoAdapter);

			android.widget.LinearLayout.LayoutParams privatePhotoListViewParams = (android.widget.LinearLayout.LayoutParams) privatePhotoListView
					.getLayoutParams();
			privatePhotoListViewParams.height = privatePhotoWidth / 4;
			privatePhotoListView.setLayoutParams(privatePhotoListViewParams);

			// 礼物墙
			int giftWidth = screenWidth
					- (int) getResources().getDimension(
							R.dimen.user_space_info_tag_width)
					- (int) getResources().getDimension(
							R.dimen.user_space_private_photo_goto_widht);
			// Uses the same remaining width split into three. getGifts must not be null because
			// size() is called on it; an empty list hides the whole gift section.
			giftCount.setText(user.getGiftCount() + "");

			if (user.getGifts().size() > 0) {
				giftLayout.setVisibility(View.VISIBLE);
				giftAdapter = new GiftWallAdapter(activity, user.getGifts(),
						giftWidth / 3, 1);
				giftListView.setAdapter(giftAdapter);
				android.widget.LinearLayout.LayoutParams giftListViewParams = (android.widget.LinearLayout.LayoutParams) giftListView
						.getLayoutParams();
				giftListViewParams.height = giftWidth / 3;
				giftListView.setLayoutParams(giftListViewParams);
			} else {
				giftLayout.setVisibility(View.GONE);
			}

			// 完善资料
			int level = OperationTracker
					.getInfoLevel(SolleLixApplication.getAppContext());
			// The locally tracked level takes priority. Only when it is 0 or below is the level
			// from the user record used; for example, tracker 0 and server 60 show the prompt with
			// 60%.
			if (level <= 0) {
				level = user.getInfoLevel();
			}

			infoLevel
					.setText(activity.getResources().getString(
							R.string.mine_info_less)
							+ level + "%");

			// At 80 percent or above the completeness prompt is hidden, and below that it is shown
			// again, so a lower level on a later refresh brings it back.
			if (level >= 80) {
				infoIcon.setVisibility(View.GONE);
				infoLevel.setVisibility(View.GONE);
			} else {
				infoIcon.setVisibility(View.VISIBLE);
				infoLevel.setVisibility(View.VISIBLE);
			}

			// Posting queues the task on the scroll view's message queue, so it runs after the
			// size changes made above have been requested.
			scrollView.post(new ScrollToTopTask(this));
		}
	}

	/**
	 * Needs rootView inflated and activity set. It also sets the default coin, charm and voice
	 * images for the current language so the page looks right before any data is shown.
	 */
	public void findViews() {

		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_layout);
		scrollView = (ObservableScrollView) rootView
				.findViewById(R.id.scrollView1);

		userName = (TextView) rootView.findViewById(R.id.user_name);
		backButton = (ImageView) rootView.findViewById(R.id.back);
		moreButton = (TextView) rootView.findViewById(R.id.more);

		headLayout = (RelativeLayout) rootView.findViewById(R.id.head_layout);
		iconLayout = (RelativeLayout) rootView.findViewById(R.id.icon_layout);
		headPhoto = (DrawImageView) rootView.findViewById(R.id.head_photo);
		iconView = (ImageView) rootView.findViewById(R.id.icon);
		voiceButton = (ImageView) rootView.findViewById(R.id.say);
		femaleIcon = (ImageView) rootView.findViewById(R.id.female);
		ageText = (TextView) rootView.findViewById(R.id.age);
		bodyText = (TextView) rootView.findViewById(R.id.body);
		locText = (TextView) rootView.findViewById(R.id.loc);

		vipHighLayout = (LinearLayout) rootView
				.findViewById(R.id.vip_high_layout);
		vipMiddleLayout = (LinearLayout) rootView
				.findViewById(R.id.vip_middle_layout);
		vipLowLayout = (LinearLayout) rootView
				.findViewById(R.id.vip_low_layout);
		coinNumLayout = (LinearLayout) rootView
				.findViewById(R.id.coin_num_layout);
		charmNumLayout = (LinearLayout) rootView
				.findViewById(R.id.charm_num_layout);

		vipHighImage = (ImageView) rootView.findViewById(R.id.vip_high_image);
		vipMiddleImage = (ImageView) rootView
				.findViewById(R.id.vip_middle_image);
		vipLowImage = (ImageView) rootView.findViewById(R.id.vip_low_image);
		coinNumImage = (ImageView) rootView.findViewById(R.id.coin_num_image);
		charmNumImage = (ImageView) rootView
				.findViewById(R.id.charm_num_image);

		vipHighText = (TextView) rootView.findViewById(R.id.vip_high_text);
		vipMiddleText = (TextView) rootView.findViewById(R.id.vip_middle_text);
		vipLowText = (TextView) rootView.findViewById(R.id.vip_low_text);
		coinNumText = (TextView) rootView.findViewById(R.id.coin_num_text);
		charmNumText = (TextView) rootView.findViewById(R.id.charm_num_text);

		bodyShowLayout = (RelativeLayout) rootView
				.findViewById(R.id.bodyshow_layout);
		bodyShowCount = (TextView) rootView.findViewById(R.id.bodyshow_count);
		bodyShowMore = (TextView) rootView.findViewById(R.id.bodyshow_more);
		bodyShowListView = (HorizontalListView) rootView
				.findViewById(R.id.bodyshow_listview);

		privatePhotoLayout = (RelativeLayout) rootView
				.findViewById(R.id.private_photo_layout);
		privatePhotoCount = (TextView) rootView
				.findViewById(R.id.private_photo_count);
		privatePhotoGoto = (ImageView) rootView
				.findViewById(R.id.private_photo_goto);
		privatePhotoListView = (HorizontalListView) rootView
				.findViewById(R.id.private_photo_listview);

		infoLayout = (RelativeLayout) rootView.findViewById(R.id.info_layout);
		infoIcon = (ImageView) rootView.findViewById(R.id.info_icon);
		infoLevel = (TextView) rootView.findViewById(R.id.info_level);
		infoGoto = (ImageView) rootView.findViewById(R.id.info_goto);

		giftLayout = (RelativeLayout) rootView.findViewById(R.id.gift_layout);
		giftCount = (TextView) rootView.findViewById(R.id.gift_count);
		giftGoto = (ImageView) rootView.findViewById(R.id.gift_goto);
		giftListView = (HorizontalListView) rootView
				.findViewById(R.id.gift_listview);

		if (Preferences.getString("language", "zh").equals("en")) {
			coinNumImage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.coin_yes_e));
			charmNumImage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.charm_yes_e));
				voiceButton.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.add_voice_e));
		} else {
			coinNumImage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.coin_yes));
			charmNumImage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.charm_yes));
				voiceButton.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.add_voice));
		}
		// Kept hidden until showUser reveals it, so the placeholder content is never visible.
		scrollView.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saves the host activity here because the later lifecycle methods and showUser use the
		// field rather than calling getActivity again.
		super.onCreate(savedInstanceState);

		activity = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_mine, null);

		// Prepares the recording file before any recording can start.
		AppFileUtils.prepareFile(AppFileUtils.getFilePath(AppFileUtils.RECORD_FILE));

		progressDialog = new LoadingDialog();
		listener = this;
		playDialog = PlayDialogFactory.createPlayDialog(activity, listener);
		// Registers this fragment as the LocationInfo held by the shared DataManager.
		DataManager.getInstance().setLocationInfo(this);

		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Must run before loadUserInfo, because showUser sizes everything from this width.
		screenWidth = display.getWidth();

		loadingDialog = new LoadingDialog();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sollelix.sollelix.REFRESH");
		filter.addAction("com.sollelix.sollelix.UploadHead");
		filter.addAction("com.sollelix.sollelix.UploadBodyShow");
		filter.addAction("com.sollelix.sollelix.UploadPrivate");
		uploadReceiver = new MineBroadcastReceiver(this);
		// The receiver is given this fragment; unregistering it in onDestroy balances this call.
		activity.registerReceiver(uploadReceiver, filter);

		// Views must be found before listeners are attached, and both must happen before loading
		// starts so that showUser has views to fill.
		findViews();
		initListeners();

		loadUserInfo();

		return rootView;
	}

	/**
	 * Each listener receives this fragment. The back button is hidden here because this page does
	 * not show one.
	 */
	public void initListeners() {

		scrollView.setOnScrollListener(new TitleScrollListener(this));

		voiceButton.setOnClickListener(new VoiceClickListener(this));

		vipHighLayout.setOnClickListener(new VipHighClick(this));

		vipMiddleLayout.setOnClickListener(new VipMiddleClick(this));

		vipLowLayout.setOnClickListener(new VipLowClick(this));

		coinNumLayout.setOnClickListener(new CoinClick(this));

		moreButton.setOnClickListener(new MoreClick(this));

		bodyShowMore.setOnClickListener(new BodyShowMoreClick(this));

		backButton.setVisibility(View.GONE);

		giftGoto.setOnClickListener(new GiftGotoClick(this));

		giftLayout.setOnClickListener(new GiftLayoutClick(this));

		privatePhotoGoto.setOnClickListener(new PrivatePhotoGotoClick(this));

		privatePhotoLayout.setOnClickListener(new PrivatePhotoLayoutClick(this));

		infoLayout.setOnClickListener(new InfoLayoutClick(this));

		infoLevel.setOnClickListener(new InfoLevelClick(this));

		infoGoto.setOnClickListener(new InfoGotoClick(this));

		iconLayout.setOnClickListener(new IconLayoutClick(this));

		headPhoto.setOnClickListener(new HeadPhotoClick(this));

		privatePhotoListView
				.setOnItemClickListener(new PrivatePhotoItemClick(this));

		bodyShowListView.setOnItemClickListener(new BodyShowItemClick(this));
	}

	/**
	 * Clears params first so that no leftover entries go with the detail request.
	 */
	public void loadUserInfo() {
		params.clear();

		CacheLoadCallback cacheCallback = new CacheLoadCallback(this);
		requestHelper.loadUserDetail(params, activity, cacheCallback);
	}

	public void uploadRecording() {
		// Runs UploadRunnable on a new thread, off the UI thread.
		new Thread(new UploadRunnable(this)).start();
	}

	@Override
	public void onDestroy() {
		stopPlayback();
		stopRecord();

		try {
			activity.unregisterReceiver(uploadReceiver);
		} catch (IllegalArgumentException e) {
		}
		super.onDestroy();
	}

	/**
	 * The player is stopped but not released or set to null, so pause and resume still call it
	 * afterwards.
	 */
	public void stopPlayback() {
		if (this.mediaPlayer != null) {
			this.mediaPlayer.stop();
		}
	}

	@Override
	public void pause() {
		if (this.mediaPlayer != null) {
			this.mediaPlayer.pause();
		}
	}

	@Override
	public void resume() {
		// Starts the existing player again; does nothing while mediaPlayer is null.
		if (this.mediaPlayer != null) {
			this.mediaPlayer.start();
		}
	}

	/**
	 * Requires mounted external storage and only shows a toast otherwise. If the file cannot be
	 * opened it returns before any thread starts, so the recording thread only ever runs with an
	 * open stream.
	 */
	public void startRecord() {
		Log.e("", "startrecord");

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(activity, "請插入SD卡！", Toast.LENGTH_SHORT).show();
		} else {
			try {
				recordPath = AppFileUtils
						.getFilePath(AppFileUtils.RECORD_FILE);
				outputStream = new FileOutputStream(recordPath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			System.out.println("fos = " + outputStream);

			new Thread(new RecordRunnable(this)).start();

		}
	}

	/**
	 * Only clears the flag; the open stream is left for the recording thread to deal with.
	 */
	public void stopRecord() {
		recording = false;
	}

	@Override
	public void refresh() {
		loadUserInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// A cancelled camera, gallery or crop does nothing.
		if (resultCode != Activity.RESULT_CANCELED) {
			// The camera writes to CAMERA_FILE rather than returning data, so this branch does not
			// need the intent.
			if (requestCode == 1) {
				File cameraFile = new File(AppFileUtils
						.getFilePath(AppFileUtils.CAMERA_FILE));
				cropImage(Uri.fromFile(cameraFile));
			}
			// The crop writes to CROP_FILE and may answer with no intent or one without extras.
			if (intent != null || requestCode == 3) {
				// A gallery pick returns the chosen image as the intent's data Uri.
				if (requestCode == 2) {
					cropImage(intent.getData());
				}
				if (requestCode == 3) {
					// Types 0 and 2 send the same crop file through ChatSender with type values 0
					// and 2 and different callbacks, and both show the loading dialog first. Type
					// 1 instead opens UpLoadBodyShowActivity and needs user to be set for the NAME
					// extra.
					if (uploadType == 0) {
						// 上传头像
						loadingDialog.show(activity);
						final String path = AppFileUtils
								.getFilePath(AppFileUtils.CROP_FILE);
						ChatSender.sendObject(activity, path,
								0, new HeadPhotoUploadCallback(this));
					} else if (uploadType == 1) {
						// 上传身材秀
						Intent uploadIntent = new Intent(activity,
								UpLoadBodyShowActivity.class);
						// NAME is the nickname followed by the body show tag string.
						uploadIntent.putExtra("NAME", user.getNickname()
								+ activity.getResources().getString(
										R.string.mine_body_tag));
						activity.startActivity(uploadIntent);
					} else if (uploadType == 2) {
						// 上传专属相册
						loadingDialog.show(activity);
						final String path = AppFileUtils
								.getFilePath(AppFileUtils.CROP_FILE);
						ChatSender.sendObject(activity, path, 2,
								new MineUploadCallback(this));
					}
				}
				super.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}

	@Override
	public void onPause() {
		// Ends the analytics page named by TAG; onResume starts it again, so the two calls always
		// pair up.
		super.onPause();

		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();

		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

}
