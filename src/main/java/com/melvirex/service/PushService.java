/*
 * Android service that forwards its work to a delegate loaded at runtime. On its first start
 * command it may load config and run a StartupGuard check, then has CoreLoader load the delegate
 * by class name and initializes it. Binding, later start commands and destruction all go to that
 * delegate when one is present. Without a delegate, onBind returns null and start commands return
 * START_STICKY. onDestroy notifies the delegate and then kills its own process.
 */
package com.melvirex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.melvirex.core.config.ConfigLoader;
import com.melvirex.state.RuntimeState;
import com.melvirex.service.loader.CoreLoader;
import com.melvirex.service.loader.StartupGuard;

public class PushService extends Service {
    private static String TAG = "PushSdk";
    /**
     * Set on the first onStartCommand, so loading and the guard run once per service instance.
     */
    private boolean started = false;
    private ServiceDelegate delegate;
    @Override
    public IBinder onBind(Intent intent) {
        if (delegate != null) {
            return delegate.handleBind(intent);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.handleDestroy();
        }
        Process.killProcess(Process.myPid());
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!started) {
            started = true;
            if (intent != null) {
                String action = intent.getStringExtra("action");
                // Config loading and the guard are skipped when the extra names either initialize
                // action; a null intent skips them too, but the delegate is still loaded below.
                if (!Actions.ACTION_INITIALIZE.equals(action) && !"com.igexin.action.initialize.slave".equals(action)) {
                    ConfigLoader.load(this);
                    // The guard runs only when the cached "ss" flag equals "1"; a refused start
                    // stops the service and returns START_STICKY.
                    if ("1".equals(RuntimeState.getCache().get("ss"))) {
                        StartupGuard guard = new StartupGuard(this);
                        if (!guard.canStart()) {
                            stopSelf();
                            return START_STICKY;
                        }
                    }
                }
            }
            // The actual service logic is loaded by reflection
            CoreLoader.getInstance().loadDelegate(this);
            delegate = CoreLoader.getInstance().getDelegate();
            // If loadDelegate failed, delegate is null here and the service runs without it.
            if (delegate != null) {
                delegate.initialize(this);
            }
        }
        if (delegate != null) {
            return delegate.handleStartCommand(intent, flags, startId);
        }
        return START_STICKY;
    }
}
