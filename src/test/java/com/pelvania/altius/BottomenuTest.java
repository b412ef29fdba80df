/*
 * Robolectric tests of the bar that main builds. They check the layout of the four slots and the
 * raised circle, selection by click under both transitions, the guards on the position setters,
 * and the transition subs themselves. Each test launches main and idles the main looper once, so
 * the posted _activity_create has run before bar and base are read. Centres are compared within 1
 * px because slot widths are rounded integers.
 */
package com.pelvania.altius;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomenuTest {
	private main activity;
	private bottomenu bar;
	private ViewGroup base;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(main.class);
		// Runs the root.post that builds the views; without it, _bm is still null.
		shadowOf(Looper.getMainLooper()).idle();
		bar = activity._bm;
		base = (ViewGroup) bar._mbase.getObject();
	}

	/**
	 * Advances the looper's clock so the animation subs' delayed resumes fire.
	 */
	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Slots are matched by their Integer tag rather than by child order, because the circle is
	 * also a child of base. The helper returns null if no tag matches.
	 */
	private TextView slot(int position) {
		for (int i = 0; i < base.getChildCount(); i++)
			if (Integer.valueOf(position).equals(base.getChildAt(i).getTag()))
				return (TextView) base.getChildAt(i);
		return null;
	}

	/** The middle of the raised circle, in the bar. */
	private int circleCentre() {
		return bar._slct.getLeft() + bar._slct.getWidth() / 2;
	}

	@Test
	public void barSitsAtTheBottomWithTheCircleOverSlotZero() {
		ViewGroup root = (ViewGroup) activity._activity.getObject();
		assertEquals(root.getHeight(), base.getBottom());
		assertEquals(root.getWidth(), base.getWidth());
		assertEquals(Color.rgb(25, 118, 210), bar._backgroundcolor);
		// For a bar 1080 px wide, slotWidth is 270 and slot 2's centre is 675.
		int slotWidth = base.getWidth() / 4;
		for (int i = 0; i < 4; i++)
			assertEquals(slotWidth * i + slotWidth / 2, slot(i).getLeft() + slot(i).getWidth() / 2, 1);
		assertEquals(slotWidth / 2, circleCentre(), 1);
		// the character is drawn in black in the middle of the white circle
		Bitmap circle = ((BitmapDrawable) ((ImageView) bar._slct.getObject()).getDrawable()).getBitmap();
		boolean dark = false;
		// Scans the middle third of the row one third of the way down. A red channel below 100 can
		// only come from a dark pixel, never from the white fill.
		for (int x = circle.getWidth() / 3; x < circle.getWidth() * 2 / 3; x++)
			dark |= Color.red(circle.getPixel(x, circle.getHeight() / 3)) < 100;
		assertTrue(dark);
	}

	@Test
	public void clickOnASlotMovesTheCircleAndReportsTheSelection() throws Exception {
		slot(2).performClick();
		// Two seconds of looper time covers the animation's delayed steps.
		idle(2);
		assertEquals(2, bar._getposition());
		// The centre lands at 2.5 slot widths, for example 675 on a 1080 px bar.
		assertEquals(base.getWidth() / 4 * 2.5, circleCentre(), 1);
		// The circle is still a child of the bar after moving.
		assertSame(base, ((View) bar._slct.getObject()).getParent());
		assertEquals("Selected 2", ShadowToast.getTextOfLatestToast());
		// with the cross-fade, the circle ends on the slot's character too
		bar._transitiontype = 1;
		slot(3).performClick();
		idle(2);
		// The expected bitmap is drawn afresh. sameAs compares pixels, so the test passes only if
		// the transition ends on an identical rendering.
		Bitmap letter = bar._generatebitmapselected("D", Common.Colors.Black, bar._xui.CreateDefaultBoldFont(20)).getObject();
		assertTrue(letter.sameAs(((BitmapDrawable) ((ImageView) bar._slct.getObject()).getDrawable()).getBitmap()));
	}

	@Test
	public void positionsNotBelowTheEntryCountAreIgnored() throws Exception {
		B4XViewWrapper.B4XFont font = bar._xui.CreateDefaultBoldFont(20);
		// 9 is past the four entries, so neither call changes the position or slot 1's "B".
		bar._setposition(9);
		bar._setvalueat(9, "Z", font);
		assertEquals(0, bar._getposition());
		assertEquals("B", slot(1).getText().toString());
		bar._setvalueat(1, "Z", font);
		assertEquals("Z", slot(1).getText().toString());
		bar._setposition(3);
		assertEquals(3, bar._getposition());
		// The centre is at 3.5 slot widths, for example 945 on a 1080 px bar.
		assertEquals(base.getWidth() / 4 * 3.5, circleCentre(), 1);
	}

	@Test
	public void transitionsEndOnTheTargetBitmap() throws Exception {
		B4XViewWrapper.B4XFont font = bar._xui.CreateDefaultBoldFont(20);
		// The empty-text bitmap is the cross-fade's starting picture.
		B4XViewWrapper.B4XBitmapWrapper empty = bar._generatebitmapselected("", Common.Colors.Black, font);
		B4XViewWrapper.B4XBitmapWrapper letter = bar._generatebitmapselected("X", Common.Colors.Black, font);
		ImageView view = (ImageView) bar._slct.getObject();
		bar._transitionanimated(300, letter, bar._slct);
		// the first frame is drawn at once: the blocks outside the middle already stand in place
		assertEquals(letter.getObject().getPixel(2, 2), ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2));
		idle(2);
		// The final frame installs the target bitmap object itself, which assertSame checks.
		assertSame(letter.getObject(), ((BitmapDrawable) view.getDrawable()).getBitmap());
		// the cross-fade runs on the wall clock, which Robolectric's looper does not move
		BA.ResumableSub fade = bar._transitionanimated2(300, empty, letter, bar._slct).getObject();
		// Up to 100 rounds of 20 ms of real sleep plus 20 ms of looper time, about two seconds in
		// all. The loop stops as soon as state reaches -1.
		for (int i = 0; i < 100 && fade.state != -1; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertEquals(-1, fade.state);
		assertSame(letter.getObject(), ((BitmapDrawable) view.getDrawable()).getBitmap());
	}
}
