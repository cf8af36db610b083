package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of LikeCard objects. */
class LoadHeartMoveListListener extends ListListener {

    LoadHeartMoveListListener(HeartMoveListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseLikeCards);
    }
}
