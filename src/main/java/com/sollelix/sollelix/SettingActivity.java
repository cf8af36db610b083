/*
 * Settings screen with back, reset password, protocol and logout rows; the version row is hidden.
 * Each row's click goes to its own listener class that holds this activity. changePassword and
 * loadUserInfo send requests through ApiRequests with callbacks built on this activity, using one
 * shared parameter map.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.customview.PasswordDialog;
import com.sollelix.sollelix.model.RequestParam;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

	private final static String TAG = SettingActivity.class.getSimpleName();

	private ImageView backButton;
	private RelativeLayout resetPasswordLayout;
	private RelativeLayout versionLayout;
	private RelativeLayout protocolLayout;
	private RelativeLayout logoutLayout;
	
	protected AppConfig dataStore = AppConfig.getInstance();
	protected DataSource apiClient = RequestFactory.getDataSource();
	protected ApiRequests apiHelper = new ApiRequests(apiClient);
	private Map requestParams = new HashMap();
	PasswordDialog passwordDialog;
	/**
	 * Set in changePassword before the request goes out, so the new password is still there after
	 * the call returns.
	 */
	String newPassword;

	public void initViews(){
		this.backButton = (ImageView) this.findViewById(R.id.back);
		this.resetPasswordLayout = (RelativeLayout) this.findViewById(R.id.reset_password);
		this.versionLayout = (RelativeLayout) this.findViewById(R.id.version_layout);
		this.protocolLayout = (RelativeLayout) this.findViewById(R.id.protocol_layout);
		this.logoutLayout = (RelativeLayout) this.findViewById(R.id.logout_layout);
		this.versionLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Clears the shared map, then sends the old and new passwords together.
	 */
	public void changePassword(String old, String newP){
		this.requestParams.clear();
		this.requestParams.put(RequestParam.OLDPASSWORD.toString(), old);
		this.requestParams.put(RequestParam.NEWPASSWORD.toString(), newP);
		this.newPassword = newP;
		SettingModifyCallback callback = 
				new SettingModifyCallback(this);
		this.apiHelper.modifyPassword(this.requestParams, this, callback);
	}
	
	public void bindClickListeners(){
		this.protocolLayout.setOnClickListener(new SettingProtocolClickListener(this));
		
		this.backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		this.resetPasswordLayout.setOnClickListener(new SettingPasswordClickListener(this));
		
		this.logoutLayout.setOnClickListener(new SettingLogoutClickListener(this));
	}
	
	/**
	 * Sends an empty parameter map; the map is cleared so that passwords from an earlier
	 * changePassword call are not sent again.
	 */
	public void loadUserInfo(){
		this.requestParams.clear();
		UserInfoHandler callback = 
				new UserInfoHandler(this);
		this.apiHelper.loadUserDetail(this.requestParams, this, callback);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView. initViews has to run before bindClickListeners, which
		// attaches listeners to the views it finds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		SolleLixApplication.getInstance().addActivity(this);
		this.initViews();
		this.bindClickListeners();
	}
	
	/**
	 * The analytics pause and page end calls pair with the resume and page start calls in
	 * onResume, under the TAG name.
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
