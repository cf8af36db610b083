package com.melvirex.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvirex.state.RuntimeState;

public class ConfigLoader {
    /**
     * Preferences file holding the push settings the app stored, such as the "ss" flag.
     */
    public static final String PREFS_NAME = "push_config";

    /**
     * Copies the stored push settings into RuntimeState's cache, where PushService reads them.
     */
    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // putAll overwrites cached entries with the same key; cached keys the preferences lack are
        // kept.
        RuntimeState.getCache().putAll(prefs.getAll());
    }
}
