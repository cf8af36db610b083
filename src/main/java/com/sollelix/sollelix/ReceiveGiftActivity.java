/*
 * Lists gifts in one of three modes chosen by the WAY extra. Mode 0 loads the gift records, mode 1
 * the gift history of the body show given by the ID extra, and any other value the gift items of
 * the user given by ID. Each request uses a ReceivedGiftHandler that holds this activity, and a
 * GiftListScrollListener is attached to the list.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.sollelix.sollelix.adapter.ReceivedGiftAdapter;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

public class ReceiveGiftActivity extends BaseActivity {
	private ImageView backButton;
	private static final String TAG = ReceiveGiftActivity.class.getSimpleName();
	protected AppConfig dataStore = AppConfig.getInstance();
	protected DataSource apiClient = RequestFactory.getDataSource();
	protected ApiRequests apiHelper = new ApiRequests(apiClient);
	private Map requestParams = new HashMap();
	com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	ListView giftList;
	ReceivedGiftAdapter giftAdapter;
	/**
	 * Set from the WAY extra and 0 by default; it picks the request in loadGifts.
	 */
	private int mode = 0;
	/**
	 * Set from the ID extra and 0 by default. It is sent as a body show id in mode 1 and as a user
	 * id in any other mode but 0.
	 */
	private long targetId = 0l;
	
	public void initViews(){
		backButton = (ImageView) this.findViewById(R.id.back);
		backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		giftList = (ListView) this.findViewById(R.id.listView1);
		giftList.setOnScrollListener(new GiftListScrollListener(this));
    }
	
	/**
	 * Clears the shared map, then adds only the id that the chosen mode needs. Mode 0 sends no
	 * parameters at all.
	 */
	public void loadGifts(){
		this.requestParams.clear();
		ReceivedGiftHandler callback = 
				new ReceivedGiftHandler(this);
		
		if(this.mode == 0){
			apiHelper.loadGiftRecords(requestParams, this, callback);
		}else if(this.mode == 1){
			this.requestParams.put(RequestParam.BODYSHOWID.toString(), this.targetId);
			apiHelper.loadGiftHistory(requestParams, this, callback);
		}else{
			this.requestParams.put(RequestParam.USERID.toString(), this.targetId);
			apiHelper.loadGiftItems(requestParams, this, callback);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_gift);
    	SolleLixApplication.getInstance().addActivity(this);
    	// The extras are read before loadGifts, because the mode and id decide which request is
    	// sent.
    	this.mode = this.getIntent().getIntExtra("WAY", 0);
    	this.targetId = this.getIntent().getLongExtra("ID", 0l);
    	initViews();
    	loadGifts();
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
