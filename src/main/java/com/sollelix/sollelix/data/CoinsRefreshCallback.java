package com.sollelix.sollelix.data;

/**
 * Callback of the coin balance: error code (0 when fine), coins and total count.
 */
public abstract class CoinsRefreshCallback implements ApiCallback {

    /**
     * LoadVipInfoListener passes 0 for any field the answer lacks.
     */
    public abstract void onCoinsRefreshed(int errorCode, int data, int totalCount);
}
