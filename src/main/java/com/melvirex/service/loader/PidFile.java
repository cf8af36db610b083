/*
 * Tracks a marker file push.pid under the app's files directory; createPidFile creates it only
 * when absent and pidFileExists reports whether it is present. With a null context the path stays
 * null, so nothing is created and the check returns false.
 */
package com.melvirex.service.loader;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class PidFile {
    private String pidPath;

    public PidFile(Context context) {
        if (context != null) {
            context.getFilesDir();
            this.pidPath = "/data"+"/data/" + context.getPackageName() + "/files/push.pid";
        }
    }

    public void createPidFile() {
        if (!pidFileExists() && pidPath != null) {
            File pidFile = new File(pidPath);
            try {
                pidFile.createNewFile();
            } catch (IOException e) {
            }
        }
    }

    public boolean pidFileExists() {
        return pidPath != null && new File(pidPath).exists();
    }
}
