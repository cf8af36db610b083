package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.JsonUtils;

/** Answer: a JSON array of PhotoItem objects. */
class LoadPrivatePhotoListListener extends ListListener {

    LoadPrivatePhotoListListener(PrivatePhotoListCallback cb) {
        // A parse error reaches the callback as a null list.
        super(cb, JsonUtils::parsePhotoItems);
    }
}
