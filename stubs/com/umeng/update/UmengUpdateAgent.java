package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telnenor.mobile.csdk.umupdate.request.EventRequest;
import com.telnenor.mobile.csdk.umupdate.request.FallbackRequester;
import com.telnenor.mobile.csdk.umupdate.request.ParamsRequest;
import com.telnenor.mobile.csdk.umupdate.request.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng update agent (not served): at start it asks the update servers, in turn,
 * whether a newer version than this one exists, and reports the check as an event. A newer version
 * is told in a plain dialog; there is no download here.
 */
public class UmengUpdateAgent {

	public static void update(final Context context) {
		final Map params = new HashMap();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			params.put("version_code", String.valueOf(info.versionCode));
			params.put("package", info.packageName);
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Response resp = new FallbackRequester().requestUntilValid(new ParamsRequest(params));
				Log.i("UmengUpdateAgent", resp != null && resp.data != null ? "update: " + resp.data : "no update");
				if (resp != null && resp.data != null) {
					final String version = resp.data.optString("version");
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							new AlertDialog.Builder(context).setTitle("New version")
									.setMessage("Version " + version + " is available.")
									.setPositiveButton(android.R.string.ok, null).show();
						}
					});
				}
				Map event = new HashMap(params);
				event.put("action_type", "update_check");
				event.put("ts", String.valueOf(System.currentTimeMillis()));
				new EventRequest(event).send();
			}
		}.start();
	}
}
