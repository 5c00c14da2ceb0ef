/*
 * Stand-in for the ads SDK's interstitial: loading marks it loaded at once, and showing it shows a
 * plain dialog standing for the ad, whose closing reports onAdClosed.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId;
	private AdListener mAdListener = new AdListener() { };
	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/**
	 * Marks the ad loaded at once and calls onAdLoaded synchronously, whereas the SDK loads in the
	 * background.
	 */
	public void loadAd(AdRequest request) {
		mLoaded = true;
		Log.i("InterstitialAd", "interstitial " + mAdUnitId + " loaded");
		mAdListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded)
			return;
		mLoaded = false;
		AlertDialog ad = new AlertDialog.Builder(mContext).setMessage("Ad").create();
		ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				mAdListener.onAdClosed();
			}
		});
		ad.show();
		mAdListener.onAdOpened();
	}
}
