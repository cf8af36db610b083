package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.FieldKey;
import com.sollelix.sollelix.model.JsonUtils;

/** Answer: {"list": [VipPlan objects]}. */
class LoadVipListListener extends ObjectListener {

    LoadVipListListener(final VipListCallback cb) {
        // optJSONArray yields null when "list" is absent; parseVipPlans then gets null.
        super(jo -> cb.onListLoaded(JsonUtils.parseVipPlans(jo.optJSONArray(FieldKey.LIST.toString()))));
    }
}
