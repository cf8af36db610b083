package com.sollelix.sollelix.data;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the listeners of JSON array answers: parses the items into models and hands the list
 * to the callback (null if the array does not parse).
 */
class ListListener implements Response.Listener<JSONArray> {

    interface Parser {
        /**
         * May throw JSONException on a malformed item; onResponse catches it.
         */
        List parse(JSONArray array) throws JSONException;
    }

    private final BaseListCallback callback;
    private final Parser parser;

    ListListener(BaseListCallback callback, Parser parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onResponse(JSONArray array) {
        // Stays null if parsing throws, so the callback still runs and gets null.
        List list = null;
        try {
            list = parser.parse(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always called exactly once per answer, with a list or with null.
        callback.onListLoaded(list);
    }
}
