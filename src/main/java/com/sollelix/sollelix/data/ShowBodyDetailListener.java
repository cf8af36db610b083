/*
 * Volley listener that turns the response JSON into a FeedItem and hands it to the wrapped
 * ResponseHandler.
 */
package com.sollelix.sollelix.data;

import com.android.volley.Response;
import com.sollelix.sollelix.model.FeedItem;

import org.json.JSONException;
import org.json.JSONObject;

class ShowBodyDetailListener implements Response.Listener<JSONObject> {

    private final ResponseHandler listener;

    ShowBodyDetailListener(ResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject jo) {
        FeedItem item = null;
        try {
            item = new FeedItem(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, in which case item is still null.
        listener.onResult(item);
    }
}
