/*
 * Robolectric tests that show FragmentDialogConfirm through the launched game's fragment manager
 * and press its buttons. The show helper displays the fragment, runs the main looper so the dialog
 * gets built, and returns the live AlertDialog. The click helper presses one button, runs the
 * looper again and checks that the dialog has closed. Because each button closes the dialog, the
 * same fragment instance can be shown several times in one test.
 */
package com.cynevex.ui.DialogFragment;

import static com.talvodor.shooting.zombie.Launcher.game;
import static com.talvodor.shooting.zombie.Launcher.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.talvodor.shooting.zombie.sniper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentDialogConfirmTest {

	/**
	 * Fails the test unless the dialog is already showing after one looper pass, so callers always
	 * get a dialog whose buttons exist.
	 */
	private static AlertDialog show(sniper game, FragmentDialogConfirm fragment) {
		fragment.show(game.getSupportFragmentManager(), "confirm");
		idle();
		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * The check that the dialog is gone after the click proves the button dismisses it, which the
	 * next show of the same fragment relies on.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void buttonsReportToTheListenerAndDismiss() throws Exception {
		sniper game = game();
		final List<String> clicks = new ArrayList<String>();
		FragmentDialogConfirm fragment = FragmentDialogConfirm.newInstance("Quit?", "Leave the game?");
		// Setting the center text before show adds a neutral button with that label. Without it,
		// as in the second test, the neutral button is GONE.
		fragment.setCenterText("Later");
		fragment.setOnConfirmClickListener(new FragmentDialogConfirm.OnConfirmClickListener() {
			public void OnOkClick() { clicks.add("ok"); }
			public void OnCancelClick() { clicks.add("cancel"); }
			public void onCenterClick() { clicks.add("center"); }
		});
		AlertDialog dialog = show(game, fragment);
		assertEquals("Quit?", shadowOf(dialog).getTitle().toString());
		assertEquals("Leave the game?", shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(game.getString(android.R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		// A back press before any click must leave the dialog up because it is not cancelable, so
		// no listener entry is recorded here.
		dialog.onBackPressed();
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		click(show(game, fragment), AlertDialog.BUTTON_NEGATIVE);
		click(show(game, fragment), AlertDialog.BUTTON_NEUTRAL);
		// One entry per callback, in click order: positive gives ok, negative gives cancel,
		// neutral gives center.
		assertEquals("[ok, cancel, center]", clicks.toString());
	}

	@Test
	public void titleOnlyDialogHasNoMessageNorCentreButtonAndStillDismisses() throws Exception {
		sniper game = game();
		FragmentDialogConfirm fragment = FragmentDialogConfirm.newInstance("Quit?");
		AlertDialog dialog = show(game, fragment);
		// The one-argument factory sets only the title, and the shadow reports the absent message
		// as an empty string.
		assertEquals("", shadowOf(dialog).getMessage().toString());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		click(show(game, fragment), AlertDialog.BUTTON_NEGATIVE);
	}
}
