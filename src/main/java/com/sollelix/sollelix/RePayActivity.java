/*
 * Retries a payment that did not finish. It shows the stored payment info, sets up the in-app
 * billing helper, and drives purchase, inventory and consume steps through three listener objects
 * that each hold this activity. sendPayment sends the product id, the billing order id and an
 * encrypted payload to the server for checking. queryPurchases asks the server again for the
 * product saved from an earlier payment. toggleHeaderFour adds or removes the type 4 header in the
 * application's shared list and announces the change by broadcast. A receiver for the REPAY action
 * lives from onCreate to onDestroy.
 */
package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.billing.BillingHelper;
import com.sollelix.sollelix.billing.IabConsumeListener;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabPurchaseListener;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.PayPayload;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UpItem;
import com.sollelix.sollelix.operation.EventTracker;
import com.sollelix.sollelix.util.DesEncryptor;
import com.scr.dating.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RePayActivity extends BaseActivity {

	protected AppConfig dataStore = AppConfig.getInstance();
	protected DataSource apiClient = RequestFactory.getDataSource();
	protected ApiRequests apiHelper = new ApiRequests(apiClient);

	/**
	 * One map is shared by every request from this screen, so each sender clears it first.
	 */
	private Map requestParams = new HashMap();

	TextView infoText;
	BillingHelper iabHelper;
	boolean iabSupported = false;
	/**
	 * Stored by startPurchase so the billing listeners can read which product and order the
	 * purchase is for.
	 */
	String productId,
		orderId;
	PayPayload keyPair;
	public BroadcastReceiver repayReceiver = new RepayBroadcastReceiver(this);
	
	boolean querying = false,
			setupDone = false;
	
	IabInventoryListener inventoryListener = new PayInventoryListener(this);

	IabConsumeListener consumeListener = new PayConsumeListener(this);

	IabPurchaseListener purchaseListener = new PayPurchaseListener(this);
	
	/**
	 * Joins two localized lines around the payment info saved in EventTracker, with newlines
	 * between the three parts.
	 */
	public void showPayInfo(){
		this.infoText = (TextView) this.findViewById(R.id.textView1);
		infoText.setText(getResources().getString(R.string.re_pay_info1) + "\n"
				+ EventTracker.getPayInfo(SolleLixApplication.getAppContext()) + "\n"
				+ getResources().getString(R.string.re_pay_info2));
	}
	
	/**
	 * With op 1, puts a new type 4 header in place of the first existing one, or adds it at the
	 * front when none exists. For example, types [1, 2] become [4, 1, 2]. With any other op,
	 * removes the first type 4 entry and clears the saved product id and pay info. The result is
	 * stored back on the application, and three broadcasts announce the change.
	 */
	public void toggleHeaderFour(int op){
		int len = 0;
		ArrayList<UpItem> temp = SolleLixApplication.getInstance().getList();
		UpItem item = null;
		boolean exist = false;
		if(op == 1){
			item = new UpItem();
			item.setType(4);
			item.setTitle(getResources().getString(R.string.header_four));
			for(int i = 0;i< temp.size();i++){
				if(((UpItem) temp.get(i)).getType() == item.getType()){
					temp.set(i, item);
					exist = true;
					break;
				}
			}
			
			if(!exist){
				ArrayList<UpItem> nList = new ArrayList<UpItem>();
				nList.add(item);
				len = temp.size();
				for(int i = 0;i< len; i++){
					nList.add((UpItem) temp.get(i));
				}
				temp = nList;
			}
		}else{
			len = temp.size();
			for(int i = 0;i< len;i++){
				if(((UpItem) temp.get(i)).getType() == 4){
					// Stops right after removing the entry, so the shift of later indexes after
					// remove does not matter.
					temp.remove(i);
					break;
				}
			}
			EventTracker.saveProductId("", SolleLixApplication.getAppContext());
			EventTracker.setPayInfo("", SolleLixApplication.getAppContext());
		}
		SolleLixApplication.getInstance().setList(temp);

		Intent intent = new Intent();
		intent.setAction("com.sollelix.sollelix.Main");
		this.sendBroadcast(intent);
		intent = new Intent();
		intent.setAction("com.sollelix.sollelix.BodyShow");
		this.sendBroadcast(intent);
		intent = new Intent();
		intent.setAction("com.sollelix.sollelix.UserSpace");
		this.sendBroadcast(intent);
	}
	
	/**
	 * Encrypts the payload with its own key through DesEncryptor and sends it as hex, together
	 * with the product id and the order id. Any encryption or encoding failure is thrown to the
	 * caller before a request is made.
	 */
	public void sendPayment(String productId, PayPayload keyPair, String orderId)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		this.requestParams.clear();
		this.requestParams.put(RequestParam.PRODUCTID.toString(), productId);
		this.requestParams.put(RequestParam.IABORDERID.toString(), orderId);
		this.requestParams.put(RequestParam.PAYLOAD.toString(),
				DesEncryptor.encryptToHex(keyPair.getPayload(), keyPair.getPayloadKey()));

		RepayVerifyHandler callback = 
				new RepayVerifyHandler(this);
		this.apiHelper.payOrder(this.requestParams, this, callback);
	}
	
	// start purchase
	public void startPurchase(String productId, String orderId) {
		// Ends any pending async billing operation first, so that the inventory query can start.
		if (iabHelper != null) {
			iabHelper.endAsyncOperation();
		}
		this.productId = productId;
		this.orderId = orderId;
		// When setup has finished, checks the inventory through inventoryListener. Otherwise it
		// puts the type 4 header back, logs an analytics event, shows a message and closes the
		// screen. With no helper at all, it only stores the ids.
		if (iabHelper != null) {
			if (setupDone) {
				iabHelper.queryInventoryAsync(inventoryListener);
			} else {
				toggleHeaderFour(1);
				com.umeng.analytics.MobclickAgent.onEvent(SolleLixApplication.getAppContext(), "Pay_Error_IapNotInt");
				Toast.makeText(this,
						getResources().getString(R.string.pay_info1),
						Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
	
	// request the product stored from an earlier payment
	public void queryPurchases(){
		// Only the product id goes to the server; the saved order id and product id go straight to
		// RepayQueryHandler.
		String orderId = EventTracker.getOrderId(SolleLixApplication.getAppContext());
		String productId = EventTracker.getProductId(SolleLixApplication.getAppContext());

		this.requestParams.clear();
		this.requestParams.put(RequestParam.PRODUCTID.toString(), productId);

		RepayQueryHandler callback = 
				new RepayQueryHandler(this, productId, orderId);
		apiHelper.pay(requestParams, this, callback);
	}
	
	// setup iab
	public void setupIab() {
		String base64EncodedPublickey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		// The helper is built with a base64 public key and debug logging on. Setup runs
		// asynchronously and reports to PaySetupListener.
		iabHelper = new BillingHelper(this, base64EncodedPublickey);
		// enable logging
		iabHelper.enableDebugLogging(true);
		// start setup process
		iabHelper.startSetup(new PaySetupListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// The billing helper gets the result first; super sees it only when the helper does not
		// handle it.
		if (iabHelper != null){
			if(!iabHelper.handleActivityResult(requestCode, resultCode, data)){
				super.onActivityResult(requestCode, resultCode, data);
			}else{
				 Log.d("", "onActivityResult handled by IABUtil.");
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_re_pay);
		SolleLixApplication.getInstance().addActivity(this);
		setupIab();
		showPayInfo();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sollelix.sollelix.REPAY");

		// An IllegalArgumentException from registration is ignored, so a failed registration does
		// not stop the screen.
		try{
			this.registerReceiver(this.repayReceiver, intentFilter);
		}catch (IllegalArgumentException e){
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (iabHelper != null) {
			// The helper is disposed and set to null, so later callbacks see no helper.
			// Unregistering ignores the IllegalArgumentException that Android throws for a
			// receiver that is not registered.
			iabHelper.dispose();
			iabHelper = null;
		}
		try{
			this.unregisterReceiver(this.repayReceiver);
		}catch(IllegalArgumentException e){
		}
	}
}
