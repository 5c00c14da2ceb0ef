/*
 * Reads bitmaps, text and folder listings from the app's packaged assets through AssetsHelper, and
 * checks what each reader gives back when the asset is absent.
 */
package com.cynevex.util;

import static com.talvodor.shooting.zombie.Launcher.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvodor.shooting.zombie.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsHelperTest {

	@Test
	public void readsTheAppsAssets() throws Exception {
		Context game = game();
		Bitmap whole = AssetsHelper.getBitmapFromAsset(game, "appimages/target.png");
		assertEquals(120, whole.getWidth());
		assertEquals(90, whole.getHeight());
		// Passing true samples the 120x90 image down to 20x15, a factor of six on each side.
		Bitmap sampled = AssetsHelper.getBitmapFromAsset(game, "appimages/target.png", true);
		assertEquals(20, sampled.getWidth());
		assertEquals(15, sampled.getHeight());
		assertEquals("Zombie Sniperby exampledev", AssetsHelper.getStringFromAsset(game, "credits.txt"));
		assertEquals("[target.png]", AssetsHelper.getAssetsFilesInPath(game, Const.AssetsImagePath).toString());
	}

	@Test
	public void missingAssetsGiveNullEmptyTextAndEmptyList() throws Exception {
		Context game = game();
		// Missing files give null bitmaps with or without sampling, an empty string for text and
		// an empty list for a folder, not an exception.
		assertNull(AssetsHelper.getBitmapFromAsset(game, "appimages/none.png"));
		assertNull(AssetsHelper.getBitmapFromAsset(game, "appimages/none.png", true));
		assertEquals("", AssetsHelper.getStringFromAsset(game, "none.txt"));
		assertTrue(AssetsHelper.getAssetsFilesInPath(game, "none").isEmpty());
	}
}
