/*
 * Login screen. onCreate reads the device ID and the optional "WAY" extra, where a value of 1 logs
 * the current user out first. It then binds the views and listeners and prefills the saved id and
 * password from PreferenceStore. login builds a parameter map with the id, password, location and
 * device ID, and sends it through ApiRequests.login with a LoginCallback that carries the id and
 * password. The back key returns to InitActivity when the way is 1, and otherwise just closes the
 * screen.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.operation.PreferenceStore;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Login activity
 */
public class LoginActivity extends BaseActivity{
    private static final String TAG=LoginActivity.class.getSimpleName();

	// the way this activity was entered, passed in the "WAY" extra;
	// 1 logs the current user out first and returns to InitActivity on back
	int loginWay = 0;
	// Data manager
	protected AppConfig dataManager = AppConfig.getInstance();	
	// repository
	protected DataSource repository = RequestFactory.getDataSource();
	// user service
	protected ApiRequests userService = new ApiRequests(repository);
	// login params
	private Map loginParams = new HashMap();
	long lastPressTime = 0;
	String savedUserId = "";
	boolean rememberOn = false, autoLoginOn = false;
	/**设备ID号*/
	String deviceId="";
	// components
	EditText userIdEdit, passwordEdit;
	ImageView idLine, passwordLine;
	CheckBox autoLoginBox; private ImageView backButton;
	CheckBox rememberPasswordBox;
	private Button loginButton;
	private TextView registerView, protocolView;	
	/** Fill the id and password with the stored user's info */
	public void fillSavedCredentials(){
		// then get the id and password; a password is kept only while it is remembered (a login
		// without remembering keeps ""), and the next start logs in with a kept one
		boolean remembered = PreferenceStore.getRememberState(SolleLixApplication.getAppContext())
				|| !PreferenceStore.getPassword(SolleLixApplication.getAppContext()).isEmpty();
    	// The empty-string prefix turns the stored id into text for the field.
    	userIdEdit.setText("" + PreferenceStore.getUserId(SolleLixApplication.getAppContext()));
    	passwordEdit.setText(PreferenceStore.getPassword(SolleLixApplication.getAppContext()));
    	// Both check boxes follow the same remembered flag.
    	rememberPasswordBox.setChecked(remembered);
    	autoLoginBox.setChecked(remembered);
    		
	}
    /** 
     * Call service to login
     * @param userId
     * @param password
     */
	public void login(long userId, String password){
		// setup params
        loginParams.clear();
        // The shared map is cleared first, so no parameters remain from an earlier attempt.
        loginParams.put(RequestParam.ID.toString(), userId);
        loginParams.put(RequestParam.PASSWORD.toString(), password);
        loginParams.put(RequestParam.LATITUDE.toString(), SolleLixApplication.getInstance().getLatitude());
        loginParams.put(RequestParam.LONGTITUDE.toString(), SolleLixApplication.getInstance().getLongitude());
        loginParams.put(RequestParam.DEVICEID.toString(), deviceId);
        // login
        LoginCallback callback = new LoginCallback(this, userId, password);
        // The callback is given the id and password used for this attempt.
        userService.login(loginParams, this, callback);
	}
	/** check if the string can be transformed into numeric value */
	public boolean isNumeric(String info){
		// "[0-9]*" also matches the empty string, so validateInput tests for emptiness before
		// calling this.
		Pattern pattern = Pattern.compile("[0-9]*"); 
		return pattern.matcher(info).matches(); 	 
	}
    public void bindViews(){
    	backButton = (ImageView)this.findViewById(R.id.back);
        registerView = (TextView)findViewById(R.id.register);		
        userIdEdit = (EditText)findViewById(R.id.user_id);		
        passwordEdit = (EditText)findViewById(R.id.user_password);
        idLine = (ImageView)findViewById(R.id.id_line);
		passwordLine = (ImageView)findViewById(R.id.password_line);
        rememberPasswordBox =  (CheckBox)findViewById(R.id.remember_password);
        autoLoginBox =  (CheckBox)findViewById(R.id.auto_login);
        
        loginButton = (Button)findViewById(R.id.login);    
        protocolView = (TextView)findViewById(R.id.protocol);         
    }    
    public void bindListeners(){
    	backButton.setOnClickListener(new LoginBackClickListener(this));
    	protocolView.setOnClickListener(new ProtocolClickListener(this));
    	registerView.setOnClickListener(new RegisterClickListener(this));
        
        
        userIdEdit.setOnFocusChangeListener(new UserIdFocusListener(this));
        
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        
        rememberPasswordBox.setOnCheckedChangeListener(new RememberPasswordCheckListener(this));
        autoLoginBox.setOnCheckedChangeListener(new AutoLoginCheckListener(this));        
        
        loginButton.setOnClickListener(new LoginClickListener(this));        
    }
    
    public boolean validateInput() {
    	// Checks run in order: id present, id made of digits only, password present. The first
    	// failure shows its toast and returns false.
    	if(userIdEdit.getText().toString().trim()==null||userIdEdit.getText().toString().trim().isEmpty()){
	         Toast.makeText(this, getResources().getString(R.string.login_input_id_tag), Toast.LENGTH_LONG).show();
	         return false;
    	 }
    	if(!isNumeric(userIdEdit.getText().toString().trim())){
	         Toast.makeText(this, getResources().getString(R.string.login_input_right_id), Toast.LENGTH_LONG).show();
	         return false;
    	 }
    	if(passwordEdit.getText().toString().trim()==null||passwordEdit.getText().toString().trim().isEmpty()){
	         Toast.makeText(this, getResources().getString(R.string.login_input_pass_tag), Toast.LENGTH_LONG).show();
	         return false;
    	 }    	
		return true;		
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);        
        this.setContentView(R.layout.activity_login);          
        TelephonyManager telephonyManager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE); 
        // The device ID is later sent as one of the login parameters.
        deviceId = telephonyManager.getDeviceId();
        // what login way it is
        loginWay = getIntent().getIntExtra("WAY", 0);
        // Way 1 logs out and sets the logout flag before the screen is built and the saved
        // credentials are filled.
        if (loginWay == 1) {
        	SolleLixApplication.getInstance().logout();
        	PreferenceStore.setLogoutFlag(true, SolleLixApplication.getAppContext());
        }
        SolleLixApplication.getInstance().addActivity(this);
        // bind the views
        bindViews();
        // bind the listeners
        bindListeners();
        // fill saved id and password to be displayed
        fillSavedCredentials();
    }    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key is always consumed here; every other key goes to the superclass.
		boolean r = true;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			if (loginWay == 1) {
				final Intent intent = new Intent(this, InitActivity.class);
				// Tells InitActivity it was reached by way 1.
				intent.putExtra(InitActivity.wayExtraKey, 1);
	        	startActivity(intent);
	        	finish();
			}
			else {
				this.finish();
			}
			break;
		default:
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
	@Override
	public void onPause() 
	{
		super.onPause();
		// Analytics page tracking, paired with the start calls in onResume.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
