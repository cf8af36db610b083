package com.sollelix.sollelix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.sollelix.sollelix.adapter.VipOrderAdapter;
import com.sollelix.sollelix.billing.BillingHelper;
import com.sollelix.sollelix.billing.IabConsumeListener;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabPurchaseListener;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.VipPlan;
import com.sollelix.sollelix.model.OrderInfo;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UpItem;
import com.sollelix.sollelix.operation.EventTracker;
import com.sollelix.sollelix.util.DesEncryptor;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The VIP plans: the plans of the level the opening screen asks for ("LEVEL", 1 by default) and
 * the super VIP plans. A tap opens a payment order on the server, buys the plan through Google
 * Play, consumes it and has the server confirm it, which sets the user's VIP level.
 */
public class VipActivity extends BaseActivity {
	private static final String TAG = VipActivity.class.getSimpleName();

	protected ApiRequests requester = new ApiRequests(RequestFactory.getDataSource());
	private Map params = new HashMap();

	ListView normalList, superList;
	VipOrderAdapter normalAdapter, superAdapter;
	/** Where the screen was opened from ("WAY") and the VIP level asked for ("LEVEL"). */
	int way, vipLevel;
	LoadingDialog loadingDialog = new LoadingDialog();

	BillingHelper iabHelper;
	boolean iabReady = false;
	/** False until the purchase flow is launched, true until its consumption is confirmed. */
	boolean loadingDone = false;
	VipPlan pendingProduct;
	String productId, orderId = BillingHelper.ITEM_TYPE_INAPP;
	OrderInfo paymentInfo;

	IabPurchaseListener iabPurchaseListener = new VipPurchaseListener(this);
	IabConsumeListener iabQueryListener = new VipConsumeListener(this);
	IabInventoryListener iabInventoryListener = new VipInventoryListener(this);

	/** Shows the plans: the asked level's (below super) in the first list, super VIP in the second. */
	void showPlans(List plans) {
		List normal = new ArrayList(), superPlans = new ArrayList();
		for (Object plan : plans) {
			// Every element must be a VipPlan, or the cast throws.
			int level = ((VipPlan) plan).getVipLevel();
			// Level 3 and above always goes to the super list. With LEVEL 2, plans of level 2 are
			// shown and plans of level 1 are hidden.
			if (level >= 3) {
				superPlans.add(plan);
			} else if (level >= vipLevel) {
				normal.add(plan);
			}
		}
		normalAdapter = new VipOrderAdapter(this, normal);
		normalList.setAdapter(normalAdapter);
		superAdapter = new VipOrderAdapter(this, superPlans);
		superList.setAdapter(superAdapter);
	}

	/** Opens a payment order for the plan; VipOrderCallback starts the purchase. */
	public void purchaseProduct(VipPlan product) {
		// Billing setup must be ready, or no order is opened on the server.
		if (!iabReady) {
			Toast.makeText(this, getResources().getString(R.string.pay_info2), Toast.LENGTH_LONG).show();
			return;
		}
		productId = product.getProductId();
		// Reset so the new purchase counts as not yet launched.
		loadingDone = false;
		loadingDialog.show(this);
		// params is shared by every request, so it is cleared before each use.
		params.clear();
		params.put(RequestParam.PRODUCTID.toString(), productId);
		requester.pay(params, this, new VipOrderCallback(this));
	}

	/** The order is open: looks for an earlier purchase of the plan to consume first. */
	void startPurchase(OrderInfo order) {
		paymentInfo = order;
		// Ends any async operation the helper still counts as running before the inventory query
		// starts.
		iabHelper.endAsyncOperation();
		iabHelper.queryInventoryAsync(iabInventoryListener);
	}

	/** Has the server confirm the purchase with the order's payload, encrypted with its key. */
	public void verifyPayment(String productId, OrderInfo order, String googleOrderId) throws Exception {
		params.clear();
		params.put(RequestParam.PRODUCTID.toString(), productId);
		params.put(RequestParam.IABORDERID.toString(), googleOrderId);
		// The payload is DES-encrypted with the order's own key and sent as hex.
		params.put(RequestParam.PAYLOAD.toString(), DesEncryptor.encryptToHex(order.getPayload(), order.getPayloadKey()));
		requester.payOrder(params, this, new VipPurchaseCallback(this));
	}

	/** Adds (op 1) or removes the unfinished-purchase header and tells the other screens. */
	public void refreshVipList(int op) {
		ArrayList items = SolleLixApplication.getInstance().getList();
		// At most one type 4 header is removed; the loop stops after the first match.
		for (int i = 0; i < items.size(); i++) {
			if (((UpItem) items.get(i)).getType() == 4) {
				items.remove(i);
				break;
			}
		}
		if (op == 1) {
			UpItem item = new UpItem();
			item.setType(4);
			item.setTitle(getResources().getString(R.string.header_four));
			// Put at index 0 so the unfinished purchase shows as the first header.
			items.add(0, item);
		} else {
			// Any op other than 1 also clears the saved product id and item type.
			EventTracker.saveProductId("", SolleLixApplication.getAppContext());
			EventTracker.saveItemType("", SolleLixApplication.getAppContext());
		}
		SolleLixApplication.getInstance().setList(items);
		// Each screen holding an up list is told about the shared list that has just changed.
		for (String action : new String[]{"com.sollelix.sollelix.Main", "com.sollelix.sollelix.BodyShow", "com.sollelix.sollelix.UserSpace"}) {
			sendBroadcast(new Intent(action));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing results go to the helper first. Unhandled results, and any that arrive after
		// disposal, reach the superclass.
		if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip);
		SolleLixApplication.getInstance().addActivity(this);
		way = getIntent().getIntExtra("WAY", 0);
		// Without LEVEL the normal list shows plans of levels 1 and 2.
		vipLevel = getIntent().getIntExtra("LEVEL", 1);
		((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		normalList = (ListView) findViewById(R.id.listView);
		superList = (ListView) findViewById(R.id.super_list);
		normalList.setOnItemClickListener(new VipListItemClickListener(this));
		superList.setOnItemClickListener(new VipSuperItemClickListener(this));
		iabHelper = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		iabHelper.enableDebugLogging(true);
		// Setup is asynchronous, and purchaseProduct refuses while iabReady is false.
		iabHelper.startSetup(new VipSetupListener(this));
		// Plans load alongside billing setup, so they can show before purchases are possible.
		requester.loadVipList(params, this, new VipPlansCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (iabHelper != null) {
			iabHelper.dispose();
			// Cleared after disposal so onActivityResult skips the helper from then on.
			iabHelper = null;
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
