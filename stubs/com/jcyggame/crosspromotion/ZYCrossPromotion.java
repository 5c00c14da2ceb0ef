/*
 * Stand-in for the cross-promotion SDK: no promotions are fetched. The pop window and the exit view
 * are plain dialogs on the current context; the exit view's confirm finishes the current activity.
 */
package com.jcyggame.crosspromotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class ZYCrossPromotion {
	private static Context sContext;
	private static AlertDialog sPopWindow;

	public static void setCurrentContext(Context context) {
		sContext = context;
	}

	public static void setDefaultBannerAdId(String adId) {
		Log.i("ZYCrossPromotion", "banner " + adId);
	}

	public static void init() {
		sPopWindow = null;
	}

	public static void requestExitCP() {
		Log.i("ZYCrossPromotion", "exit view ready");
	}

	public static void requestNewPopWindow() {
		sPopWindow = new AlertDialog.Builder(sContext).setMessage("More games").create();
		sPopWindow.show();
	}

	/** Closes a showing pop window and returns true; false when none shows. */
	public static boolean onBackPressed() {
		if (sPopWindow == null || !sPopWindow.isShowing())
			return false;
		sPopWindow.dismiss();
		return true;
	}

	public static void showExitCP() {
		new AlertDialog.Builder(sContext).setMessage("Exit?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((Activity) sContext).finish();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
