/*
 * Contract for the reflectively loaded core; PushService forwards its start, bind and destroy
 * callbacks to these methods.
 */
package com.melvirex.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public interface ServiceDelegate {
    boolean initialize(Context context);
    int handleStartCommand(Intent intent, int flags, int startId);
    IBinder handleBind(Intent intent);
    void handleDestroy();
}
