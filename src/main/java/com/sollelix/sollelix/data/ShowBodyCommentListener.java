package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of CommentItem objects. */
class ShowBodyCommentListener extends ListListener {

    ShowBodyCommentListener(BodyCommentCallback cb) {
        // parseReplies is handed to ListListener as the parser of the answer array.
        super(cb, JsonUtils::parseReplies);
    }
}
