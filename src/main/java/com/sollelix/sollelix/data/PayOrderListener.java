package com.sollelix.sollelix.data;

import com.android.volley.VolleyError;
import com.sollelix.sollelix.SolleLixApplication;

/** Answer: {"result", "message", "user": UserInfo}; a refused order goes to the callback's onError. */
class PayOrderListener extends ObjectListener {

    PayOrderListener(final PurchaseCallback cb) {
        super(jo -> {
            if (result(jo)) {
                cb.onPurchaseSuccess(message(jo), user(jo));
            } else {
                // A refusal becomes a VolleyError carrying the server's message and reports the
                // application context, not a caller's.
                cb.onError(new VolleyError(message(jo)), SolleLixApplication.getAppContext());
            }
        });
    }
}
