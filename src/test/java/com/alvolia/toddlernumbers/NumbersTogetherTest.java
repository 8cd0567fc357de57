/*
 * Tests the screen that shows all numbers at once. It covers the opening prompt, a touched number
 * showing its picture and playing its clip while disabled, and the picture hiding again on touch.
 * It also covers indexOfView's order and the up and back buttons.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class NumbersTogetherTest extends ScreenTest {

	@Test
	public void touchedNumberShowsItsPictureUntilThePictureIsTouched() {
		NumbersTogether screen = open(R.id.imageViewMethodOne, NumbersTogether.class);
		assertEquals(R.raw.press_any_number, sound(SoundManager.effectPlayer));
		ImageView three = screen.findViewById(R.id.three_image);
		ImageView picture = screen.findViewById(R.id.number_image);

		touch(three, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals("game1_topimage_3", art(picture));
		assertFalse(three.isEnabled());
		assertEquals(R.raw.three, sound(NumbersTogether.currentPlayer));
		assertTrue(NumbersTogether.currentPlayer.isPlaying());

		// Touching another number while the picture shows swaps the picture to that number.
		touch(screen.findViewById(R.id.five_image), MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals("game1_topimage_5", art(picture));

		touch(picture, MotionEvent.ACTION_DOWN);
		assertEquals(View.INVISIBLE, picture.getVisibility());
		assertTrue(three.isEnabled());
	}

	@Test
	public void indexOfViewFollowsTheNumberOrder() {
		NumbersTogether screen = open(R.id.imageViewMethodOne, NumbersTogether.class);
		assertEquals(0, screen.indexOfView(screen.findViewById(R.id.one_image)));
		// Zero comes last, at index 9, after one to nine. A view outside the number set throws
		// ArrayIndexOutOfBoundsException instead of returning an index.
		assertEquals(9, screen.indexOfView(screen.findViewById(R.id.zero_image)));
		try {
			screen.indexOfView(screen.findViewById(R.id.number_image));
			throw new AssertionError("a view that is no number has no index");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void upReturnsToTheMenuAndBackStopsThePrompt() {
		NumbersTogether screen = open(R.id.imageViewMethodOne, NumbersTogether.class);
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertEquals(LearnActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// A 60-second length for every clip keeps the prompt still playing when back is pressed,
		// so the stop can be seen.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		screen = open(R.id.imageViewMethodOne, NumbersTogether.class);
		assertTrue(SoundManager.effectPlayer.isPlaying());
		screen.onBackPressed();
		assertFalse(SoundManager.effectPlayer.isPlaying());
		assertTrue(screen.isFinishing());
	}
}
