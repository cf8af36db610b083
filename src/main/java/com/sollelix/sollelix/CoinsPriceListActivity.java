/*
 * Sells coin packages through Google Play in-app billing. onCreate starts billing setup, shows the
 * user's coin balance, requests VIP info and the product list, and registers a pay receiver. A
 * purchase runs requestOrder, which asks the server for an order, then startPurchase, which
 * queries inventory when billing is ready. The listener objects then lead to confirmPurchase,
 * which sends the product id, the Play order id and the DES-encrypted order payload back to the
 * server. Every request reuses the cleared params map. updateLocalProductList keeps the app-wide
 * item list in step and tells three other screens to refresh.
 */
package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.adapter.CoinPriceAdapter;
import com.sollelix.sollelix.billing.BillingHelper;
import com.sollelix.sollelix.billing.IabConsumeListener;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabPurchaseListener;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.CoinItem;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.OrderInfo;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UpItem;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.EventTracker;
import com.sollelix.sollelix.util.DesEncryptor;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

// Coin purchase screen: loads product list, initiates in-app billing,
// and processes purchase confirmations from Google Play.
public class CoinsPriceListActivity extends BaseActivity {
    /**
     * Page name for the analytics calls in onResume and onPause.
     */
    private static final String logTag = CoinsPriceListActivity.class.getSimpleName();

    private ImageView backButton;
    TextView coinCountView;
    ListView productList;
    CoinPriceAdapter productAdapter;

    protected AppConfig userStore = AppConfig.getInstance();
    protected DataSource requestClient = RequestFactory.getDataSource();
    protected ApiRequests requestSender = new ApiRequests(requestClient);

    /**
     * Shared by every request method; each clears it before filling.
     */
    private Map params = new HashMap();
    private boolean loaded = false;

    public BroadcastReceiver payReceiver = new CoinsPayReceiver(this);

    /**
     * Reset to 0 by requestOrder, incremented by each confirmPurchase, and only written to the
     * log.
     */
    private int confirmCount = 0;
    /**
     * Set by startPurchase so the billing listeners know which product is being bought.
     */
    String pendingProductId;

    OrderInfo currentOrder = null;
    CoinItem payment;
    LoadingDialog loadingDialog = new LoadingDialog();

    BillingHelper billingHelper;
    /**
     * Read by startPurchase: when false, the Play purchase flow is not started.
     */
    boolean billingReady = false;
    boolean billingBusy = false;

    /**
     * Inventory listener passed to queryInventoryAsync by startPurchase; each listener receives
     * this activity.
     */
    IabInventoryListener purchaseListener = new CoinsInventoryListener(this);

    IabConsumeListener consumeListener = new CoinsConsumeListener(this);

    IabPurchaseListener queryListener = new CoinsPurchaseListener(this);

    public void bindBackButton() {
        backButton.setOnClickListener(new CoinsBackClickListener(this));
    }

    // Adds (action == 1) or removes the type-4 header item and notifies the other screens.
    public void updateLocalProductList(int action) {
        // The app-wide list of UpItem entries shared with the other screens.
        ArrayList items = SolleLixApplication.getInstance().getList();

        if (action == 1) {
            UpItem product = new UpItem();
            product.setType(4);
            product.setTitle(getResources().getString(R.string.header_four));

            boolean found = false;

            // An existing type-4 item is replaced in place, so at most the first match changes.
            for (int i = 0; i < items.size(); i++) {
                if (((UpItem) items.get(i)).getType() == product.getType()) {
                    items.set(i, product);
                    found = true;
                    break;
                }
            }

            // Otherwise a new list is built with the header first: [a, b] becomes [header, a, b].
            if (!found) {
                ArrayList<UpItem> updatedItems = new ArrayList();
                updatedItems.add(product);

                for (int i = 0; i < items.size(); i++) {
                    updatedItems.add((UpItem) items.get(i));
                }

                items = updatedItems;
            }
        } else {
            // Removes only the first type-4 item, then clears the product id, item type and pay
            // info that startPurchase stores when billing is not ready.
            for (int i = 0; i < items.size(); i++) {
                if (((UpItem) items.get(i)).getType() == 4) {
                    items.remove(i);
                    break;
                }
            }

            EventTracker.saveProductId("", SolleLixApplication.getAppContext());
            EventTracker.saveItemType("", SolleLixApplication.getAppContext());
            EventTracker.setPayInfo("", SolleLixApplication.getAppContext());
        }

        // Written back in both cases, since the add path may have replaced items with a new list.
        SolleLixApplication.getInstance().setList(items);

        // Broadcasts to the Main, BodyShow and UserSpace actions so those screens can reload the
        // list.
        Intent mainIntent = new Intent();
        mainIntent.setAction("com.sollelix.sollelix.Main");
        sendBroadcast(mainIntent);

        Intent nearbyIntent = new Intent();
        nearbyIntent.setAction("com.sollelix.sollelix.BodyShow");
        sendBroadcast(nearbyIntent);

        Intent userSpaceIntent = new Intent();
        userSpaceIntent.setAction("com.sollelix.sollelix.UserSpace");
        sendBroadcast(userSpaceIntent);
    }

