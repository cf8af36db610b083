package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of GiftRecord objects. */
class LoadGiftItemsListener extends ListListener {

    LoadGiftItemsListener(GiftRecordsCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseGiftRecords);
    }
}
