package com.talvodor.shooting.zombie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android's launcher does: the manifest's MAIN/LAUNCHER activity, resolved by the package manager. */
public class Launcher {
	/**
	 * Resolves the launcher activity from the manifest instead of naming a class. setup() takes it
	 * through create, start and resume.
	 */
	public static ActivityController<? extends Activity> start() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher entry is not an Activity.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup();
	}

	public static sniper game() throws ClassNotFoundException {
		// The cast fails unless the launcher activity is sniper.
		return (sniper) start().get();
	}

	/** The channel as the manifest's UMENG_CHANNEL meta-data gives it; null removes it. */
	public static void setChannel(String channel) {
		Context app = RuntimeEnvironment.getApplication();
		// Edits the package info the package manager returns, so later meta-data reads see the
		// change. Needs metaData to be non-null, meaning the manifest declares meta-data.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
	}

	/** Keeps an online config value on the device, as the analytics SDK does after a sync. */
	public static void keepOnline(Context context, String key, String value) {
		// commit writes synchronously, so the very next read sees the value.
		context.getSharedPreferences(MobclickAgent.CONFIG_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** Installs the Google Play services package on the device. */
	public static void installPlayServices() {
		// Only the package name is set. That is enough for lookups by name to find it.
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
	}

	/** Runs what the engine's calls posted to the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
