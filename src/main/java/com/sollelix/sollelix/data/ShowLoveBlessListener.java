package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of BlessingItem objects. */
class ShowLoveBlessListener extends ListListener {

    ShowLoveBlessListener(ApiRequests outer, LoveBlessCallback cb) {
        super(cb, JsonUtils::parseFollowers);
    }
}
