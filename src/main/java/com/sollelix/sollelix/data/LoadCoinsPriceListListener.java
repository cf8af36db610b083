package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of CoinItem objects. */
class LoadCoinsPriceListListener extends ListListener {

    LoadCoinsPriceListListener(CoinsPriceListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseCoinItems);
    }
}
