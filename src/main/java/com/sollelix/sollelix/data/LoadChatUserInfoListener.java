package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of ChatUser objects. */
class LoadChatUserInfoListener extends ListListener {

    LoadChatUserInfoListener(ListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseChatUsers);
    }
}
