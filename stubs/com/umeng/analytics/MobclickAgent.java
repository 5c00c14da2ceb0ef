/*
 * Stand-in for Umeng analytics. Online config params are kept on the device in SharedPreferences of
 * its own, as the SDK caches them; with no server, updateOnlineConfig changes nothing. Sessions are
 * only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static final String CONFIG_PREFS = "mobclick_online_config";
	private static final String TAG = "MobclickAgent";

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "online config: no server, kept values stay");
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "debug " + debug);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "session resumed");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session paused");
	}
}
