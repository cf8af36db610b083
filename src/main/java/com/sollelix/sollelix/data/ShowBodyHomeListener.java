package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of FeedItem objects. */
class ShowBodyHomeListener extends ListListener {

    ShowBodyHomeListener(BaseListCallback cb) {
        // parseFeedItems is handed to ListListener as the parser of the answer array.
        super(cb, JsonUtils::parseFeedItems);
    }
}
