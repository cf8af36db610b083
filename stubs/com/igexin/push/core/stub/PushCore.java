// Stand-in for the push SDK's core (the push server's side), which CoreLoader loads by name and
// which cannot be had. It only keeps RuntimeState's started flag and keeps the service running.
package com.igexin.push.core.stub;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.melvirex.service.ServiceDelegate;
import com.melvirex.state.RuntimeState;

public class PushCore implements ServiceDelegate {
    @Override
    public boolean initialize(Context context) {
        RuntimeState.started = true;
        RuntimeState.startTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public int handleStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public IBinder handleBind(Intent intent) {
        return null;
    }

    @Override
    public void handleDestroy() {
        RuntimeState.started = false;
    }
}
