/*
 * Robolectric tests for the sniper activity as Launcher starts it: view tree, banner and
 * interstitial ads, analytics session, leaderboard sign-in, toasts, store links and the exit flow.
 * The ad, Play services and cross-promotion classes it calls log under fixed tags, so most checks
 * read those logs through logs(). Private fields are reached through field(). Calls that post work
 * to the main thread are followed by idle so the work has run before asserting.
 */
package com.talvodor.shooting.zombie;

import static com.talvodor.shooting.zombie.Launcher.game;
import static com.talvodor.shooting.zombie.Launcher.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SniperTest {

	/**
	 * Collects the message of every entry with the tag, in logging order. ShadowLog keeps entries
	 * for the whole test unless it is cleared.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * getDeclaredField looks only in the given class, so it must be the class that declares the
	 * field, not a subclass. That is why GLSurfaceView.class is passed for the surface view's
	 * chooser.
	 */
	private static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void launch() throws Exception {
		sniper game = game();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The chooser's private bit sizes are read in red, green, blue, alpha, depth, stencil
		// order, matching the expected array.
		Object chooser = field(content.getChildAt(0), GLSurfaceView.class, "mEGLConfigChooser");
		int[] sizes = new int[6];
		String[] names = { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize" };
		for (int i = 0; i < names.length; i++)
			sizes[i] = (Integer) field(chooser, chooser.getClass(), names[i]);
		assertEquals("[5, 6, 5, 0, 16, 8]", java.util.Arrays.toString(sizes));

		// The content view's second child is a full-height overlay whose first child is the
		// banner, pinned to top centre.
		ViewGroup overlay = (ViewGroup) content.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		assertTrue(overlay.getChildAt(0) instanceof AdView);
		int[] rules = ((RelativeLayout.LayoutParams) overlay.getChildAt(0).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// The banner was loaded once with the built-in unit at the banner size and then resumed.
		// The interstitial was loaded once with the same unit.
		assertEquals("[banner " + Const.AdmobId + " 320x50 loaded, resumed]", logs("AdView").toString());
		assertEquals("[interstitial " + Const.AdmobId + " loaded]", logs("InterstitialAd").toString());

		assertSame(game, Const.getContext());
		assertTrue(logs("MobclickAgent").contains("online config: no server, kept values stay"));
		assertFalse(game.isSignedInGameCetner());
		assertTrue(logs("ZYCrossPromotion").contains("banner " + Const.AdmobId));
		// A dialog is already showing right after launch, and later tests take it as the pop
		// window.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("androidmarket", game.getPackageManager().getApplicationInfo(game.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL"));
		// Both Const.getContext and sniper.rtnActivity are expected to return the launched
		// activity itself.
		assertSame(game, sniper.rtnActivity());
	}

	@Test
	public void lifecyclePausesAndResumesBannerAndSession() throws Exception {
		ActivityController<?> controller = Launcher.start();
		// Clearing after launch leaves only the entries made by the lifecycle calls that follow.
		ShadowLog.clear();
		controller.pause().resume().pause().stop().destroy();
		// stop logs nothing for the banner and destroy logs once. The analytics session logs only
		// for pause and resume.
		assertEquals("[paused, resumed, paused, destroyed]", logs("AdView").toString());
		assertEquals("[session paused, session resumed, session paused]", logs("MobclickAgent").toString());
	}

	@Test
	public void bannerMovesToBottomLeftAndBack() throws Exception {
		sniper game = game();
		AdView banner = (AdView) field(game, sniper.class, "adView");
		// The move takes effect only after idle. Each move clears the other placement's rules,
		// which then read 0.
		game.AdToBottom();
		idle();
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(0, rules[RelativeLayout.CENTER_HORIZONTAL]);
		game.AdToTop();
		idle();
		rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
	}

	@Test
	public void levelOverAdShowsAndReloadsAfterOpenAndClose() throws Exception {
		sniper game = game();
		ShadowLog.clear();
		game.openLevelOverAd();
		idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertEquals("Ad", shadowOf((AlertDialog) ad).getMessage().toString());
		assertTrue(ad.isShowing());
		// Opening the ad consumes the loaded one and logs one new load. Dismissing it fires
		// onAdClosed, which adds a second load and leaves the interstitial loaded for the next
		// level.
		assertEquals(1, logs("InterstitialAd").size());
		ad.dismiss();
		idle();
		assertEquals(2, logs("InterstitialAd").size());
		assertTrue(((InterstitialAd) field(game, sniper.class, "interstitial")).isLoaded());
	}

	@Test
	public void levelOverAdWithNoneLoadedShowsNothing() throws Exception {
		sniper game = game();
		Dialog popWindow = ShadowDialog.getLatestDialog();
		Field interstitial = sniper.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		// A fresh InterstitialAd that was never loaded replaces the game's own, so show displays
		// nothing and the latest dialog is still the one from launch.
		interstitial.set(game, new InterstitialAd(game));
		game.openLevelOverAd();
		idle();
		assertSame(popWindow, ShadowDialog.getLatestDialog());
	}

	@Test
	public void leaderboardSignsInThenOpensAndTakesScores() throws Exception {
		sniper game = game();
		// The first call only signs in and starts no activity. The second, now connected, starts
		// the leaderboard for result with request code 100.
		game.startLeaderboardOrBeginUserSignIn();
		idle();
		assertTrue(game.isSignedInGameCetner());
		assertNull(shadowOf(game).getNextStartedActivity());

		game.startLeaderboardOrBeginUserSignIn();
		idle();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(game.getString(R.string.leaderboard_top_score), started.intent.getStringExtra("leaderboardId"));
		assertEquals(100, started.requestCode);

		// The score is logged because the client connected during the sign-in above.
		game.submitScore(4200);
		assertEquals("[score 4200 submitted to top_score]", logs("Leaderboards").toString());
	}

	@Test
	public void scoreWhileSignedOutReachesNoLeaderboard() throws Exception {
		// Without a sign-in call the client never connects, so nothing reaches the leaderboard
		// log.
		game().submitScore(4200);
		assertTrue(logs("Leaderboards").isEmpty());
	}

	@Test
	public void gameCenterServicesFollowThePlayServicesPackage() throws Exception {
		game();
		// The launched device has no Play services package until installPlayServices adds it.
		assertFalse(sniper.isGameCenterServicesAvailable());
		Launcher.installPlayServices();
		assertTrue(sniper.isGameCenterServicesAvailable());
	}

	@Test
	public void toastsShowTextAndStringResource() throws Exception {
		sniper game = game();
		game.showToast("Headshot!");
		idle();
		assertEquals("Headshot!", ShadowToast.getTextOfLatestToast());
		// Text toasts are short, and the resource overload is expected to show the resource's
		// string.
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		game.showToast(R.string.app_name);
		idle();
		assertEquals(game.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesSearchesTheDeveloperOnGooglePlay() throws Exception {
		sniper game = game();
		game.openMore();
		idle();
		// Const.DevName is appended to the search URI as is. A remote DevName saved after launch
		// is used on the next call.
		assertEquals("market://search?q=" + Const.DevName, shadowOf(game).getNextStartedActivity().getDataString());
		Launcher.keepOnline(game, "DevName", "Remote+Dev");
		game.openMore();
		idle();
		Intent search = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market://search?q=Remote+Dev", search.getDataString());
	}

	@Test
	public void moreGamesOnSamsungOpensThisAppsSamsungPage() throws Exception {
		sniper game = game();
		// Changing the channel after launch switches openMore from a developer search to this
		// app's own product page.
		Launcher.setChannel("samsung");
		game.openMore();
		idle();
		assertEquals("samsungapps://ProductDetail/" + game.getPackageName(), shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitClosesThePopWindowFirstThenAsksAndFinishes() throws Exception {
		sniper game = game();
		Dialog popWindow = ShadowDialog.getLatestDialog();
		// The first exitAlert only closes the launch pop window: no new dialog, and the activity
		// keeps running. The second, with no pop window left, shows the exit dialog, whose
		// positive button finishes the activity.
		game.exitAlert();
		idle();
		assertFalse(popWindow.isShowing());
		assertSame(popWindow, ShadowDialog.getLatestDialog());
		assertFalse(game.isFinishing());

		game.exitAlert();
		idle();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}
}
