package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of GiftRecord objects. */
class LoadGiftHistoryListener extends ListListener {

    LoadGiftHistoryListener(GiftRecordsCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseGiftRecords);
    }
}
