package com.telnenor.mobile.csdk.umupdate.request;

/**
 * Where update checks and events go, first server first. The servers are a setting: the system
 * property "umupdate.servers" (comma separated), by default the update server stand-in on this
 * machine.
 */
public class ServerUrls {
	/**
	 * This must stay above updateUrls and eventUrls, because static fields initialize in order and
	 * urls reads this one.
	 */
	private static final String[] servers = System.getProperty("umupdate.servers", "http://127.0.0.1:8093").split(",");

	public static String[] updateUrls = urls("/api/check_app_update");

	public static String[] eventUrls = urls("/api/event");

	private static String[] urls(String path) {
		String[] urls = new String[servers.length];
		for (int i = 0; i < servers.length; i++) {
			urls[i] = servers[i].trim() + path;
		}
		return urls;
	}
}
