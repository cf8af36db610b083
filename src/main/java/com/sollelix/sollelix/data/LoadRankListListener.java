package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of UserInfo objects. */
class LoadRankListListener extends ListListener {

    LoadRankListListener(HomeUserListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseUsers);
    }
}
