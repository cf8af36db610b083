package com.sollelix.sollelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;

import com.sollelix.sollelix.locate.LocationSvc;
import com.sollelix.sollelix.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void startRegistersReceiversAndStartsLocationService() {
		SolleLixApplication app = SolleLixApplication.getInstance();
		assertTrue(app == RuntimeEnvironment.getApplication());
		ShadowApplication shadow = shadowOf(app);
		assertTrue(shadow.hasReceiverForIntent(new Intent("locationAction")));
		assertTrue(shadow.hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
		Intent started = shadow.getNextStartedService();
		assertEquals(new ComponentName(app, LocationSvc.class), started.getComponent());
		assertTrue(app.getUserAgent().startsWith("Android/35/"));
		assertTrue(app.getUserAgent().endsWith("/1001/1.0"));
	}

	@Test
	public void timeTickStartsAppRunService() {
		SolleLixApplication app = SolleLixApplication.getInstance();
		ShadowApplication shadow = shadowOf(app);
		shadow.clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AppRunService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "zh")
	public void chineseLocaleStoresZh() {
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
}