    /**
     * Starts a purchase by asking the server to create an order for productId. The confirm counter
     * is reset and the loading dialog is shown; CreateOrderCallback receives the product id with
     * the reply.
     */
    public void requestOrder(String productId) {
        confirmCount = 0;
        loadingDialog.show(this);
        params.clear();

        params.put(RequestParam.PRODUCTID.toString(), productId);

        CreateOrderCallback callback = new CreateOrderCallback(this, productId);
        requestSender.pay(params, this, callback);
    }

    /**
     * Ends any running async billing operation so a new inventory query can start. When billing is
     * ready it queries inventory. Otherwise it dismisses the loader, logs an analytics event,
     * stores the product id with type "inapp", adds the type-4 header, and shows a message.
     */
    public void startPurchase(String productId, OrderInfo order) {
        if (billingHelper != null) {
            billingHelper.endAsyncOperation();
        }

        pendingProductId = productId;
        AppFileUtils.writeLog(new StringBuilder("开始购买 ").append(productId).append(" ").append(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date())).append("\n").toString());

        if (billingHelper != null) {
            if (billingReady) {
                billingHelper.queryInventoryAsync(purchaseListener);
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                MobclickAgent.onEvent(SolleLixApplication.getAppContext(), "Pay_Error_IapNotInt");
                EventTracker.saveProductId(productId, SolleLixApplication.getAppContext());
                EventTracker.saveItemType("inapp", SolleLixApplication.getAppContext());
                updateLocalProductList(1);
                Toast.makeText(this, getResources().getString(R.string.pay_info1), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Encrypts the order payload with the order's own payload key into hex, then sends it with the
     * product id and Play order id to payOrder. Every crypto exception is left to the caller.
     */
    public void confirmPurchase(String productId, OrderInfo order, String googleOrderId) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        confirmCount++;
        AppFileUtils.writeLog(new StringBuilder("调用确认 ").append(confirmCount).append(" 次").append(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date())).append("\n").toString());
        params.clear();
        params.put(RequestParam.PRODUCTID.toString(), productId);
        params.put(RequestParam.IABORDERID.toString(), googleOrderId);

        String encryptedHex = DesEncryptor.encryptToHex(order.getPayload(), order.getPayloadKey());
        params.put(RequestParam.PAYLOAD.toString(), encryptedHex);
        AppFileUtils.writeLog(new StringBuilder("调用确认：网络请求 ").append(encryptedHex).append(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date())).append("\n").toString());

        CoinsPurchaseCallback callback = new CoinsPurchaseCallback(this);
        requestSender.payOrder(params, this, callback);
    }

    /**
     * Requests the coin price list with empty params; ProductListCallback handles the reply.
     */
    public void loadProducts() {
        params.clear();

        ProductListCallback callback = new ProductListCallback(this);
        requestSender.loadCoinsPriceList(params, this, callback);
    }

    /**
     * Requires a current topic in DataManager. The balance is shown as the coin count, a space and
     * a label, so 120 coins become "120 " followed by the label.
     */
    public void bindViews() {
        backButton = (ImageView) findViewById(R.id.back);
        coinCountView = (TextView) findViewById(R.id.coin_count);
        productList = (ListView) findViewById(R.id.listView);

        UserInfo currentUser = DataManager.getInstance().getCurrentTopic();
        coinCountView.setText(new StringBuilder(String.valueOf(currentUser.getCoins())).append(" ").append(getResources().getString(R.string.receive_gift_coins)).toString());
    }

    /**
     * Requests VIP info with empty params; CoinsPriceListCallback handles the reply.
     */
    public void loadUserPurchases() {
        params.clear();
        CoinsPriceListCallback callback = new CoinsPriceListCallback(this);
        requestSender.loadVipInfo(params, this, callback);
    }

    /**
     * Creates the billing helper with a key string, turns on debug logging and starts setup
     * asynchronously; CoinsSetupListener receives the outcome.
     */
    public void initBilling() {
        billingHelper = new BillingHelper(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY");
        billingHelper.enableDebugLogging(true);
        billingHelper.startSetup(new CoinsSetupListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // After onDestroy clears the helper, results are dropped without calling super.
        if (billingHelper == null) {
            return;
        }

        // The billing helper gets each result first; only results it does not handle reach super.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(logTag, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_price_list);

        // Billing setup starts before the server requests so both can proceed together.
        initBilling();
        SolleLixApplication.getInstance().addActivity(this);

        bindViews();
        bindBackButton();
        loadUserPurchases();
        loadProducts();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sollelix.sollelix.CoinsPay");
        try {
            // A registration failure that throws IllegalArgumentException is ignored.
            registerReceiver(payReceiver, filter);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposed and nulled so later null checks in startPurchase and onActivityResult treat
        // billing as gone.
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }

        try {
            unregisterReceiver(payReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(logTag);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(logTag);
        MobclickAgent.onResume(this);
    }
}
