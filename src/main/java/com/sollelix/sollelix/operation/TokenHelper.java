package com.sollelix.sollelix.operation;

import android.content.Context;

/**
 * Keeps the token the server gave at login; "" when there is none.
 */
public class TokenHelper {

    private static final String KEY_TOKEN = "token";

    public static String getToken(Context context) {
        return PreferenceStore.prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token, Context context) {
        // Stored in PreferenceStore's account file; null removes the key, which then reads back as
        // "".
        PreferenceStore.prefs(context).edit().putString(KEY_TOKEN, token).commit();
    }
}
