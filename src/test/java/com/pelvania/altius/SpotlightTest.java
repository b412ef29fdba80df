/*
 * Robolectric tests of main's spotlight menu: where its rows open, which row reaches which action,
 * how it closes, item icons, and bad indices. open and lift are static so MainTest can share them.
 * lift sends a down and an up event 2 px inside the top left of the row's first child instead of
 * calling performClick, so the row's touch handling is exercised.
 */
package com.pelvania.altius;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.example.spotlight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpotlightTest {
	private main activity;
	private spotlight menu;
	private View button;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(main.class);
		shadowOf(Looper.getMainLooper()).idle();
		menu = activity._sp;
		button = (View) activity._btnmenu.getObject();
	}

	private ViewGroup row(int index) throws Exception {
		return (ViewGroup) menu._itempanel(index).getObject();
	}

	/** A finger put down and lifted on the row's text. */
	static void lift(View row) {
		View text = ((ViewGroup) row).getChildAt(0);
		float x = text.getLeft() + 2, y = text.getTop() + 2;
		// The down event is at time 0 and the up event at 10 ms, with the same point for both.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The Menu button clicked and the rows moved into place. */
	static void open(main activity) {
		((View) activity._btnmenu.getObject()).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void menuOpensBesideTheButtonWithTheWidestTextsWidth() throws Exception {
		open(activity);
		assertTrue(menu._isopen());
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT);
		// 16 times the density matches the size main passes to _additem, in px.
		paint.setTextSize(16 * activity.getResources().getDisplayMetrics().density);
		float widest = paint.measureText("Clear cache");
		// "Clear cache" is the widest of the three texts, so every label should take its width.
		assertTrue(widest > paint.measureText("Share"));
		int[] buttonAt = new int[2], rowAt = new int[2];
		button.getLocationOnScreen(buttonAt);
		for (int i = 0; i < 3; i++) {
			row(i).getLocationOnScreen(rowAt);
			// Each row shares the button's left edge and starts below its bottom edge.
			assertEquals(buttonAt[0], rowAt[0]);
			assertTrue(rowAt[1] > buttonAt[1] + button.getHeight());
			assertEquals((int) widest, menu._itemlabel(i).getWidth());
			// the "=" label stands at the row's right end
			assertEquals(row(i).getWidth(), row(i).getChildAt(2).getRight());
		}
		// Rows are spaced 1.1 item heights apart, for example 55 px for a 50 px item.
		assertEquals(menu._itemheight * 1.1, row(1).getTop() - row(0).getTop(), 1);
	}

	@Test
	public void liftOnRowTwoReachesMainWhichClearsTheCacheAndExits() throws Exception {
		open(activity);
		lift(row(2));
		assertFalse(menu._isopen());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
		assertEquals("package:" + activity.getPackageName(), started.getDataString());
		// ShadowProcess records the kill instead of ending the JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void menuTwiceOrAClickOnTheOverlayCloses() throws Exception {
		button.performClick();
		// A second click closes the menu even before the rows have moved into place.
		button.performClick();
		assertFalse(menu._isopen());
		button.performClick();
		assertTrue(menu._isopen());
		((View) menu._base.getObject()).performClick();
		assertFalse(menu._isopen());
	}

	@Test
	public void anItemWithABitmapGetsARoundIcon() throws Exception {
		CanvasWrapper.BitmapWrapper red = new CanvasWrapper.BitmapWrapper();
		red.InitializeMutable(100, 100);
		red.getObject().eraseColor(Color.RED);
		menu._additem("Red", Color.BLACK, 16, red);
		Bitmap icon = ((BitmapDrawable) menu._itemicon(3).getObject().getBackground()).getBitmap();
		// A red centre and a transparent corner at (1,1) show the icon is cut to a circle.
		assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
		assertEquals(Color.TRANSPARENT, icon.getPixel(1, 1));
		// Row 0 was added with an uninitialised bitmap, so it has no BitmapDrawable background.
		assertFalse(menu._itemicon(0).getObject().getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void aBadIndexLogsAndGivesAnEmptyResult() throws Exception {
		// 3 is one past the three rows, and -1 and 9 are out of range; each call logs once.
		assertNull(menu._itemlabel(3).getObjectOrNull());
		assertNull(menu._itemicon(-1).getObjectOrNull());
		assertNull(menu._itempanel(9).getObjectOrNull());
		spotlight empty = new spotlight();
		// A spotlight with no items adds the fourth "Index is wrong." message and gives an item
		// height of 0.
		empty._initialize(activity.activityBA, main.getObject(), "sp", 50, true, true, true, menu._vsender, activity._activity);
		assertEquals(0, empty._getitemheight());
		// Common.Log writes under the tag B4A.
		assertEquals(4, ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("Index is wrong.")).count());
	}
}
