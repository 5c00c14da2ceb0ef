/*
 * Checks that GameCenterUtils, once given the application context, reports Play services as
 * missing and then as available after Launcher installs its package on the shadow package manager.
 */
package com.cynevex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvodor.shooting.zombie.Launcher;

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
		Launcher.installPlayServices();
		assertTrue(GameCenterUtils.isGooglePlayServicesAvailable());
	}
}
