package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of BlessingItem objects. */
class ShowLoveBlessListener extends ListListener {

    ShowLoveBlessListener(LoveBlessCallback cb) {
        // parseBlessings is handed to ListListener as the parser of the answer array.
        super(cb, JsonUtils::parseBlessings);
    }
}
