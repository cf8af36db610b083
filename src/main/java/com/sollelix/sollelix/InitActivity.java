/*
 * First screen of the app: it logs in or registers the device, then registers a user once an age
 * is chosen. onCreate reads the device id, sets up the views and listeners, and initializes the
 * push SDK. When the WAY extra is 0, it hides the login and bottom layouts and either logs in with
 * the stored user id and password or sends a device-only login. Registration with age and gender
 * runs through onAgeSelected, which uses the gender field as it stands at that moment. Every
 * request clears the shared params map and passes a callback constructed with this activity.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvirex.service.PushSdkManager;
import com.sollelix.sollelix.widget.AgeSelectCallback;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.operation.PreferenceStore;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

public class InitActivity extends BaseActivity implements AgeSelectCallback{
	/**
	 * Public and static, so callers put the launch mode under this "WAY" key. A non-zero value
	 * skips automatic login and leaves the views visible.
	 */
	public static String wayExtraKey="WAY";
	public int wayType=0;

	private static final String TAG = InitActivity.class.getSimpleName();
	private RelativeLayout loginLayout;
	private TextView labelText;
	private RelativeLayout bottomLayout;
	private Button maleButton;
	private Button femaleButton;
	private TextView protocolText;
	com.sollelix.sollelix.customview.AgePopupWindow agePopup;
	private CheckBox agreeBox;

	protected AppConfig dataStore = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.createDataSource();
	protected ApiRequests requester = new ApiRequests(dataSource);
	/**
	 * Set to this activity in onCreate, so code reaching the field gets the activity's
	 * onAgeSelected.
	 */
	AgeSelectCallback callback;
	private Map params = new HashMap();
	/**
	 * Starts true to match the agree box, which initViews checks.
	 */
	boolean protocolAgreed=true;
	/**
	 * Defaults to 0. The male and female listeners receive the activity and can change this
	 * package-private field before an age is picked.
	 */
	int gender=0;
	String deviceId="";
	/**
	 * Sends only the device id, and it goes through requester.login, not register. deviceId must
	 * already be read in onCreate.
	 */
	public void registerDevice(){
		params.clear();
		params.put(RequestParam.DEVICEID.toString(), deviceId);
		RegisterDeviceCallback deviceCallback=new RegisterDeviceCallback(this);
		requester.login(params, this, deviceCallback);
	}
	@Override
	public void onAgeSelected(int age){
		registerUser(age,gender);
	}
	/**
	 * The gender parameter shadows the field. onAgeSelected passes the field's value in, so
	 * registration uses whatever the field holds at that moment.
	 */
	public void registerUser(int age,int gender){
		params.clear();
		params.put(RequestParam.AGE.toString(),age);
		params.put(RequestParam.GENDER.toString(),gender);
		// Coordinates are the application's fields. They start at 0 until something assigns them,
		// so an early request can send 0 and 0.
		params.put(RequestParam.LATITUDE.toString(), SolleLixApplication.getInstance().getLatitude());
		params.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication.getInstance().getLongitude());
		params.put(RequestParam.DEVICEID.toString(), this.deviceId);
		RegisterUserCallback registerCallback=new RegisterUserCallback(this);
		requester.register(params, this, registerCallback);
	}
	public void loginUser(long userId,String password){
		params.clear();
		// The same login call as registerDevice, but with ID and PASSWORD added alongside the
		// location and device id.
		params.put(RequestParam.ID.toString(),userId);
		params.put(RequestParam.PASSWORD.toString(),password);
		params.put(RequestParam.LATITUDE.toString(), SolleLixApplication.getInstance().getLatitude());
		params.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication.getInstance().getLongitude());
		params.put(RequestParam.DEVICEID.toString(), this.deviceId);
		LoginUserCallback loginCallback=new LoginUserCallback(this);
		requester.login(params, this, loginCallback);
	}
	public void initViews(){
		loginLayout=(RelativeLayout) findViewById(R.id.login_layout);
		labelText=(TextView) findViewById(R.id.label);
		bottomLayout=(RelativeLayout) findViewById(R.id.bottom);
		maleButton=(Button) findViewById(R.id.male);
		femaleButton=(Button) findViewById(R.id.female);
		protocolText=(TextView) findViewById(R.id.protocol);
		agreeBox=(CheckBox) findViewById(R.id.agree);
		agreeBox.setChecked(true);
	}
	public void bindListeners(){
		protocolText.setOnClickListener(new ProtocolClickListener(this));
		loginLayout.setOnClickListener(new LoginLayoutClickListener(this));
		agreeBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));
		maleButton.setOnClickListener(new MaleSelectClickListener(this));
		femaleButton.setOnClickListener(new FemaleSelectClickListener(this));
	}
	public void hideViews(){
		loginLayout.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.INVISIBLE);
	}
	public void showViews(){
		loginLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_init);
		SolleLixApplication.getInstance().addActivity(this);
		TelephonyManager tm=(TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		// Read before any request is built, because registerDevice, registerUser and loginUser all
		// send this value.
		deviceId=tm.getDeviceId();
		initViews();
		bindListeners();
		callback=this;

		// Uses the application context rather than the activity, so the SDK does not hold onto
		// this screen.
		PushSdkManager.getInstance().initialize(getApplicationContext());
		wayType=this.getIntent().getIntExtra(wayExtraKey, 0);
		if(wayType==0){
			// Log in with stored credentials, otherwise register by device id
			if(PreferenceStore.getUserId(SolleLixApplication.getAppContext())!=0&&!PreferenceStore.getPassword(SolleLixApplication.getAppContext()).isEmpty()){
				// Both branches hide the login and bottom layouts while the request runs;
				// showViews is the only method here that makes them visible again.
				hideViews();
				loginUser(PreferenceStore.getUserId(SolleLixApplication.getAppContext()), PreferenceStore.getPassword(SolleLixApplication.getAppContext()));
			}else{
				hideViews();
				registerDevice();
			}
		}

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
