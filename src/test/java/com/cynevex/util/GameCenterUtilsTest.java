package com.cynevex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCenterUtilsTest {

	@Test
	public void tellsWhetherPlayServicesIsOnTheDevice() {
		Context app = RuntimeEnvironment.getApplication();
		GameCenterUtils.init(app);
		assertFalse(GameCenterUtils.isGooglePlayServicesAvailable());
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(gms);
		assertTrue(GameCenterUtils.isGooglePlayServicesAvailable());
	}
}
