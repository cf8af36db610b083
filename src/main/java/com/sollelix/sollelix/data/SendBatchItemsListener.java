package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.FieldKey;
import com.sollelix.sollelix.model.JsonUtils;

/** Answer: {"list": [UserInfo objects]}. */
class SendBatchItemsListener extends ObjectListener {

    SendBatchItemsListener(final BatchItemsCallback cb) {
        // optJSONArray gives null when "list" is missing or is not an array.
        super(jo -> cb.onListLoaded(JsonUtils.parseUsers(jo.optJSONArray(FieldKey.LIST.toString()))));
    }
}
