package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.Gift;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** Answer: a JSON array of Gift objects. */
class LoadGiftRecordsListener extends ListListener {

    LoadGiftRecordsListener(ApiRequests outer, GiftRecordsCallback cb) {
        super(cb, LoadGiftRecordsListener::parseGifts);
    }

    static List parseGifts(JSONArray array) throws JSONException {
        List gifts = new ArrayList();
        for (int idx = 0; idx < array.length(); idx++) {
            gifts.add(new Gift(array.getJSONObject(idx)));
        }
        return gifts;
    }
}
