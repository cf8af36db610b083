package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of GiftRecord objects (sender, gift, count, coins, charm, time). */
class LoadGiftRecordsListener extends ListListener {

    LoadGiftRecordsListener(GiftRecordsCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseGiftRecords);
    }
}
