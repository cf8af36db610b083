package com.melvirex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.igexin.push.core.stub.PushCore;
import com.melvirex.core.config.ConfigLoader;
import com.melvirex.service.loader.CoreLoader;
import com.melvirex.state.RuntimeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void managerStartsServiceWithCore() {
        Application app = RuntimeEnvironment.getApplication();
        // Static state outlives a test in Robolectric: let this start be the first one.
        RuntimeState.starting.set(false);
        // Drops earlier starts so that the next started service is the one initialize asks for.
        shadowOf(app).clearStartedServices();
        PushSdkManager.getInstance().initialize(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());

        // Runs the start the manager asked for. It must leave the core loaded as the delegate.
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        assertTrue(CoreLoader.getInstance().getDelegate() instanceof PushCore);
        assertTrue(RuntimeState.started);
    }

    @Test
    public void guardRefusesOtherStarts() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ConfigLoader.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("ss", "1").commit();
        // No pid file: the app has not set push up, so a start from elsewhere is refused.
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class, new Intent()).create();
        // 1 is Service.START_STICKY: the refused start still answers sticky while the service
        // stops itself.
        assertEquals(1, controller.get().onStartCommand(new Intent(), 0, 1));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void aStartWhoseCoreCannotLoadKeepsRunning() {
        CoreLoader.getInstance().setDelegate(null); // static state outlives a test
        // The loader's null parent reaches only bootstrap classes, so the core class cannot be
        // loaded.
        PushService service = new PushService() {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) { }; // one that does not hold the core
            }
        };
        Intent start = new Intent().putExtra("action", Actions.ACTION_INITIALIZE);
        // A hand-made instance needs the controller to attach a context and run onCreate.
        ServiceController.of(service, start).create();
        // The failed load must not throw, and the start still answers START_STICKY.
        assertEquals(1, service.onStartCommand(start, 0, 1));
    }
}
