package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of ChatMessage objects. */
class LoadMessageRecordsListener extends ListListener {

    LoadMessageRecordsListener(MessageListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseChatMessages);
    }
}
