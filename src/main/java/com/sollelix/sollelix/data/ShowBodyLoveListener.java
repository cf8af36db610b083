package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.FieldKey;

/** Answer: {"result", "message", "coinCount": coins the gift cost, "money": the sender's coins left}. */
class ShowBodyLoveListener extends ObjectListener {

    ShowBodyLoveListener(final GiftSendCallback cb) {
        // optInt gives 0 for a missing or non-numeric field, so an absent count reads as zero.
        super(jo -> cb.onGiftSent(result(jo), message(jo), jo.optInt(FieldKey.COINCOUNT.toString()),
                jo.optInt(FieldKey.MONEY.toString())));
    }
}
