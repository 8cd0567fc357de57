/*
 * Tests the counting game, where a picture of animals shows a count and three option views offer
 * numbers. rightAndWrong reads the count from the animal picture's resource name and splits the
 * options into the one showing it and another. The tests cover the praise and next round, keeping
 * the stored last answer out of the options, rotating button colours, the banner's life cycle, and
 * leaving during the praise.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameCountNumbersTest extends ScreenTest {

	private static final int[] OPTIONS = { R.id.count_option_1, R.id.count_option_2, R.id.count_option_3 };

	@Test
	public void rightTapPraisesAndMovesToTheNextRound() {
		GameCountNumbers game = open(R.id.imageViewMethodEight, GameCountNumbers.class);
		ImageView[] options = rightAndWrong(game);
		ImageView right = options[0], wrong = options[1];

		wrongTapEncouragesOnce(wrong, () -> GameCountNumbers.currentPlayer);
		assertTrue(right.isEnabled());

		touch(right, MotionEvent.ACTION_DOWN);
		assertEquals(R.raw.correct, sound(GameCountNumbers.currentPlayer));
		assertFalse(wrong.isEnabled());
		// The looper is advanced past the 100 ms sound, then a further second, before the next
		// round is looked for.
		later(100);
		later(1000);
		next(game, GameCountNumbers.class);
	}

	@Test
	public void lastAnswerIsKeptOutOfTheOptions() {
		LearnActivity menu = menu();
		// Storing 4 under number1 before the game opens marks 4 as the last answer, which no
		// option may then show. pickUniqueNumbers(3, 9) is also sampled 50 times for the same
		// rule.
		PreferenceManager.getDefaultSharedPreferences(menu).edit().putInt("number1", 4).commit();
		touch(menu.findViewById(R.id.imageViewMethodEight), MotionEvent.ACTION_DOWN);
		GameCountNumbers game = next(menu, GameCountNumbers.class);
		for (int id : OPTIONS) {
			assertTrue(number((ImageView) game.findViewById(id)) != 4);
		}
		for (int i = 0; i < 50; i++) {
			assertFalse(game.pickUniqueNumbers(3, 9).contains(4));
		}
	}

	@Test
	public void buttonColoursRotateAndWrapAtTheEnd() {
		GameCountNumbers game = open(R.id.imageViewMethodEight, GameCountNumbers.class);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		// Three buttons over eight colours with a last start of 6 begin at 7 and wrap to 0 and 1,
		// storing 7 in counter. From a last start of 7 the next start wraps to 0, giving 0, 1, 2
		// and storing 0.
		assertArrayEquals(new int[] { 7, 0, 1 }, game.pickButtonIndices(3, 8, prefs, prefs.edit(), 6));
		assertEquals(7, prefs.getInt("counter", -1));
		assertArrayEquals(new int[] { 0, 1, 2 }, game.pickButtonIndices(3, 8, prefs, prefs.edit(), 7));
		assertEquals(0, prefs.getInt("counter", -1));
	}

	@Test
	public void bannerShowsOnceLoadedAndFollowsTheScreen() {
		LearnActivity menu = menu();
		touch(menu.findViewById(R.id.imageViewMethodEight), MotionEvent.ACTION_DOWN);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Only create() is run here, so the banner can be seen hidden before queued main-looper
		// work runs, and visible once the looper idles.
		ActivityController<GameCountNumbers> screen = Robolectric.buildActivity(GameCountNumbers.class, intent).create();
		AdView banner = screen.get().findViewById(R.id.ad);
		assertEquals(View.GONE, banner.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		screen.start().resume().pause();
		assertTrue(banner.paused);
		screen.resume();
		assertFalse(banner.paused);
		screen.pause().stop().destroy();
		assertTrue(banner.destroyed);
	}

	@Test
	public void backDuringThePraiseResetsTheSoundsAndStartsNoRound() {
		GameCountNumbers game = open(R.id.imageViewMethodEight, GameCountNumbers.class);
		touch(rightAndWrong(game)[0], MotionEvent.ACTION_DOWN);
		// The sound switch and play counter are set away from their defaults, so the checks after
		// back show that leaving resets them to on and 0.
		SoundManager.soundEnabled = false;
		SoundManager.playCount = 2;
		game.onBackPressed();
		assertTrue(SoundManager.soundEnabled);
		assertEquals(0, SoundManager.playCount);
		assertTrue(game.isFinishing());
		later(100);
		later(1000);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	/** The option that shows the animals' count, and another one. */
	private static ImageView[] rightAndWrong(GameCountNumbers game) {
		String animals = art(game.findViewById(R.id.count_animals));
		// The count is the digits after countgame_ in the animal picture's name. The game stores
		// its last digit as number1, so a count of 10 is stored as 0.
		int count = Integer.parseInt(animals.replaceAll("^countgame_(\\d+).*", "$1"));
		assertEquals(count % 10, PreferenceManager.getDefaultSharedPreferences(game).getInt("number1", -1));
		return rightAndWrong(game, count, OPTIONS);
	}
}
