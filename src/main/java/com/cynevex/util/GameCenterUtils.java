/*
 * Keeps one static Context from init and checks whether Google Play services are available for it;
 * init must run before the check, which otherwise passes a null context.
 */
package com.cynevex.util;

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

	/**
	 * 是否有google play 服务
	 * @return true有google play 服务，false 无google play 服务
	 */
	public static boolean isGooglePlayServicesAvailable() {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
	}
	
}
