package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.PayPayload;

/**
 * Callback of the payment order call: success flag, message and the order the server opened for
 * the product (null when refused), whose payload goes back encrypted with the purchase.
 */
public abstract class PayCallback implements ApiCallback {

    /**
     * PayListener builds order only when isSuccess is true; otherwise order is null.
     */
    public abstract void onOrderCreated(boolean isSuccess, String message, PayPayload order);
}
