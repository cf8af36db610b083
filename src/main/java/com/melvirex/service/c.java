package com.melvirex.service;

import android.content.Context;
import android.content.Intent;

import com.melvirex.service.loader.PidFile;
import com.melvirex.state.RuntimeState;

/**
 * The push manager: the app's entry to the push SDK.
 */
public class c {
    private static c instance;

    private c() {
    }

    public static c a() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /**
     * Starts PushService once per process with the initialize action, leaving the pid file that
     * lets later starts pass the StartupGuard.
     */
    public void a(Context context) {
        if (!RuntimeState.starting.compareAndSet(false, true)) {
            return;
        }
        new PidFile(context).createPidFile();
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra("action", Actions.ACTION_INITIALIZE);
        context.startService(intent);
    }
}
