/*
 * Test screen for in-app billing. onCreate inflates the layout and starts BillingHelper setup
 * before finding the views and attaching PayClickListener to the pay button. launchPurchase starts
 * the purchase flow for one fixed product with the shared purchase listener. The purchase screen's
 * answer arrives in onActivityResult, which passes it to the helper. showDialog, showAlert and
 * logError report messages in alert dialogs. The listener fields and the handler are built at
 * construction, each given this activity.
 */
package com.sollelix.sollelix;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.billing.BillingHelper;
import com.sollelix.sollelix.billing.IabConsumeListener;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabPurchaseListener;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.scr.dating.R;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity {
	
	private TextView textView;
	private Button payButton,secondButton;

	protected AppConfig appState = AppConfig.getInstance();
	protected DataSource userSession = RequestFactory.getDataSource();
	/**
	 * The request client is built on the DataSource taken from RequestFactory when the activity is
	 * constructed.
	 */
	protected ApiRequests requestClient = new ApiRequests(userSession);
	
	private Map pendingParams = new HashMap();
	
	ImageView imageView;
	
	ScaleAnimation scaleIn, scaleOut;
	
	LoadingDialog popupView;
	
	int retryCount = 0;
    int delayMillis = 1000;
    /**
     * Built with this activity at construction, alongside the retry count and delay fields
     * declared above.
     */
    Handler handler = new SetupHandler(this);

	final void showDialog(String title, String desp) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(desp)
		.setPositiveButton("确定", null)
		.show();
	}
	
	BillingHelper billingHelper;

	IabInventoryListener setupListener = new SetupListener(this);
	
	IabPurchaseListener purchaseListener = new PurchaseListener(this);
	
	IabConsumeListener consumeListener = new ConsumeListener(this);

	public void setupBilling() {
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Assigned before startSetup, so billingHelper is set by the time onActivityResult or a
		// pay click uses it.
		billingHelper = new BillingHelper(this, base64EncodedPublicKey);
		billingHelper.enableDebugLogging(true);
		billingHelper.startSetup(new BillingSetupListener(this));
	}
	
	void logError(String message) {
		Log.e("", "**** TrivialDrive Error: " + message);
		showAlert("Error: " + message);
	}
	
	public void launchPurchase() {
		// 10001 is the request code handed to the helper for the purchase screen, and comes back
		// as requestCode in onActivityResult.
		billingHelper.launchPurchaseFlow(this, "cn.7ech.jinbi300", 10001, purchaseListener, "");
	}

	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("", "Showing alert dialog: " + message);
		bld.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The purchase screen answers here; the billing helper takes its answer.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// Only results the billing helper does not take fall through to the default handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_test);
		
		// Runs before the pay listener is attached, so a click never finds billingHelper unset.
		setupBilling();
		
		textView = (TextView)findViewById(R.id.text);
		payButton = (Button)findViewById(R.id.button1);
		secondButton = (Button)findViewById(R.id.button2);
		
		popupView = new LoadingDialog();
		
		payButton.setText("支付测试");
		
		payButton.setOnClickListener(new PayClickListener(this));
	}
}
