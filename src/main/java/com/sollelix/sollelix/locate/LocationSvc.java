package com.sollelix.sollelix.locate;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Reports the device's position on the "locationAction" broadcast (extras "latitude" and
 * "longitude"): the last known fix at start, then each new fix until the service is stopped.
 */
public class LocationSvc extends Service implements LocationListener {

	private LocationManager locationManager;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// getProviders(true) lists only enabled providers; one enabled later gets no updates
			// until the next start.
			for (String provider : locationManager.getProviders(true)) {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null) {
					// The cached fix goes out at once, so receivers need not wait for the first
					// update.
					onLocationChanged(last);
				}
				// Updates come at least 60 s and 100 m apart, for each provider.
				locationManager.requestLocationUpdates(provider, 60000L, 100f, this);
			}
		} catch (SecurityException e) {
			// Without location permission the position stays at 0, 0.
		}
		// START_STICKY: after the system kills the service, it restarts it and runs this again.
		return START_STICKY;
	}

	@Override
	public void onLocationChanged(Location location) {
		Intent intent = new Intent("locationAction");
		intent.putExtra("latitude", location.getLatitude());
		intent.putExtra("longitude", location.getLongitude());
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		if (locationManager != null) {
			// Null if the service was never started; otherwise updates would keep arriving after
			// destruction.
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
