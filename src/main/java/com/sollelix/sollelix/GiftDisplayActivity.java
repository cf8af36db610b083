/*
 * Gift screen that loads the coin balance and the gift list, and sends a chosen gift either to a
 * body show or to a user. onCreate registers the activity with DataManager as the GiftInfo
 * receiver. It then reads the WAY and ID extras into way and targetId, and runs initViews, which
 * clears the balance text, requests the balance and attaches the back and buy listeners. After
 * that it requests the gift list. Through GiftInfo, onGiftSelected sends the gift right away and
 * refresh reloads the balance. Every request clears the shared params map, refills it, and passes
 * the activity plus a callback built with this activity.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.GiftAdapter;
import com.sollelix.sollelix.widget.GiftInfo;
import com.sollelix.sollelix.model.CoinPriceItem;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftDisplayActivity extends BaseActivity implements GiftInfo {

	private static final String TAG = GiftDisplayActivity.class.getSimpleName();
	GiftAdapter giftAdapter;
	private ImageView backButton;
	GridView giftGrid;
	TextView moneyText;
	private TextView buyButton;
	/**
	 * way and targetId come from the WAY and ID extras. Both default to 0 when the extra is
	 * missing, and way 0 selects the body-show path.
	 */
	int way=0;
	long targetId=0;
	int status=0;
	protected AppConfig dataStore = AppConfig.getInstance();
	protected DataSource dataSource = RequestFactory.createDataSource();
	protected ApiRequests requester = new ApiRequests(dataSource);

	private Map params = new HashMap();
	/**
	 * Filled in onCreate with the default display's width in pixels.
	 */
	int screenWidth=0;
	List giftList=new ArrayList();
	public void initViews(){
		backButton=(ImageView) findViewById(R.id.back);
		giftGrid=(GridView) findViewById(R.id.gift_gridView);
		moneyText=(TextView) findViewById(R.id.money);
		buyButton=(TextView) findViewById(R.id.buy);
		// Stays blank until the balance callback fills it in.
		moneyText.setText("");
		loadBalance();
		backButton.setOnClickListener(new GiftBackListener(this));
		buyButton.setOnClickListener(new GiftBuyListener(this));
	}
	
	/**
	 * A selection sends the gift at once; this method asks for no confirmation.
	 */
	public void onGiftSelected(CoinPriceItem item){
		sendGift(item);
	}
	public void loadGifts(){
		params.clear();
		LoadGiftsCallback holder=new LoadGiftsCallback(this);
		requester.loadGiftList(params, this, holder);
	}
	// way 0 sends the gift to a body show, otherwise to a user
	public void sendGift(CoinPriceItem item){
		params.clear();
		params.put(RequestParam.GIFTID.toString(), item.getId());
		GiftDisplaySendCallback giftSendCallback=new GiftDisplaySendCallback(this);
		// Example: way=0 and targetId=42 send GIFTID with BODYSHOWID=42 through showBodyLove.
		// way=1 with the same id sends USERID=42 through requestBodyLove.
		if(way==0){
			params.put(RequestParam.BODYSHOWID.toString(), targetId);
			requester.showBodyLove(params, this, giftSendCallback);
		}else{
			params.put(RequestParam.USERID.toString(), targetId);
			requester.requestBodyLove(params, this, giftSendCallback);
		}
		
	}
	/**
	 * Balance comes from the VIP info request. The LoadBalanceCallback receives the activity and
	 * so can write moneyText.
	 */
	public void loadBalance(){
		params.clear();
		LoadBalanceCallback callback=new LoadBalanceCallback(this);
		requester.loadVipInfo(params, this, callback);
	}
	@Override
	public void refresh(){
		loadBalance();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_display);
		SolleLixApplication.getInstance().addActivity(this);
		// Registering before any request means the screen can already receive onGiftSelected and
		// refresh calls while its first requests are still running.
		DataManager.getInstance().setGiftInfo(this);
		way=getIntent().getIntExtra("WAY", 0);
		targetId=getIntent().getLongExtra("ID", 0);
		// Must be set before initViews and loadGifts, so any code they reach sees the real width
		// instead of 0.
		screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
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
