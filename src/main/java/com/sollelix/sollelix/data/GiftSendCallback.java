package com.sollelix.sollelix.data;

/**
 * Callback of a gift: success flag, message, the coins it cost and the sender's coins left.
 */
public abstract class GiftSendCallback implements ApiCallback {

    /**
     * Arguments come in the class comment's order: flag, message, cost, coins left.
     */
    public abstract void onGiftSent(boolean isSuccess, String message, int coinCount, int money);
}
