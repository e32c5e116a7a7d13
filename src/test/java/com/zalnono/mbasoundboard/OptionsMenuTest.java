/*
 * Drives MainActivity's options menu under Robolectric. start turns on activity checks and answer
 * registers a handler for one view link; together they decide what the first feedback item is
 * expected to open: the web page when only it resolves, the store link once that resolves as well.
 * sendFeedback and about open their dialog and check its content before a test acts on it. The
 * about test counts taps on the logo to check which taps launch the video link.
 */
package com.zalnono.mbasoundboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
	private static final String STORE = "market://details?id=com.zalnono.mbasoundboard";
	private static final String WEB = "http://play.google.com/store/apps/details?id=com.zalnono.mbasoundboard";
	private static final String VIDEO = "https://www.youtube.com/watch?v=cQByFjYczfE";

	private static MainActivity start() {
		// With activity checks on, starting an intent that nothing resolves fails instead of being
		// recorded as a started activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void answer(String link) {
		// An empty ResolveInfo is enough for the shadow package manager to report a handler for a
		// view intent of exactly this link.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(link)), new ResolveInfo());
	}

	/** Opens the feedback dialog from the menu and taps the item at the given index. */
	private static ShadowActivity sendFeedback(MainActivity activity, int which) {
		shadowOf(activity).clickMenuItem(R.id.send_feedback);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Title and items must match the string resources, so indices 0 and 1 stand for the first
		// two entries of feedback_array.
		assertEquals(activity.getString(R.string.str_sendfeedback), shadowOf(dialog).getTitle());
		assertArrayEquals(activity.getResources().getStringArray(R.array.feedback_array),
				shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(which);
		return shadowOf(activity);
	}

	@Test
	public void sendFeedbackOpensTheStoreOrItsWebPageOrAnEmail() {
		answer(WEB);
		MainActivity activity = start();
		assertEquals(WEB, sendFeedback(activity, 0).getNextStartedActivity().getDataString());
		// After a link is launched the activity is expected to finish.
		assertTrue(activity.isFinishing());

		answer(STORE);
		activity = start();
		assertEquals(STORE, sendFeedback(activity, 0).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		// Checks go off before the email case, so the chooser is recorded without any handler
		// being registered for it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		// Built directly rather than through start, which would turn the checks back on.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent chooser = sendFeedback(activity, 1).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] {"feedback@soundboard.example"},
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback: Moonbase Alpha Soundboard", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", email.getStringExtra(Intent.EXTRA_TEXT));
		// Unlike the link item, the email item is expected to leave the activity running.
		assertFalse(activity.isFinishing());
	}

	/** Opens the about dialog from the menu, checks what it shows and returns it. */
	private static Dialog about(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.about);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog must have no title bar and show the logo drawable in the image view that the
		// tap test clicks.
		assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		ImageView logo = dialog.findViewById(R.id.image);
		assertEquals(R.drawable.mba_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		return dialog;
	}

	@Test
	public void aboutOpensTheVideoOnTheFourthTapThenEveryThirdAndOkClosesIt() {
		MainActivity activity = start();
		Dialog dialog = about(activity);
		View logo = dialog.findViewById(R.id.image);
		// No handler for the video link is registered yet, so even the fourth tap is expected to
		// leave no started activity.
		for (int tap = 1; tap <= 4; tap++) {
			logo.performClick();
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());

		// The video link resolves from here, and the tap count is expected to start again with the
		// newly opened dialog.
		answer(VIDEO);
		dialog = about(activity);
		logo = dialog.findViewById(R.id.image);
		for (int tap = 1; tap <= 7; tap++) {
			logo.performClick();
			// Within seven taps only tap 4 and tap 7 are expected to launch: taps 1 to 3 do
			// nothing, tap 4 opens, then three more taps reach 7.
			boolean opens = tap == 4 || tap == 7;
			Intent started = shadowOf(activity).getNextStartedActivity();
			// When no launch is expected the started intent itself must be null; otherwise only
			// its data string is compared, and the message names the tap that failed.
			assertEquals("tap " + tap, opens ? VIDEO : null, opens ? started.getDataString() : started);
		}
	}
}
