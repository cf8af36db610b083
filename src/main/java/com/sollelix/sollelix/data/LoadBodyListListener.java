package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of FeedItem objects. */
class LoadBodyListListener extends ListListener {

    LoadBodyListListener(BaseListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseFeedItems);
    }
}
