package com.sollelix.sollelix.data;

import com.android.volley.Response;
import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.model.FieldKey;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.SessionHelper;
import com.sollelix.sollelix.operation.TokenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the listeners of JSON object answers, most of the form {"result": true|false,
 * "message": text for the user, ...}: hands the answer to the call's handler.
 */
class ObjectListener implements Response.Listener<JSONObject> {

    interface Handler {
        /**
         * May throw JSONException; onResponse logs it and nothing reaches the callback.
         */
        void handle(JSONObject jo) throws JSONException;
    }

    private final Handler handler;

    ObjectListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(JSONObject jo) {
        // A JSONException is only logged, so the callback never hears of that answer.
        try {
            handler.handle(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or non-boolean result reads as false.
     */
    static boolean result(JSONObject jo) {
        return jo.optBoolean(FieldKey.RESULT.toString());
    }

    static String message(JSONObject jo) {
        return jo.optString(FieldKey.MESSAGE.toString());
    }

    static UserInfo user(JSONObject jo) throws JSONException {
        // Null for an absent or JSON null user. A user that is not an object throws JSONException.
        return jo.isNull(FieldKey.USER.toString()) ? null : new UserInfo(jo.getJSONObject(FieldKey.USER.toString()));
    }

    /** Keeps the token and session id that an account answer carries. */
    static void keepSession(JSONObject jo) {
        // Each value is saved only when present and not null, so an answer without one keeps the
        // stored value.
        if (!jo.isNull(FieldKey.TOKEN.toString())) {
            TokenHelper.saveToken(jo.optString(FieldKey.TOKEN.toString()), SolleLixApplication.getAppContext());
        }
        if (!jo.isNull(FieldKey.SESSIONID.toString())) {
            SessionHelper.saveSessionId(jo.optString(FieldKey.SESSIONID.toString()), SolleLixApplication.getAppContext());
        }
    }
}
