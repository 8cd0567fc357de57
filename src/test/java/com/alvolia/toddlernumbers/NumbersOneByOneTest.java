/*
 * Tests the swipe-through screen of numbers one to ten. The first page shows its animal and
 * numeral and plays one. The next and previous arrows move the pager and play that page's number,
 * and up returns to the menu.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;

public class NumbersOneByOneTest extends ScreenTest {

	@Test
	public void pagesShowTheirPicturesAndPlayTheirNumber() {
		NumbersOneByOne screen = open(R.id.imageViewMethodSeven, NumbersOneByOne.class);
		// Fragments added by a FragmentPagerAdapter are tagged android:switcher:<pager
		// id>:<position>, so this finds page 0.
		Fragment first = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		ImageView animal = first.getView().findViewById(R.id.one_by_one__animal);
		ImageView number = first.getView().findViewById(R.id.one_by_one_no);
		assertEquals("countgame_1elephant_1", art(animal));
		assertEquals("countswipe_no_1", art(number));
		assertEquals(R.raw.one, sound(SoundManager.numberPlayer));

		touch(screen.findViewById(R.id.imageViewNextNumber), MotionEvent.ACTION_DOWN);
		assertEquals(1, NumbersOneByOne.pager.getCurrentItem());
		assertEquals(R.raw.two, sound(NumbersOneByOne.mediaPlayer));
		// Setting page 9 directly also plays ten, so the sound follows the page change rather than
		// the arrow.
		NumbersOneByOne.pager.setCurrentItem(9);
		assertEquals(R.raw.ten, sound(NumbersOneByOne.mediaPlayer));
		touch(screen.findViewById(R.id.imageViewPreviousNumber), MotionEvent.ACTION_DOWN);
		assertEquals(8, NumbersOneByOne.pager.getCurrentItem());
		assertEquals(R.raw.nine, sound(NumbersOneByOne.mediaPlayer));

		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertEquals(LearnActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
