package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.FieldKey;

/** Answer: {"errorCode": 0 when fine, "data": the user's coins, "totalCount"}. */
class LoadVipInfoListener extends ObjectListener {

    LoadVipInfoListener(final CoinsRefreshCallback cb) {
        // Missing fields read as 0, so an absent errorCode looks like success.
        super(jo -> cb.onCoinsRefreshed(jo.optInt(FieldKey.ERRORCODE.toString()), jo.optInt(FieldKey.DATA.toString()),
                jo.optInt(FieldKey.TOTALCOUNT.toString())));
    }
}
