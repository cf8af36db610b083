/*
 * Sends a batch greeting tied to one body show, whose id comes from the ID intent extra, from a
 * screen with no title bar. initViews chooses the hint text by the current topic user's gender and
 * sets the checkbox from sayHiChecked. Separate listener objects, each given this activity, handle
 * cancel, the checkbox and confirm. sendSayHi posts the user count and the body-show id through
 * sendBatchAll with a result callback.
 */
package com.sollelix.sollelix;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the other screens here, this class extends Activity directly and does not register itself
 * with the application's activity lists.
 */
public class BodyShowSayHiActivity extends Activity {
	private static final String TAG = BodyShowSayHiActivity.class.getSimpleName();
	private TextView cancelView;
	private TextView okView;
	LoadingDialog progressDialog;
	private TextView hintView;
	private CheckBox checkBox;
	private long bodyShowId = 0;
	
	protected AppConfig store = AppConfig.getInstance();
	protected DataSource userInfoHolder = RequestFactory.getDataSource();
	protected ApiRequests requestSender = new ApiRequests(userInfoHolder);
	private Map params = new HashMap();
	private int userCount = 0;
	/**
	 * Starts true and is set to true again in onCreate before initViews copies it into the
	 * checkbox.
	 */
	boolean sayHiChecked = true;

	public void initViews() {
		okView = (TextView) findViewById(R.id.ok);
		cancelView = (TextView) findViewById(R.id.cancel);
		hintView = (TextView) findViewById(R.id.bodyshow_hi_tag);
		checkBox = (CheckBox) findViewById(R.id.check);
		checkBox.setChecked(sayHiChecked);
		UserInfo user = DataManager.getInstance().getCurrentTopic();
		// Gender value 0 gets the bodyshow_hello_boy text; any other gender, or no current user,
		// gets bodyshow_hello_girl.
		if(user != null && user.getGender() == 0){
			hintView.setText(getResources().getString(R.string.bodyshow_hello_boy));
		}else{
			hintView.setText(getResources().getString(R.string.bodyshow_hello_girl));
		}
	}

	public void bindListeners() {
		cancelView.setOnClickListener(new BodyShowSayHiClickListener(this));
		checkBox.setOnCheckedChangeListener(new SayHiCheckedChangeListener(this));
		okView.setOnClickListener(new SayHiOkClickListener(this));
	}

	/**
	 * Rebuilds the shared params map from scratch with the user count and the body-show id, and
	 * hands BodyShowSayHiResultCallback this activity.
	 */
	public void sendSayHi() {
		params.clear();
		params.put(RequestParam.USERCOUNT.toString(), userCount);
		params.put(RequestParam.bodyShowId.toString(), bodyShowId);
		BodyShowSayHiResultCallback resultCallback = new BodyShowSayHiResultCallback(this);
		requestSender.sendBatchAll(params, this, resultCallback);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_show_say_hi);
		// A missing ID extra leaves bodyShowId at 0, and sendSayHi sends that value unchanged.
		bodyShowId = getIntent().getLongExtra("ID", 0);
		sayHiChecked = true;
		progressDialog = new LoadingDialog();
		initViews();
		bindListeners();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back cancels the pending "BATCH" requests before closing.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			store.getRequestQueue().cancelAll("BATCH");
			this.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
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
