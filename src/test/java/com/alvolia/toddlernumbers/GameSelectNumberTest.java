/*
 * Tests the game that says a number and asks for a tap on it among four options; spoken() turns
 * the number clip into the number to find. A wrong tap encourages once and the right one praises.
 * The next round starts only after the further second, not after the 100 ms sound alone.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;

public class GameSelectNumberTest extends ScreenTest {

	@Test
	public void rightTapPraisesAndStartsTheNextRound() {
		GameSelectNumber game = open(R.id.imageViewMethodTwo, GameSelectNumber.class);
		int said = spoken(SoundManager.numberPlayer);
		ImageView[] options = rightAndWrong(game, said, R.id.num1, R.id.num2, R.id.num3, R.id.num4);
		ImageView right = options[0], wrong = options[1];

		wrongTapEncouragesOnce(wrong, () -> GameSelectNumber.clickPlayer);
		assertTrue(right.isEnabled());

		touch(right, MotionEvent.ACTION_DOWN);
		assertEquals(R.raw.correct, sound(GameSelectNumber.clickPlayer));
		assertFalse(right.isEnabled());
		later(100);
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		later(1000);
		next(game, GameSelectNumber.class);
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(game).getInt("counter_button", 0));
	}

	@Test
	public void buttonColoursRotateAndWrapAtTheEnd() {
		GameSelectNumber game = open(R.id.imageViewMethodTwo, GameSelectNumber.class);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		// With 4 buttons, 8 colours and a last start of 6, the indices are 7, 0, 1, 2 and 7 is
		// stored under key c. A last start of 7 wraps to a start of 0 and stores 0.
		assertArrayEquals(new int[] { 7, 0, 1, 2 }, game.computeRotatingIndices(4, 8, prefs.edit(), 6, "c"));
		assertEquals(7, prefs.getInt("c", -1));
		assertArrayEquals(new int[] { 0, 1, 2, 3 }, game.computeRotatingIndices(4, 8, prefs.edit(), 7, "c"));
		assertEquals(0, prefs.getInt("c", -1));
	}
}
