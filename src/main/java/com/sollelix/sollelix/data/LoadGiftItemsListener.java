package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of gift records (Advert). */
class LoadGiftItemsListener extends ListListener {

    LoadGiftItemsListener(GiftRecordsCallback cb) {
        super(cb, JsonUtils::parseAdverts);
    }
}
