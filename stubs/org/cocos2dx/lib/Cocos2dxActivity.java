/*
 * Stand-in for cocos2d-x's Java activity, merged with the Play Games sign-in helper that this game
 * extends. No native engine runs: the content is the view onCreateView() gives, and signing in
 * connects the stand-in GoogleApiClient.
 */
package org.cocos2dx.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class Cocos2dxActivity extends FragmentActivity {
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private boolean mGameCenterEnable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Signs in by itself on start unless the game turned that off.
		if (mGameCenterEnable && !isSignedIn())
			beginUserInitiatedSignIn();
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public void setGameCenterEnable(boolean enable) {
		mGameCenterEnable = enable;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	/**
	 * Sign-in always succeeds here; unlike real Play Games sign-in, onSignInFailed is never
	 * called.
	 */
	public void beginUserInitiatedSignIn() {
		mApiClient.connect();
		onSignInSucceeded();
	}
}
