package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.UserInfo;

/**
 * Callback of a purchase order the server accepted, with the buyer's updated account.
 */
public abstract class PurchaseCallback implements ApiCallback {

    /**
     * The user is null when the answer's user field is absent or null.
     */
    public abstract void onPurchaseSuccess(String message, UserInfo user);
}
