package com.sollelix.sollelix.operation;

import android.content.Context;

/**
 * Keeps the session id the server gave at login; "" when there is none. The session travels as
 * the cookie COOKIE_NAME=id.
 */
public class SessionHelper {

    public static final String COOKIE_NAME = "JSESSIONID";

    private static final String KEY_SESSION = "sessionId";

    public static String getSessionId(Context context) {
        return PreferenceStore.prefs(context).getString(KEY_SESSION, "");
    }

    /** Replaces the stored session with the given one ("" ends it). */
    public static void saveSessionId(String sessionId, Context context) {
        // A null id removes the key, so it reads back as "" afterwards.
        PreferenceStore.prefs(context).edit().putString(KEY_SESSION, sessionId).commit();
    }

    /** The session cookie for a web view, or "" without a session. */
    public static String getCookie(Context context) {
        String sessionId = getSessionId(context);
        // Session abc gives JSESSIONID=abc; an empty session gives no cookie rather than
        // JSESSIONID=.
        return sessionId.equals("") ? "" : COOKIE_NAME + "=" + sessionId;
    }
}
