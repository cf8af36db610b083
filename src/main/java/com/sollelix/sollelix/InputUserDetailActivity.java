/*
 * Shows and edits the current user's profile (nickname, birthday with star sign, province, height,
 * income and avatar photo). onCreate loads the star-sign names and screen width, then initViews
 * fills the fields from the user held by DataManager, and setListeners attaches the click
 * handlers. Each submit method turns the displayed texts into a list of field/value maps and hands
 * it to ApiRequests.setProfile with a callback. A new avatar comes from the camera file or a
 * picked image, goes through a square system crop, and the crop file is uploaded, with request
 * codes in onActivityResult linking the steps.
 */
package com.sollelix.sollelix;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.ImageTag;
import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.OperationTracker;
import com.sollelix.sollelix.options.OptionMaps;
import com.sollelix.sollelix.util.DateUtil;
import com.sollelix.sollelix.util.Preferences;
import com.sollelix.sollelix.widget.ChatSettings;
import com.scr.dating.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper listener and callback classes get this activity in their constructors and work on its
 * fields and methods.
 */
public class InputUserDetailActivity extends BaseActivity {
	ChatSettings chatSettings;
	UserInfo currentUser;
	private ImageView backButton;
	private TextView moreButton;
	private EditText nicknameEdit;
	private RelativeLayout headLayout;
	private RelativeLayout iconLayout;
	private DrawImageView headPhoto;
	ImageView iconView;
	LoadingDialog loadingIndicator;
	TextView birthdayView;
	TextView addressView;

	TextView heightView;
	TextView incomeView;
	protected AppConfig appConfig = AppConfig.getInstance();
	protected DataSource requestHelper = RequestFactory.getDataSource();
	protected ApiRequests profileUpdater = new ApiRequests(requestHelper);
	private Map pendingFieldValues = new HashMap();
	/**
	 * Each entry is a map with a RequestParam.FIELD key naming the profile field and a
	 * RequestParam.VALUE key holding its value. Both submit methods rebuild it from scratch.
	 */
	private List updateFields = new ArrayList();
	/**
	 * Stays 0 until onCreate reads the display width. It sets both the header size and the crop
	 * output size.
	 */
	private int screenWidth = 0;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Set in updateViews when a province name matches the user's address. Only when it is non-null
	 * is a province entry sent.
	 */
	Province selectedProvince = null;
	Date birthDate = null;
	private static final String TAG = InputUserDetailActivity.class.getSimpleName();
	
	/**
	 * Filled from a string-array resource in onCreate, so getConstellationName can only be used
	 * after an instance has been created.
	 */
	private static String[] constellations;
	/**
	 * Indexed by month minus one. Each value is the first day of that month that belongs to the
	 * next star sign.
	 */
	private static final int[] zodiacCutoffDays = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	/**
	 * Month is 1-based. With month 3 and day 15, 15 is below the cutoff 21 at index 2, so
	 * constellations[2] is returned. With day 25 the result is constellations[3].
	 */
	public static String getConstellationName(int month, int day) {
		if (day < zodiacCutoffDays[month - 1]) {
			return constellations[(month - 1)];
		}
		return constellations[month];
	}
	
	BroadcastReceiver uploadHeadReceiver = new InputDetailReceiver(this);

