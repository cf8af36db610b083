package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of LoveShowItem objects. */
class ShowLoveListener extends ListListener {

    ShowLoveListener(LoveCallback cb) {
        // parseLoveShows is handed to ListListener as the parser of the answer array.
        super(cb, JsonUtils::parseLoveShows);
    }
}
