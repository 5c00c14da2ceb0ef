/* Stand-in for Google Play services' client: the sign-in connection, connected or not. */
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean mConnected;

	/**
	 * Connects at once, whereas the SDK's client connects asynchronously.
	 */
	public void connect() {
		mConnected = true;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
