package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of CoinPriceItem objects. */
class LoadGiftListListener extends ListListener {

    LoadGiftListListener(GiftListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseCoinPriceItems);
    }
}
