package com.sollelix.sollelix.data;

/** Answer: a JSON array of Gift objects. */
class LoadGiftHistoryListener extends ListListener {

    LoadGiftHistoryListener(ApiRequests outer, GiftRecordsCallback cb) {
        super(cb, LoadGiftRecordsListener::parseGifts);
    }
}
