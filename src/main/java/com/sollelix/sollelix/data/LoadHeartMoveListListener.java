package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of like cards (ImageTag2). */
class LoadHeartMoveListListener extends ListListener {

    LoadHeartMoveListListener(HeartMoveListCallback cb) {
        super(cb, JsonUtils::parseTags);
    }
}
