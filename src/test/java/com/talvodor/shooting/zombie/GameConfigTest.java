/*
 * Tests GameConfig's saved settings, channel checks, remote-config overrides and ad unit choice
 * against a launched game. The channel comes from the UMENG_CHANNEL manifest meta-data, which
 * Launcher.setChannel rewrites. Remote values are written by Launcher.keepOnline into the
 * analytics SDK's preference file. Each getter is asserted right after the change it should see,
 * so the tests expect the values to be read at each call.
 */
package com.talvodor.shooting.zombie;

import static com.talvodor.shooting.zombie.Launcher.game;
import static com.talvodor.shooting.zombie.Launcher.keepOnline;
import static com.talvodor.shooting.zombie.Launcher.setChannel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cynevex.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {

	@Test
	public void settingsStartAtDefaultsAndSurviveARestart() throws Exception {
		// The game is launched first so GameConfig has a running context; these are the values
		// when nothing has been saved yet.
		game();
		assertTrue(GameConfig.getSoundMode());
		assertTrue(GameConfig.getVibrationMode());
		assertEquals(1, GameConfig.getPicGalleryConfig());
		assertEquals(4, GameConfig.getJigsawLevel());

		GameConfig.setSoundMode(false);
		GameConfig.setVibrationMode(false);
		GameConfig.savePicGalleryConfig(3);
		GameConfig.setJigsawLevel(6);
		// A second launch builds a new activity in the same application, whose preferences keep
		// the values written above, so the values must come from storage and not from the first
		// activity.
		game();
		assertFalse(GameConfig.getSoundMode());
		assertFalse(GameConfig.getVibrationMode());
		assertEquals(3, GameConfig.getPicGalleryConfig());
		assertEquals(6, GameConfig.getJigsawLevel());
	}

	@Test
	public void channelComesFromTheManifest() throws Exception {
		game();
		assertEquals("androidmarket", GameConfig.getUMENG_CHANNEL());
		assertTrue(GameConfig.isGooglePlayChannel());
		assertFalse(GameConfig.isAmazon());
		assertFalse(GameConfig.isSamSungChannel());
		setChannel("amazon");
		assertTrue(GameConfig.isAmazon());
		assertFalse(GameConfig.isGooglePlayChannel());
		// Removing the meta-data value is expected to make GameConfig fall back to the default
		// channel name.
		setChannel(null);
		assertEquals("androidmarket", GameConfig.getUMENG_CHANNEL());
	}

	@Test
	public void channelInAnotherCaseWithSpacesRoutesStoreLinks() throws Exception {
		sniper game = game();
		// The channel is trimmed and lower-cased before comparison, so " Samsung " becomes
		// "samsung".
		setChannel(" Samsung ");
		assertEquals("samsung", GameConfig.getUMENG_CHANNEL());
		assertTrue(GameConfig.isSamSungChannel());
		Utility.openMarket();
		assertEquals("samsungapps://ProductDetail/" + game.getPackageName(), shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void remoteConfigWinsOverBuiltInValues() throws Exception {
		sniper game = game();
		assertEquals(Const.DevName, GameConfig.getMarketDevName());
		assertEquals("admob", GameConfig.getAdType());
		assertTrue(GameConfig.isShowAdmob());
		assertEquals(Const.AdmobId, GameConfig.getAdmobId());

		keepOnline(game, "DevName", "Remote+Dev");
		// "Admob" differs in case from the built-in "admob" yet still enables admob, so the type
		// check ignores case. Setting "house" below turns admob off.
		keepOnline(game, "adtype", "Admob");
		keepOnline(game, "admobId", "remote-unit");
		assertEquals("Remote+Dev", GameConfig.getMarketDevName());
		assertTrue(GameConfig.isShowAdmob());
		assertEquals("remote-unit", GameConfig.getAdmobId());
		keepOnline(game, "adtype", "house");
		assertFalse(GameConfig.isShowAdmob());
	}

	@Test
	public void admobIdFallsBackToSafeIdExceptOnGooglePlay() throws Exception {
		game();
		// Edits the shared static map Const.HmAdmobId. remove and put return the previous values,
		// which the finally block puts back so other tests see the original map even when an
		// assertion fails.
		String playId = Const.HmAdmobId.remove(Const.ChannelAndroidMarketName);
		String safeId = Const.HmAdmobId.put(Const.ChannelSafeName, "safe-unit");
		try {
			// With its own map entry removed, the default channel still gets Const.AdmobId.
			// Another channel with no entry gets the safe-channel entry, and one with its own
			// entry gets that entry.
			assertEquals(Const.AdmobId, GameConfig.getAdmobId());
			setChannel("amazon");
			assertEquals("safe-unit", GameConfig.getAdmobId());
			Const.HmAdmobId.put("amazon", "amazon-unit");
			assertEquals("amazon-unit", GameConfig.getAdmobId());
		} finally {
			Const.HmAdmobId.remove("amazon");
			Const.HmAdmobId.put(Const.ChannelAndroidMarketName, playId);
			Const.HmAdmobId.put(Const.ChannelSafeName, safeId);
		}
	}

	@Test
	public void adsShowOnSamsungOnlyFromTheShowDate() throws Exception {
		game();
		assertTrue(GameConfig.isADShow());
		setChannel("samsung");
		// Today is past Const.ADShow_Date, so the Samsung build shows ads too.
		assertTrue(GameConfig.isADShow());
	}
}
