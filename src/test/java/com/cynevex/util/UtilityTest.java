/*
 * Tests Utility's sharing, store links, media scan and small helpers against the activity that
 * Launcher starts. Each share is checked through nextShare, which takes the next started chooser
 * and its wrapped send intent. sharedJpeg additionally checks the folder and first bytes of the
 * streamed file. Whether a stream is attached depends on the external storage state set before
 * launch and on whether the image decodes. Store links depend on the channel set through
 * setChannel.
 */
package com.cynevex.util;

import static com.talvodor.shooting.zombie.Launcher.game;
import static com.talvodor.shooting.zombie.Launcher.setChannel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.talvodor.shooting.zombie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	/**
	 * The https store page for this package, which both the share text and getMarketUrl are
	 * expected to carry.
	 */
	private static String market(Activity game) {
		return "https://market.android.com/details?id=" + game.getPackageName();
	}

	/** The shared intent inside the next chooser, after checking the chooser's title, subject and text. */
	private static Intent nextShare(Activity game) {
		// getNextStartedActivity consumes the intent, so successive calls inspect shares in the
		// order they were started. If none is pending it returns null, and the next line throws.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Zombie Sniper", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertEquals("Zombie Sniper", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I am playing Zombie Sniper.Download:" + market(game), share.getStringExtra(Intent.EXTRA_TEXT));
		return share;
	}

	/** Checks that the share carries a JPEG written under puzzle_gw/<package>/ and returns its path. */
	private static String sharedJpeg(Activity game) throws Exception {
		Uri stream = nextShare(game).getParcelableExtra(Intent.EXTRA_STREAM);
		// Uses the URI's path as a file path, so the stream must be a file URI into external
		// storage.
		File file = new File(stream.getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "puzzle_gw/" + game.getPackageName()), file.getParentFile());
		byte[] head = new byte[2];
		// Reads only the first two bytes. try-with-resources closes the stream even if the read
		// throws.
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(head);
		}
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, head);
		return file.getPath();
	}

	@Test
	public void sharingOpensAChooserWithTheSavedJpeg() throws Exception {
		// With storage mounted, all three share forms (bitmap, drawable resource id, asset path)
		// are expected to write a file and attach it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity game = game();
		Utility.sendShare(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		sharedJpeg(game);
		Utility.sendShare(R.drawable.icon);
		sharedJpeg(game);
		Utility.sendShare("appimages/target.png");
		String saved = sharedJpeg(game);
		// Sharing a path already on storage is expected to attach that path itself as a file URI.
		Utility.sendShareWithSdFile(saved);
		assertEquals(Uri.parse("file://" + saved), nextShare(game).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void sharingWithoutExternalStorageSendsTextOnly() throws Exception {
		// With storage unmounted, each share form still opens a chooser with the title, subject
		// and text checked in nextShare, but carries no stream extra.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Activity game = game();
		Utility.sendShare(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		assertNull(nextShare(game).getParcelableExtra(Intent.EXTRA_STREAM));
		Utility.sendShare(R.drawable.icon);
		assertNull(nextShare(game).getParcelableExtra(Intent.EXTRA_STREAM));
		Utility.sendShare("appimages/target.png");
		assertNull(nextShare(game).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sharingAnImageThatDoesNotDecodeSendsTextOnly() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity game = game();
		Utility.sendShare(android.R.drawable.btn_default);
		assertNull(nextShare(game).getParcelableExtra(Intent.EXTRA_STREAM));
		Utility.sendShare("appimages/missing.png");
		assertNull(nextShare(game).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void storeAndSystemLinks() throws Exception {
		Activity game = game();
		Utility.openMarket();
		// Without an argument openMarket targets this app's own package through a market-scheme
		// URI. With one, it targets the given package.
		assertEquals("market://details?id=" + game.getPackageName(), shadowOf(game).getNextStartedActivity().getDataString());
		Utility.openMarket("com.example.other");
		assertEquals("market://details?id=com.example.other", shadowOf(game).getNextStartedActivity().getDataString());
		assertEquals(market(game), Utility.getMarketUrl());
		Utility.openPlayMoreByDevName();
		assertEquals("https://play.google.com/store/apps/developer?id=ALEX+SAMPLE+DEV", shadowOf(game).getNextStartedActivity().getDataString());
		Utility.openUrl("https://example.com/news");
		Intent url = shadowOf(game).getNextStartedActivity();
		assertEquals("https://example.com/news", url.getDataString());
		// The bitwise test only requires FLAG_ACTIVITY_NEW_TASK to be set and ignores any other
		// flags.
		assertTrue((url.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Utility.openLiveWallPaperChooser();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
		Utility.MediaFileScan(game, "/sdcard/shot.jpg");
		// MediaFileScan is expected to send a broadcast rather than start an activity, so the
		// intent is read from the application's shadow.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals("file:///sdcard/shot.jpg", scan.getDataString());

		// Changing the channel after launch changes both openMarket and getMarketUrl, so the test
		// expects the channel to be read at each call.
		setChannel("amazon");
		Utility.openMarket("com.example.other");
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.example.other", shadowOf(game).getNextStartedActivity().getDataString());
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + game.getPackageName(), Utility.getMarketUrl());
	}

	@Test
	public void helpers() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity game = game();
		// padLeft fills on the left up to the width: "7" with width 3 gives "007", and "1234",
		// already longer, comes back unchanged rather than cut.
		assertEquals("007", Utility.padLeft("7", 3, '0'));
		assertEquals("1234", Utility.padLeft("1234", 3, '0'));

		// The 90x60 bitmap cut into 3 by 3 gives 30x20 cells. Only x 60..89, y 20..39 is red,
		// which is the cell at index 1 vertically and 2 horizontally, counted from zero, that the
		// call with 1, 2, 3 must return.
		Bitmap grid = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 90; x++)
			for (int y = 0; y < 60; y++)
				grid.setPixel(x, y, x >= 60 && y >= 20 && y < 40 ? Color.RED : Color.BLUE);
		Bitmap cell = Utility.getRowColBitmap(grid, 1, 2, 3);
		assertEquals(30, cell.getWidth());
		assertEquals(20, cell.getHeight());
		// Checking two opposite corners shows the whole crop lies inside the red block, with no
		// blue from neighbouring cells.
		assertEquals(Color.RED, cell.getPixel(0, 0));
		assertEquals(Color.RED, cell.getPixel(29, 19));

		ArrayList<String> levels = new ArrayList<String>(Arrays.asList("street", "mall"));
		// deepClone must return a list equal to the original but not the same object.
		ArrayList<String> copy = Utility.deepClone(levels);
		assertEquals(levels, copy);
		assertNotSame(levels, copy);

		// SaveSDCard returns the written path. Reading it back gives the 90-pixel width, while a
		// path with a suffix that names no file gives null.
		String saved = Utility.SaveSDCard(grid, game);
		assertEquals(90, Utility.getLoacalBitmap(saved).getWidth());
		assertNull(Utility.getLoacalBitmap(saved + ".missing"));
	}

	@Test
	public void deepCloneOfNonSerializableThrows() {
		// Object is not Serializable, so deepClone is expected to throw an unchecked exception.
		// fail() throws AssertionError, an Error, which the RuntimeException catch does not
		// swallow.
		try {
			Utility.deepClone(new Object());
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
