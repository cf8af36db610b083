/*
 * Screen where the user submits a count (userCount, 50 by default) as a batch request. onCreate
 * builds the window and layout and registers the activity with the application. It then runs
 * initViews, which picks the logo and texts from the current topic's gender and the stored
 * language, and bindListeners, which attaches back, submit and seek-bar listener objects that each
 * receive this activity. submitUserCount shows the loading dialog and sends userCount under the
 * USERCOUNT key, with a callback that also holds the activity. The package-private fields
 * (helloNumText, hintText, userCount, loadingView) can be reached by those listener and callback
 * classes.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

public class EverydayHelloActivity extends BaseActivity {

	private static final String TAG = EverydayHelloActivity.class.getSimpleName();
	private ImageView backButton;
	private ImageView logoImage;
	TextView helloNumText;
	private TextView tagText;
	TextView hintText;
	private SeekBar seekBar;
	private ImageView submitButton;
	LoadingDialog loadingView;
	protected AppConfig dataStore = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.getDataSource();
	protected ApiRequests requester = new ApiRequests(dataSource);

	private Map params = new HashMap();

	/**
	 * Starts at 50 to match the "50" that initViews writes into helloNumText. If the default
	 * changes, both values must change together.
	 */
	int userCount=50;
	public void initViews(){
		backButton=(ImageView) findViewById(R.id.back);
		logoImage=(ImageView) findViewById(R.id.every_logo);
		helloNumText=(TextView) findViewById(R.id.hello_num);
		tagText=(TextView) findViewById(R.id.everyday_hello_tag);
		hintText=(TextView) findViewById(R.id.textView3);
		seekBar=(SeekBar) findViewById(R.id.hello_seekBar);
		submitButton=(ImageView) findViewById(R.id.hello_submit);
		// Only gender 0 takes the boy branch. A null current topic, or any other gender value,
		// falls through to the girl logo and text.
		UserInfo currentUser=DataManager.getInstance().getCurrentTopic();
		if(currentUser!=null&&currentUser.getGender()==0){
			logoImage.setImageDrawable(getResources().getDrawable(R.drawable.hello_boy));
			// When no language is stored, Preferences returns "zh", so the non-English branch is
			// the default. In English the tag shows the shared info4 string, and the
			// gender-specific text moves to hintText in the block below.
			if(Preferences.getString("language", "zh").equals("en")){
				tagText.setText(getResources().getString(R.string.everyday_hello_info4));
			}else{
				tagText.setText(getResources().getString(R.string.everyday_hello_boy));
			}
			
		}else{
			logoImage.setImageDrawable(getResources().getDrawable(R.drawable.hello_girl));
			if(Preferences.getString("language", "zh").equals("en")){
				tagText.setText(getResources().getString(R.string.everyday_hello_info4));
			}else{
				tagText.setText(getResources().getString(R.string.everyday_hello_girl));
			}
		}
		// Only English overwrites hintText. In other languages it keeps whatever text the layout
		// gives it.
		if(Preferences.getString("language", "zh").equals("en")){
			if(currentUser!=null&&currentUser.getGender()==0){
				hintText.setText(getResources().getString(R.string.everyday_hello_boy));
			}else{
				hintText.setText(getResources().getString(R.string.everyday_hello_girl));
			}
		}
		helloNumText.setText("50");
		
	}
	public void bindListeners(){
		backButton.setOnClickListener(new EverydayHelloBackListener(this));
		submitButton.setOnClickListener(new EverydayHelloSubmitListener(this));
		seekBar.setOnSeekBarChangeListener(new EverydayHelloSeekBarListener(this));
	}
	public void submitUserCount(){
		// loadingView is created in onCreate, so this must not run before onCreate. The dialog is
		// shown before the request goes out.
		loadingView.show(this);
		// params is one map shared by every request from this activity. Clearing it drops keys
		// left over from an earlier submit.
		params.clear();
		params.put(RequestParam.USERCOUNT.toString(), userCount);
		EverydayHelloSubmitCallback callback=new EverydayHelloSubmitCallback(this);
		requester.sendBatchRecords(params, this, callback);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, or the platform rejects it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Created before bindListeners, so a submit click always finds a dialog to show.
		loadingView = new LoadingDialog();
		setContentView(R.layout.activity_everyday_hello);
		SolleLixApplication.getInstance().addActivity(this);
		initViews();
		bindListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same TAG, so the analytics agent can
		// measure the time spent on this page.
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
