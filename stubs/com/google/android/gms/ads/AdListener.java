/* Stand-in for the ads SDK's listener: empty callbacks. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() { }

	public void onAdLoaded() { }

	public void onAdOpened() { }
}
