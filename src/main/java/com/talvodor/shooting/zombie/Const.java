/*
 * Holds app-wide constants: the save file name, the preference keys for sound and vibration,
 * channel names, the ad unit id table keyed by channel, and a static Context that other classes
 * read through getContext.
 */
package com.talvodor.shooting.zombie;

import android.content.Context;

import java.util.HashMap;

public class Const { // 以下这些常量大部分要改

	public final static String SAVE_FILE_NAME = "game.save";

	public static final String SoundModeName = "IsSound";
	public static final String VibrationModeName = "IsVibration";

	public static final int STARTACTIVITY_REQUESTCODE = 100;

	/**
	 * Stays null until GameConfig.initialize calls setContext, so any reads before that get null.
	 */
	private static Context _context;

	public final static String ChannelSafeName = "safe";
	public final static String ChannelAndroidMarketName = "androidmarket";
	
	public final static String DevName = "exampledev";

	// 初始化admobId
	public final static HashMap<String, String> HmAdmobId = new HashMap<String, String>();
	public final static String AdmobId = "YOUR_ADMOB_UNIT_ID";
	
	static {
		// Both channels map to the same id, so lookups by either channel return AdmobId.
		HmAdmobId.put(ChannelAndroidMarketName, AdmobId);
		HmAdmobId.put(ChannelSafeName, AdmobId);
	}
	
	public static Context getContext() {
		return _context;
	}

	public static void setContext(Context context) {
		_context = context;
	}

	public static final String AD_Chooser = "admob";
	public static final String AssetsImagePath = "appimages";
	/**
	 * isADShow compares this as a zero-padded yyyy-MM-dd string, so string order matches date
	 * order.
	 */
	public static final String ADShow_Date = "2013-05-25";
	
	//test code
	public static boolean DEVELOPER_MODE = false;
	public static String DEVELOPER_NAME = "ALEX+SAMPLE+DEV";
	public static int ToPuzzleCode = 100;
}
