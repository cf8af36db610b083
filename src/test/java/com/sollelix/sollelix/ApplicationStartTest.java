package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;

import com.sollelix.sollelix.locate.LocationSvc;
import com.telnenor.mobile.csdk.umupdate.request.ServerUrls;
import com.umeng.update.UmengUpdateAgent;
import com.sollelix.sollelix.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void startRegistersReceiversAndStartsLocationService() {
		// Robolectric creates the application before each test, so its start-up has already run
		// here.
		SolleLixApplication app = SolleLixApplication.getInstance();
		assertTrue(app == RuntimeEnvironment.getApplication());
		ShadowApplication shadow = shadowOf(app);
		assertTrue(shadow.hasReceiverForIntent(new Intent("locationAction")));
		assertTrue(shadow.hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
		// The first started service is the one start-up launched.
		Intent started = shadow.getNextStartedService();
		assertEquals(new ComponentName(app, LocationSvc.class), started.getComponent());
		assertTrue(app.getUserAgent().startsWith("Android/35/"));
		assertTrue(app.getUserAgent().endsWith("/1001/1.0"));
	}

	@Test
	public void timeTickStartsAppRunService() {
		SolleLixApplication app = SolleLixApplication.getInstance();
		ShadowApplication shadow = shadowOf(app);
		// Clears the location service start, so only the start caused by the tick is seen.
		shadow.clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Broadcasts reach receivers only once the main looper runs its queue.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AppRunService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aSecondLowMemoryCallDoesNotCrash() {
		SolleLixApplication app = SolleLixApplication.getInstance();
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered. Passing means the second call does not unregister again.
		app.onLowMemory();
		app.onLowMemory(); // the tick receiver is no longer registered
	}

	@Test
	public void aClosedScreenIsNotKeptByTheApplication() {
		// The screen is taken through destroy so its own cleanup has run. Any reference the
		// application still holds keeps it alive.
		java.lang.ref.WeakReference<ProtocolActivity> closed = new java.lang.ref.WeakReference<>(
				org.robolectric.Robolectric.buildActivity(ProtocolActivity.class).setup().pause().stop().destroy().get());
		// System.gc is only a request, so it is repeated up to 20 times before judging.
		for (int i = 0; i < 20 && closed.get() != null; i++) {
			System.gc();
		}
		org.junit.Assert.assertNull(closed.get());
	}

	@Test
	@Config(qualifiers = "zh")
	public void chineseLocaleStoresZh() {
		// The qualifier sets the locale before the application starts, and start-up stores it.
		assertEquals("zh", Preferences.getString("language", ""));
	}

	@Test
	public void locationBroadcastUpdatesPosition() {
		SolleLixApplication app = SolleLixApplication.getInstance();
		Intent fix = new Intent("locationAction");
		fix.putExtra("latitude", 31.2);
		fix.putExtra("longitude", 121.5);
		app.sendBroadcast(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(31.2, app.getLatitude(), 0.0);
		assertEquals(121.5, app.getLongitude(), 0.0);
	}

	@Test
	public void updateCheckTellsOfANewerVersionOnlyInADialog() throws Exception {
		// The URL arrays are static and outlive a test, so they are restored in finally.
		String[] updateUrls = ServerUrls.updateUrls, eventUrls = ServerUrls.eventUrls;
		SolleLixApplication app = SolleLixApplication.getInstance();
		try {
			for (int latest : new int[] {1, 2}) { // this build is version 1
				UpdateServer server = new UpdateServer(0, latest, "1." + latest);
				server.start();
				ServerUrls.updateUrls = new String[] {server.baseUrl() + "/api/check_app_update"};
				ServerUrls.eventUrls = new String[] {server.baseUrl() + "/api/event"};
				UmengUpdateAgent.update(app); // as the application does at start
				// The event post comes after the check answers. Idling afterwards lets any dialog
				// show.
				ServerTestBase.waitFor(() -> !server.events.isEmpty());
				shadowOf(Looper.getMainLooper()).idle();
				server.stop();
				// Only round 2, with a newer version, brings a dialog. The same version 1 shows
				// none.
				assertEquals(latest == 2, ShadowAlertDialog.getLatestAlertDialog() != null);
			}
			// After the loop, the latest dialog is still the one from round 2.
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			assertEquals("Version 1.2 is available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			ServerUrls.updateUrls = updateUrls;
			ServerUrls.eventUrls = eventUrls;
		}
	}
}
