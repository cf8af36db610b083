package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of gift records (Advert). */
class LoadGiftHistoryListener extends ListListener {

    LoadGiftHistoryListener(GiftRecordsCallback cb) {
        super(cb, JsonUtils::parseAdverts);
    }
}
