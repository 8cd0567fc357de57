/*
 * Tests the game where one number is dragged onto the one of three frames that matches it. The
 * number hides while held and reappears after a rejected drop. The right drop fills the frame and
 * plays the success sound. A second later it starts the next round and the player that played the
 * boing has ended.
 */
package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameOneDragTest extends ScreenTest {

	@Test
	public void rightDropFillsTheFrameAndStartsTheNextRound() {
		GameOneDrag game = open(R.id.imageViewMethodThree, GameOneDrag.class);
		ImageView dragged = game.findViewById(R.id.nummissing);
		ImageView[] frames = rightAndWrong(game, number(dragged), R.id.num1, R.id.num2, R.id.matchnum);
		ImageView right = frames[0], wrong = frames[1];
		// On opening, the game says the dragged number through the shared number player.
		assertEquals(number(dragged), spoken(SoundManager.numberPlayer));

		touch(dragged, MotionEvent.ACTION_DOWN);
		assertEquals(View.INVISIBLE, dragged.getVisibility());
		drag(wrong, DragEvent.ACTION_DRAG_ENTERED, dragged, false);
		assertEquals(R.raw.boing, sound(GameOneDrag.wrongPlayer));
		assertFalse(drag(wrong, DragEvent.ACTION_DROP, dragged, false));
		drag(wrong, DragEvent.ACTION_DRAG_ENDED, dragged, false);
		assertEquals(View.VISIBLE, dragged.getVisibility());

		touch(dragged, MotionEvent.ACTION_DOWN);
		drag(right, DragEvent.ACTION_DRAG_ENTERED, dragged, false);
		assertTrue(drag(right, DragEvent.ACTION_DROP, dragged, false));
		assertEquals("drag_game_correct_" + number(dragged), art(right));
		assertEquals(R.raw.correct, sound(GameOneDrag.successPlayer));
		// Each of the three frames gets the drag-ended event with a successful result before the
		// delay runs.
		for (int frame : new int[] { R.id.num1, R.id.num2, R.id.matchnum }) {
			drag(game.findViewById(frame), DragEvent.ACTION_DRAG_ENDED, dragged, true);
		}
		// The boing player is kept before the next round opens, so its state can be checked
		// afterwards.
		MediaPlayer boing = GameOneDrag.wrongPlayer;
		later(1000);
		next(game, GameOneDrag.class);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(boing).getState());
	}

	@Test
	public void numberSoundsMapZeroToTen() {
		GameOneDrag game = open(R.id.imageViewMethodThree, GameOneDrag.class);
		// playNumberForDrag maps 0 to the ten clip and also plays the match effect; 3 maps to the
		// three clip.
		SoundManager.playNumberForDrag(0, game);
		assertEquals(R.raw.ten, sound(SoundManager.numberPlayer));
		assertEquals(R.raw.match, sound(SoundManager.effectPlayer));
		SoundManager.playNumberForDrag(3, game);
		assertEquals(R.raw.three, sound(SoundManager.numberPlayer));
	}
}
