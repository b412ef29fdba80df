/*
 * Robolectric tests of main's launch state and of the Share and Toast menu rows. lift opens the
 * menu with SpotlightTest's helpers and lifts a finger on a row, which reaches main._sp_click. The
 * effects are then read from Robolectric's shadows of the activity and of Toast.
 */
package com.pelvania.altius;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private main activity;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(main.class);
		// Runs the posted _activity_create so that _bm, _btnmenu and _sp exist.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void lift(int row) throws Exception {
		SpotlightTest.open(activity);
		SpotlightTest.lift((View) activity._sp._itempanel(row).getObject());
	}

	@Test
	public void launchShowsTheBarAndTheButtonUnderAColouredStatusBar() {
		View root = (View) activity._activity.getObject();
		View bar = (View) activity._bm._mbase.getObject();
		View button = (View) activity._btnmenu.getObject();
		assertSame(root, bar.getParent());
		assertSame(root, button.getParent());
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("Menu", activity._btnmenu.getText());
		// 0xFFE3F2FD is the RGB 227,242,253 that main passes to mess._setstatusbarcolor.
		assertEquals(0xFFE3F2FD, activity.getWindow().getStatusBarColor());
		// Both the system bar background flag on the window and the light status bar flag on the
		// root must be set.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
		assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	@Test
	public void shareStartsAChooserAroundTheText() throws Exception {
		lift(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Choose", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/*", send.getType());
		assertEquals("Sent from Altius", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void toastShowsItsTextAtTheGivenPlace() throws Exception {
		lift(1);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Hello from Altius", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.TOP | Gravity.LEFT, toast.getGravity());
		// 20 and 100 px equal main's 20 and 100 dip only at a density of 1.
		assertEquals(20, toast.getXOffset());
		assertEquals(100, toast.getYOffset());
		assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
		// The boolean selects LENGTH_LONG; main always passes False.
		mess._showtoastat(activity.activityBA, 5, 6, "long", true, 0);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
