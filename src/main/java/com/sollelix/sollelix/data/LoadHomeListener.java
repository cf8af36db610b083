package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.FieldKey;
import com.sollelix.sollelix.model.JsonUtils;

/** Answer: {"list": [FeedItem objects]}. */
class LoadHomeListener extends ObjectListener {

    LoadHomeListener(final HomeCallback cb) {
        // optJSONArray yields null when "list" is absent; that null goes to parseFeedItems.
        super(jo -> cb.onListLoaded(JsonUtils.parseFeedItems(jo.optJSONArray(FieldKey.LIST.toString()))));
    }
}
