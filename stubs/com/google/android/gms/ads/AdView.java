/* Stand-in for the ads SDK's banner: a plain View that logs what is asked of it; no ad is fetched. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";
	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	/**
	 * Only logs here, whereas the SDK's AdView requests an ad.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "banner " + mAdUnitId + " " + mAdSize + " loaded");
	}

	public void pause() {
		Log.i(TAG, "paused");
	}

	public void resume() {
		Log.i(TAG, "resumed");
	}

	public void destroy() {
		Log.i(TAG, "destroyed");
	}
}
