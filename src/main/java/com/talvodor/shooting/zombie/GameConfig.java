/*
 * Resolves ad and channel settings and keeps user settings. Remote parameters from the Umeng
 * analytics library come first. If one is missing or empty, or the lookup throws, a value from
 * Const is used instead. The channel is read from the app's manifest metadata, and the ad id and
 * ad-date checks depend on it. initialize must run before any other call here. It stores the
 * shared Context in Const and opens the private "user_settings" preferences. The getters then read
 * those preferences, and the setters commit each change at once through the shared editor.
 */
package com.talvodor.shooting.zombie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameConfig {
	@SuppressWarnings("unused")
	private static final String TAG = "GameConfig";
	/**
	 * Both stay null until initialize, so the preference getters and setters depend on it having
	 * run.
	 */
	private static SharedPreferences _pref = null;
	private static SharedPreferences.Editor _editor = null;
	
	//获得在友盟后台设置的帐号
	public static String getMarketDevName()
	{
		String DevName = Const.DevName;
		try {
			// Returns the remote "DevName" parameter. If it is null or empty, or the call throws,
			// Const.DevName is kept.
			DevName = MobclickAgent.getConfigParams(Const.getContext(), "DevName");
			if(DevName == null || "".equals(DevName))
				DevName = Const.DevName;
		} catch (Exception e) {
			DevName = Const.DevName;
			e.printStackTrace();
		}
		
		return DevName;
	}
	
	public static boolean isShowAdmob() {
		// The comparison ignores case, so both the fallback "Admob" and Const.AD_Chooser "admob"
		// give true.
		return getAdType().equalsIgnoreCase("admob");
	}
	
	// 判断是否显示admob广告
	public static String getAdType() {
		String adtype = "Admob";
		try {
			// An empty remote value falls back to Const.AD_Chooser, and to "Admob" only if that
			// constant is empty.
			adtype = MobclickAgent.getConfigParams(Const.getContext(), "adtype");

			if (adtype == null || "".equals(adtype))
				adtype = Const.AD_Chooser. equals("") ? "Admob" : Const.AD_Chooser;
		} catch (Exception e) {
			adtype = "Admob";
			e.printStackTrace();
		}
		return adtype;
	}

	public static String getAdmobId() {
		String admobId = Const.AdmobId;
		try {
			admobId = MobclickAgent.getConfigParams(Const.getContext(),
					"admobId");

			// If no remote id is set, the channel's own table entry is used. For example, channel
			// "amazon" has no entry, so the "safe" entry is taken, because amazon is not the
			// Google Play channel.
			if (admobId == null || admobId.equals("")) {
				if (Const.HmAdmobId.get(getUMENG_CHANNEL()) != null) {
					admobId = Const.HmAdmobId.get(getUMENG_CHANNEL());
				} else {
					String safeAdmobId = Const.HmAdmobId
							.get(Const.ChannelSafeName);
					// The Google Play channel, or a missing "safe" entry, falls back to
					// Const.AdmobId.
					if (isGooglePlayChannel() || safeAdmobId == null)
						admobId = Const.AdmobId;
					else
						admobId = safeAdmobId;
				}
			}
		} catch (Exception e) {
			admobId = Const.AdmobId;
			e.printStackTrace();
		}

		return admobId;
	}

	@SuppressLint("DefaultLocale")
	public static String getUMENG_CHANNEL() {
		// If the metadata lookup throws for any reason, such as a missing key, the default Google
		// Play channel name is kept. Every isXxx channel check then sees that name.
		String UMENG_CHANNEL = Const.ChannelAndroidMarketName;
		try {
			ApplicationInfo appInfo = Const.getContext().getPackageManager()
					.getApplicationInfo(Const.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			// The value is lower-cased and trimmed, though the channel checks below also ignore
			// case.
			UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL")
					.toLowerCase().trim();
		} catch (Exception e) {
		}
		return UMENG_CHANNEL;
	}

	public static boolean isAmazon() {
		return getUMENG_CHANNEL().equalsIgnoreCase("amazon");
	}

	public static boolean isSamSungChannel() {
		return getUMENG_CHANNEL().equalsIgnoreCase("samsung");
	}

	public static boolean isGooglePlayChannel() {
		return getUMENG_CHANNEL().equalsIgnoreCase(Const.ChannelAndroidMarketName);
	}

	@SuppressLint("SimpleDateFormat")
	public static boolean isADShow() {
		boolean isAdShow = true;
		if (GameConfig.isSamSungChannel()) {
			Date nowdate = new Date();
			// This only matters for the samsung channel. There, ads show once today's date
			// formatted as yyyy-MM-dd is on or after ADShow_Date, and are hidden before it. Every
			// other channel always returns true.
			if (Const.ADShow_Date
					.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(nowdate)) <= 0)
				isAdShow = true;
			else
				isAdShow = false;
		}
		return isAdShow;
	}

	public static void initialize(Context mContext) {
		Const.setContext(mContext);
		// This also makes Const.getContext non-null, and the remote-parameter and channel lookups
		// above need that.
		_pref = Const.getContext().getSharedPreferences("user_settings", Context.MODE_PRIVATE);
		_editor = _pref.edit();
	}

	public static void setSoundMode(boolean isSound) {
		_editor.putBoolean(Const.SoundModeName, isSound);
		_editor.commit();
	}

	public static boolean getSoundMode() {
		// Defaults to true when the key has never been written, and so does the vibration mode.
		return _pref.getBoolean(Const.SoundModeName, true);
	}

	public static void setVibrationMode(boolean isVibration) {
		_editor.putBoolean(Const.VibrationModeName, isVibration);
		_editor.commit();
	}

	public static boolean getVibrationMode() {
		return _pref.getBoolean(Const.VibrationModeName, true);
	}

	public static int getPicGalleryConfig() {
		// Defaults to 1 under the key "mode" if it has never been saved.
		return _pref.getInt("mode", 1);
	}

	public static void savePicGalleryConfig(int mode) {
		_editor.putInt("mode", mode);
		_editor.commit();
	}

	public static int getJigsawLevel() {
		// Defaults to 4 under the key "Jigsaw" if it has never been saved.
		return _pref.getInt("Jigsaw", 4);
	}

	public static void setJigsawLevel(int level) {
		_editor.putInt("Jigsaw", level);
		_editor.commit();
	}

}
