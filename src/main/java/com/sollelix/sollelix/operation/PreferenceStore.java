package com.sollelix.sollelix.operation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account settings kept on the device: user id, password, the remember-password state and the
 * logout flag. The DES keys of DesEncryptor come from the account: the user id by default, the
 * password for password data.
 */
public class PreferenceStore {

    private static final String NAME = "sollelix_account";

    /**
     * SessionHelper and TokenHelper keep their keys in this same file, so new keys must not reuse
     * userId, password, remember, logout, sessionId or token.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getUserId(Context context) {
        // 0 when no user id was ever saved.
        return prefs(context).getLong("userId", 0);
    }

    public static void saveUserId(long userId, Context context) {
        prefs(context).edit().putLong("userId", userId).commit();
    }

    public static String getPassword(Context context) {
        // "" when no password was saved.
        return prefs(context).getString("password", "");
    }

    public static void savePassword(String password, Context context) {
        prefs(context).edit().putString("password", password).commit();
    }

    public static boolean getRememberState(Context context) {
        return prefs(context).getBoolean("remember", false);
    }

    public static void setLogoutFlag(boolean loggedOut, Context context) {
        prefs(context).edit().putBoolean("logout", loggedOut).commit();
    }
}
