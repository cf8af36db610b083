/*
 * Shows the server's store page inside a WebView, with the app's saved session cookie attached to
 * requests for that page. onCreate sets up the window, inflates the layout, registers the activity
 * with the application and then calls initViews. initViews wires the back button, copies the
 * cookie into the WebView cookie store and only then loads the page, so the first request already
 * carries the session. onPause and onResume report the page end and start to the analytics agent
 * under the class's simple name.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.operation.SessionHelper;
import com.scr.dating.R;

public class StoreActivity extends BaseActivity {
	
	private static final String logTag = StoreActivity.class.getSimpleName();
	private ImageView backButton;
	private WebView webView;
	/**
	 * Built once per instance from RequestFactory.SERVER_HOST; the same string is both the
	 * cookie's URL and the page loaded, so the cookie matches the host requested.
	 */
	private String storeUrl = "http://" + RequestFactory.SERVER_HOST + "/store/home";

	//将cookie同步到WebView  
    public static void syncCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);  
        CookieManager cookieManager = CookieManager.getInstance();  
        
        cookieManager.setAcceptCookie(true);  
        // Session cookies left from earlier use are dropped before the current value is set.
        cookieManager.removeSessionCookie();//移除  
        
        String value = SessionHelper.getCookie(context);
        // An empty stored cookie means nothing is set, and the page loads without a session.
        if(!value.equals("")) {
        	cookieManager.setCookie(url, value);
        }
        
        // Pushes the cookie changes from memory to storage through CookieSyncManager.
        CookieSyncManager.getInstance().sync();  
    }  
    
    public void initViews() {
    	backButton = (ImageView)findViewById(R.id.back);
    	webView = (WebView)findViewById(R.id.webView1);
    	
    	backButton.setOnClickListener(new StoreBackClickListener(this));
    	
    	// Uses the application context rather than this activity.
    	syncCookies(SolleLixApplication.getAppContext(), storeUrl);
    	
        webView.loadUrl(storeUrl);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	    
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_store);
		SolleLixApplication.getInstance().addActivity(this);
		
		initViews();
	}
	
	@Override
	public void onPause() {
	    super.onPause();  
	    com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
	    com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume(); 
	    com.umeng.analytics.MobclickAgent.onPageStart(logTag);
	    com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
