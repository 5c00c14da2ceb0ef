/*
 * Stores a Context through init and uses it to report whether Google Play services answers
 * SUCCESS; init must run first.
 */
package com.talvodor.shooting.zombie;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GameCenterUtils {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}

	public static Context getContext() {
		return mContext;
	}

	public static boolean isGooglePlayServicesAvailable() {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
	}
}
