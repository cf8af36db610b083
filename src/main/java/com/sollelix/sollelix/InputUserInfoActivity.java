/*
 * Lets the user view and edit their own profile, then sends it to the server. onCreate registers
 * the activity with DataManager, binds the views and click listeners, and fills the form from
 * DataManager's current profile when one exists. fillProfile and onLabelsLoaded size the tag grid
 * from the screen width. saveProfile reads the views back into a list of field/value maps and
 * uploads them through ApiRequests. Both fillProfile and saveProfile also count a completeness
 * score and report it to OperationTracker.
 */
package com.sollelix.sollelix;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.UserTagGridAdapter;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.OperationTracker;
import com.sollelix.sollelix.util.DateUtil;
import com.sollelix.sollelix.widget.AccountInfo;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputUserInfoActivity extends BaseActivity implements AccountInfo {
	/**
	 * Day-of-month cutoffs, one per month, used by getConstellation: a day below the month's
	 * cutoff picks that month's entry in constellations, otherwise the next entry.
	 */
	private static final int[] zodiacBoundaries = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
	private static final String TAG = InputUserInfoActivity.class.getSimpleName();

	private GridView tagGrid;

	private RelativeLayout tagGridLayout;

	private RelativeLayout tagLayout;

	EditText nicknameEdit;

	TextView birthdayView;

	TextView addressView;

	TextView heightView;

	TextView weightView;

	TextView jobView;

	TextView incomeView;

	TextView attitudeView;

	TextView educationView;

	private EditText signEdit;

	/**
	 * Raw list delivered by onLabelsLoaded; saveProfile joins it into the "labels" field.
	 */
	List selectedLabels;

	private ImageView backButton;

	protected AppConfig settings = AppConfig.getInstance();

	protected DataSource apiClient = RequestFactory.getDataSource();

	/**
	 * Performs the profile upload in saveProfile through the shared DataSource taken from
	 * RequestFactory.
	 */
	protected ApiRequests uploader = new ApiRequests(apiClient);

	private Map fieldMap = new HashMap();

	/**
	 * Reused by every saveProfile call, which clears it before adding fields.
	 */
	private List profileFields = new ArrayList();
	UserTagGridAdapter tagAdapter;
	/**
	 * Display width in pixels, set in onCreate; each tag grid width is derived from it.
	 */
	private int screenWidth = 0;
	
	/**
	 * Province whose name matched the loaded profile's region; only when it is non-null does
	 * saveProfile send a "province" field, using its code.
	 */
	Province selectedRegion = null;

	/**
	 * Profile birthday kept by fillProfile so the date picker can open on it.
	 */
	Date birthday = null;

	int basePoints = 10;

	/**
	 * Attached to the nickname field in bindViews, so it also sees the text that fillProfile sets.
	 */
	TextWatcher nicknameWatcher = new NicknameWatcher(this);

	private TextView moreButton;

	/**
	 * Profile shown on this page, taken from DataManager in onCreate; may be null.
	 */
	UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so these calls
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_user_info);
		// Static and filled here, so getConstellation works only after an instance of this
		// activity has been created.
		constellations = getResources().getStringArray(R.array.constellation);
		SolleLixApplication.getInstance().addActivity(this);
		// Registers this page as the AccountInfo receiver, so onLabelsLoaded is delivered here;
		// onDestroy undoes it.
		DataManager.getInstance().setAccountInfo(this);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();

		// Views must be looked up before listeners are attached and before fillProfile writes into
		// them.
		bindViews();
		bindListeners();
		userInfo = DataManager.getInstance().getCurrentTopic();
		if (userInfo!=null){
			fillProfile(userInfo);
		}
	}

	/**
	 * Estimates display width in full-width units: each character from 1 to 126 counts as half a
	 * unit and any other character as one unit. For example, "ab" plus one CJK character gives 0.5
	 * + 0.5 + 1 = 2.
	 */
	private long calcTextWidth(CharSequence str) {
		int length = str.length();
		double temp = 0;

		for (int i = 0; i < length; i++) {
			char c = str.charAt(i);

			if (c > 0 && c < 127) {
				temp += 0.5;
			} else {
				temp += 1;
			}
		}

		// Math.round rounds halves up, so "abc" (1.5) returns 2.
		return Math.round(temp);
	}

	private static String[] constellations;

	/**
	 * 根据日期取得星座
	 * 
	 * @param month
	 * @param day
	 * @return
	 */
	public static String getConstellation(int month, int day) {
		// month is 1-based. For example, month 3, day 25 gives 25 >= zodiacBoundaries[2] (21), so
		// constellations[3] is returned; day 10 would return constellations[2].
		return day < zodiacBoundaries[month - 1] ? constellations[month - 1]
				: constellations[month];
	}

	final void showBirthdayPicker() {
		Calendar calendar = Calendar.getInstance();
		// birthday is assigned in fillProfile, so the picker starts from the loaded profile's
		// date; without one (no profile loaded, or none in it) it starts from today.
		if (birthday != null) {
			calendar.setTime(birthday);
		}
		// Calendar.MONTH is 0-based, as the dialog expects; Calendar.DATE is the day of the month.
		DatePickerDialog dialog = new DatePickerDialog(this,
				new BirthdayPickerListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		dialog.show();

	}

	/**
	 * Initializes all views of this page.
	 */
	public void bindViews() {
		tagGridLayout = (RelativeLayout) findViewById(R.id.tag_grid_layout);
		tagLayout = (RelativeLayout) findViewById(R.id.tag_layout);
		moreButton = (TextView) findViewById(R.id.more);
		backButton = (ImageView) findViewById(R.id.back);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		birthdayView = (TextView) findViewById(R.id.birthday);
		addressView = (TextView) findViewById(R.id.address);
		heightView = (TextView) findViewById(R.id.height);
		weightView = (TextView) findViewById(R.id.weight);
		jobView = (TextView) findViewById(R.id.job);
		incomeView = (TextView) findViewById(R.id.income);
		attitudeView = (TextView) findViewById(R.id.attitude);
		educationView = (TextView) findViewById(R.id.education);
		tagGrid = (GridView) findViewById(R.id.tag_grid);
		signEdit = (EditText) findViewById(R.id.sign);
		nicknameEdit.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		birthdayView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		addressView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		heightView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		weightView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		jobView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		incomeView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		attitudeView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		educationView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		signEdit.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		tagGrid.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		// Registered before fillProfile runs, so filling the nickname from a loaded profile
		// triggers this watcher as well.
		nicknameEdit.addTextChangedListener(nicknameWatcher);

	}

	/**
	 * Fills the views with the given profile and reports the profile
	 * completeness points.
	 * 
	 * @param data
	 */
	public void fillProfile(UserInfo data) {
		// A local total starting at 0 that gains 10 for each filled item. Height and weight always
		// count, so the score runs from 20 to 100.
		int basePoints = 0;
		if (data.getNickname() != null && !data.getNickname().equals(""))
			basePoints+=10;
		nicknameEdit.setText(data.getNickname());
		birthdayView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		// The birthday text becomes the formatted date followed by a space and the constellation.
		// saveProfile splits this text on the space, so both parts must stay separated by exactly
		// that space.
		birthdayView.setText(DateUtil.formatDate(data.getBirthday()));
		// The constellation counts only when it differs from both marker strings. This getter, and
		// the other string getters tested below, must not return null.
		if (!data.getConstellation().equals("未填寫") && !data.getConstellation().equals("未填写")) {
			basePoints+=10;
			birthdayView.append(" " + data.getConstellation());
		}
		if (!data.getRegion().equals("不限") && !data.getRegion().equals("不限")) {
			basePoints+=10;
			addressView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
			addressView.setText(data.getRegion());
		}
		heightView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		// Height and weight add points and are shown with their unit suffix no matter what value
		// they hold; saveProfile relies on the "cm" and "kg" suffixes.
		basePoints+=10;
		heightView.setText(data.getHeight() + "cm");
		weightView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		basePoints+=10;
		weightView.setText(data.getWeight() + "kg");
		if (!data.getJob().equals("未填寫") && !data.getJob().equals("未填写")) {
			basePoints+=10;
			jobView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
			jobView.setText(data.getJob());
		}
		// An empty income is rejected here as well as the two marker strings.
		if (!data.getIncome().isEmpty() && !data.getIncome().equals("未填寫") && !data.getIncome().equals("未填写")) {
			basePoints+=10;
			incomeView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
			incomeView.setText(data.getIncome());
		}
		if (!data.getAttitude().equals("未填寫") && !data.getAttitude().equals("未填写")) {
			basePoints+=10;
			attitudeView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
			attitudeView.setText(data.getAttitude());
		}
		// The sign is trimmed before comparison, so a marker surrounded by spaces still counts as
		// unfilled.
		if (!data.getSign().trim().equals("未填寫") && !data.getSign().trim().equals("未填写")) {
			basePoints+=10;
			signEdit.setText(data.getSign());
		}
		if (!data.getEducation().equals("未填寫") && !data.getEducation().equals("未填写"))  {
			basePoints+=10;
			educationView.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
			educationView.setText(data.getEducation());
		}
		// Stored after the views are filled; showBirthdayPicker reads it.
		birthday = data.getBirthday();

		// 根据屏幕宽度和图片宽度 确定 标签网格的可用宽度
		int gridWidth = screenWidth
				- (int) getResources().getDimension(
						R.dimen.user_space_private_photo_height);
		// With photos, the grid shows them at one third of the available width per column.
		if (data.getPhotos().size() > 0) {
			tagAdapter = new UserTagGridAdapter(this, data.getPhotos(),
					gridWidth / 3);
			tagGrid.setAdapter(tagAdapter);
			// column width must set...
			tagGrid.setColumnWidth(gridWidth / 3);
			// grid size must be set
			int h = 0;
			int w = 0;

			if (data.getPhotos().size() > 0) {
				// Rows are the item count divided by 3, rounded up, times the item height. For
				// example, 4 items give 4/3 + 1 = 2 rows and 6 items give 2 rows.
				if (data.getPhotos().size() % 3 == 0) {
					h = (data.getPhotos().size() / 3)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				} else {
					h = (data.getPhotos().size() / 3 + 1)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				}
				// Fewer than three items give that many columns and a proportional width. For
				// example, 2 items at gridWidth 600 give 2 * 600 / 3 = 400 px; three or more give
				// 3 columns and the full width.
				if (data.getPhotos().size() / 3 == 0) {
					w = (data.getPhotos().size() * gridWidth / 3);
					tagGrid.setNumColumns(data.getPhotos().size());
				} else {
					tagGrid.setNumColumns(3);
					w = 3 * gridWidth / 3;
				}
			}
			// The cast requires tagGrid's parent to be a RelativeLayout; setting explicit width
			// and height gives the grid a fixed size from the item count.
			LayoutParams layoutParams = (LayoutParams) tagGrid
					.getLayoutParams();
			layoutParams.width = w;
			layoutParams.height = h;
			tagGrid.setLayoutParams(layoutParams);
		} else {
			// With no photos, a single marker tag fills a one-column, one-row grid a third of the
			// available width wide.
			List list2 = new ArrayList();
			list2.add("標籤？");
			tagAdapter = new UserTagGridAdapter(this, list2, gridWidth
					/ 3);
			tagGrid.setAdapter(tagAdapter);
			// column width must set...
			tagGrid.setColumnWidth(gridWidth / 3);
			// grid size must be set
			int h = 0;
			int w = 0;

			if (list2.size() > 0) {
				if (list2.size() % 3 == 0) {
					h = (list2.size() / 3)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				} else {
					h = (list2.size() / 3 + 1)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				}

			}
			tagGrid.setNumColumns(1);
			w = (gridWidth / 3);
			LayoutParams layoutParams = (LayoutParams) tagGrid
					.getLayoutParams();
			layoutParams.width = w;
			layoutParams.height = h;
			tagGrid.setLayoutParams(layoutParams);
		}

		// Finds the first Province in the application's list whose name equals the profile's
		// region. If none matches, selectedRegion keeps its previous value.
		List tList = SolleLixApplication.getInstance().getItemList();
		for (int j = 0; j < tList.size(); j++) {
			if (((Province) tList.get(j)).getName().equals(data.getRegion())) {
				selectedRegion = ((Province) tList.get(j));
				break;
			}
		}
		// Reports the profile's completeness score as loaded.
		OperationTracker.track(basePoints, SolleLixApplication.getAppContext());
	}

	@Override
	public void onLabelsLoaded(List list) {
		// Kept for saveProfile. The list must not be null, since its size is read below.
		selectedLabels = list;
		tagGrid.setGravity((Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		// 根据屏幕宽度和图片宽度 确定 标签网格的可用宽度
		int gridWidth = screenWidth
				- (int) getResources().getDimension(
						R.dimen.user_space_private_photo_height);

		int h = 0;
		int w = 0;
		// Without a loaded profile fillProfile made no adapter, so the grid gets one here.
		if (tagAdapter == null) {
			tagAdapter = new UserTagGridAdapter(this, list, gridWidth / 3);
			tagGrid.setAdapter(tagAdapter);
			tagGrid.setColumnWidth(gridWidth / 3);
		}
		// Same sizing rules as fillProfile: rows rounded up from count/3, and fewer than three
		// items shrink the width and column count.
		if (list.size() > 0) {
			tagAdapter.setItems(list);

			if (list.size() % 3 == 0) {
				h = (list.size() / 3)
						* (int) getResources().getDimension(
								R.dimen.user_space_tag_item_height);
			} else {
				h = (list.size() / 3 + 1)
						* (int) getResources().getDimension(
								R.dimen.user_space_tag_item_height);
			}
			if (list.size() / 3 == 0) {
				w = (list.size() * gridWidth / 3);
				tagGrid.setNumColumns(list.size());
			} else {
				tagGrid.setNumColumns(3);
				w = 3 * gridWidth / 3;
			}
		} else {
			// An empty label list shows one marker tag instead, but selectedLabels stays empty, so
			// saveProfile sends no labels.
			List list2 = new ArrayList();
			list2.add("標籤？");
			tagAdapter.setItems(list2);

			if (list2.size() > 0) {
				if (list2.size() % 3 == 0) {
					h = (list2.size() / 3)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				} else {
					h = (list2.size() / 3 + 1)
							* (int) getResources().getDimension(
									R.dimen.user_space_tag_item_height);
				}

			}
			tagGrid.setNumColumns(1);
			w = (gridWidth / 3);
		}
		// Height and width are both recomputed on every delivery, so the grid resizes each time
		// labels arrive.
		LayoutParams layoutParams = (LayoutParams) tagGrid.getLayoutParams();

		layoutParams.height = h;
		layoutParams.width = w;

		tagGrid.setLayoutParams(layoutParams);

	}

	public void saveProfile() {
		// Cleared first so repeated saves do not send fields twice.
		profileFields.clear();
		int points = 0;
		Map field1 = new HashMap();
		field1.put(RequestParam.FIELD.toString(), "name");
		field1.put(RequestParam.VALUE.toString(), nicknameEdit.getText()
				.toString());
		// The name is always sent, even when empty, but it scores only when it is non-empty.
		if (nicknameEdit.getText().toString()!=null && !nicknameEdit.getText().toString().equals("")) {
			points+=10;
		}
		profileFields.add(field1);
		// for save birthday
		Map field2 = new HashMap();
		// Recovers the date and constellation from the text fillProfile wrote, "date
		// constellation". Text without a space yields one part, and then neither birthday nor
		// constellation is sent.
		String[] birth = birthdayView.getText()
				.toString().trim().split("[ ]");
		// The birthday is sent whenever both parts exist; the constellation is sent and scored
		// only when it is not a marker string.
		if (birth.length >= 2) {
			field2.put(RequestParam.FIELD.toString(), "birthday");
			field2.put(RequestParam.VALUE.toString(), birth[0]);
			profileFields.add(field2);
			if (!birth[1].trim().equals("未填寫") && !birth[1].trim().equals("未填写")) {
				points+=10;
				Map field3 = new HashMap();
				field3.put(RequestParam.FIELD.toString(), "constellation");
				field3.put(RequestParam.VALUE.toString(), birth[1]);
				profileFields.add(field3);
			}

		}
		// for save address
		if (selectedRegion != null) {
			// Province is sent as the matched region's code, not its displayed name.
			points+=10;
			Map field3 = new HashMap();
			field3.put(RequestParam.FIELD.toString(), "province");
			field3.put(RequestParam.VALUE.toString(), selectedRegion.getCode());
			profileFields.add(field3);
		}
		// for save height
		if (!heightView.getText().toString().isEmpty() && !heightView.getText().toString().equals("未填寫") && !heightView.getText().toString().equals("未填写") &&
				heightView.getText().toString().endsWith("cm")) {
			points+=10;
			Map field9 = new HashMap();
			field9.put(RequestParam.FIELD.toString(), "height");
			// Strips the two-character unit. For example, "170cm" sends "170"; texts not ending in
			// "cm" are skipped entirely.
			field9.put(RequestParam.VALUE.toString(), heightView.getText().toString().substring(0, heightView.getText().toString().trim().length()-2));
			profileFields.add(field9);
		}
		// for save weight
		if (!weightView.getText().toString().isEmpty() && !weightView.getText().toString().equals("未填寫") && !weightView.getText().toString().equals("未填写") &&
				weightView.getText().toString().endsWith("kg")) {
			points+=10;
			Map field10 = new HashMap();
			field10.put(RequestParam.FIELD.toString(), "weight");
			// Same handling as height: "60kg" sends "60".
			field10.put(RequestParam.VALUE.toString(), weightView.getText().toString().substring(0, weightView.getText().toString().trim().length()-2));

			profileFields.add(field10);
		}
		// for save job
		if (!jobView.getText().toString().trim().equals("未填寫") && !jobView.getText().toString().trim().equals("未填写")) {
			points+=10;
			Map field11 = new HashMap();
			// Only the two marker strings are excluded here, so any other text, including empty,
			// is sent and scored; income, education and attitude follow the same rule.
			field11.put(RequestParam.FIELD.toString(), "work");
			field11.put(RequestParam.VALUE.toString(), jobView.getText()
					.toString());
			profileFields.add(field11);

		}
		// for save income
		if (!incomeView.getText().toString().trim().equals("未填寫") && !incomeView.getText().toString().trim().equals("未填写")) {
			points+=10;
			Map field12 = new HashMap();
			field12.put(RequestParam.FIELD.toString(), "income");
			field12.put(RequestParam.VALUE.toString(), incomeView.getText()
					.toString());
			profileFields.add(field12);

		}
		// for save education
		if (!educationView.getText().toString().trim().equals("未填寫") && !educationView.getText().toString().trim().equals("未填写")) {
			points+=10;
			Map field13 = new HashMap();
			field13.put(RequestParam.FIELD.toString(), "education");
			field13.put(RequestParam.VALUE.toString(), educationView.getText()
					.toString());
			profileFields.add(field13);

		}
		// for save attitude
		if (!attitudeView.getText().toString().trim().equals("未填寫") && !attitudeView.getText().toString().trim().equals("未填写")) {
			points+=10;
			Map field14 = new HashMap();
			field14.put(RequestParam.FIELD.toString(), "naken");
			field14.put(RequestParam.VALUE.toString(), attitudeView.getText()
					.toString());
			profileFields.add(field14);
		}

		// for save sign
		if (signEdit.getText().toString()!=null && !signEdit.getText().toString().equals("")) {
			points+=10;
		}
		
		// The description is always sent, even empty; only non-empty text adds points above.
		Map field15 = new HashMap();
		field15.put(RequestParam.FIELD.toString(), "description");
		field15.put(RequestParam.VALUE.toString(), signEdit.getText()
				.toString());
		profileFields.add(field15);

		// for save tag
		if (selectedLabels != null && selectedLabels.size() > 0) {
			Map field16 = new HashMap();
			field16.put(RequestParam.FIELD.toString(), "labels");
			String tag = "";
			// Joins the labels with commas and then drops the trailing one. For example, ["a",
			// "b"] builds "a,b," and sends "a,b".
			for (int i = 0; i < selectedLabels.size(); i++) {
				tag += (String) selectedLabels.get(i) + ",";
			}
			if (selectedLabels.size() > 0)
				tag = tag.substring(0, tag.length() - 1);
			field16.put(RequestParam.VALUE.toString(), tag);
			profileFields.add(field16);
		}
		
		// Reports the score from the current form before uploading; UploadCallback receives this
		// activity to handle the result.
		OperationTracker.track(points, SolleLixApplication.getAppContext());
		UploadCallback callback = new UploadCallback(this);
		uploader.setProfile(profileFields, this, callback);

	}

	/**
	 * Sets the click listeners of the views, including the back button,
	 * birthday, address and the other profile items.
	 */
	public void bindListeners() {
		// Each listener receives this activity so it can reach the views and methods above, such
		// as showBirthdayPicker.
		moreButton
				.setOnClickListener(new InputInfoMoreClickListener(
						this));
		tagGrid.setOnItemClickListener(new TagItemClickListener(this));
		tagLayout.setOnClickListener(new TagLayoutClickListener(this));
		birthdayView.setOnClickListener(new InputInfoBirthdayClickListener(this));
		backButton.setOnClickListener(new InputInfoBackClickListener(this));
		addressView.setOnClickListener(new AddressClickListener(this));
		heightView.setOnClickListener(new InputInfoHeightClickListener(this));
		weightView.setOnClickListener(new WeightClickListener(this));
		jobView.setOnClickListener(new JobClickListener(this));
		incomeView.setOnClickListener(new InputInfoIncomeClickListener(this));
		attitudeView.setOnClickListener(new AttitudeClickListener(this));
		educationView.setOnClickListener(new EducationClickListener(this));

	}

	/**
	 * 頁面結束時調用
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Closes the analytics page record under TAG, pairing with onPageStart in onResume.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	/**
	 * 頁面開始時調用
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	/**
	 * Stops receiving labels once the page is gone, unless a newer page took them over.
	 */
	@Override
	protected void onDestroy() {
		// Clears the registration only when DataManager still points to this instance, and does so
		// before super.onDestroy.
		if (DataManager.getInstance().getAccountInfo() == this) {
			DataManager.getInstance().setAccountInfo(null);
		}
		super.onDestroy();
	}

}
