package com.melvirex.service.loader;

import android.content.Context;

public class StartupGuard {
    private PidFile pidFile;

    public StartupGuard(Context context) {
        this.pidFile = new PidFile(context);
    }

    /**
     * The pid file is left by the push manager when the app itself sets push up; until then a
     * start from anywhere else is refused.
     */
    public boolean canStart() {
        // Only the file's existence counts; its contents are not read.
        return pidFile.pidFileExists();
    }
}
