package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of Bounty objects. */
class LoadBountyListListener extends ListListener {

    LoadBountyListListener(BountyListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parseBounties);
    }
}
