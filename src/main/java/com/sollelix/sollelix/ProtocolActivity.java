/*
 * Shows a fixed protocol page in a WebView, with a back button whose click is handled by
 * ProtocolBackListener.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.scr.dating.R;

public class ProtocolActivity extends BaseActivity{
	
	private static final String TAG = ProtocolActivity.class.getSimpleName();
	private ImageView backButton;
	private WebView webView;
	
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		webView = (WebView)findViewById(R.id.webView1);
		backButton.setOnClickListener(new ProtocolBackListener(this));
		// The page address is fixed here, so showing other text means changing this call.
		webView.loadUrl("http://docs.example/support/protocol_en.html");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		SolleLixApplication.getInstance().addActivity(this);
		
		// initViews needs the layout in place, so it runs after setContentView.
		initViews();
		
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