	final void showDatePicker() {
		Calendar c = Calendar.getInstance();
		// birthDate is set only in updateViews when currentUser is non-null; the picker reads its
		// fields from this Calendar, which is today while there is no birthday.
		if (birthDate != null) {
			c.setTime(birthDate);
		}
		// Calendar.MONTH is zero-based, which is the form DatePickerDialog takes, so the month is
		// passed unchanged.
		new DatePickerDialog(this, new BirthdayDateSetListener(this), c.get(Calendar.YEAR),
				c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Sends the nickname every time. Other fields are sent only when the shown text is usable. The
	 * request is answered through InputDetailUpdateCallback.
	 */
	public void submitProfile() {
		updateFields.clear();
		Map valuePairs = new HashMap();
		valuePairs.put(RequestParam.FIELD.toString(), "name");

		valuePairs.put(RequestParam.VALUE.toString(), nicknameEdit.getText()
				.toString());
		// updateFields is emptied above, so an earlier submit's entries are not sent again.
		updateFields.add(valuePairs);

		Map valuePairs1 = new HashMap();

		// updateViews writes the date followed by a space and the star sign. With no star sign the
		// split gives one part, and then no birthday entry is sent at all.
		String[] str = birthdayView.getText().toString().trim()
				.split("[ ]");
		if (str.length >= 2) {
			valuePairs1.put(RequestParam.FIELD.toString(), "birthday");
			valuePairs1.put(RequestParam.VALUE.toString(), str[0]);
			updateFields.add(valuePairs1);
			if(!(str[1].trim().equals("未填寫"))&&!(str[1].trim().equals("未填写"))){
				Map constellationPair = new HashMap();
				constellationPair.put(RequestParam.FIELD.toString(), "constellation");
				constellationPair.put(RequestParam.VALUE.toString(), str[1]);
				updateFields.add(constellationPair);
			}
		}

		if (selectedProvince != null) {
			Map valuePairs2 = new HashMap();
			valuePairs2.put(RequestParam.FIELD.toString(), "province");
			valuePairs2.put(RequestParam.VALUE.toString(),
					selectedProvince.getId());
			updateFields.add(valuePairs2);
		}
		// For "en" the height text is sent as heightFt as shown, without the placeholder check
		// used for the other language.
		String language = Preferences.getString("language",
				"zh");
		if (language.equals("en")) {
			Map valuePairs3 = new HashMap();
			valuePairs3.put(RequestParam.FIELD.toString(), "heightFt");
			valuePairs3.put(RequestParam.VALUE.toString(), heightView
					.getText().toString());
			updateFields.add(valuePairs3);

		} else {
			// Skips an empty height or either placeholder text before cutting the unit off.
			if (!heightView.getText().toString().isEmpty()&&!(heightView.getText().toString().equals("未填寫"))
					&&!(heightView.getText().toString().equals("未填写"))) {
				Map valuePairs3 = new HashMap();
				valuePairs3.put(RequestParam.FIELD.toString(), "height");
				// Removes the two-character unit. For example "170cm" has trimmed length 5, so
				// substring(0, 3) gives "170".
				valuePairs3.put(
						RequestParam.VALUE.toString(),
						heightView.getText().toString()
								.substring(0,
										(heightView.getText().toString().trim().length()-2)));

				updateFields.add(valuePairs3);
			}
		}
		// The income text is sent as displayed unless it is one of the two placeholder texts.
		if(!(incomeView.getText().toString().trim().equals("未填寫"))&&!(incomeView.getText().toString().trim().equals("未填写"))){
			Map valuePairs4 = new HashMap();
			valuePairs4.put(RequestParam.FIELD.toString(), "income");
			valuePairs4.put(RequestParam.VALUE.toString(), incomeView
					.getText().toString());
			updateFields.add(valuePairs4);
		}
		

		InputDetailUpdateCallback callback = new InputDetailUpdateCallback(this);

		profileUpdater.setProfile(updateFields, this, callback);	
	}

	/**
	 * Asks the system crop activity for a 1:1 crop scaled to screenWidth square. Because
	 * return-data is false, the image is written to the crop file instead of being returned in the
	 * intent.
	 */
	public void cropImage(Uri uri) {
		File cropOutPutFile = new File(
				AppFileUtils.getFilePath(AppFileUtils.CROP_FILE));

		Intent intent = new Intent("com.android.camera.action.CROP"); // 调用Android系统自带的一个图片剪裁页面,
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", screenWidth);
		intent.putExtra("outputY", screenWidth);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(cropOutPutFile));
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString()); // 返回格式
		// Request code 3 makes onActivityResult upload the crop file.
		startActivityForResult(intent, 3);
	}

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		moreButton = (TextView) findViewById(R.id.more);
		headLayout = (RelativeLayout) findViewById(R.id.head_layout);
		iconLayout = (RelativeLayout) findViewById(R.id.icon_layout);
		headPhoto = (DrawImageView) findViewById(R.id.head_photo);
		iconView = (ImageView) findViewById(R.id.icon);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		birthdayView = (TextView) findViewById(R.id.birthday);
		addressView = (TextView) findViewById(R.id.address);
		heightView = (TextView) findViewById(R.id.height);
		incomeView = (TextView) findViewById(R.id.income);
		nicknameEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		birthdayView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		addressView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		heightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		incomeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		updateViews();
	}

	/**
	 * Can run with no current user. Then only the header size and the icon layout are changed, and
	 * the text fields keep whatever they already show.
	 */
	public void updateViews() {
		// Makes the photo header a square as wide as the screen.
		LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) headLayout
				.getLayoutParams();
		headParams.height = screenWidth;
		headParams.width = screenWidth;
		headLayout.setLayoutParams(headParams);

		if (currentUser != null && currentUser.getAvatarUrl() != null
				&& !currentUser.getAvatarUrl().isEmpty()) {
			iconLayout.setVisibility(View.GONE);

			// The tag records the URL and whether it finished loading. A URL that is already
			// loaded is not fetched again, while a failed or unfinished one is retried.
			boolean isSame = false;
			if (headPhoto.getTag() != null
					&& ((ImageTag) headPhoto.getTag()).getUrl().equals(
							currentUser.getAvatarUrl())
					&& ((ImageTag) headPhoto.getTag()).isLoaded()) {
				isSame = true;
			}

			if (!isSame) {
				ImageTag tag = new ImageTag();
				tag.setUrl(currentUser.getAvatarUrl());
				tag.setLoaded(false);
				headPhoto.setTag(tag);
				imageLoader.displayImage(currentUser.getAvatarUrl(),
						headPhoto, new AvatarImageLoadListener(this));
			}

		} else { // 如果没有avatarUrl，显示用户性别的Icon
			iconLayout.setVisibility(View.VISIBLE);
			if (currentUser != null) {
				// Gender 0 shows the female icon and any other value shows the male icon.
				if (currentUser.getGender() == 0) {
					iconView.setImageDrawable(getResources().getDrawable(
							R.drawable.female_icon));
				} else {
					iconView.setImageDrawable(getResources().getDrawable(
							R.drawable.male));
				}
			}

		}
		if (currentUser != null) {
			nicknameEdit.setText(currentUser.getNickname());
			birthdayView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			birthdayView.setText(DateUtil.formatDate(currentUser
					.getBirthday()));
			// The star sign is appended after a space, which is the format the submit methods
			// split on.
			if (!currentUser.getConstellation().isEmpty()
					&&!(currentUser.getConstellation().equals("未填寫"))) {
				birthdayView.append(" " + currentUser.getConstellation());
			} 
			if (!currentUser.getAddress().isEmpty()&&!(currentUser.getAddress().equals("不限"))) {
				addressView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				addressView.setText(currentUser.getAddress());
			} 
			heightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			// English shows the user's height text, while other languages show the numeric height
			// with "cm", which submitProfile later strips.
			heightView.setText(Preferences.getString("language", "zh").equals("en") ? currentUser.getHeightText()
					: currentUser.getHeight() + "cm");

			if (!currentUser.getIncome().isEmpty()&&!(currentUser.getIncome().equals("未填寫"))) {
				incomeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				incomeView.setText(currentUser.getIncome());
			} 

			// Gives showDatePicker a starting date.
			birthDate = currentUser.getBirthday();

			// Matches the province by name against the address, taking the first match. If none
			// matches, selectedProvince keeps its earlier value.
			List provinces = SolleLixApplication.getInstance().getItemList();
			for (int y = 0; y < provinces.size(); y++) {
				Province province = (Province) provinces.get(y);
				if (province.getName().equals(currentUser.getAddress())) {
					selectedProvince = province;
					break;
				}
			}
		}

	}

	public void setListeners() {
		birthdayView.setOnClickListener(new BirthdayClickListener(this));
		addressView.setOnClickListener(new InputAddressClickListener(this));
		heightView.setOnClickListener(new HeightClickListener(this));
		incomeView.setOnClickListener(new IncomeClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		moreButton.setOnClickListener(new MoreClickListener(this));
		iconLayout.setOnClickListener(new InputDetailPhotoClickListener(this));
		headPhoto.setOnClickListener(new HeadPhotoClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		SolleLixApplication.getInstance().addActivity(this);
		// Loaded before initViews so that star-sign lookups have names to use.
		constellations = getResources().getStringArray(R.array.constellation);
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Read before initViews because updateViews and cropImage size things from it.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		setContentView(R.layout.activity_input_user_detail);
		currentUser= DataManager.getInstance().getCurrentTopic();
		chatSettings = DataManager.getInstance().getChatSettings();
		loadingIndicator = new LoadingDialog();
		initViews();
		setListeners();
		// Registered here and unregistered in onDestroy.
		registerReceiver(uploadHeadReceiver, new IntentFilter("com.sollelix.sollelix.UploadHeadInfo"));
	}

	/**
	 * Same request as submitProfile, but it checks for English placeholders, always sends height
	 * as heightFt, and maps income through OptionMaps. It also adds 10 points each for a non-empty
	 * nickname, a star sign, a province and a height, so the score tops out at 40.
	 */
	public void submitProfileWithScore() {
		updateFields.clear();
		int score = 0;
		Map valuePairs = new HashMap();
		valuePairs.put(RequestParam.FIELD.toString(), "name");
		valuePairs.put(RequestParam.VALUE.toString(), nicknameEdit.getText()
				.toString());
		if ((nicknameEdit.getText().toString() != null)
				&& !nicknameEdit.getText().toString().equals("")) {
			score += 10;
		}

		updateFields.add(valuePairs);

		Map valuePairs1 = new HashMap();

		String[] str = birthdayView.getText().toString().trim()
				.split("[ ]");
		if (str.length >= 2) {
			valuePairs1.put(RequestParam.FIELD.toString(), "birthday");
			valuePairs1.put(RequestParam.VALUE.toString(), str[0]);
			updateFields.add(valuePairs1);
			// Only the second word is checked, so a birthday without a star sign sends no birthday
			// at all.
			if(!(str[1].trim().equals("Not Edit"))&&!(str[1].trim().equals("Not Edit"))){
				score += 10;

				Map constellationPair = new HashMap();
				constellationPair.put(RequestParam.FIELD.toString(), "constellation");
				constellationPair.put(RequestParam.VALUE.toString(), str[1]);
				updateFields.add(constellationPair);
			}
		}

		if (selectedProvince != null) {
			score += 10;
			Map valuePairs2 = new HashMap();
			valuePairs2.put(RequestParam.FIELD.toString(), "province");
			valuePairs2.put(RequestParam.VALUE.toString(),
					selectedProvince.getId());
			updateFields.add(valuePairs2);
		}

		if (!heightView.getText().toString().isEmpty()&&!(heightView.getText().toString().equals("Not Edit"))&&!(heightView.getText().toString().equals("Not Edit"))) {
			score += 10;

			Map valuePairs3 = new HashMap();
			valuePairs3.put(RequestParam.FIELD.toString(), "heightFt");
			valuePairs3.put(RequestParam.VALUE.toString(), heightView
					.getText().toString());
			updateFields.add(valuePairs3);

		} 
		// Income is sent only when the displayed text is a key of incomeMap, and the mapped value
		// is sent in its place. It adds nothing to the score.
		if (OptionMaps.incomeMap.containsKey(incomeView.getText().toString())) {
			Map valuePairs4 = new HashMap();
			valuePairs4.put(RequestParam.FIELD.toString(), "income");
			valuePairs4.put(RequestParam.VALUE.toString(), OptionMaps.incomeMap.get(incomeView.getText().toString()));
			updateFields.add(valuePairs4);
		}
		// Reports the score before the profile request is sent.
		OperationTracker.track(score,SolleLixApplication.getAppContext());

		InputDetailSaveCallback callback = new InputDetailSaveCallback(
				this);
		profileUpdater.setProfile(updateFields, this, callback);
	}

	/**
	 * Code 1 crops the camera file, code 2 crops the returned image URI, and code 3 uploads the
	 * crop result. Cancelled results are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED) {

		} else {
			if (requestCode == 1) {
				File desFile = new File(
						AppFileUtils.getFilePath(AppFileUtils.CAMERA_FILE));
				Uri uri = Uri.fromFile(desFile);
				cropImage(uri);
			}

			// The crop writes to the crop file and may answer with no intent or one without extras.
			if (data != null || requestCode == 3) {
				// Depends on data being non-null, which the enclosing check guarantees only when
				// the request code is not 3.
				if (requestCode == 2) { // 当选择的图片不为空的话，在获取到图片的途径
					Uri uri1 = data.getData();
					cropImage(uri1);
				}
				// The crop result is uploaded from the crop file path.
				if (requestCode == 3) {
					// The loading dialog is shown before the upload starts. The path is read from
					// AppFileUtils again, so it must match the file that cropImage told the crop
					// to write.
					loadingIndicator.show(InputUserDetailActivity.this);
					ChatSender.sendObject(this, AppFileUtils.getFilePath(AppFileUtils.CROP_FILE),
							0, new InputDetailUploadCallback(this));
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, and this catch keeps destruction going in that case.
		try {
			unregisterReceiver(uploadHeadReceiver);
		} catch (IllegalArgumentException e) {
	
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page start to Umeng analytics under the class's simple name.
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
