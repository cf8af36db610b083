package com.sollelix.sollelix.data;

/** Answer: a JSON array of Gift objects. */
class LoadGiftItemsListener extends ListListener {

    LoadGiftItemsListener(ApiRequests outer, GiftRecordsCallback cb) {
        super(cb, LoadGiftRecordsListener::parseGifts);
    }
}
