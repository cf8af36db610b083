package com.melvirex.service;

import android.content.Context;
import android.content.Intent;

import com.melvirex.service.loader.PidFile;
import com.melvirex.state.RuntimeState;

/**
 * The push manager: the app's entry to the push SDK.
 */
public class PushSdkManager {
    private static PushSdkManager instance;

    private PushSdkManager() {
    }

    public static PushSdkManager getInstance() {
        if (instance == null) {
            instance = new PushSdkManager();
        }
        return instance;
    }

    /**
     * Starts PushService once per process with the initialize action, leaving the pid file that
     * lets later starts pass the StartupGuard.
     */
    public void initialize(Context context) {
        // Only the first call in the process gets past this; the flag is never reset here.
        if (!RuntimeState.starting.compareAndSet(false, true)) {
            return;
        }
        // Written before the service starts, so the service's StartupGuard check already finds the
        // file.
        new PidFile(context).createPidFile();
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra("action", Actions.ACTION_INITIALIZE);
        context.startService(intent);
    }
}
